package app.rtm;

import io.agora.common.Logger;

import java.lang.reflect.Method;

/**
 * Supplies paths and device information to the RTM service.
 */
public abstract class RtmContext {
    private static String libraryName = "agora_rtm_sdk";

    public static String getLibraryName() {
        return libraryName;
    }

    public static void setLibraryName(String name) {
        libraryName = name;
    }

    /**
     * Maps a native return code to the enum through its static swigToEnum(int). It returns null
     * when reflection fails or the code is unknown, and callers treat null as an error.
     */
    public static Object toSwigEnum(int retCode, Class cls) {
        Object obj = null;
        try {
            Method m = cls.getMethod("swigToEnum", int.class);
            obj = m.invoke(null, retCode);
        } catch (Exception e) {
            Logger.error("RTM_EXCEPTION", e.getMessage());
        }
        return obj;
    }

    /**
     * Get service storage path.
     *
     * @return full path.
     */
    public abstract String getStoragePath();

    /**
     * Get service cache path.
     *
     * @return full path.
     */
    public abstract String getCachePath();

    /**
     * Get service caller info: system info.
     *
     * @return system info.
     */
    public abstract String getSystemInfo();

    /**
     * Get service caller info: device info.
     *
     * @return device info.
     */
    public abstract String getDeviceInfo();

    /**
     * Get service caller info: device id.
     *
     * @return device id.
     */
    public abstract String getDeviceId();

    /**
     * Get service caller package name.
     *
     * @return package name.
     */
    public abstract String getPackageName();
}
