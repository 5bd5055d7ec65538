/*
 * Runs the share popup for PostDetailActivity. initSharePop must run first: it finds the views,
 * builds the popup from ShareUtils, wires the click listeners and registers the social platform
 * handlers with the Umeng SDK. The share buttons do nothing until the activity calls
 * loadAble(true), and showPop needs setShareInfo to have copied the webview's message bean and
 * image list. showPop sets the share content and then toggles the popup at the bottom of the main
 * view. setNight and setLanguageValue restyle views found by initSharePop, so calling them earlier
 * throws NullPointerException.
 */
package com.garvirel.android.wiki.detail;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.ImgAlbum;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.ShareUtils;
import com.garvirel.android.wiki.util.SystemShareFuntion;
import com.umeng.socialize.controller.UMEvernoteHandler;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.ynote.controller.UMYNoteHandler;

import java.util.ArrayList;

public class ArticleShare implements View.OnClickListener {

	private PopupWindow mSharePopupWindow; // 分享弹出框
	/** View */
	private View mMain;
	private ImageButton mBtnShare, mBtnBottomShare; // 分享按钮
	private LinearLayout mShareLayout; // 分享弹出dialog

	private WFDetailWebviewMessageBean msgBean;
	private ArrayList<ImgAlbum> mImgAlbums;
	/**
	 * Starts false, so share taps are ignored until loadAble(true).
	 */
	private boolean loadFinish;
	
	private ShareUtils mShareUtils;
	private PostDetailActivity mActivity;
	
	public ArticleShare(PostDetailActivity act) {
		this.mActivity = act;
		mShareUtils = new ShareUtils();
	}

	/******* Init View *********/
	private TextView shareTXwb, shareQQzone, shareEmail, sharePopLine, shareCopytv, shareYnote, shareEvernote;
	public void initSharePop() {
		//判断机型 
		boolean isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
		mMain = mActivity.findViewById(R.id.main); 
		mBtnBottomShare = (ImageButton) mActivity.findViewById(R.id.btn_bottom_share);
		mBtnShare = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_share);

		View mShareConvertView = mShareUtils.getSharePopupWindow(mActivity, true);
		LinearLayout shareToCancel = (LinearLayout) mShareConvertView.findViewById(R.id.share_cancel);
		TextView mEmpty = (TextView) mShareConvertView.findViewById(R.id.share_emptyView);
		
		shareTXwb = (TextView) mShareConvertView.findViewById(R.id.share_tengxun_wb);
		shareQQzone = (TextView) mShareConvertView.findViewById(R.id.tv_share_qq_zone);
		shareEmail = (TextView) mShareConvertView.findViewById(R.id.tv_share_email);
		sharePopLine = (TextView) mShareConvertView.findViewById(R.id.textView_line);
		shareCopytv = (TextView) mShareConvertView.findViewById(R.id.tv_share_copy);
		shareYnote = (TextView) mShareConvertView.findViewById(R.id.tv_share_ynote);
		shareEvernote = (TextView) mShareConvertView.findViewById(R.id.tv_share_evernote);

		mEmpty.setOnClickListener(this);
		shareToCancel.setOnClickListener(this);
		mBtnShare.setOnClickListener(this);
		mBtnBottomShare.setOnClickListener(this);
		// The popup is full width and as tall as its content. It reuses the view from ShareUtils,
		// so the views looked up above are the ones shown.
		mSharePopupWindow = new PopupWindow(mShareConvertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mSharePopupWindow.setTouchable(true);
		mSharePopupWindow.setOutsideTouchable(true);
		mSharePopupWindow.setAnimationStyle(R.style.AnimBottom);
		
		//分享弹窗
		mShareLayout = (LinearLayout) mShareConvertView.findViewById(R.id.linearlayout7);
		
		//添加分享平台
		addQQQZonePlatform();
		addWXPlatform();
		addNotePlatform();
		//favorites收藏
		TextView mTvfavor = (TextView) mShareConvertView.findViewById(R.id.tv_favor);
		// On tablets the favorites entry is hidden and the top share button is forced visible.
		// Phones keep the layout's own visibility.
		if (isTablet) {
			mTvfavor.setVisibility(View.GONE);
			mBtnShare.setVisibility(View.VISIBLE);
		}

	}

	/********* OnClick ************/
	@Override
	public void onClick(View v) {
		// Tapping the empty area or the cancel row both close the popup.
		switch (v.getId()) {
		case R.id.share_emptyView:
		case R.id.share_cancel:
			dismissPop();
			break;
			
		case R.id.btn_menu_top_share:
		case R.id.btn_bottom_share:
			// Before loading finishes, taps do nothing. After showing the popup, the activity's
			// jump-to-app status is cleared.
			if(loadFinish){
				showPop();
				mActivity.setIsJumpToAppStatus(false);
			}
			break;
		default:
			break;
		}
	}

