/*
 * Runs the top action bar of the post detail screen and forwards to its settings popup.
 * initActionBar binds the bar's views and must run before setNightMode, setNotePoint or
 * setHomeNStatus, since those touch the views it looks up. onClick sends taps to search, home,
 * history, back or the note flow. setNightMode swaps day and night backgrounds. setNotePoint
 * copies the article URL and title from the activity's webview and marks the notes button when a
 * note exists for that URL. setLoadFinish sets mLoadFinish, which gates the history and notes
 * taps, and refreshes the note icon once loading ends.
 */
package com.garvirel.android.wiki.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.activity.WrittingNotesActivity;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;

public class DetailBannerUI implements View.OnClickListener {

	private PostDetailActivity mActivity;
	private ImageButton mBtnHome, mBtnBack, mBtnSearch, mBtnHomeN,
			mBtnNotes, mBtnHistory;
	private TextView mBannerLine,mBannerLineLarge;
	private RelativeLayout mTopMenuLayout;

	/**
	 * Set only through setLoadFinish; while false, taps on history and notes are ignored.
	 */
	private boolean mLoadFinish;
	/**
	 * True means day skin. It starts from the stored skin config (day if unset) and then follows
	 * setNightMode; setNotePoint uses it to pick the note icon variant.
	 */
	private boolean bSkinMode;
	private SettingPopup mSettingPopup;
	/**
	 * Article URL and title copied from the webview's message bean in setNotePoint; directBrowse
	 * passes them on as the note's key and title.
	 */
	private String mKey, mTitle;

	private boolean isTablet;

	private SharePrefUtil mSharePreferUtil;

