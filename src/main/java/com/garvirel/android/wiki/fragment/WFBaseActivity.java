/*
 * Base activity that, while being created, reads three stored flags through WFConfigHelper and
 * applies them in a fixed order: requested screen orientation, then theme, then locale. The theme
 * only affects views inflated after setTheme, so a subclass should call super.onCreate before
 * setContentView. The language switch changes the configuration of the activity's Resources, so
 * strings looked up after this point use the chosen Chinese variant.
 */
package com.garvirel.android.wiki.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.WFUICommonInterface;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.Locale;

public class WFBaseActivity extends FragmentActivity implements WFUICommonInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOrientation();
        updateSKin();
        updateLanguage();
    }


    @Override
    public void updateSKin() {
        // The skin flag defaults to true, so with no stored value the day theme is applied; false
        // selects the night theme.
        boolean bMode =  WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);
        if (bMode) {
            // 日间去炫
            setTheme(R.style.MainThemeDefaultTra);
        } else {
            // 夜间去炫
            setTheme(R.style.MainThemeNightTra);
        }
    }

    @Override
    public void updateLanguage() {
        // The language flag defaults to false, so with no stored value simplified Chinese is used;
        // true selects traditional Chinese.
        boolean mIsComplexLanguage = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
        if (mIsComplexLanguage) {
            switchLanguage(Locale.TRADITIONAL_CHINESE);
        } else {
            switchLanguage(Locale.SIMPLIFIED_CHINESE);
        }
    }

    private void switchLanguage(Locale locale) {
        // Changes the locale on the activity's current Configuration object and pushes it back
        // with updateConfiguration, together with the current display metrics. Views that are
        // already inflated keep the text they already have.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    public void setOrientation() {
        // The tablet flag defaults to false, so unless it is stored as true the screen is locked
        // to portrait; tablets are left to the system's default rotation.
        boolean isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Unlike setOrientation, this ignores the tablet flag and always locks the screen to portrait.
     */
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
