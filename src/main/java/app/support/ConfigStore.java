/*
 * Stores strings in the private "dtf_config_store" preferences through the context from
 * FaceVerifySession.getContextOrInit. With no context a write is skipped and a read returns the
 * caller's default.
 */
package app.support;

import android.content.Context;

import app.face.session.FaceVerifySession;

/**
 * Keeps the face flow's switches from the server config across runs (private preferences).
 */
public class ConfigStore {

    private static final String PREFS = "dtf_config_store";

    public static void putString(String key, String value) {
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (context != null) {
            // apply writes to disk in the background, so the value can be read back at once in
            // this process before it is saved.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defaultValue) {
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
