/*
 * Builds and runs the app's settings screen, where each row reads its stored value once at
 * creation and writes changes straight back to storage from its listener, so nothing is saved on
 * exit. Values come from WFConfigHelper (font size, image loading, language, skin, push,
 * slide-back) and from SharePrefUtil (the two offline flags). The night-mode switch and the
 * language toggle also change the live UI. Night mode stores the new skin flag and then broadcasts
 * an intent that this activity's own receiver picks up to restyle itself. Leaving by the title
 * back button or the system back key broadcasts a language intent only when the language differs
 * from the one the screen opened with.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.SwitchView;
import com.garvirel.android.wiki.custom.ThreeStateToggleButton;
import com.garvirel.android.commons.customview.ToggleButton;
import com.garvirel.android.wiki.custom.TwoStateToggleButton;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Locale;

/**
 * The view lookups in initUI must run before any styling or switch setup, because every helper
 * below dereferences these fields directly.
 */
@SuppressLint("CommitPrefEdits")
public class SettingActivity extends SwipeBackActivity implements View.OnClickListener {
	private ImageButton mBtnBack;
	private PushAgent mPushAgent;
	private RelativeLayout mLanguageLayout, mSettingLayout, mTitleLayout;
	private LinearLayout mTiaomuLyaout;
	private LinearLayout mOfflineLayout;
	private LinearLayout mSwitchLayout;
	private SharePrefUtil mSharePrefUtil;
	private TextView mTvLanguage, mTvLoadImg, mTvoffLineFirst, mTvAutoOffLine, mTvFontSize, mTvNightMode, mTvPushSwitch, mTitle, mTvSlideSwitch;
	private TextView mDivider1, mDivider2, mDivider3, mDivider4;
	private TextView mDividerBg1, mDividerBg2;
	private TwoStateToggleButton mLanguageToggleButton;
	private ThreeStateToggleButton mImgLoadModeToggleButton, mFontToggleButton;
	/**
	 * Cached copies of the two offline flags, loaded in onCreate and updated together with storage
	 * in the switch listeners.
	 */
	private boolean mIsFirstOffline;
	private boolean mIsAutoOffline;
	/**
	 * True means the traditional-Chinese locale (toggle index 1); false means simplified (index
	 * 0).
	 */
	private boolean mIsComplexLanguage;
	private int mFont;
	private SwitchView mFirstOffline, mAutoOffline, mNightMode, mPushSwitch, mSlideSwitch;
	/**
	 * Sent on exit only when the language actually changed, so other screens reload their text
	 * just once.
	 */
	private Intent languageIntent = new Intent("com.garvirel.android.wiki.language");
	/**
	 * Language as it was when the screen opened; onClick and onBackPressed compare it with
	 * mIsComplexLanguage.
	 */
	private boolean mTempLanguage;
	/**
	 * True means day skin and false means night, so the night-mode switch always shows the inverse
	 * of this flag.
	 */
	private boolean bSkinMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initUI because setNightModeSwitch uses this value to set the switch's
		// initial position.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_setting);
		PushAgent.getInstance(this).onAppStart();
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// The default of 1 selects the middle of the font toggle's three positions.
		mFont = WFConfigHelper.getInt(WFKeyValueManager.kWFConfig_FontSize, 1);
		mIsComplexLanguage = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mIsFirstOffline = mSharePrefUtil.isFirstOffline();
		mIsAutoOffline = mSharePrefUtil.isAutoOffline();
		// Taken after mIsComplexLanguage is loaded, so both start out equal and no language
		// broadcast fires unless the user changes the toggle.
		mTempLanguage = mIsComplexLanguage;
		initUI();
	}

	/**
	 * Re-reads the skin flag from config rather than trusting the field, so a call from the
	 * broadcast receiver applies whatever the night-mode listener just stored.
	 */
	public void setSKinMode() {
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			mSettingLayout.setBackgroundResource(R.color.favor_background);
			mTitleLayout.setBackgroundResource(R.color.bg_top);
			mTitle.setTextColor(getResources().getColor(R.color.white));
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
			setListTextColor(getResources().getColor(R.color.set_background));
			setLayoutBg(R.drawable.setting_item_bg);
			setDivderLineBg(R.color.line_bg);
			mDividerBg1.setBackgroundResource(R.color.more_divider_bg_color);
			mDividerBg2.setBackgroundResource(R.color.more_divider_bg_color);
		} else {
			mSettingLayout.setBackgroundResource(R.color.post_menu_bg_night);
			mTitleLayout.setBackgroundResource(R.color.bg_top_night);
			mTitle.setTextColor(getResources().getColor(R.color.title_night));
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			setListTextColor(getResources().getColor(R.color.set_background_night));
			setDivderLineBg(R.color.line_bg_night);
			setLayoutBg(R.drawable.setting_item_bg_night);
			mDividerBg1.setBackgroundResource(R.color.more_divider_bg_color_ng);
			mDividerBg2.setBackgroundResource(R.color.more_divider_bg_color_ng);
		}
	}

	private void setDivderLineBg(int rsId) {
		mDivider1.setBackgroundResource(rsId);
		mDivider2.setBackgroundResource(rsId);
		mDivider3.setBackgroundResource(rsId);
		mDivider4.setBackgroundResource(rsId);
	}

	private void setLayoutBg(int rsId) {
		mLanguageLayout.setBackgroundResource(rsId);
		mTiaomuLyaout.setBackgroundResource(rsId);
		mOfflineLayout.setBackgroundResource(rsId);
		mSwitchLayout.setBackgroundResource(rsId);
	}

	/**
	 * The argument is a color value already resolved by getColor, not a resource id, which is why
	 * it goes to setTextColor unchanged.
	 */
	private void setListTextColor(int rsId) {
		mTvLanguage.setTextColor(rsId);
		mTvLoadImg.setTextColor(rsId);
		mTvoffLineFirst.setTextColor(rsId);
		mTvAutoOffLine.setTextColor(rsId);
		mTvFontSize.setTextColor(rsId);
		mTvNightMode.setTextColor(rsId);
		mTvPushSwitch.setTextColor(rsId);
		mTvSlideSwitch.setTextColor(rsId);
	}

	/**
	 * Fires on the same action string that the night-mode listener broadcasts, so toggling the
	 * switch restyles this screen as well as any other listeners.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			setSKinMode();
		}

	};

	@Override
	public void onStart() {
		// Registered before super.onStart and removed in onDestroy, not in the matching onStop.
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		registerReceiver(mNightModeReceiver, nightModeFilter);
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mNightModeReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics library can time the page session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Finds all views, applies the skin, loads stored values into the controls, and only then
	 * attaches change listeners.
	 */
	private void initUI() {
		mTvLanguage = (TextView) findViewById(R.id.set_language);
		mTvLoadImg = (TextView) findViewById(R.id.img_load);
		mImgLoadModeToggleButton = (ThreeStateToggleButton) findViewById(R.id.webToggleButton);
		mFontToggleButton = (ThreeStateToggleButton) findViewById(R.id.fontToggleButton);
		mLanguageToggleButton = (TwoStateToggleButton) findViewById(R.id.languageToggleButton);
		mTvoffLineFirst = (TextView) findViewById(R.id.off_line_first);
		mTvAutoOffLine = (TextView) findViewById(R.id.auto_off_line);
		mTvFontSize = (TextView) findViewById(R.id.font_size);
		mTvNightMode = (TextView) findViewById(R.id.set_night_mode);
		mTvPushSwitch = (TextView) findViewById(R.id.set_push_switch);
		mSettingLayout = (RelativeLayout) findViewById(R.id.setting_layout);

		mBtnBack = (ImageButton) findViewById(R.id.title_btn);
		mLanguageLayout = (RelativeLayout) findViewById(R.id.language);
		mTitleLayout = (RelativeLayout) findViewById(R.id.titlebar_layout);
		mTitle = (TextView) findViewById(R.id.title_title);
		mTvSlideSwitch = (TextView) findViewById(R.id.tv_slide_back_mode);
		mDivider1 = (TextView) findViewById(R.id.divider_line1);
		mDivider2 = (TextView) findViewById(R.id.divider_line2);
		mDivider3 = (TextView) findViewById(R.id.divider_line3);
		mDivider4 = (TextView) findViewById(R.id.divider_line4);
		mDividerBg1= (TextView) findViewById(R.id.divider_bg1);
		mDividerBg2 = (TextView) findViewById(R.id.divider_bg2);
		mTiaomuLyaout = (LinearLayout) findViewById(R.id.linear_layout_tioamu);
		mOfflineLayout = (LinearLayout) findViewById(R.id.linear_layout_offline);
		mSwitchLayout = (LinearLayout) findViewById(R.id.linear_layout_switch);;
		Button mDelet = (Button) findViewById(R.id.title_dele);
		// Each string array supplies the labels for the toggle's positions, so its order must
		// match the values that the listeners handle.
		mImgLoadModeToggleButton.setButtonsText(getResources().getStringArray(R.array.web_toggle_text));
		mFontToggleButton.setButtonsText(getResources().getStringArray(R.array.font_toggle_text));
		mLanguageToggleButton.setButtonsText(getResources().getStringArray(R.array.language_toggle_text));
		mFirstOffline = (SwitchView) findViewById(R.id.youxian_switchView1);
		mAutoOffline = (SwitchView) findViewById(R.id.zidong_switchView1);
		mNightMode = (SwitchView) findViewById(R.id.night_mode_switchView);
		mPushSwitch = (SwitchView) findViewById(R.id.push_switch_switchView);
		mSlideSwitch = (SwitchView) findViewById(R.id.slide_back_mode_switchView);

		mTitle.setText(R.string.set_title);
		mDelet.setVisibility(View.GONE);
		// Must follow every findViewById above, because it touches the layouts, dividers and
		// labels.
		setSKinMode();
		// Switch states are set before any listener is attached, so this initial setup writes
		// nothing back and logs no analytics events.
		setPushSwitch();
		setNightModeSwitch();
		setAutoOfflineSwitch();
		setFirstOffline();

		mBtnBack.setOnClickListener(this);
		setLayoutWidth();
		// As with the switches, values are loaded into the toggles before setFontValue,
		// setImgModeValue and setLanguageValue attach listeners.
		initFontToggleBtn();
		initImgModeToggleBtn();
		initLanguageToggleBtn();
		setImgModeValue();
		setFontValue();
		setLanguageValue();
		initSlideSwitch();
		setSlideSwitch();

		mPushSwitch.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

			@Override
			public void onSwitchChanged(boolean open) {
				// The preference is stored first, then the push agent is enabled or disabled;
				// passing null means no result callback is registered.
				WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_MessagePush, open);
				if (open) {
					mPushAgent.enable(null);
				} else {
					mPushAgent.disable(null);
				}
			}
		});
		mFirstOffline.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

			@Override
			public void onSwitchChanged(boolean open) {
				mIsFirstOffline = open;
				mSharePrefUtil.setFirstOffline(mIsFirstOffline);
			}
		});
		mAutoOffline.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

			@Override
			public void onSwitchChanged(boolean open) {
				mIsAutoOffline = open;
				mSharePrefUtil.setAutoOffline(mIsAutoOffline);
			}
		});
		mNightMode.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

			@Override
			public void onSwitchChanged(boolean open) {
				if (open) {
					CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupTheme", "from", "设置页","mode","夜间模式");
				} else {
					CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupTheme", "from", "设置页","mode","日间模式");
				}
				// The stored skin flag is the inverse of the switch: open (night) stores false and
				// closed (day) stores true.
				WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_Skin, !open);
				// This activity's receiver is registered from onStart, so it gets this broadcast
				// and calls setSKinMode, which reads the value stored just above.
				Intent intent = new Intent("com.garvirel.android.wiki.night.mode.switch");
				sendBroadcast(intent);
			}
		});

	}

	private void setPushSwitch() {
		// Push is treated as enabled when no value has been stored yet.
		boolean pushAble = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_MessagePush, true);
		mPushSwitch.setSwitchStatus(pushAble);
	}

	private void setFontValue() {
		mFontToggleButton.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
			@Override
			public void onValueChanged(int value) {
				String fontMode;
				// Value 0 and value 2 each get their own label, and any other value, normally 1,
				// falls to the middle label.
				if (value==0) {
					fontMode = "大";
				}else if (value==2) {
					fontMode = "小";
				} else {
					fontMode = "中";
				}
				CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupFontSize", "from", "设置页","mode",fontMode);
				// The raw toggle index is stored, so readers of the font-size key must use the
				// same 0–2 order as the toggle labels.
				WFConfigHelper.setInt(WFKeyValueManager.kWFConfig_FontSize, value);
			}
		});
	}

	private void setImgModeValue() {
		mImgLoadModeToggleButton.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {

			@Override
			public void onValueChanged(int value) {
				// A value outside 0–2 logs an empty mode label, but the value itself is still
				// stored below.
				String picMode = "";
				switch (value) {
				case 0:
					picMode = "所有网络";
					break;
				case 1:
					picMode = "仅wifi";
					break;
				case 2:
					picMode = "不加载";
					break;

				default:
					break;
				}
				CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupLoadPicture", "from", "设置页","mode",picMode);
				// Stored as the toggle index; initImgModeToggleBtn reads it back with a default of
				// 0.
				WFConfigHelper.setInt(WFKeyValueManager.kWFConfig_ImageLoadStyle, value);
			}
		});
	}

	private void setLanguageValue() {
		mLanguageToggleButton.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {

			@Override
			public void onValueChanged(int value) {
				switch (value) {
				case 0:
					CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupLanguage", "from", "设置页","mode","简体语言");
					mIsComplexLanguage = false;
					// The locale is switched before the setText calls so that each string id
					// resolves in the newly chosen language.
					switchLanguage(Locale.SIMPLIFIED_CHINESE);
					mTitle.setText(R.string.set_title);
					mTvLanguage.setText(R.string.set_lan);
					mTvLoadImg.setText(R.string.set_loadimage);
					mTvoffLineFirst.setText(R.string.set_youxian);
					mTvAutoOffLine.setText(R.string.set_zidong);
					mTvFontSize.setText(R.string.set_ziti);
					mTvNightMode.setText(R.string.night_mode);
					mTvPushSwitch.setText(R.string.push_switch);
					mImgLoadModeToggleButton.setButtonsText(getResources().getStringArray(R.array.web_toggle_text));
					mLanguageToggleButton.setButtonsText(getResources().getStringArray(R.array.language_toggle_text));
					break;
				case 1:
					CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupLanguage", "from", "设置页","mode","繁体语言");
					mIsComplexLanguage = true;
					switchLanguage(Locale.TRADITIONAL_CHINESE);
					mTitle.setText(R.string.set_title);
					mTvLanguage.setText(R.string.set_lan);
					mTvLoadImg.setText(R.string.set_loadimage);
					mTvoffLineFirst.setText(R.string.set_youxian);
					mTvAutoOffLine.setText(R.string.set_zidong);
					mTvFontSize.setText(R.string.set_ziti);
					mTvNightMode.setText(R.string.night_mode);
					mTvPushSwitch.setText(R.string.push_switch);
					mImgLoadModeToggleButton.setButtonsText(getResources().getStringArray(R.array.web_toggle_text));
					mLanguageToggleButton.setButtonsText(getResources().getStringArray(R.array.language_toggle_text));
					break;
				default:
					break;
				}
				// Runs for every value; an unexpected index leaves the flag unchanged and rewrites
				// its current value.
				WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_Language, mIsComplexLanguage);
			}
		});
	}

	/**
	 * Each toggle's width is set to 65% of the screen width, so a 1080-pixel-wide display gives
	 * (int)(1080 × 0.65) = 702 pixels.
	 */
	private void setLayoutWidth() {
		RelativeLayout.LayoutParams imgModeLayoutParams = (RelativeLayout.LayoutParams) mImgLoadModeToggleButton.getLayoutParams();
		RelativeLayout.LayoutParams fontLayoutParams = (RelativeLayout.LayoutParams) mFontToggleButton.getLayoutParams();
		RelativeLayout.LayoutParams languageLayoutParams = (RelativeLayout.LayoutParams) mLanguageToggleButton.getLayoutParams();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		imgModeLayoutParams.width = (int) (metric.widthPixels * 0.65);
		fontLayoutParams.width = (int) (metric.widthPixels * 0.65);
		languageLayoutParams.width = (int) (metric.widthPixels * 0.65);
	}

	// 初始化语言切换按钮
	private void initLanguageToggleBtn() {
		// Maps the stored boolean to a toggle index: false gives 0 and true gives 1, matching the
		// cases in setLanguageValue.
		int btnIndex = 0;
		if (mIsComplexLanguage) {
			btnIndex = 1;
		}
		mLanguageToggleButton.setValue(btnIndex);
	}

	// 初始化图文模式切换按钮
	private void initImgModeToggleBtn() {
		// No stored value selects index 0, the first of the three image-loading positions.
		int mNetWork = WFConfigHelper.getInt(WFKeyValueManager.kWFConfig_ImageLoadStyle, 0);
		mImgLoadModeToggleButton.setValue(mNetWork);
	}

	// 初始化字体大小切换按钮
	private void initFontToggleBtn() {
		mFontToggleButton.setValue(mFont);
	}

	private void setFirstOffline() {
		if (mIsFirstOffline) {
			mFirstOffline.setSwitchStatus(true);
		} else {
			mFirstOffline.setSwitchStatus(false);
		}
	}

	private void setAutoOfflineSwitch() {
		if (mIsAutoOffline) {
			mAutoOffline.setSwitchStatus(true);
		} else {
			mAutoOffline.setSwitchStatus(false);
		}
	}

	private void setNightModeSwitch() {
		// The switch is shown as on (night) when bSkinMode is false, mirroring the inverted write
		// in the night-mode listener.
		if (bSkinMode) {
			mNightMode.setSwitchStatus(false);
		} else {
			mNightMode.setSwitchStatus(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:
			// For example, opening in simplified Chinese and switching to traditional sends the
			// broadcast, while switching back to simplified before leaving does not.
			if (mTempLanguage != mIsComplexLanguage) {
				sendBroadcast(languageIntent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Same check as the title back button, so both ways of leaving notify listeners of a
		// language change.
		if (mTempLanguage != mIsComplexLanguage) {
			sendBroadcast(languageIntent);
		}
		super.onBackPressed();
	}

	/**
	 * Sets the locale on the activity's Resources configuration and applies it with
	 * updateConfiguration, so later getString and getStringArray calls on getResources return text
	 * in that locale.
	 */
	public void switchLanguage(Locale locale) {
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = locale;
		resources.updateConfiguration(config, dm);
	}

	private void initSlideSwitch() {
		// Slide-back is treated as enabled when no value has been stored yet.
		boolean slideAble = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_SlideAble, true);
		mSlideSwitch.setSwitchStatus(slideAble);
	}

	private void setSlideSwitch() {
		mSlideSwitch.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
// This field of the anonymous listener holds only the label for the current event and is
// overwritten on every change.
private String mode;
			@Override
			public void onSwitchChanged(boolean open) {
				if (open) {
					mode = "开";
				}else{
					mode = "关";
				}
				CustomEventUtil.setCustomEvent(SettingActivity.this, "SetupGesture", "from", "设置页","mode",mode);
				WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_SlideAble, open);
				// Stores the new value first, then broadcasts so that receivers of this action can
				// read the updated slide-back setting.
				Intent intent = new Intent("com.garvirel.android.wiki.slide_back_able");
				sendBroadcast(intent);
			}
		});
	}
}
