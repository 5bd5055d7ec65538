// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): calls of the Aliyun POP gateway (a service this host lacks: every call fails).
package com.alipay.face.network;

import android.os.Handler;
import android.os.Looper;

import com.dtf.face.network.model.NetworkEnv;

import java.util.Map;

public class PopNetHelper {
    /** App key, app secret and host of the gateway. */
    public static String a;
    public static String b;
    public static String c;

    /** Calls the gateway's function; the gateway is not reachable here, so it ends in onError. */
    public static void p(NetworkEnv env, String function, String version, Map params, Object extra, NetCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(-1, "{\"Code\":-1,\"Message\":\"" + function + " not available\"}", extra));
    }

    /** Whether the certify id is for the old, plain functions; here every id takes the current (Security) ones. */
    public static boolean o(String certifyId) {
        return false;
    }
}
