/*
 * Builds and runs the settings popup of the post detail screen, and keeps the screen's refresh
 * buttons in step with the article's update flag. initPopupWindow must run first: it inflates the
 * popup, looks up the screen and popup views, loads the saved image mode, font, language, night
 * and slide states into their controls, and attaches listeners. Clicks and control changes record
 * an analytics event, write the new value through WFConfigHelper, and call back into
 * PostDetailActivity or send a broadcast. Showing the popup and redrawing the refresh badge both
 * go through the MyHandle message queue, keyed by a string in Message.obj. The day/night state is
 * a static flag shared by every instance.
 */
package com.garvirel.android.wiki.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.MyBikeAndHistoryActivity;
import com.garvirel.android.wiki.bean.WFArticleInfoBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.custom.SwitchView;
import com.garvirel.android.wiki.custom.ThreeStateToggleButton;
import com.garvirel.android.commons.customview.ToggleButton;
import com.garvirel.android.wiki.custom.TwoStateToggleButton;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

import java.util.Locale;

/**
 * Listens for clicks on the popup rows and on the screen's settings and large refresh buttons, all
 * registered in initPopupWindow.
 */
public class SettingPopup implements View.OnClickListener {

	private PostDetailActivity mActivity;
	/**
	 * True means day resources and false means night, matching the saved kWFConfig_Skin value;
	 * because it is static, changing it on one screen changes which badge drawables every other
	 * instance's handler picks.
	 */
	private static boolean bSkinMode;
	private PopupWindow mPopupWindow;
	/**
	 * Set by this instance's initPopupWindow. Each detail screen keeps its own refresh buttons, so
	 * badge updates go to the views of the screen that owns this popup.
	 */
	private ImageButton popUpdate;
	/**
	 * Looked up on every device, but shown and wired to clicks only on tablets; MyHandle still
	 * sets its badge drawable each time the update state changes.
	 */
	private ImageButton mBtnLargeUpdate;
	private SharePrefUtil mSharePreferUtil;
	private ImageButton popHome;
	private ImageButton popFavor;
	private ImageButton popHistory;
	private ImageButton mBtnSetting;
	/**
	 * Bound to the looper of the thread that runs the constructor, so popup display and badge
	 * redraws run on that thread in the order they were posted.
	 */
	private MyHandle myHandle;
	private View mMain;
	private TextView mTvBackHome;
	private TextView mTvHistory;
	private TextView mTvMafavor;
	private TextView mTvUpdate;
	private TextView mTvCancel;
	private TextView mTvImgMode;
	private TextView mTvNightMode;
	private TextView mTvFontSize;
	private TextView mTvLanguage;
	private TextView mTvSlideBack;
	private ThreeStateToggleButton mImgLoadModeToggleButton;
	private ThreeStateToggleButton mFontToggleButton;
	private TwoStateToggleButton mLanguageToggleButton;
	private SwitchView mSwiNightMode;
	private SwitchView mSwiSlideMode;
	private View mBgLayout;
	private TextView mPopupLine1;
	private TextView mPopupLine2;
	private TextView mPopupLine3;
	private TextView mPopupLine4;
	private TextView mPopupLine5;
	private TextView mPopupLine6;
	private TextView mPopupLine7;
	private TextView mPopupLine8;
	private TextView mPopupLine9;
	private TextView mPopupLine10;
	
	/**
	 * Set from outside through loadAble; while false, the settings, history and favourites clicks
	 * are ignored.
	 */
	private boolean loadFinish;
	
	/**
	 * Creates only the preference helper and the handler; no views are touched until
	 * initPopupWindow.
	 */
	public SettingPopup(PostDetailActivity mPostDetailActivity) {
		this.mActivity = mPostDetailActivity;
		mSharePreferUtil = SharePrefUtil.getInstance(mActivity);
		if(myHandle == null) {
			myHandle = new MyHandle();
		}
	}

