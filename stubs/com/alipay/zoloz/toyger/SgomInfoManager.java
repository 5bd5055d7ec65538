// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the device-risk token (its native collector is not on this host: no token).
package com.alipay.zoloz.toyger;

import java.util.Map;

public class SgomInfoManager {

    private static boolean simpleFlagsDetect;

    public static void setSimpleFlagsDetect(boolean enabled) {
        simpleFlagsDetect = enabled;
    }

    public static void updateToken() {
    }

    /** The device-risk info for the key (none here). */
    public static String updateSgomInfo(int key, Map<String, Object> extra) {
        return "";
    }

    public static String getTokenResult(String apdidKey) {
        return "";
    }
}
