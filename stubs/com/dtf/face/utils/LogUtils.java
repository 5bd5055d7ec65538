// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): saving the service's requests and answers for debugging (off here).
package com.dtf.face.utils;

import android.util.Log;

public class LogUtils {

    public static boolean needLog() {
        return false;
    }

    public static void save(String certifyId, String function, String content) {
        Log.d("DTFaceLog", certifyId + " " + function + " " + content);
    }
}