	/**
	 * Every other view method depends on the fields assigned here, so this must run before
	 * showPopup, setNight or a changeUpdateState message is handled.
	 */
	public void initPopupWindow() {
		boolean isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
		mMain = mActivity.findViewById(R.id.main);
		mBtnLargeUpdate = (ImageButton) mActivity.findViewById(R.id.img_btn_update_large);
		mBtnSetting = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_settings);
		// Tablets get the large refresh button on the screen itself, and the horizontal scroll row
		// inside the popup is hidden instead.
		if (isTablet) {
			mBtnLargeUpdate.setVisibility(View.VISIBLE);
			mBtnLargeUpdate.setOnClickListener(this);
		}

		View contentView = mActivity.getLayoutInflater().inflate(
				R.layout.popup, null);
		// Full width, height of its content, and not focusable; the popup is not shown until a
		// showPopup message is handled.
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		mBgLayout = contentView.findViewById(R.id.linearlayout1);
		mTvBackHome = (TextView) contentView.findViewById(R.id.tv_back_home);
		mTvHistory = (TextView) contentView.findViewById(R.id.tv_history);
		mTvImgMode = (TextView) contentView.findViewById(R.id.tv_img_mode);
		mTvMafavor = (TextView) contentView.findViewById(R.id.tv_myfavor);
		mTvUpdate = (TextView) contentView.findViewById(R.id.tv_update);
		mTvNightMode = (TextView) contentView.findViewById(R.id.tv_night_mode);
		mTvFontSize = (TextView) contentView.findViewById(R.id.tv_font_size);
		mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		mTvLanguage = (TextView) contentView.findViewById(R.id.tv_language);
		mTvSlideBack = (TextView) contentView.findViewById(R.id.tv_slide_back_mode);
		
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) contentView.findViewById(R.id.popup_scrollview);
		
		if (isTablet) {
			horizontalScrollView.setVisibility(View.GONE);
		} 
		
		popHome = (ImageButton) contentView
				.findViewById(R.id.img_pop_btn_home);
		popHistory = (ImageButton) contentView
				.findViewById(R.id.img_btn_history);
		popFavor = (ImageButton) contentView
				.findViewById(R.id.img_pop_btn_myfavor);
		popUpdate = (ImageButton) contentView
				.findViewById(R.id.img_btn_update);

		// The empty area, the cancel row and the cancel text all only dismiss the popup; see
		// onClick.
		contentView.findViewById(R.id.emptyView).setOnClickListener(this);
		contentView.findViewById(R.id.cancelLayout).setOnClickListener(this);
		contentView.findViewById(R.id.home_layout).setOnClickListener(this);
		popHome.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);

		// The settings button lives in the activity layout, not in the popup, and opening the
		// popup is gated on loadFinish in onClick.
		mBtnSetting.setOnClickListener(this);
		contentView.findViewById(R.id.history_layout).setOnClickListener(this);
		popHistory.setOnClickListener(this);

		contentView.findViewById(R.id.myfavor_layout)
				.setOnClickListener(this);
		contentView.findViewById(R.id.update_layout).setOnClickListener(this);

		popFavor.setOnClickListener(this);
		popUpdate.setOnClickListener(this);
		
		mPopupLine1 = (TextView) contentView.findViewById(R.id.popup_line1);
		mPopupLine2 = (TextView) contentView.findViewById(R.id.popup_line2);
		mPopupLine3 = (TextView) contentView.findViewById(R.id.popup_line3);
		mPopupLine4 = (TextView) contentView.findViewById(R.id.popup_line4);
		mPopupLine5 = (TextView) contentView.findViewById(R.id.popup_line5);
		mPopupLine6 = (TextView) contentView.findViewById(R.id.popup_line6);
		mPopupLine7 = (TextView) contentView.findViewById(R.id.popup_line7);
		mPopupLine8 = (TextView) contentView.findViewById(R.id.popup_line8);
		mPopupLine9 = (TextView) contentView.findViewById(R.id.popup_line9);
		mPopupLine10 = (TextView) contentView.findViewById(R.id.popup_line10);
		//初始化设置按钮
		initToggleButton(contentView);
	}

	/**
	 * Values are loaded into the controls before their listeners are attached, so the initial
	 * setValue and setSwitchStatus calls are made before any listener exists.
	 */
	private void initToggleButton(View v) {
		mImgLoadModeToggleButton = (ThreeStateToggleButton) v
				.findViewById(R.id.webToggleButton);
		mFontToggleButton = (ThreeStateToggleButton) v
				.findViewById(R.id.fontToggleButton);
		mLanguageToggleButton = (TwoStateToggleButton) v
				.findViewById(R.id.languageToggleButton);
		mSwiNightMode = (SwitchView) v.findViewById(R.id.switch_night);
		mSwiSlideMode = (SwitchView) v.findViewById(R.id.switch_slide_back);

		mImgLoadModeToggleButton.setButtonsText(mActivity.getResources()
				.getStringArray(R.array.web_toggle_text));
		mFontToggleButton.setButtonsText(mActivity.getResources()
				.getStringArray(R.array.font_toggle_text));
		mLanguageToggleButton.setButtonsText(mActivity.getResources()
				.getStringArray(R.array.language_toggle_text));
		// Widths come from the screen size and must be set before the popup is first measured.
		setLayoutWidth();
		initFontToggleBtn();
		initImgModeToggleBtn();
		initLanguageToggleBtn();
		initNightModeBtn();
		setImgModeValue();
		setFontValue();
		setLanguageValue();
		setNightMode();
		initSlideSwitch();
		setSlideSwitch();
	}

	/**
	 * Toggles the popup: if it is showing it is dismissed right away; otherwise the show is posted
	 * to the handler, which also redraws the refresh badge. Before initPopupWindow the call does
	 * nothing.
	 */
	public void showPopup() {
		if (mPopupWindow == null || !mPopupWindow.isShowing()) {
			if (mPopupWindow != null) {
				Message msg = Message.obtain();
				msg.obj = "showPopup";
				myHandle.sendMessage(msg);
			}
		} else {
			mPopupWindow.dismiss();
		}
	}

	public void dismissPopup() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		return (mPopupWindow != null && mPopupWindow.isShowing());
	}

	/**
	 * Redraws the refresh badge later on the handler thread; the handler reads popUpdate and
	 * mBtnLargeUpdate, so this must not be handled before initPopupWindow has run.
	 */
	public void changeUpdateState() {
		Message msg = Message.obtain();
		msg.obj = "changeUpdateState";
		myHandle.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		// Refresh is always allowed, while the settings, history and favourites actions wait for
		// loadFinish; cancel only dismisses.
		switch (v.getId()) {
		case R.id.btn_menu_top_settings:
			if(loadFinish) {
				showPopup();
				mActivity.setIsJumpToAppStatus(false);
			}
			break;
		// The large tablet button and both popup refresh targets close the popup before asking the
		// activity to reload.
		case R.id.img_btn_update_large:
		case R.id.update_layout:
		case R.id.img_btn_update:
			CustomEventUtil.setCustomEvent(mActivity, "ArticleOperate", "dest", "刷新");
			dismissPopup();
			mActivity.update();
			break;

		case R.id.img_btn_history:
		case R.id.history_layout:
			if (loadFinish) {
				CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "快捷_浏览历史");
				jumpToHistory();
			}
			break;

		case R.id.tv_cancel:
		case R.id.cancelLayout:
		case R.id.emptyView:
			dismissPopup();
			break;
		case R.id.home_layout:
		case R.id.img_pop_btn_home:
			// The home analytics event is logged only when the tap came while the popup was
			// visible, but the jump to home happens either way.
			if (isShowing()) {
				String dest = "快捷_首页";
				CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", dest);
			}
			jumpToHome();
			break;
		case R.id.myfavor_layout:
		case R.id.img_pop_btn_myfavor:
			if (loadFinish) {
				CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "快捷_我的百科");
				jumpToFavor();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each jump clears the activity's jump-to-app status and then closes the popup, which would
	 * otherwise still be attached to the screen being left.
	 */
	private void jumpToFavor() {
		mActivity.jumpToFavorite();
		mActivity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
		mActivity.setIsJumpToAppStatus(false);
		dismissPopup();
	}
	
	/**
	 * Opens the history screen with the flag marking the detail page as its origin and page index
	 * 0.
	 */
	private void jumpToHistory() {
		Intent intent = new Intent(mActivity, MyBikeAndHistoryActivity.class);
		intent.putExtra("isFromPostDetail", true);
		intent.putExtra("page", 0);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
		mActivity.setIsJumpToAppStatus(false);
		dismissPopup();
	}
	
	private void jumpToHome() {
		mActivity.jumpToHome();
		dismissPopup();
	}

	/**
	 * True applies the night background, row icons, divider colour and settings icon and sets
	 * bSkinMode to false; false restores the day resources. The refresh badge is not drawn here;
	 * changeUpdateState does that.
	 */
	public void setNight(boolean bDay) {
		if (bDay) {
			SettingPopup.bSkinMode = false;
			mBgLayout.setBackgroundResource(R.color.webview_night_bg);
			popHome.setBackgroundResource(R.drawable.menu_home1_ng);
			popHistory.setBackgroundResource(R.drawable.menu_history1_ng);
			popFavor.setBackgroundResource(R.drawable.menu_favor1_ng);
			setPopupLineBg(R.color.line_bg_night);
			mBtnSetting.setBackgroundResource(R.drawable.menu_top_details_settings_night);
		} else {
			SettingPopup.bSkinMode = true;
			mBgLayout.setBackgroundResource(R.color.white);
			popHome.setBackgroundResource(R.drawable.menu_home1);
			popHistory.setBackgroundResource(R.drawable.menu_history1);
			popFavor.setBackgroundResource(R.drawable.menu_favor1);
			setPopupLineBg(R.color.line_bg);
			mBtnSetting.setBackgroundResource(R.drawable.menu_top_details_settings);
		}

	}
	
	/**
	 * Applies one colour resource to all ten divider views.
	 */
	private void setPopupLineBg(int lineBg){
		mPopupLine1.setBackgroundResource(lineBg);
		mPopupLine2.setBackgroundResource(lineBg);
		mPopupLine3.setBackgroundResource(lineBg);
		mPopupLine4.setBackgroundResource(lineBg);
		mPopupLine5.setBackgroundResource(lineBg);
		mPopupLine6.setBackgroundResource(lineBg);
		mPopupLine7.setBackgroundResource(lineBg);
		mPopupLine8.setBackgroundResource(lineBg);
		mPopupLine9.setBackgroundResource(lineBg);
		mPopupLine10.setBackgroundResource(lineBg);
	}

	/**
	 * Sets each of the three segmented controls to 65% of the display width, cut down to an int;
	 * on a 1080-pixel-wide screen, 1080 × 0.65 = 702 pixels each.
	 */
	private void setLayoutWidth() {
		LayoutParams imgModeLayoutParams = (LayoutParams) mImgLoadModeToggleButton
				.getLayoutParams();
		LayoutParams fontLayoutParams = (LayoutParams) mFontToggleButton
				.getLayoutParams();
		LayoutParams languageLayoutParams = (LayoutParams) mLanguageToggleButton
				.getLayoutParams();

		DisplayMetrics metric = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		imgModeLayoutParams.width = (int) (metric.widthPixels * 0.65);
		fontLayoutParams.width = (int) (metric.widthPixels * 0.65);
		languageLayoutParams.width = (int) (metric.widthPixels * 0.65);
	}

	/**
	 * Restores the saved font index, 1 when nothing has been stored.
	 */
	private void initFontToggleBtn() {
		int mFont = WFConfigHelper.getInt(
				WFKeyValueManager.kWFConfig_FontSize, 1);
		mFontToggleButton.setValue(mFont);
	}

	/**
	 * Restores the saved image-load index, 0 when nothing has been stored.
	 */
	private void initImgModeToggleBtn() {
		int mNetWork = WFConfigHelper.getInt(
				WFKeyValueManager.kWFConfig_ImageLoadStyle, 0);
		mImgLoadModeToggleButton.setValue(mNetWork);
	}

	/**
	 * The saved language is a boolean: true selects index 1 and false or unset selects index 0.
	 */
	private void initLanguageToggleBtn() {
		boolean mIsComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);

		int btnIndex = 0;

		if (mIsComplexFont) {
			btnIndex = 1;
		}

		mLanguageToggleButton.setValue(btnIndex);
	}

	/**
	 * The switch is on for night, so it shows the inverse of the saved skin flag, which defaults
	 * to day.
	 */
	private void initNightModeBtn() {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);

		if (bSkinMode) {
			mSwiNightMode.setSwitchStatus(false);
		} else {
			mSwiNightMode.setSwitchStatus(true);
		}
	}

	/**
	 * Index 0, 1 or 2 chooses the analytics label; any other index leaves it empty but is still
	 * saved.
	 */
	private void setImgModeValue() {
		mImgLoadModeToggleButton.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
			@Override
			public void onValueChanged(int value) {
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
				CustomEventUtil.setCustomEvent(mActivity, "SetupLoadPicture", "from", "详情页",  "mode", picMode);
				WFConfigHelper.setInt(
						WFKeyValueManager.kWFConfig_ImageLoadStyle, value);
				// The activity is told to reload image settings only when
				// WikiConfig.getSystemCurrentVersion() reports 11 or higher; otherwise only the
				// stored value changes.
				if (WikiConfig.getSystemCurrentVersion() >= 11
						&& mActivity != null) {
					mActivity.updateImageLoadType();
				}
			}
		});
	}

	/**
	 * Index 0 and 2 are the two ends of the scale and any other index is logged as the middle
	 * size.
	 */
	private void setFontValue() {
		mFontToggleButton.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {

			@Override
			public void onValueChanged(int value) {
				String fontMode;
				if (value == 0) {
					fontMode = "大";
				} else if (value == 2) {
					fontMode = "小";
				} else {
					fontMode = "中";
				}
				CustomEventUtil.setCustomEvent(mActivity, "SetupFontSize", "from", "详情页", "mode", fontMode);
				// The stored base size for the index is multiplied by the system font scale and
				// cut down to an int; a base of 18 with a scale of 1.15 gives 20.7, passed on as
				// 20. The index, not the scaled size, is what gets saved.
				int mFont = mSharePreferUtil.getFontValue(value);
				float multiple = WikiConfig.getSystemCurrentFontScale(mActivity);
				int mWeightFont = (int) (mFont * multiple);
				WFConfigHelper.setInt(WFKeyValueManager.kWFConfig_FontSize,
						value);

				mActivity.loadFontUrl(mWeightFont);
			}

		});
	}

	/**
	 * Index 1 selects traditional and 0 simplified Chinese; any other index skips the relabelling
	 * but still stores false, shows the toast, broadcasts and calls changeLanguage.
	 */
	private void setLanguageValue() {
		mLanguageToggleButton
				.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {

					@Override
					public void onValueChanged(int value) {

						boolean mIsComplexFont = false;

						switch (value) {
						case 0:
							mIsComplexFont = false;
							CustomEventUtil.setCustomEvent(mActivity, "SetupLanguage", "from","详情页","mode", "简体语言");
							// The locale is switched before the labels are set, so the string and
							// array resources that follow resolve in the new language.
							switchLanguage(Locale.SIMPLIFIED_CHINESE);
							mTvBackHome
									.setText(R.string.btn_back_home);
							mTvHistory.setText(R.string.history_title);
							mTvImgMode.setText(R.string.set_loadimage);
							mTvMafavor.setText(R.string.favor_title);
							mTvNightMode.setText(R.string.night_mode);
							mTvFontSize.setText(R.string.set_ziti);
							mTvCancel.setText(R.string.history_dialog_ignore);
							mTvLanguage.setText(R.string.set_lan);

							// 重置togglebutton
							mImgLoadModeToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.web_toggle_text));
							mFontToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.font_toggle_text));
							mLanguageToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.language_toggle_text));
							break;
						case 1:
							mIsComplexFont = true;
							CustomEventUtil.setCustomEvent(mActivity, "SetupLanguage", "from","详情页","mode", "繁体语言");
							switchLanguage(Locale.TRADITIONAL_CHINESE);
							mTvBackHome
									.setText(R.string.btn_back_home);
							mTvHistory.setText(R.string.history_title);
							mTvImgMode.setText(R.string.set_loadimage);
							mTvMafavor.setText(R.string.favor_title);
							mTvNightMode.setText(R.string.night_mode);
							mTvFontSize.setText(R.string.set_ziti);
							mTvCancel.setText(R.string.history_dialog_ignore);
							mTvLanguage.setText(R.string.set_lan);

							// 重置togglebutton
							mImgLoadModeToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.web_toggle_text));
							mFontToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.font_toggle_text));
							mLanguageToggleButton
									.setButtonsText(mActivity.getResources()
											.getStringArray(R.array.language_toggle_text));
							break;
						default:
							break;
						}

						WFConfigHelper.setBoolean(
								WFKeyValueManager.kWFConfig_Language,
								mIsComplexFont);
						// Other screens learn of the change through this broadcast; the activity
						// gets the new index directly through changeLanguage.
						Intent i = new Intent(
								"com.garvirel.android.wiki.language");
						ToastUtils.showToast(mActivity, mActivity
								.getResources().getString(R.string.switch_language));
						mActivity.sendBroadcast(i);
						mActivity.changeLanguage(value);

					}
				});
	}

	/**
	 * On means night: bSkinMode becomes false, the text and divider colours switch, and the value
	 * is saved before setNight and the badge redraw so both see the new mode.
	 */
	private void setNightMode() {
		mSwiNightMode
				.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

					@Override
					public void onSwitchChanged(boolean open) {
						if (open) {
							SettingPopup.bSkinMode = false;
							CustomEventUtil.setCustomEvent(mActivity, "SetupTheme", "from", "详情页", "mode" , "夜间模式");
							mTvCancel
									.setTextColor(mActivity.getResources()
											.getColor(
													R.color.popup_top_text_color_ng));
							setPopupTextColor(mActivity.getResources().getColor(
									R.color.popup_top_text_color_ng));
							setPopupTopTextColor( mActivity.getResources().getColor(
									R.color.popup_top_text_color_ng));
							setPopupLineBg(R.color.line_bg_night);
						} else {
							SettingPopup.bSkinMode = true;
							CustomEventUtil.setCustomEvent(mActivity, "SetupTheme", "from", "详情页", "mode", "日间模式");
							mTvCancel
									.setTextColor(mActivity.getResources()
											.getColor(
													R.color.post_menu_text_color));
							setPopupTextColor(mActivity.getResources().getColor(
									R.color.post_menu_text_color));
							setPopupTopTextColor( mActivity.getResources().getColor(
									R.color.popup_top_text_color ));
							setPopupLineBg(R.color.line_bg);
						}
						WFConfigHelper.setBoolean(
								WFKeyValueManager.kWFConfig_Skin,
								SettingPopup.bSkinMode);
						setNight(open);
						// Posted after setNight has updated bSkinMode, so the handler picks badge
						// drawables for the new mode.
						changeUpdateState();
						mActivity.setNight(open);
						// Lets other screens know the theme changed; this screen has already been
						// updated directly.
						Intent intent = new Intent(
								"com.garvirel.android.wiki.night.mode.switch");
						mActivity.sendBroadcast(intent);
					}
				});
	}
	
	/**
	 * Slide-back is enabled when no value has been saved.
	 */
	private void initSlideSwitch() {
		boolean slideAble = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_SlideAble, true);
		mSwiSlideMode.setSwitchStatus(slideAble);
	}
	
	/**
	 * The on/off state is saved before the broadcast, so any receiver that reads
	 * kWFConfig_SlideAble sees the new value.
	 */
	private void setSlideSwitch() {
		mSwiSlideMode.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
			private String mode;
			@Override
			public void onSwitchChanged(boolean open) {
				if (open) {
					mode = "开";
				} else {
					mode = "关";
				}
				CustomEventUtil.setCustomEvent(mActivity, "SetupGesture", "from", "详情页设置菜单", "mode", mode);
				WFConfigHelper.setBoolean(WFKeyValueManager.kWFConfig_SlideAble, open);
				Intent intent = new Intent("com.garvirel.android.wiki.slide_back_able");
				mActivity.sendBroadcast(intent);
			}
		});
	}

	/**
	 * Handles the two messages this class posts, told apart by Message.obj: a badge redraw, or
	 * showing the popup at the bottom of the main view followed by a redraw.
	 */
	public class MyHandle extends Handler {

		/**
		 * Keeps its last value when the article info is still null, so the badge does not change
		 * until article info is available.
		 */
		private boolean isShowUpdateBadge;
		@Override
		public void handleMessage(Message msg) {
			// Reads the update flag from the article info held by the activity's web view on every
			// message, so a show message also refreshes the flag.
			WFArticleInfoBean articleInfoBean = mActivity.mWebview.getmArticleInfoBean();
			if (articleInfoBean != null) {
				isShowUpdateBadge = articleInfoBean.isbUpdate();
			}
			// Picks one of four drawable pairs from day or night and badge or no badge, setting
			// the popup button and the large tablet button together.
			if (msg.obj.equals("changeUpdateState")) {
				if (bSkinMode) {
					if (isShowUpdateBadge) {
						popUpdate.setBackgroundResource(R.drawable.menu_update1_dot);
						mBtnLargeUpdate.setBackgroundResource(R.drawable.menu_top_details_update_dot);
					} else {
						popUpdate.setBackgroundResource(R.drawable.menu_update1);
						mBtnLargeUpdate.setBackgroundResource(R.drawable.menu_top_details_update);
					}
				} else {
					if (isShowUpdateBadge) {
						popUpdate.setBackgroundResource(R.drawable.menu_update1_dot_ng);
						mBtnLargeUpdate.setBackgroundResource(R.drawable.menu_top_details_update_dot_ng);
					} else {
						popUpdate.setBackgroundResource(R.drawable.menu_update1_ng);
						mBtnLargeUpdate.setBackgroundResource(R.drawable.menu_top_details_update_ng);
					}
				}
			}
			else if(msg.obj.equals("showPopup")){
				mPopupWindow.showAtLocation(mMain, Gravity.BOTTOM, 0, 0);
				// Posts a badge redraw instead of drawing here, so it is handled after this
				// message returns.
				changeUpdateState();				
			}
		}

	}
	
	/**
	 * Colours the four labels of the popup's top row of shortcuts.
	 */
	private void setPopupTopTextColor(int colorResId){
		mTvBackHome.setTextColor(colorResId);
		mTvHistory.setTextColor(colorResId);
		mTvMafavor.setTextColor(colorResId);
		mTvUpdate.setTextColor(colorResId);
	}
	
	/**
	 * Colours the labels of the five settings rows.
	 */
	private void setPopupTextColor(int colorResId){
		mTvImgMode.setTextColor(colorResId);
		mTvNightMode.setTextColor(colorResId);
		mTvFontSize.setTextColor(colorResId);
		mTvLanguage.setTextColor(colorResId);
		mTvSlideBack.setTextColor(colorResId);
	}
	
	/**
	 * Changes the locale of the activity's shared resource configuration in place, so later
	 * resource lookups through mActivity use it.
	 */
	private void switchLanguage(Locale locale) { 
		Resources resources = mActivity.getResources(); // 获得res资源对象 
		Configuration config = resources.getConfiguration(); // 获得设置对象 
		DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
		config.locale = locale; 
		resources.updateConfiguration(config, dm); 
	}

	/**
	 * The activity calls this to open or close the gate on the settings, history and favourites
	 * actions.
	 */
	public void loadAble(boolean b) {
		loadFinish = b;
	}


}
