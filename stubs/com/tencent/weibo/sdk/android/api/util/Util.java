// Stand-in for the Tencent Weibo SDK's Util (not served): its config (config.properties on the
// class path, empty when there is none) and its stored values (shared preferences).
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Util {

    private static final String PREFS = "ANDROID_SDK";

    public static Properties getConfig() {
        Properties properties = new Properties();
        try (InputStream in = Util.class.getResourceAsStream("/config.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException ignored) {
            // an unreadable config is an empty one
        }
        return properties;
    }

    public static String getSharePersistent(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
