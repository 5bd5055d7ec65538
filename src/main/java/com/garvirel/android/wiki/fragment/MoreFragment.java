package com.garvirel.android.wiki.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.AboutUsActivity;
import com.garvirel.android.wiki.activity.CacheManageActivity;
import com.garvirel.android.wiki.activity.FeedbackActivity;
import com.garvirel.android.wiki.activity.SettingActivity;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.util.AppVersionUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ShareUtils;
import com.garvirel.android.wiki.util.SystemShareFuntion;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * The "more" tab: check for a new version, share the app, settings, cache, feedback, about. The
 * version check's progress, the "new version" mark and the share popup are static: the upgrade
 * helpers and the main screen reach them without holding the tab.
 */
public class MoreFragment extends WFBaseFragment implements View.OnClickListener {
	/**
	 * Being static, these keep the views and dialog of the last created layout until the next
	 * onCreateView or call replaces them.
	 */
	private static ProgressDialog mProgressDialog;
	private static View mNewVersionMark;
	private static PopupWindow mSharePopupWindow;
	private static ShareUtils mShareUtils;
	private View mLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayout = inflater.inflate(R.layout.fragment_more, null);
		mNewVersionMark = mLayout.findViewById(R.id.more_new_version);
		mLayout.findViewById(R.id.more_check_update).setOnClickListener(this);
		mLayout.findViewById(R.id.more_share_app).setOnClickListener(this);
		mLayout.findViewById(R.id.more_setting).setOnClickListener(this);
		mLayout.findViewById(R.id.more_cache).setOnClickListener(this);
		mLayout.findViewById(R.id.more_feedback).setOnClickListener(this);
		mLayout.findViewById(R.id.more_about).setOnClickListener(this);
		// The reader put off the upgrade offered to this version: a newer one is out.
		int versionCode = WikiConfig.getSystemCurrentVersioncode(getActivity());
		if (SharePrefUtil.getInstance(getActivity()).getUpdateVersion(versionCode)) {
			showNewVersion();
		}
		return mLayout;
	}

	@Override
	public void onClick(View v) {
		// Only the four screen cases reach startActivity. Update and share return first, so an
		// intent without a class is never started.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.more_check_update:
			checkUpdate();
			return;
		case R.id.more_share_app:
			showSharePopup();
			return;
		case R.id.more_setting:
			intent.setClass(getActivity(), SettingActivity.class);
			break;
		case R.id.more_cache:
			intent.setClass(getActivity(), CacheManageActivity.class);
			break;
		case R.id.more_feedback:
			intent.setClass(getActivity(), FeedbackActivity.class);
			break;
		case R.id.more_about:
			intent.setClass(getActivity(), AboutUsActivity.class);
			break;
		default:
			return;
		}
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	/** Asks the server for the versions; AppVersionUtil offers the upgrade or says there is none. */
	private void checkUpdate() {
		// The dialog is indeterminate and cancelable. Back cancels it, and the listener then stops
		// the version task. hideProgress dismisses it when the check ends.
		mProgressDialog = ProgressDialog.show(getActivity(), null,
				getString(R.string.more_checking_update), true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						AppVersionUtil.getInstance().cancelVersionTask();
					}
				});
		// Sends the installed version code and the stored resource version for the server to
		// compare.
		AppVersionUtil.getInstance().startApkTask(getActivity(),
				"http://www.encyclopedia-app.example/appversion/wiki/",
				WikiConfig.getSystemCurrentVersioncode(getActivity()),
				SharePrefUtil.getInstance(getActivity()).getResVersionCd());
	}

	/** Shares the app itself (its download page). */
	private void showSharePopup() {
		// A new ShareUtils for each popup, so getSystemShareFuntion returns the share of the popup
		// opened last.
		mShareUtils = new ShareUtils();
		View shareView = mShareUtils.getSharePopupWindow(getActivity(), false);
		mShareUtils.shareIconSettings(getActivity());
		mShareUtils.shareInfo(null, null, null, getActivity(), null, false, false,
				UMServiceFactory.getUMSocialService("com.umeng.share"));
		// Focusable, full width and as tall as its content. It is shown at the bottom of this
		// tab's layout, so mLayout must have been inflated.
		mSharePopupWindow = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mSharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * This can be called when no check is running or the dialog is already gone. The reference is
	 * always cleared.
	 */
	public static void hideProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	public static void showNewVersion() {
		// Does nothing until onCreateView has found the mark.
		if (mNewVersionMark != null) {
			mNewVersionMark.setVisibility(View.VISIBLE);
		}
	}

	/** Back and menu close the share popup first; true when the key went to it. */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		// Also false before the first share popup exists, so the caller handles the key itself.
		if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
			mSharePopupWindow.dismiss();
			return true;
		}
		return false;
	}

	/** The Sina share of the last app share, which the main screen hands the sign-in result. */
	public static SystemShareFuntion getSystemShareFuntion() {
		// null until the share popup has been opened once.
		return mShareUtils == null ? null : mShareUtils.getSystemShareFuntion();
	}
}
