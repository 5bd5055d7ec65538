package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;
import java.util.UUID;

/**
 * Session ids and the device's language for the face flow's texts.
 */
public class UuidGenerator {

    public static String generate() {
        // A random UUID, 36 characters with hyphens, new on every call.
        return UUID.randomUUID().toString();
    }

    /** The app's resources as seen in the given language tag (e.g. "en", "zh-TW"). */
    public static Resources getLocalizedResources(Context context, String languageTag) {
        if (context == null || languageTag == null) {
            return null;
        }
        // Works on a copy so the context's own configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(languageTag));
        // A new context on every call; null context or tag gives null.
        return context.createConfigurationContext(configuration).getResources();
    }

    public static String getDeviceLanguage() {
        // Language only, without region, e.g. "zh".
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceLanguageTag(Context context) {
        // The first of the user's locales with its region, e.g. "zh-TW"; getLocales needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
