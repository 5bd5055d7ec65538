/*
 * Base activity that applies stored preferences in onCreate, in this order: orientation (free on
 * tablets, portrait on phones), then a day or night theme from the skin flag, then the app locale
 * from the language flag.
 */
package com.garvirel.android.wiki.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.garvirel.android.commons.slidingmenu.SlidingFragmentActivity;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.Locale;

public class DetailUIActivity extends SlidingFragmentActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setOrientation();
		
		// setTheme only affects views inflated afterwards, so subclasses must set their content
		// view after this onCreate returns.
		updateSKin();
		updateLanguage();
	}
	
	public void updateSKin(){
		boolean bMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if(bMode)
			setTheme(R.style.ThemeDefault);
		else
			setTheme(R.style.ThemeNight);
		
	}
	
	/**
	 * A false or unset language flag selects Simplified Chinese.
	 */
	public void updateLanguage(){
		boolean mIsComplexLanguage = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);
		if(mIsComplexLanguage) {
			switchLanguage(Locale.TRADITIONAL_CHINESE);
		}
		else
			switchLanguage(Locale.SIMPLIFIED_CHINESE);
	}
	
	/**
	 * Changes the shared Resources configuration in place, so strings resolved later use the new
	 * locale.
	 */
	private void switchLanguage(Locale locale){
		//设置应用语言 类型  
		Resources resources = getResources();//获得res资源对象  
		Configuration config = resources.getConfiguration();//获得设置对象 
		DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数  
		config.locale = locale;
		resources.updateConfiguration(config, dm);  
	}
	
	public void setOrientation(){
		boolean isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
		if(isTablet)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

}
