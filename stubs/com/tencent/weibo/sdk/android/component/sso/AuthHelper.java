// Stand-in for the Tencent Weibo SDK's sign-in helper (not served): the Tencent Weibo app is not
// on this host, so auth tells the registered listener so, on the main thread.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AuthHelper {

    private static OnAuthListener listener;

    public static void register(Context context, long appId, String appSecret, OnAuthListener authListener) {
        listener = authListener;
    }

    public static void unregister(Context context) {
        listener = null;
    }

    public static boolean auth(Context context, String extra) {
        OnAuthListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onWeiBoNotInstalled);
        }
        return false;
    }
}
