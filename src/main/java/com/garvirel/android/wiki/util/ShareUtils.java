/*
 * Builds a panel of share targets and sends each tap to one of two share helpers. A caller
 * inflates the panel with getSharePopupWindow or wires the two inline page buttons with
 * initNewsWebShare. It may then set installed or uninstalled icons with shareIconSettings. Before
 * any tap arrives, it must call shareInfo or shareNewsInfo, which create the helpers. onClick is
 * registered on every target and dispatches by view id, either to the system share helper with a
 * channel label or to the helper built around a UMSocialService. The panel view and both helpers
 * are instance state that later setup calls replace.
 */
package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.ImgAlbum;
import com.garvirel.android.wiki.detail.NewsDetailActivity;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

public class ShareUtils
  implements View.OnClickListener
{
  private Activity activity;
  /**
   * Set by getSharePopupWindow. shareIconSettings reads its icons from here, so calling it before
   * the panel is inflated fails with a null view.
   */
  private View mShareConvertView;
  /**
   * Both helpers are created only in shareInfo or shareNewsInfo and stay null until one of them
   * accepts its inputs.
   */
  private SystemShareFuntion mShareUtil;
  private UMShareFuntion mUMShareUtil;

  /**
   * Each call inflates a new panel, replaces mShareConvertView and registers this object as the
   * click listener for every target row it enables.
   */
  public View getSharePopupWindow(Activity activity, boolean isShare)
  {
    this.mShareConvertView = activity.getLayoutInflater().inflate(R.layout.share_popup, null);
    LinearLayout shareToSina = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_sina);
    LinearLayout shareToTengXun = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_tengxun);
    LinearLayout shareToQQ = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_qq);
    LinearLayout shareToZone = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_qq_zone);
    LinearLayout shareToWX = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_weixin);
    LinearLayout shareToWXF = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_weixin_friend);
    LinearLayout shareToSNS = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_sns);
    LinearLayout shareToEmail = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_email);
    LinearLayout shareToShouCang = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_shoucang);
    LinearLayout shareCopy = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_copy);
    LinearLayout ynoteCopy = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_ynote);
    LinearLayout evernoteCopy = (LinearLayout)this.mShareConvertView.findViewById(R.id.share_evernote);
    // In non-share mode the favourite and copy rows get no listener. They are hidden with
    // INVISIBLE rather than GONE, so the grid keeps their space.
    if (isShare)
    {
      shareToShouCang.setOnClickListener(this);
      shareCopy.setOnClickListener(this);
    }
    else
    {
      shareToShouCang.setVisibility(View.INVISIBLE);
      shareCopy.setVisibility(View.INVISIBLE);
    }
    shareToSina.setOnClickListener(this);
    shareToTengXun.setOnClickListener(this);
    shareToQQ.setOnClickListener(this);
    shareToZone.setOnClickListener(this);
    shareToWX.setOnClickListener(this);
    shareToWXF.setOnClickListener(this);
    shareToSNS.setOnClickListener(this);
    shareToEmail.setOnClickListener(this);
    ynoteCopy.setOnClickListener(this);
    evernoteCopy.setOnClickListener(this);
    return this.mShareConvertView;
  }

  /**
   * Attaches the same dispatcher to two image buttons in the detail page itself. Their ids have
   * their own cases in onClick, so they behave like the matching panel rows.
   */
  public void initNewsWebShare(NewsDetailActivity activity)
  {
    ImageView shareToWX = (ImageView)activity.findViewById(R.id.share_weixin_image);
    ImageView shareToWXF = (ImageView)activity.findViewById(R.id.share_weixin_friend_image);
    shareToWX.setOnClickListener(this);
    shareToWXF.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
      // Every case but copy dereferences a helper without a null check, so shareInfo or
      // shareNewsInfo must have run before the user can tap.
      switch (view.getId()) {
          // The inline image id and the panel row id fall through to one case, so both entry
          // points trigger the same share.
          case R.id.share_weixin_image:
          case R.id.share_weixin:
              this.mUMShareUtil.shareToWX();
              return;
          case R.id.share_weixin_friend_image:
          case R.id.share_weixin_friend:
              this.mUMShareUtil.shareToWXFriend();
              return;
          case R.id.share_sina:
              // Targets sent to the system helper first get a channel label, which is set before
              // the share call so that the share uses the new label.
              this.mShareUtil.setChannel("新浪微博");
              this.mShareUtil.shareToSina();
              return;
          case R.id.share_tengxun:
              this.mUMShareUtil.shareToTencentWb();
              return;
          case R.id.share_qq:
              this.mUMShareUtil.shareToQQ();
              return;
          case R.id.share_qq_zone:
              this.mUMShareUtil.shareToZone();
              return;
          case R.id.share_sns:
              this.mShareUtil.setChannel("短信分享");
              this.mShareUtil.shareToSMS();
              return;
          case R.id.share_email:
              this.mShareUtil.setChannel("转发邮箱");
              this.mShareUtil.shareToMail();
              return;
          // The copy row is listened to only in share mode, and this is the one case that
          // tolerates a missing system helper by doing nothing.
          case R.id.share_copy:
              if (this.mShareUtil != null) {
                  this.mShareUtil.setChannel("复制链接");
                  this.mShareUtil.copy();
              }
              return;
          case R.id.share_ynote:
              this.mUMShareUtil.shareToYnote();
              return;
          case R.id.share_evernote:
              this.mUMShareUtil.shareToEvernote();
              return;
          // Ids with no case, such as the favourite row, are ignored here.
          default:
              return;
      }
  }

  /**
   * Requires getSharePopupWindow to have run, because every icon is looked up in that panel. Each
   * third-party target shows its normal icon when its app is detected and an uninstalled variant
   * when it is not.
   */
  public void shareIconSettings(Activity activity)
  {
    ImageView imageWX = (ImageView)this.mShareConvertView.findViewById(R.id.share_weixin_image);
    ImageView imageWXF = (ImageView)this.mShareConvertView.findViewById(R.id.share_weixin_friend_image);
    ImageView imageSina = (ImageView)this.mShareConvertView.findViewById(R.id.share_sina_image);
    ImageView imageTX = (ImageView)this.mShareConvertView.findViewById(R.id.share_tengxun_image);
    ImageView imageQQ = (ImageView)this.mShareConvertView.findViewById(R.id.share_qq_image);
    ImageView imageZone = (ImageView)this.mShareConvertView.findViewById(R.id.share_qq_zone_image);
    ImageView imageSns = (ImageView)this.mShareConvertView.findViewById(R.id.share_sns_image);
    ImageView imageEmail = (ImageView)this.mShareConvertView.findViewById(R.id.share_email_image);
    ImageView imageCopy = (ImageView)this.mShareConvertView.findViewById(R.id.share_copy_image);
    ImageView imageYNote = (ImageView)this.mShareConvertView.findViewById(R.id.share_ynote_image);
    ImageView imageEverNote = (ImageView)this.mShareConvertView.findViewById(R.id.share_evernote_image);
    // The first two checks go through instance methods of this helper, and the rest call its
    // static checkApp with a package name.
    IsInstallApp isInstallApp = new IsInstallApp();
    
    if (isInstallApp.isWXAppInstalled(activity)){
      imageWX.setBackgroundResource(R.drawable.wx);
      imageWXF.setBackgroundResource(R.drawable.wxf);
    } else{
      imageWX.setBackgroundResource(R.drawable.weixin_uninstall);
      imageWXF.setBackgroundResource(R.drawable.weixinfriend_uninstall);
    }
    
    if (isInstallApp.isSinaAppInstalled(activity)){
    	imageSina.setBackgroundResource(R.drawable.sinawb);
    }else{
    	imageSina.setBackgroundResource(R.drawable.sina_uninstall);
    }
    
    if(IsInstallApp.checkApp(activity, "com.tencent.WBlog")){
    	imageTX.setBackgroundResource(R.drawable.txwb);	
    }else{
    	imageTX.setBackgroundResource(R.drawable.tengxun_uninstall);
    }
  
    if(IsInstallApp.checkApp(activity, "com.tencent.mobileqq")){
    	imageQQ.setBackgroundResource(R.drawable.qq);	
    }else{
    	imageQQ.setBackgroundResource(R.drawable.qq_uninstall);
    }
    
    // Qzone sharing works with either the QQ or the Qzone app installed
    if(IsInstallApp.checkApp(activity, "com.tencent.mobileqq")|| IsInstallApp.checkApp(activity, "com.qzone")){
    	imageZone.setBackgroundResource(R.drawable.zone);
    }else{
    	imageZone.setBackgroundResource(R.drawable.zone_uninstall);
    }
    
    if(IsInstallApp.checkApp(activity, "com.youdao.note")){
    	imageYNote.setBackgroundResource(R.drawable.youdao);
    }else{
    	imageYNote.setBackgroundResource(R.drawable.youdao_uninstall);
    }
    
    if(IsInstallApp.checkApp(activity, "com.evernote")){
    	imageEverNote.setBackgroundResource(R.drawable.evernote);
    }else{
    	imageEverNote.setBackgroundResource(R.drawable.evernote_uninstall);
    }
    
    // The SMS, email and copy targets depend on no app, so they always get their normal icon.
    imageSns.setBackgroundResource(R.drawable.sns);
    imageEmail.setBackgroundResource(R.drawable.email);
    imageCopy.setBackgroundResource(R.drawable.copy);
  }

  /**
   * Sets up both helpers for either an article or note (isShare true) or a promotion of the app
   * itself (isShare false).
   */
  public void shareInfo(String title, String key, ArrayList<ImgAlbum> imgAlbums, Activity activity, String summary, boolean isShare, boolean isNote, UMSocialService mController)
  {
    // Default picture, used for app promotion and for entries that have no album images.
    String imageUrl = "http://static.encyclopedia.example/wiki/logo-app.gif";
    
    if (isShare){
    	// A null title or key skips setup entirely and leaves any helpers from an earlier call in
    	// place.
    	if (title != null && key != null){
    		if ((imgAlbums != null) && (imgAlbums.size() != 0)){
    			ImgAlbum imgAlbum = imgAlbums.get(0);
    			// Only the first album image is used, and its imgSrc is appended to a fixed host
    			// prefix. For example, an imgSrc of "/a.jpg" becomes that prefix followed by
    			// "/a.jpg".
    			imageUrl = "http://wiki.encyclopedia.example" + imgAlbum.imgSrc;
    		}
    	
		    	// Both helpers get the title plus a suffix string resource. The system helper
		    	// takes flags true and false here, while shareNewsInfo passes true and true.
		    	this.mShareUtil = new SystemShareFuntion(activity, title + activity.getResources().getString(R.string.share_email_title_suffix), key, imageUrl, summary, true, false);
		    	this.mUMShareUtil = new UMShareFuntion(activity, title + activity.getResources().getString(R.string.share_email_title_suffix), key, imageUrl, summary, true, mController);
		    	
		    // isNote only selects which event-type label both helpers carry. The content passed to
		    // them is the same either way.
		    if (isNote){
		        this.mShareUtil.setEventType("笔记");
		        this.mUMShareUtil.setEventType("笔记");
		    }
		    else{
		        this.mUMShareUtil.setEventType("条目");
		        this.mShareUtil.setEventType("条目");
		   }
    	}
    }else{
        // A null or empty summary is replaced by a fixed promotional text. A non-empty caller
        // summary is kept.
        if ((summary == null) || (summary.equals("")))
          summary = "我正在使用示例百科客户端，很好用！下载试试吧！";
        
			  // App promotion ignores title, key and imgAlbums and shares a fixed name and
			  // download link, with the default picture.
			  this.mShareUtil = new SystemShareFuntion(activity, "示例百科客户端", "http://www.encyclopedia.example/appstore/wiki/?hmsr=android", imageUrl, summary, false, false);
			  this.mUMShareUtil = new UMShareFuntion(activity, "示例百科客户端", "http://www.encyclopedia.example/appstore/wiki/?hmsr=android", imageUrl, summary, false, mController);
			  
			  this.mUMShareUtil.setEventType("应用");
        this.mShareUtil.setEventType("应用");
    }
    
  }

  /**
   * The news variant of shareInfo takes a ready image URL instead of an album list and always uses
   * the entry event-type label.
   */
  public void shareNewsInfo(String title, String key, String imageUrl, Activity activity, String summary, UMSocialService mController)
  {
    
    if (title != null && key != null){
    	// TextUtils.isEmpty covers both null and "", so either one falls back to the default news
    	// picture.
    	if (TextUtils.isEmpty(imageUrl))
    	  imageUrl = "http://static.encyclopedia.example/news/images/logo-ph2.png";
      this.mShareUtil = new SystemShareFuntion(activity, title + activity.getResources().getString(R.string.share_news_email_title_suffix), key, imageUrl, summary, true, true);
      // Unlike shareInfo's entry branch, this helper gets false for its boolean flag, while the
      // system helper above gets true.
      this.mUMShareUtil = new UMShareFuntion(activity, title + activity.getResources().getString(R.string.share_news_email_title_suffix), key, imageUrl, summary, false, mController);
      this.mUMShareUtil.setEventType("条目");
      this.mShareUtil.setEventType("条目");
    }
  }
  
  /**
   * Returns null until shareInfo or shareNewsInfo has created the helper. Otherwise it returns the
   * helper from the most recent accepted setup.
   */
  public SystemShareFuntion getSystemShareFuntion(){
	  return mShareUtil;
  }
  
}
