/*
 * Picks the ActivityInterceptor for a module path. createIntereptor maps the path to an index, may
 * record a go-login click event through ClickEventHelper, and then returns either the shared
 * pass-through interceptor or the shared login interceptor. Both interceptors are instance fields
 * of one lazily created singleton reached through start(), so every caller gets the same two
 * objects. The login interceptor calls MbaApp.needLogin() on each use, so its answer follows the
 * login state at that moment rather than when it was created.
 */
package com.garvirel.android.modules.main.interceptors;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.MBAJsonUtils;

public class InterceptorFactory {

    public static InterceptorFactory start() {
        return InterceptorFactory.InterceptorFactoryHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when this nested class is first initialized, which
     * happens on the first start() call.
     */
    private static final class InterceptorFactoryHolder {
        private static final InterceptorFactory INSTANCE = new InterceptorFactory();
    }


    /**
     * Returned for every module path that createIntereptor does not recognize; it never blocks.
     */
    ActivityInterceptor defaultInterceptor = new ActivityInterceptor() {
        @Override
        public State doIntercepotr(ParameterModel model) {
            return State.ACCESS;
        }
    };

    public ActivityInterceptor createDefaultInterceptor() {
        return defaultInterceptor;
    }

    /**
     * While a login is needed it returns NONE, first storing the serialized request model through
     * setSkipParam; a null model is not stored. Once no login is needed it returns ACCESS.
     */
    ActivityInterceptor loginInterceptor = new ActivityInterceptor() {
        @Override
        public State doIntercepotr(ParameterModel model) {
            if (MbaApp.needLogin()) {
                if (null != model) {
                    MBAAccountHelper.setSkipParam(MBAJsonUtils.objectToString(model));
                }
                return State.NONE;
            } else {
                return State.ACCESS;
            }
        }
    };

    public ActivityInterceptor createIntereptor(String moduleName) {
        // Map the module path to its index; unknown paths get -1
        int index = 1;
        // Switching on hashCode and then confirming with equals keeps two paths that share a hash
        // from being mixed up; a hash match whose equals check fails still ends at -1.
        switch (moduleName.hashCode()) {
            case -2075368276:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1398097108:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -1221707412:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -895159414:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -585016721:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // This path keeps the starting value, so it maps to index 1.
                    break;
                }
                index = -1;
                break;
            case -584872114:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -584610036:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 318350120:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1490962901:
                if (moduleName.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        // Indices 0 to 2 record go-login click events and then return the login interceptor; 3 to
        // 8 return it with no event; -1 returns the default interceptor.
        switch (index) {
            case 0:
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            case 1:
            case 2:
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default:
                return createDefaultInterceptor();
        }
        return loginInterceptor;
    }


}
