// Stand-in for Aliyun face verification (not served; its face algorithm is native code this host
// lacks). getMetaInfos describes the device as the service expects; verify never passes: it ends
// with code 1001 (system error: face verification not available) on the main thread.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {

    public static final int ZIM_SYS_ERROR = 1001;

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
    }

    /** The device description the verification service takes (JSON). */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                meta.put("appVersion", info.versionName);
            } catch (Exception e) {
                meta.put("appVersion", "");
            }
            // Left empty here, unlike the SDK, which fills it from its native face module.
            meta.put("bioMetaInfo", "");
        } catch (JSONException ignored) {
            // the fields are plain strings
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(ZIM_SYS_ERROR, "face verification not available")));
    }
}