	public DetailBannerUI(PostDetailActivity context) {
		mActivity = context;
		isTablet = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_IsTablet, false);
		mSharePreferUtil = SharePrefUtil.getInstance(mActivity);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
	}

	/**
	 * Must be called after the activity's content view is set, because every view here comes from
	 * findViewById.
	 */
	public void initActionBar() {
		mBtnBack = (ImageButton) mActivity.findViewById(R.id.postdetail_btn_back);
		mBtnSearch = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_search);
		mBtnHome = (ImageButton) mActivity.findViewById(R.id.img_btn_home_large);
		mBtnHomeN = (ImageButton) mActivity.findViewById(R.id.img_btn_home);
		mBannerLineLarge= (TextView) mActivity.findViewById(R.id.banner_line_large);
		mBannerLine = (TextView) mActivity.findViewById(R.id.banner_line);
		mBtnNotes = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_notes);
		mBtnHistory = (ImageButton) mActivity.findViewById(R.id.img_btn_history);
		mTopMenuLayout = (RelativeLayout) mActivity.findViewById(R.id.postdetail_menu_top);
		
		mBtnNotes.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
		mBtnHomeN.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);

		// On phones the large home and history buttons never get this listener, so their cases in
		// onClick are reached only on tablets.
		if (isTablet) {
			mBannerLineLarge.setVisibility(View.VISIBLE);
			mBtnHome.setVisibility(View.VISIBLE);
			mBtnHome.setOnClickListener(this);
			mBtnHistory.setVisibility(View.VISIBLE);
			mBtnHistory.setOnClickListener(this);
		}

		// The popup is created only here, so the popup wrappers below do nothing while it is still
		// null.
		mSettingPopup = new SettingPopup(mActivity);
		mSettingPopup.initPopupWindow();
	}

	/**
	 * bSkinMode is updated before the trailing setNotePoint call, so the note icon is redrawn in
	 * the new mode's variant.
	 */
	public void setNightMode(boolean open) {
		if (open) {
			// 夜间模式
			bSkinMode = false;

			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search_night);
			mBtnHomeN.setBackgroundResource(R.drawable.menu_top_details_home_ng);
			mBannerLine.setBackgroundResource(R.color.banner_top_line_bg_ng);
			mTopMenuLayout.setBackgroundResource(R.color.bg_top_night);

			if (isTablet) {
				mBtnHome.setBackgroundResource(R.drawable.menu_top_details_home_ng);
				mBannerLineLarge.setBackgroundResource(R.color.banner_top_line_bg);
				mBtnHistory.setBackgroundResource(R.drawable.menu_top_details_history_ng);
			}
		} else {
			// 日间模式
			bSkinMode = true;
			
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
			mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search);
			mBtnHomeN.setBackgroundResource(R.drawable.menu_top_details_home);
			mBannerLine.setBackgroundResource(R.color.banner_top_line_bg_def);
			mTopMenuLayout.setBackgroundResource(R.color.bg_top);
			
			if (isTablet) {
				mBtnHome.setBackgroundResource(R.drawable.menu_top_details_home);
				mBannerLineLarge.setBackgroundResource(android.R.color.white);
				mBtnHistory.setBackgroundResource(R.drawable.menu_top_details_history);
			}

		}

		// 模式切换后修改笔记按钮状态
		setNotePoint();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_btn_history://ipad专属 点击历史按钮
			if (mLoadFinish) {
				CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "ipad_浏览历史");
				jumpToHistory();
			}
			break;
		case R.id.btn_menu_top_search:
			CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "搜索");
			jumpToSearch();
			break;
		case R.id.img_btn_home_large:// 顶部返回首页按钮
			CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "ipad_顶部返回首页");
			jumpToHome();
			break;
		case R.id.img_btn_home:
			CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "顶部返回首页");
    		jumpToHome();
			break;
		case R.id.postdetail_btn_back:
			CustomEventUtil.setCustomEvent(mActivity, "ArticleJump", "dest", "返回_返回按钮");
			mActivity.onBackPressed();
			break;
		// Note flow: with a token, open the editor at once. Without one, the dialog shows unless
		// "remember my choice" is set. With it set, a stored login choice opens login, a stored
		// ignore opens the editor, and with neither stored the dialog shows again.
		case R.id.btn_menu_top_notes:
			if (mLoadFinish) {
				CustomEventUtil.setCustomEvent(mActivity, "ArticleOperate", "dest", "打开笔记（导航栏点击进入）");
				String token = WFUserBean.getToken();
				if (TextUtils.isEmpty(token)) {
					boolean openNoteNoMetion = mSharePreferUtil.getOpenNoteNoMetion();
					if (openNoteNoMetion) {
						boolean noteIsLogin = mSharePreferUtil.getNoteIsLogin();
						boolean noteNoMetion = mSharePreferUtil.getNoteNoMetion();
						if (noteIsLogin) {
							openLogin();
						} else if (noteNoMetion) {
							directBrowse();
						} else {
							TipDialog();
						}
					} else {
						TipDialog();
					}
				} else {
					directBrowse();
				}
			}
			break;
		default:
			break;
		}
	}

	private void jumpToSearch(){
		mActivity.setIsJumpToAppStatus(false);
		mActivity.jumpToSearch();
	}
	
	/**
	 * The transition override comes right after the history jump starts, so the slide-in animation
	 * applies to that jump.
	 */
	private void jumpToHistory(){
		mActivity.jumpToHistory();
		mActivity.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
		mActivity.setIsJumpToAppStatus(false);
	}
	
	/**
	 * Asks a logged-out user whether to log in before writing a note, and stores the answer for
	 * the branches in onClick.
	 */
	private void TipDialog() {

		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.dialog_open_note_layout, null);
		
		CheckBox checkBoxRememberMyChoice = (CheckBox) v.findViewById(R.id.checkBox_remember_my_choice);
		// The checkbox writes openNoteNoMetion as soon as it is toggled, even if the dialog is
		// then closed without pressing either button.
		checkBoxRememberMyChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean check) {
				mSharePreferUtil.setOpenNoteNoMetion(check);
			}
		});
		
		
		new AlertDialog.Builder(mActivity)
		.setView(v)
		.setPositiveButton("马上登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 记录选择
				mSharePreferUtil.setNoteIsLogin(true);
				mSharePreferUtil.setNoteNoMetion(false);
				openLogin();
			}
		}).setNegativeButton("忽略", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 记录选择
				mSharePreferUtil.setNoteIsLogin(false);
				mSharePreferUtil.setNoteNoMetion(true);
				directBrowse();
			}
		})
		.show();
	}

	private void openLogin() {
		Intent intent = new Intent();
		intent.setClass(mActivity, LoginActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * Does nothing while both mKey and mTitle are null. They are set only in setNotePoint. The
	 * editor is started for result with request code 1, so its result comes back to the activity.
	 */
	private void directBrowse() {
		if (mKey != null || mTitle != null) {
			NoteBean data = new NoteBean();
			data.setKey(mKey);
			data.setTitle(mTitle);
			Intent intent = new Intent(mActivity, WrittingNotesActivity.class);
			intent.putExtra("writtingNoteData", data);
			mActivity.startActivityForResult(intent, 1);
		}
	}

	private void jumpToHome() {
		mActivity.jumpToHome();
	}

	/**
	 * status is a View visibility constant; it applies to the phone home button and its divider
	 * line.
	 */
	public void setHomeNStatus(int status) {
		mBtnHomeN.setVisibility(status);
		mBannerLine.setVisibility(status);
	}

	/**
	 * If the webview has no message bean yet, the key and title from the previous call are kept.
	 */
	public void setNotePoint() {

		WFDetailWebviewMessageBean msgBean = mActivity.mWebview.msgBean;
		if (msgBean != null) {
			mKey = msgBean.getUrl();
			mTitle = msgBean.getTitle();
		}

		// Four icon choices follow from (note saved for this URL) × (day skin). For example, a
		// saved note in night mode gives the night dot icon.
		if (mKey != null && NoteBean.find(mKey) != null) {
			if (bSkinMode) {
				mBtnNotes.setBackgroundResource(R.drawable.menu_top_details_notes_dot);
			} else {
				mBtnNotes.setBackgroundResource(R.drawable.menu_top_details_notes_dot_ng);
			}
		} else {
			if (bSkinMode) {
				mBtnNotes.setBackgroundResource(R.drawable.menu_top_details_notes);
			} else {
				mBtnNotes.setBackgroundResource(R.drawable.menu_top_details_notes_ng);
			}
		}

	}

	public void showSettingPopup() {
		if (mSettingPopup != null) {
			mSettingPopup.showPopup();
		}
	}

	public boolean settingIsShowing() {
		return (mSettingPopup != null && mSettingPopup.isShowing());
	}

	public void dismissSettingPopup() {
		if (mSettingPopup != null && mSettingPopup.isShowing()) {
			mSettingPopup.dismissPopup();
		}
	}

	public void changeUpdateState() {
		if (mSettingPopup != null) {
			mSettingPopup.changeUpdateState();
		}
	}

	/**
	 * The note refresh is posted to the handler rather than called directly, so it runs on a later
	 * pass of that handler's looper.
	 */
	public void setLoadFinish(boolean loadFinish) {
		this.mLoadFinish = loadFinish;

		if (mSettingPopup != null) {
			mSettingPopup.loadAble(loadFinish);
		}
		
		if (loadFinish) {
			Message msg = Message.obtain();
			msg.obj = "setNotePoint";
			handler.sendMessage(msg);
		}
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates this object.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages whose obj equals "setNotePoint" are acted on; obj must not be null.
			if (msg.obj.equals("setNotePoint")) {
				setNotePoint();
			}
		}
	};

}
