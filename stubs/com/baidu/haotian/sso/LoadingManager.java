// Stand-in for the entry point of the one-key phone login SDK (Shanyan-based; its page and config
// stand in app/sso and com.baidu.haotian.sso.ui). The carrier sign-in it needs (SIM, mobile
// network) is not on this host: startPhoneLogin finishes with no result, and closeAuthPage closes
// the SDK's page if one is open.
package com.baidu.haotian.sso;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sso.ui.UiConfig;
import com.baidu.haotian.sso.ui.FinishNotifier;
import core.ConfigStore;

public class LoadingManager {

    public interface OnFinishListener {
        /** The SDK's result as JSON text; empty when no sign-in took place. */
        void onFinish(String result);
    }

    /** The page config goes to the store that the SDK's page (AuthActivity) reads. */
    public static void init(Context context, UiConfig config) {
        ConfigStore.getInstance().setConfig(config);
    }

    public static void startPhoneLogin(Activity activity, int timeoutMillis, OnFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(""));
    }

    public static void closeAuthPage() {
        FinishNotifier.getInstance().notifyFinish();
    }
}
