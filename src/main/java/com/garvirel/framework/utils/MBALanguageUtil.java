/*
 * Keeps user display preferences in the default MBASPUtil file: the complex-mode flag that picks
 * the locale, the font size and two link-related flags, along with the option labels and font-size
 * values used with them. setComplexMode stores the flag and then calls initLanguage, which builds
 * a configuration context from the application and hands it to MBAContextManager. Resources read
 * through that context then follow the chosen locale.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.annotation.IntDef;

import com.garvirel.framework.context.MBAContextManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class MBALanguageUtil {

    public static final String ALL_NET = "所有网络";
    public static final String ONLY_WIFI = "仅WiFi";
    public static final String NONE_NET = "不加载";
    private static final String SUPER_LINK = "super_link";
    public static final String SUPLARGER = "超大";
    public static final String LARGER = "大";
    public static final String MIDDLE = "中";
    public static final String SMALL = "小";
    /**
     * These font-size values are the ones MBAFontSize allows, and getFontSize falls back to middle
     * (19) when nothing is stored.
     */
    public static final int superLarge = 26;
    public static final int large = 21;
    public static final int middle = 19;
    public static final int small = 17;

    public static Context context;

    private static final String COMPLEX_MODE = "complex_mode";

    /**
     * Reads false until setComplexMode(true) has stored the flag.
     */
    public static boolean isComplexLanguage() {
        return MBASPUtil.getInstance().getBooleanValue(COMPLEX_MODE);
    }

    public static void setComplexMode(boolean isenable) {
        MBASPUtil.getInstance().setBooleanValue(COMPLEX_MODE, isenable);
        initLanguage();
    }

    public static void initLanguage() {
        Context context = MBAContextManager.getInstance().getApplication().getApplicationContext();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        resources.getDisplayMetrics();
        // True selects Locale.TAIWAN; false or unset selects Locale.CHINA.
        Locale locale = isComplexLanguage() ? Locale.TAIWAN : Locale.CHINA;
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // The returned context carries the changed locale, and resources read through the context
        // stored in MBAContextManager after this call use it.
        context = context.createConfigurationContext(configuration);
        MBAContextManager.getInstance().setContext(context);
    }

    private static final String FONT_SIZE = "font_size";

    public static void setFontSize(int fontSize) {
        MBASPUtil.getInstance().setIntVale(FONT_SIZE, fontSize);
    }

    public static int getFontSize() {
        return MBASPUtil.getInstance().getIntVale(FONT_SIZE, middle);
    }

    public static boolean isCloseSuperLink() {
        return MBASPUtil.getInstance().getBooleanValue(SUPER_LINK);
    }

    public static void setCloseSuperLink(boolean enable) {
        MBASPUtil.getInstance().setBooleanValue(SUPER_LINK, enable);
    }

    public static boolean isAskCloseSuperLink() {
        return MBASPUtil.getInstance().getBooleanValue("ask_super_link");
    }

    public static void setAskCloseSuperLink(boolean enable) {
        MBASPUtil.getInstance().setBooleanValue("ask_super_link", enable);
    }

    /**
     * SOURCE retention means the annotation only guides lint checks and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({small, middle, large, superLarge})
    public @interface MBAFontSize {

    }

}
