package app.rtm;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import android.content.Context;

/**
 * Creates RTM clients.
 */
public abstract class RtmClientFactory {
    static {
        // Runs when the class loads, before any client is created, so the native library name is
        // set before the service starts.
        RtmContext.setLibraryName("agora-rtm-sdk-jni");
    }

    /**
     * Creates the rtm service instance
     *
     * @param ctx   The Android context
     * @param appId The app id will be used to initialize rtm service
     * @param listener Service event handler
     * @return The rtm client object
     */
    public static RtmClient createClient(final Context ctx, String appId,
                                  final RtmClientListener listener) {
        // Each RtmContext getter reads device data on demand from DeviceUtils; the context itself
        // stores nothing.
        return new app.rtm.RtmClient(new RtmContext() {
            @Override
            public String getStoragePath() {
                return DeviceUtils.getStoragePath(ctx);
            }

            @Override
            public String getCachePath() {
                return DeviceUtils.getCachePath(ctx);
            }

            @Override
            public String getDeviceId() {
                return DeviceUtils.getDeviceId();
            }

            @Override
            public String getDeviceInfo() {
                return DeviceUtils.getDeviceInfo();
            }

            @Override
            public String getSystemInfo() {
                return DeviceUtils.getSystemInfo();
            }

            @Override
            public String getPackageName() {
                return DeviceUtils.getPackageName(ctx);
            }
        }, appId, listener);
    }
}
