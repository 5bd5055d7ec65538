/*
 * Fragment version of the base activity's setup: in onCreate it reapplies the stored skin and
 * language flags. It sets the theme on the hosting activity rather than on itself, and it uses the
 * theme styles without the Tra suffix. It does not change the screen orientation.
 */
package com.garvirel.android.wiki.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.WFUICommonInterface;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.Locale;

public class WFBaseFragment extends Fragment implements WFUICommonInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateSKin calls getActivity(), so this relies on the fragment already being attached,
        // which holds by the time onCreate runs.
        updateSKin();
        updateLanguage();
    }


    @Override
    public void updateSKin() {
        // Same default as the activity: with no stored value the flag is true and the day theme is
        // chosen.
        boolean bMode =  WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);

        if (bMode) {
            // 日间去炫
            getActivity().setTheme(R.style.MainThemeDefault);
        } else {
            // 夜间去炫
            getActivity().setTheme(R.style.MainThemeNight);
        }

    }

    @Override
    public void updateLanguage() {
        boolean mIsComplexLanguage = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
        if (mIsComplexLanguage) {
            switchLanguage(Locale.TRADITIONAL_CHINESE);
        } else {
            switchLanguage(Locale.SIMPLIFIED_CHINESE);
        }
    }

    private void switchLanguage(Locale locale) {
        // Fragment.getResources returns the host context's Resources, so this locale change also
        // applies to the activity that holds the fragment.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
}
