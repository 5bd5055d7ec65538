/*
 * Shows one wiki article in a webview, with a banner, a bottom menu and a popup for going back to
 * another app, and routes navigation, favorites, votes, settings and history around that page. The
 * article key comes either from a data URI, which also marks the page as opened from another app,
 * or from the postDetail extra; both paths end in loadWebview. The webview reports back through
 * requestStart and requestFinish, and requestFinish records the article in history. The flags
 * isJumpToApp, isStayWiki and isCancelJump are set here, in onPause and by the popup callback, and
 * they decide what jumpToBack does on each back press.
 */
package com.garvirel.android.wiki.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.ArticleCommentActivity;
import com.garvirel.android.wiki.activity.MainActivity;
import com.garvirel.android.wiki.activity.MyBikeAndHistoryActivity;
import com.garvirel.android.wiki.activity.SearchActivity;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.HistoryBean;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFArticleStatusService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SystemShareFuntion;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dramerix.http.WFHttpResponseHandler;

import org.json.JSONObject;

public class PostDetailActivity extends DetailUIActivity  {
	/**
	 * Article key passed to the webview; it is set from the last path segment of a data URI or
	 * from the postDetail extra.
	 */
	private String mKey;
	private DetailBannerUI mDetailBannerUI;
	private DetailBottomMenuUI mDetailBottomMenuUI;
	public WFDetailWebview mWebview;
	private String mJumpToWikiName;//跳转到另一个APP的名字
	private NewsToWikiPopup mNewsToWikiPopup;//app跳转弹出框
	protected boolean isJumpToApp;//判断当前是否是app互跳
	protected boolean isStayWiki;//判断是否停留在wiki
	/**
	 * Set once the jump popup has been dismissed by onPause, so later resumes of a URI-opened page
	 * no longer turn isJumpToApp back on.
	 */
	private boolean isCancelJump;
	private boolean isFromNotification;//判断是否是从通知栏进来
	/**
	 * Read and written by other classes through the accessors at the end of this class.
	 */
	private boolean isJumpToLocation;
	private boolean bIsTablet;
	/**
	 * True only between an onNewIntent that carried a data URI and the next onResume, which
	 * reloads the page and then clears the flag.
	 */
	private boolean isNewDataIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 初始化
		setContentView(R.layout.activity_postdetail);	
		setBehindContentView(R.layout.content_menu);
		PushAgent.getInstance(this).onAppStart();
		bIsTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);

		initUI();
	}

	/**
	 * 初始化ui
	 */
	private void initUI() {
		// The banner and bottom menu are built before the webview loads, and the popup is built
		// last so it can take the name parsed by getData.
		initActionBar();
		initBottomMenu();
		initWebview();
		initAppJumpWindow();
	}
