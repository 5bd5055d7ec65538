/*
 * Routes verification calls to a primary step and a fallback step, held in a lazily created shared
 * instance. configure goes to both steps. Every other call tries one step and moves to the other
 * only when the first is unset or returns false, and it returns false when neither returns true. A
 * step can call the callback before returning false, as RemoteVerifyStep.uploadOssFile does when
 * its config is missing, so one callback may hear from both steps.
 */
package app.verify.network;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

public class VerifyApi implements VerifyStep {
    public static VerifyApi instance;
    public VerifyStep primary;
    public VerifyStep fallback;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static VerifyApi getInstance() {
        if (instance == null) {
            synchronized (VerifyApi.class) {
                if (instance == null) {
                    instance = new VerifyApi();
                }
            }
        }
        return instance;
    }

    public VerifyApi setPrimary(VerifyStep step) {
        primary = step;
        return this;
    }

    public boolean hasFallback() {
        return fallback != null;
    }

    /**
     * Once a fallback is set, later calls leave it in place and just return this, unlike
     * setPrimary, which always replaces.
     */
    public VerifyApi setFallback(VerifyStep step) {
        if (hasFallback()) {
            return this;
        }
        fallback = step;
        return this;
    }

    @Override
    public void configure(Context context, Map map) {
        if (primary != null) {
            primary.configure(context, map);
        }
        if (fallback != null) {
            fallback.configure(context, map);
        }
    }



    @Override
    public boolean uploadOssFile(Map map, APICallback callback) {
        if (primary != null) {
            boolean result = primary.uploadOssFile(map, callback);
            if (result) {
                return true;
            }
        }
        if (fallback != null) {
            boolean result2 = fallback.uploadOssFile(map, callback);
            if (result2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean uploadDeviceInfo(Map map, APICallback callback) {
        // Here the fallback goes first; when it reports false, the primary's result is returned.
        if (fallback != null) {
            boolean fallbackResult = fallback.uploadDeviceInfo(map, callback);
            if (fallbackResult) {
                return true;
            }
        }
        if (primary != null) {
            return primary.uploadDeviceInfo(map, callback);
        }
        return false;
    }

    @Override
    public boolean verifyDevice(Map map, APICallback callback) {
        if (primary != null) {
            boolean primaryResult = primary.verifyDevice(map, callback);
            if (primaryResult) {
                return true;
            }
        }
        if (fallback != null) {
            boolean fallbackResult = fallback.verifyDevice(map, callback);
            if (fallbackResult) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean initDevice(Map map, APICallback callback) {
        if (primary != null) {
            boolean primaryResult = primary.initDevice(map, callback);
            if (primaryResult) {
                return true;
            }
        }
        if (fallback != null) {
            boolean fallbackResult = fallback.initDevice(map, callback);
            if (fallbackResult) {
                return true;
            }
        }
        return false;
    }

}
