/*
 * Holds an application context in a static field and reads string values from the private
 * "ssoconfigs" preferences file, passing each key through KeyEncoder.encode before the lookup.
 * setContext must run before getSsoConfig.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import utils.KeyEncoder;

/**
 * SsoConfig - SSO配置读取
 * 从SharedPreferences读取配置（键名经过编码）
 */
public abstract class SsoConfig {

    /**
     * 应用上下文
     */
    private static Context appContext;

    /**
     * 设置上下文
     */
    public static void setContext(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived context such as
        // an Activity is not held.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取SSO配置
     * @param key 配置键名
     * @param defaultValue 默认值
     * @return 配置值
     */
    public static String getSsoConfig(String key, String defaultValue) {
        SharedPreferences sp = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        // The lookup uses the encoded key, so values stored under the plain name are not found and
        // defaultValue is returned.
        return sp.getString(KeyEncoder.encode(key), defaultValue);
    }
}