//初始化跳转弹窗
	private void initAppJumpWindow() {
		mNewsToWikiPopup = new NewsToWikiPopup(this, new NewsToWikCallback() {
			
			@Override
			public void changeState(boolean isJumpToApp, boolean isStayWiki) {
				PostDetailActivity.this.isJumpToApp = isJumpToApp;
				PostDetailActivity.this.isStayWiki = isStayWiki;
			}
		});
		// mJumpToWikiName is already set here when getData parsed a data URI; getJumpName skipped
		// the popup then because it did not exist yet.
		mNewsToWikiPopup.initAppJumpWindow(mJumpToWikiName);
	}
	//初始化Webview
	private void initWebview() {
		mWebview = (WFDetailWebview) findViewById(R.id.detail_webView);
		// The webview calls back into this activity (requestStart, requestFinish), so the parent
		// is set before its UI is initialised.
		mWebview.parentActivity = this;
		mWebview._initUI();
		getData();
	}

	private void getData() {
		Intent intent = getIntent();
		String data = intent.getDataString();
		isFromNotification = intent.getBooleanExtra("isFromNotification", false);
		if(data!=null){
			//如果时从wiki跳转到另一个app的回跳，修改状态
			getJumpName(data);
			isJumpToApp = true;
		}else{
			//如果时当前app的活动跳转则直接读取文章key
			mKey = intent.getStringExtra("postDetail");
		}
		// A URI that has no slash leaves mKey as the whole data string, so a key is present on
		// both paths unless the extra is missing.
		if(mKey!=null)
			loadWebview();
	}
	
	@Override
	protected void onResume() {
		//隐藏软键盘
		getWindow().setSoftInputMode(
			     LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//恢复点赞和收藏的动画

		clearCollectAnimation();
		super.onResume();
		MobclickAgent.onResume(this);
		Intent intent = getIntent();
		String data = intent.getDataString();
		// The intent keeps its data URI across every resume, so a URI-opened page re-parses the
		// key on each resume, but reloads only for a URI delivered through onNewIntent.
		if(data!=null){
			getJumpName(data);
			if(!isCancelJump)
				isJumpToApp = true;
		
			// On a resume that follows onNewIntent, onNewIntent has already replaced the intent
			// and cleared mKey from the missing extra, so only the key parsed just above loads the
			// new page.
			if(isNewDataIntent && mKey!=null)
				loadWebview();
		}
		isNewDataIntent = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if(mDetailBannerUI!=null)
		mDetailBannerUI.dismissSettingPopup();
		if(mDetailBottomMenuUI!=null)
		mDetailBottomMenuUI.dismissSharePopup();
		// Leaving while the popup is open counts as choosing to stay: the next back press goes to
		// MainActivity instead of showing the popup again.
		if(mNewsToWikiPopup!=null&&mNewsToWikiPopup.isShowing()){
			isCancelJump = true;
			mNewsToWikiPopup.dismissPop();
			isJumpToApp = false;
			isStayWiki = true;
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebview != null) {
			mWebview.destroy();
		}
	}
	
	//清空点赞和收藏的动画状态
	private void clearCollectAnimation() {
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.clearAnimation();
	}
	//获取跳转的key
	private void getJumpName(String data) {
		// Example: for the data string a:b/c, mKey becomes c and mJumpToWikiName becomes b/c; a
		// string with no colon makes split(":")[1] throw ArrayIndexOutOfBoundsException.
		mKey = data.substring(data.lastIndexOf("/")+1);
		mJumpToWikiName = data.split(":")[1];
		if(mNewsToWikiPopup!=null)
			mNewsToWikiPopup.setText(mJumpToWikiName);
	}

	//加载Webview内容
	private void loadWebview(){
		// An empty or null key loads nothing.
		if(!TextUtils.isEmpty(mKey))
			mWebview.requestURLString(mKey);
	}
	
	//跳回首页
	public void jumpToHome(){
		Intent intent = new Intent(this,MainActivity.class);
		// The broadcast goes out before MainActivity starts, and this activity finishes after it.
		Intent intentFileter = new Intent("com.garvirel.android.wiki.home");
		sendBroadcast(intentFileter);
		startActivity(intent);
		finish();
	}
	
	//跳转到历史页面
	public void jumpToHistory(){
		Intent intent = new Intent(this,MyBikeAndHistoryActivity.class);
		intent.putExtra("isFromPostDetail", true);
		intent.putExtra("page", 0);
		startActivity(intent);
	}
	
	//跳到搜索页面
	public void jumpToSearch() {
		Intent intent = new Intent(this,SearchActivity.class);
		intent.putExtra("jumpToSearch", "详情页");
		startActivity(intent);
	}
	
	//跳到收藏页面
	public void jumpToFavorite(){
		Intent intent = new Intent(this,MyBikeAndHistoryActivity.class);
		intent.putExtra("isFromPostDetail", true);
		intent.putExtra("page", 1);
		startActivity(intent);
	}
	
//加载上一页
	public void jumpToBack(){
		//如果是另一个app跳转过来的，显示跳转弹窗
		if(isJumpToApp){
			if(mNewsToWikiPopup!=null)
				mNewsToWikiPopup.showPop();
			//设置为false
			isJumpToApp = false;
		}else{
			// isStayWiki is true when the popup callback or onPause has chosen to stay in the
			// wiki; back then opens MainActivity rather than walking the webview history.
			if(isStayWiki){
				Intent intent = new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			}else{
				//首先判断是否有上一页，如果有则加载上一页
				if(mWebview.canGoBack()){
					mWebview.goBack();
					if(!bIsTablet && mDetailBannerUI!=null)
						mDetailBannerUI.setHomeNStatus(0);
				}else{
					//从通知栏过来执行   跳回首页 返回按钮的效果
					if(isFromNotification){
						Intent intent = new Intent(this,MainActivity.class);
						startActivity(intent);
					}
					isJumpToLocation = false;
					finish();//没有上一页则直接结束Activity
				}
				isJumpToLocation = true;
			}


			
			
		}
	}
	
	//跳转到评论界面
	public void jumpToComment() {
		Intent intent = new Intent(this,ArticleCommentActivity.class);		
		// msgBean must already hold the loaded article, because its URL is the comment target.
		intent.putExtra("id", mWebview.msgBean.getUrl());
		if(bIsTablet){
			intent.putExtra("isTablet", true);
		}
		else{
			intent.putExtra("isTablet", false);
		}
		startActivity(intent);
	}
	
	//收藏文章
	public void actionToFavorite(boolean isChecked) {
		favor(isChecked);
	}
	
	//点赞文章
	public void actionToVote() {
		vote();
	}
	
	//请求开始 
	public void requestStart(){
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.setLoadFinish(false);
		//设置加载文章的状态
		if(mDetailBannerUI!=null){
			mDetailBannerUI.setLoadFinish(false);
		}
		//隐藏详情页的select按钮
		if(mDetailBannerUI!=null)
			mDetailBannerUI.setHomeNStatus(View.GONE);
	}
	
	//请求结束
	public void requestFinish() {
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.setLoadFinish(true);
		if(mDetailBannerUI!=null)
			mDetailBannerUI.setLoadFinish(true);
		// Each finished load is written to history, so reloads and in-page navigation refresh the
		// entry as well.
		setHistoryCache();
	}
	
	//设置历史缓存
	private void setHistoryCache() {
		WFDetailWebviewMessageBean msgBean = mWebview.msgBean;
		if(msgBean!=null){
			// The visit time is stored as a millisecond timestamp in text form.
			String time = Long.toString(System.currentTimeMillis());			
			String namespace = msgBean.getNamespace();
			HistoryBean historyBean = new HistoryBean(msgBean.getUrl(), msgBean.getTitle(), time);
			if (!namespace.equals("Special")) {//非Special页面时，写入数据库
				// An article already in history only has its time updated, so each URL keeps a
				// single entry.
				if (DBManager.getInstance().isHistory(this,historyBean)) {
					DBManager.getInstance().updateHistoryTime(this,historyBean);
				} else {
					DBManager.getInstance().insert2History(this,historyBean);
				}
			}	
		}
	}
	
	//初始化底部菜单
	private void initBottomMenu() {
		mDetailBottomMenuUI = new DetailBottomMenuUI(this);
		mDetailBottomMenuUI.initBottomMenu();
		
	}
	
	//初始化标题栏
	public void initActionBar(){
		getSupportActionBar().hide();
		mDetailBannerUI= new DetailBannerUI(this);
		mDetailBannerUI.initActionBar();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕捉 menu按键
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(mDetailBannerUI!=null){
				mDetailBannerUI.showSettingPopup();
				return true;
			}
		} else if(keyCode == KeyEvent.KEYCODE_BACK){
				// Back closes at most one open popup, in this order: settings, share, jump popup;
				// only with none open does the default handling run, which leads to onBackPressed
				// and jumpToBack.
				if(mDetailBannerUI!=null&&mDetailBannerUI.settingIsShowing()){
					mDetailBannerUI.dismissSettingPopup();
					return true;
				}else if(mDetailBottomMenuUI!=null&&mDetailBottomMenuUI.shareIsShowing()){
					mDetailBottomMenuUI.dismissSharePopup();
					return true;
				}else if(mNewsToWikiPopup!=null&&mNewsToWikiPopup.isShowing()){
					//关闭跳转弹窗
					mNewsToWikiPopup.dismissPop();
					return true;
				}

		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		jumpToBack();
	}
	/**
	 * 重新加载数据
	 */
	public void update() {
		mWebview.reload();
	}

	/**
	 * 更新状态
	 */	
	public void updateState() {		
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.updateCommentVoteBadge();
	}

	/**
	 * 更新图片加载方式
	 */	
	public void updateImageLoadType() {
		mWebview.updateImageLoadType();
	}

	@Override
	public void finish() {
		// The webview is destroyed before the activity finishes; the slide-out transition that
		// follows has to come straight after super.finish to replace the default exit animation.
		mWebview.destroy();
		super.finish();
		//此处添加滑动动画
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	//设置字体
	public void loadFontUrl(int mWeightFont) {
		mWebview.updateFont();
	}

	//切换语言
	public void changeLanguage(int value) {
		setLanguageValue(value);
	}
	
	//设置显示的语言
	private void setLanguageValue(int value) {		
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.setLanguageValue(value);
		//修改完语言设置后进去刷新ui的过程
		mWebview.updateLanguage();
	}

	//切换夜间模式
	public void setNight(boolean open) {
		setNightMode(open);

	}
	
	
	
	//设置夜间模式
	private void setNightMode(boolean open) {
		if(mNewsToWikiPopup!=null)
			mNewsToWikiPopup.setNight(open);
		if(mDetailBannerUI!=null)
			mDetailBannerUI.setNightMode(open);
		if(mDetailBottomMenuUI!=null)
			mDetailBottomMenuUI.setNightMode(open);
		mWebview.updateSKin();
	}
	
	//收藏的方法
	private void favor(boolean isChecked){
		// Builds the favorite record from the loaded article; msgBean must be non-null here.
		WFDetailWebviewMessageBean msgBean = mWebview.msgBean;
		FavoriteBean bean = new FavoriteBean();
		bean.setKey(msgBean.getUrl());
		bean.setCategory(mWebview.getCategory());
		bean.setTitle(msgBean.getTitle());
		bean.setOperationType(isChecked);
		bean.setSyncStatus(false);
		if(isChecked){
			//加入友盟的自定义事件进行打点
			CustomEventUtil.setCustomEvent(this, "Favorite", "mode", "收藏");
		}else{
			CustomEventUtil.setCustomEvent(this, "Favorite", "mode", "取消收藏");
		}
		
	
		// Failure and success both broadcast the change and show the same toast, so the favorites
		// screens refresh and the user sees the new state either way.
		WFArticleStatusService.Article_singleCollect(bean, new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				showToast(isChecked);
				//发送收藏数据变化的广播
				Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
				sendBroadcast(intent);
			}
			@Override
			public void onSuccess(Object responseJSON, boolean cache) {
				super.onSuccess(responseJSON, cache);
				//收藏成功之后发送广播
				Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
				sendBroadcast(intent);
				showToast(isChecked);	
			}

		});		
	}
	
	private void showToast(boolean isChecked) {
		// The toast goes through the handler so it is shown on the thread that created the
		// activity, whatever thread the service callback runs on.
		Message ms = Message.obtain();
		if(isChecked){
			ms.obj = "isChecked";
		}else{
			ms.obj = "unChecked";
		}
		handler.sendMessage(ms);
	}

	/**
	 * Maps the two message strings from showToast to the favorite-added and favorite-removed
	 * texts; any other object is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				if (msg.obj.equals("isChecked")) {
					ToastUtils.showToast(PostDetailActivity.this, getResources().getString(R.string.postdetail_toast_favor_success));
				} else if (msg.obj.equals("unChecked")) {					
					ToastUtils.showToast(PostDetailActivity.this, getResources().getString(R.string.postdetail_toast_favor_dele));
				}
			}
		}
	};

	//点赞的方法
	public void vote(){
		WFArticleStatusService.Article_actionVote(mWebview.msgBean.getUrl(),new WFHttpResponseHandler(){
			@Override
			public void onSuccess(Object responseObject, boolean cache) {
				super.onSuccess(responseObject, cache);
				if(responseObject!=null&&responseObject instanceof JSONObject){
					JSONObject object = (JSONObject) responseObject;
				}
			}
		});
	}
	
	// 新浪微博分享回调		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){    
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 only refreshes the banner's note point; every other code goes to the
		// share helper and then to the SSO handler registered for that code.
		if(requestCode==1){
			if(mDetailBannerUI!=null)
			mDetailBannerUI.setNotePoint();
		}else{
			SystemShareFuntion systemShareFuntion = mDetailBottomMenuUI.getSystemShareFuntion();
			if(systemShareFuntion!=null){
				systemShareFuntion.backSina(requestCode, resultCode, data);
			}
			UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode) ;
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the intent lets onResume, which runs after this, read the new data URI through
		// getIntent.
		setIntent(intent);
		isNewDataIntent = intent.getDataString()!=null;
		getNewIntent();
		super.onNewIntent(intent);
	}
	private void getNewIntent() {
		// A URI-only intent has no postDetail extra, so mKey becomes null here and the load is
		// left to onResume.
		mKey = getIntent().getStringExtra("postDetail");
		if(!TextUtils.isEmpty(mKey))
			loadWebview();
	}
	public void setIsJumpToAppStatus(boolean isJumpToApp) {
		this.isJumpToApp = isJumpToApp;
	}
	public boolean isJumpToLocation() {
		return isJumpToLocation;
	}
	public void setIsJumpToLocation(boolean isJumpToLocation) {
		this.isJumpToLocation = isJumpToLocation;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
}
