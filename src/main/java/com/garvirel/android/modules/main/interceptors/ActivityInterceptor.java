/*
 * Contract for checks that decide whether a routed page may open.
 */
package com.garvirel.android.modules.main.interceptors;

import com.garvirel.framework.router.ParameterModel;


public interface ActivityInterceptor {

    State doIntercepotr(ParameterModel model);
}
