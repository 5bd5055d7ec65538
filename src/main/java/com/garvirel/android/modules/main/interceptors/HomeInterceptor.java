/*
 * Lets every route through: doIntercepotr returns ACCESS whatever model it receives.
 */
package com.garvirel.android.modules.main.interceptors;

import com.garvirel.framework.router.ParameterModel;


public class HomeInterceptor implements ActivityInterceptor {


    @Override
    public State doIntercepotr(ParameterModel model) {
        return State.ACCESS;
    }
}
