package com.garvirel.framework.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.passport.Constant;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Opens the app's screens by their route path (ARouter). The parameters go to the screen as the
 * json of a ParameterModel, under the key that MBABaseActivity.getParams and RouterInterceptor read.
 */
public class MBARouterManager {

    private static final String TAG = "MBARouterManager";

    /**
     * The route tables that arouter-compiler made for this app and for arouter-api. ARouter finds
     * them by scanning the APK's dex files; where the classes are loaded from elsewhere (no dex to
     * scan), they are handed in as the arouter-register plugin does, through LogisticsCenter.register.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private static class MBARouterManagerHolder {
        /**
         * Made on the first getInstance call; class loading makes it only once, even across
         * threads.
         */
        private static final MBARouterManager INSTANCE = new MBARouterManager();
    }

    public static MBARouterManager getInstance() {
        return MBARouterManagerHolder.INSTANCE;
    }

    private MBARouterManager() {
    }

    public void init(Application application, boolean isDebug) {
        // Logging and debug mode are switched on before ARouter.init.
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // The tables are handed in before ARouter.init runs.
        registerRouteTables();
        ARouter.init(application);
    }

    private void registerRouteTables() {
        try {
            // register is reached by reflection. An exception stops the loop, so tables after the
            // failing one aren't registered; the error is only logged.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            Log.e(TAG, "route tables not registered", e);
        }
    }

    public void open(String path) {
        open(path, null);
    }

    /** Opens the screen from the application's context, as a new task. */
    public void open(String path, Map<String, Object> params) {
        Postcard postcard = build(path, params);
        if (postcard != null) {
            // Always the application context, whatever screen is on top.
            postcard.navigation(MBAContextManager.getInstance().getApplication());
        }
    }

    public void openForResult(Context context, String path) {
        openForResult(context, path, null);
    }

    public void openForResult(Context context, String path, Map<String, Object> params) {
        Postcard postcard = build(path, params);
        if (postcard == null) {
            return;
        }
        // Only an Activity can get a result back. Any other context opens the screen without a
        // request code, so no onActivityResult follows.
        if (context instanceof Activity) {
            postcard.navigation((Activity) context, Constant.REQUEST_CODE);
        } else {
            postcard.navigation(context);
        }
    }

    public void openAsNewTask(Context context, String path) {
        openAsNewTask(context, path, null);
    }

    public void openAsNewTask(String path, Map<String, Object> params) {
        // With a null context, ARouter uses the context it was initialised with.
        openAsNewTask(null, path, params);
    }

    public void openAsNewTask(Context context, String path, Map<String, Object> params) {
        Postcard postcard = build(path, params);
        if (postcard != null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        }
    }

    public void openWithAnim(Context context, String path, Map<String, Object> params, int enterAnim, int exitAnim) {
        Postcard postcard = build(path, params);
        if (postcard != null) {
            // ARouter applies the transition only when the context is an Activity.
            postcard.withTransition(enterAnim, exitAnim).navigation(context);
        }
    }

    public void openNoAnim(Context context, String path) {
        // 0 for both animations means no transition animation.
        openWithAnim(context, path, null, 0, 0);
    }

    /**
     * The postcard for the path with the parameters as json; null for an empty path, which like a
     * path with no route opens nothing.
     */
    private Postcard build(String path, Map<String, Object> params) {
        if (TextUtils.isEmpty(path)) {
            Log.w(TAG, "no route path");
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (params != null) {
            // This is JsonServiceImpl, found through its SerializationService interface.
            SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
            Bundle bundle = new Bundle();
            // The whole map travels as one json string under a single key, so its values must be
            // things fastjson can write.
            bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), serializationService.object2Json(new ParameterModel(params)));
            postcard.with(bundle);
        }
        return postcard;
    }
}