	/**************** Methods ****************/
	/**
	 * 隐藏分享弹窗
	 */
	public void dismissPop() {
		if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
			mSharePopupWindow.dismiss();
		}
	}

	/**
	 * 改变语言
	 * 
	 * @param value
	 */
	public void setLanguageValue(int value) {
		// Cases 0 and 1 set the same four labels. Any other value leaves them unchanged, while the
		// two note labels are always reset.
		switch (value) {
		case 0:	// 中文
			shareTXwb.setText(R.string.share_textview_tengxun);
			shareQQzone.setText(R.string.share_textview_zone);
			shareEmail.setText(R.string.share_textview_email);
			shareCopytv.setText(R.string.share_textview_copy);
			break;
		case 1:	// 繁体
			shareTXwb.setText(R.string.share_textview_tengxun);
			shareQQzone.setText(R.string.share_textview_zone);
			shareEmail.setText(R.string.share_textview_email);
			shareCopytv.setText(R.string.share_textview_copy);
			break;
		default:
			break;
		}
		shareYnote.setText(R.string.share_textview_ynote);
		shareEvernote.setText(R.string.share_textview_evernote);
	}

	/************** 添加分享平台 **********************/
	private void addQQQZonePlatform() {
		// 添加QQ支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// The QQ and QZone handlers use the same app id and key pair.
		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
	}

	private void addWXPlatform() {
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(mActivity, "YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, "YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");
		// This second WeChat handler has the same credentials but is set to circle mode, so it
		// registers a separate moments target.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	private void addNotePlatform() {
		// ###有道分享
		UMYNoteHandler yNoteHandler = new UMYNoteHandler(mActivity);
		// The two note-service handlers take no credentials, only the activity.
		yNoteHandler.addToSocialSDK();
		// ###印象笔记分享
		UMEvernoteHandler evernoteHandler = new UMEvernoteHandler(mActivity);
		evernoteHandler.addToSocialSDK();
	}

	/******************* 修改日夜间模式 ********************/
	public void setNight(boolean open) {
		// true applies the night backgrounds and icons, false restores the day ones. Both branches
		// touch the same five views, so no view keeps the other mode's look.
		if (open) {
			mShareLayout.setBackgroundResource(R.color.webview_night_bg);
			sharePopLine.setBackgroundResource(R.color.line_bg_night);
			mBtnShare.setBackgroundResource(R.drawable.menu_top_details_share_night);
			mBtnBottomShare.setImageResource(R.drawable.menu_bottom_details_share_ng);
			mBtnBottomShare.setBackgroundResource(R.drawable.bottom_banner_ng);
		} else {
			mShareLayout.setBackgroundResource(R.color.white);
			sharePopLine.setBackgroundResource(R.color.line_bg);
			mBtnShare.setBackgroundResource(R.drawable.menu_top_details_share);
			mBtnBottomShare.setImageResource(R.drawable.menu_bottom_details_share);
			mBtnBottomShare.setBackgroundResource(R.drawable.bottom_banner);
		}
	}

	/********************* 显示shareapp ****************************/
	public void showPop() {
		// Without a message bean, from setShareInfo not being called or from a null bean, the tap
		// does nothing.
		if (msgBean != null) {
			UMSocialService mController= UMServiceFactory.getUMSocialService("com.umeng.share");
			String articleTitle = msgBean.getTitle();
			CustomEventUtil.setCustomEvent(mActivity, "ArticleOperate", "dest","分享");
			
			mShareUtils.shareIconSettings(mActivity);
			// Share content is rebuilt on every call, even when the call ends up dismissing a
			// popup that is already shown.
			mShareUtils.shareInfo(articleTitle, msgBean.getUrl(),mImgAlbums ,mActivity,msgBean.getSummary(),true,false,mController);
			if (mSharePopupWindow != null) {
				// A second tap while the popup is open closes it instead of reopening it.
				if (mSharePopupWindow.isShowing()) {
					mSharePopupWindow.dismiss();
				} else {
					// 显示窗口
					mSharePopupWindow.showAtLocation(mMain,Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
				}
			}
		}
	}

	public boolean isShowing() {
		if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
			return true;
		}
		return false;
	}

	public void setShareInfo() {
		// Keeps the webview's bean and image list references current at this moment, so call it
		// again after the webview loads a new article.
		msgBean = mActivity.mWebview.msgBean;
		mImgAlbums = mActivity.mWebview.getImageList();
	}

	public void loadAble(boolean b) {
		this.loadFinish = b;
	}
	public SystemShareFuntion getSystemShareFuntion()
	{
		return mShareUtils.getSystemShareFuntion();
	}
}
