// Stand-in for Agora's native service entry (not served; its native library cannot load on this
// host): no RTM service is created, the handle is 0.
package io.agora.common;

public class AgoraServiceJNI {

    public static long createRtmService(String appId, String deviceId, String deviceModel, String deviceSystem,
                                        String deviceDir, String cacheDir, String packageName) {
        return 0L;
    }
}
