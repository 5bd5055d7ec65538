/*
 * Builds share content for one item and hands it to the injected UMSocialService one target at a
 * time. The constructor fixes the title, summary, target URL and image; each shareTo method wraps
 * them in that target's content type, registers it with setShareMedia, stores the target in
 * mPlatform and usually a channel label, then calls tryShare or tryPostShare. Both paths pass
 * mShareListener, whose onComplete reports eventType, channel and the result, so setEventType
 * should be called before a share.
 */
package com.garvirel.android.wiki.util;

import com.garvirel.framework.utils.CustomEventUtil;
import android.app.Activity;
import android.widget.Toast;

import com.garvirel.android.wiki.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.controller.media.EvernoteShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.socialize.ynote.media.YNoteShareContent;

/**
 *分享功能
 */
public class UMShareFuntion {
	private Activity activity;
	private UMImage shareImg;
	private String summary;
	private String url;
	private String mTitle; // 分享的标题
	
	/**
	 * Target set by the last shareTo call and read when the share is dispatched.
	 */
	private SHARE_MEDIA mPlatform;
	private UMSocialService mController;
	private String eventType; // 统计，事件类型
	/**
	 * Reported by mShareListener; the YNote and Tencent paths do not assign it and leave the
	 * previous value in place.
	 */
	protected String channel; // 统计，分享渠道
	
	/**
	 * @param activity
	 * @param title 标题
	 * @param shareKey 分享Url后部分
	 * @param img 图片url
	 * @param summary 分享内容简介
	 * @param isWiki 是否是百科的分享
	 * @param mController 
	 */
	public UMShareFuntion(Activity activity, String title, String shareKey,
			String img, String summary, boolean isWiki,UMSocialService mController) {
		this.summary = summary;
		this.mController = mController;
		this.activity = activity;
		mTitle = title;
		// With isWiki the key is appended to the fixed wiki page base; otherwise shareKey is used
		// as the whole URL.
		if (isWiki) {
			url = "http://wiki.knowledge.example/wiki/" + shareKey;
		}else {
			url = shareKey;
		}
		// A null image URL falls back to the app icon drawable, so shareImg is never null.
		if (img != null) {
			 shareImg=new UMImage(activity,img);
			}else{
			 shareImg=new UMImage(activity,R.drawable.icon);
		}
	}
	
	
	
	public  void shareToQQ(){
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(summary);
		qqShareContent.setTitle(mTitle);
		qqShareContent.setTargetUrl(url);
		qqShareContent.setShareImage(shareImg);
		mController.setShareMedia(qqShareContent);
		
		mPlatform = SHARE_MEDIA.QQ;
		channel = "QQ";
		tryShare();
	}
	
	public void shareToZone(){
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(summary);
		qzone.setTargetUrl(url);
		qzone.setTitle(mTitle);
		qzone.setShareImage(shareImg);
		mController.setShareMedia(qzone);
		
		mPlatform = SHARE_MEDIA.QZONE;
		channel = "QQ空間";
		tryShare();
	}
	
	public void shareToWX(){
		
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(summary);
		weixinContent.setTitle(mTitle);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(shareImg);
		mController.setShareMedia(weixinContent);
		
		mPlatform = SHARE_MEDIA.WEIXIN;
		channel = "微信好友";
		tryShare();
	}
	
	
	public void shareToWXFriend(){
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(summary);
		// The summary is folded into the title after a CRLF, e.g. title "Foo" and summary "Bar"
		// give "Foo\r\nBar".
		circleMedia.setTitle(mTitle+"\r\n"+summary);
		circleMedia.setShareMedia(shareImg);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		
		mPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
		channel = "微信朋友圈";
		tryShare();
		
	}
	
	public void shareToEvernote(){
		// This content type gets no separate URL or image; the URL travels as a second line of the
		// body text.
		EvernoteShareContent evernoteShareContent = new EvernoteShareContent(summary + "\r\n" + url);
		evernoteShareContent.setTitle(mTitle);
		mController.setShareMedia(evernoteShareContent);
		
		mPlatform = SHARE_MEDIA.EVERNOTE;
		channel = "印象笔记";
		tryShare();
		
	}
	
	public void shareToYnote(){
		YNoteShareContent yNoteShareContent = new YNoteShareContent();
		yNoteShareContent.setTitle(mTitle);
		yNoteShareContent.setShareContent(summary + "\r\n" + url);
		mController.setShareMedia(yNoteShareContent);
		
		mPlatform = SHARE_MEDIA.YNOTE;
		tryShare();
		
		// This event is sent as soon as tryShare returns, with a fixed channel label and a success
		// result, not from the listener.
		CustomEventUtil.setCustomEvent(activity, "Share", "type", eventType,
				"channel", "有道云笔记", "result", "成功");
		
	}
	
	
	public void shareToTencentWb(){
		//设置腾讯微博SSO handler
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		
		TencentWbShareContent tencent = new TencentWbShareContent();
		
		tencent.setTitle(mTitle);
		// A summary of 80 chars or fewer keeps its text and gains the ellipsis; a 100-char one is
		// cut to its first 80 plus the ellipsis. The field itself is overwritten, so later calls
		// on this instance send the shortened text.
		if(summary != null){
			if(summary.length() <= 80){
				summary = summary + "……";
			}
			else{
				summary = summary.substring(0, 80) + "……";
			}
		}
		tencent.setShareContent(summary + "  " + url);
		
		tencent.setShareImage(shareImg);
		
		mController.setShareMedia(tencent);
		
		mPlatform = SHARE_MEDIA.TENCENT;
		// This target uses the controller's postShare instead of directShare.
		tryPostShare();
		
	}
	/**
	 *尝试分享 
	 */
	private void tryShare(){
		// An exception from directShare is printed and shown as a short toast instead of reaching
		// the caller.
		try{
			directShare();
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
	private void tryPostShare(){
		try{
			mController.postShare(activity,mPlatform, mShareListener);
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	private void directShare(){
		mController.directShare(activity, mPlatform, mShareListener);
	}
	
	
	
	/**
	 * 分享监听器
	 */
	 SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {
		
		@Override
		public void onStart() {
		}
		
		// eventType and channel are read when the callback fires, not when the share started.
		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode,
				SocializeEntity entity) {
			String result =  "成功";
			// Only status code 200 counts as success; any other code is reported as failure.
			if (stCode != 200) {
				result = "失败";
			}
			CustomEventUtil.setCustomEvent(activity, "Share", "type", eventType,
					"channel", channel, "result", result);
		}
	};
	
	
	/**
	 * 设置事件类型（统计）
	 * @param type
	 */
	public void setEventType(String type) {
		eventType = type;
	}
}
