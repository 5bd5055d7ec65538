/*
 * Drives the sign-in screen. It offers an account or phone-number form, which sends the password
 * to WFLoginUI after passing it through Utils.get32MD5Str, and QQ, WeChat and Sina Weibo sign-in.
 * onCreate builds the views and registers the social SDK handlers before ThirdLoginSupport and
 * WFLoginUI are created. Two text watchers keep hasUser and hasPW in step with the fields and
 * recolor the login button through changeLoginBtn. Third-party sign-in chains two callbacks:
 * backHandler receives a login token and requests an access token, then loginHandler broadcasts
 * success, opens account setup for an unbound user, or records a failure event.
 */
package com.garvirel.android.wiki.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.QQInfoBean;
import com.garvirel.android.wiki.bean.SinaInfoBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WXInfoBean;
import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.custom.ThirdLoginCallback;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFLoginUI;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.IsInstallApp;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ThirdLoginSupport;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.garvirel.android.wiki.util.WFMobClick;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Serves as the single click listener for every tappable view in the layout, and onClick
 * dispatches on the view id.
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * Only one of these two layouts is visible at a time; the mode-switch cases in onClick swap
	 * which one is shown.
	 */
	private LinearLayout mLinearPhotoLogin, mLinearUserLogin;
	private Button mBtnLogin;
	private ImageView mImgUser;
	/**
	 * Containers for the clear buttons, shown only while their field has text or after a stored
	 * value is prefilled.
	 */
	private RelativeLayout mRelaUserDele, mRelaPasswordDele;
	private EditText mETUserLoginUser, mETUserLoginPassword;

	/**
	 * Token from the third-party login service, saved in backHandler so loginHandler can forward
	 * it to account setup when that account is not yet bound.
	 */
	protected String loginToken;
	/**
	 * Nickname from the platform profile, set before the service call and passed on to the account
	 * setup screen.
	 */
	protected String nickName;

	private String mUserContent, mPassWordContent;

	/**
	 * Platform label set on each third-party click and sent as an analytics attribute by
	 * loginHandler and failureEvent; it stays null if only the form login has been used.
	 */
	private String from;

	/**
	 * Both must be true for changeLoginBtn to show the active button color.
	 */
	private boolean hasUser, hasPW;
	/**
	 * Read from config in onCreate with a default of true; it picks between the two sets of button
	 * colors.
	 */
	private boolean bSkinMode;

	
	/**
	 * Social service instance shared with ThirdLoginSupport, which uses it for the QQ and WeChat
	 * flows.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	/**
	 * Created in addSinaPlatform; it is passed to getSinaInfo and also receives activity results
	 * in onActivityResult.
	 */
	private SsoHandler mSinaSsoHandler;

	private ThirdLoginSupport thirdLoginSupport;
	private WFLoginUI wfLoginUI;

	/**
	 * Read once in onCreate from shared preferences; when false, tapping the QQ icon only shows a
	 * toast.
	 */
	private boolean qqable;

	private SharePrefUtil mSharePrefUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_login_third);
		// Keeps the soft keyboard hidden when the screen opens, even though the username field may
		// be prefilled.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mSharePrefUtil = SharePrefUtil.getInstance(this);
		qqable = mSharePrefUtil.getIsShowQQAndroid();

		// initUI runs before the platform setup because it only needs the layout, and it may
		// prefill the saved username.
		initUI();
		
		//UMENG
		addQQPlatform();
		addSinaPlatform();
		addWXPlatform();
		
		// Created after the platform handlers are added to the SDK, so the click handlers find
		// everything ready.
		thirdLoginSupport = new ThirdLoginSupport(mController,this);
		wfLoginUI = new WFLoginUI();

	}

	private void initUI() {

		ImageButton mBtnBack = (ImageButton) findViewById(R.id.login_top_back);
		Button mBtnRegister = (Button) findViewById(R.id.btn_register);
		mLinearPhotoLogin = (LinearLayout) findViewById(R.id.linear_switch_right);
		mLinearUserLogin = (LinearLayout) findViewById(R.id.linear_switch_left);
		mBtnLogin = (Button) findViewById(R.id.login);
		TextView mTVFindPassword = (TextView) findViewById(R.id.tv_find_password);
		TextView mTVSMSLogin = (TextView) findViewById(R.id.tv_sms_login);
		mImgUser = (ImageView) findViewById(R.id.img_user_login);
		final ImageView mImgQQ = (ImageView) findViewById(R.id.image_qq);
		ImageView mImgWeiXin = (ImageView) findViewById(R.id.image_weixin);
		ImageView mImgSina = (ImageView) findViewById(R.id.image_sina);

		/*************
		 * right layout
		 **************/
		RelativeLayout mRelaUserLogin = (RelativeLayout) findViewById(R.id.rela_login_switch_left_choice);
		RelativeLayout mRelaPhotoLogin = (RelativeLayout) findViewById(R.id.rela_login_switch_right_choice);
		TextView mTVUserLogin = (TextView) findViewById(R.id.tv_login_user);
		TextView mTVPhoneLogin = (TextView) findViewById(R.id.tv_login_phone);
		/*************
		 * center layout
		 **************/
		mETUserLoginUser = (EditText) findViewById(R.id.et_user_login_name);
		mRelaUserDele = (RelativeLayout) findViewById(R.id.rela_user_login_dele);
		ImageView mImgUserDele = (ImageView) findViewById(R.id.img_user_login_clear);
		mETUserLoginPassword = (EditText) findViewById(R.id.et_user_login_code);
		mRelaPasswordDele = (RelativeLayout) findViewById(R.id.rela_user_login_code_dele);
		ImageView mImgPasswordDele = (ImageView) findViewById(R.id.img_user_login_code_clear);

		// Each mode switch exists twice, with ids with and without a trailing underscore, and all
		// of them land in the same onClick cases.
		mRelaUserLogin.setOnClickListener(this);
		mTVUserLogin.setOnClickListener(this);
		mRelaPhotoLogin.setOnClickListener(this);
		mTVPhoneLogin.setOnClickListener(this);
		// left******************************
		RelativeLayout mRelaUserLogin2 = (RelativeLayout) findViewById(R.id.rela_login_switch_left_choice_);
		RelativeLayout mRelaPhotoLogin2 = (RelativeLayout) findViewById(R.id.rela_login_switch_right_choice_);
		TextView mTVUserLogin2 = (TextView) findViewById(R.id.tv_login_user_);
		TextView mTVPhotoLogin2 = (TextView) findViewById(R.id.tv_login_phone_);
		mRelaUserLogin2.setOnClickListener(this);
		mTVUserLogin2.setOnClickListener(this);
		mRelaPhotoLogin2.setOnClickListener(this);
		mTVPhotoLogin2.setOnClickListener(this);

		mRelaUserDele.setOnClickListener(this);
		mRelaPasswordDele.setOnClickListener(this);

		mTVFindPassword.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);

		mImgUserDele.setOnClickListener(this);
		mImgPasswordDele.setOnClickListener(this);

		mTVSMSLogin.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		mImgQQ.setOnClickListener(this);
		mImgWeiXin.setOnClickListener(this);
		mImgSina.setOnClickListener(this);


		// showUsername runs before the watchers are attached, so its prefill does not fire
		// filterUserTextWatcher, which is why it sets the clear button visible itself.
		showUsername();
		mETUserLoginUser.setOnKeyListener(onKeyListener);
		mETUserLoginUser.addTextChangedListener(filterUserTextWatcher);
		mETUserLoginPassword.addTextChangedListener(filterCodeTextWatcher);
		
		// Sets both hints at text size 14; the mode-switch cases redo this for the user field when
		// the hint changes.
		SettingEditTextHintSize.SetHintSize(mETUserLoginUser, getResources().getString(R.string.login_et_name_hint), 14);
		SettingEditTextHintSize.SetHintSize(mETUserLoginPassword,
				getResources().getString(R.string.login_et_password_hint), 14);
	}

	/**
	 * Tracks whether the user field is empty: it sets hasUser, recolors the button and shows or
	 * hides the clear button on every edit.
	 */
	private TextWatcher filterUserTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (content.length() > 0) {
				hasUser = true;
				changeLoginBtn();
				mRelaUserDele.setVisibility(View.VISIBLE);
			} else {
				hasUser = false;
				changeLoginBtn();
				mRelaUserDele.setVisibility(View.GONE);
			}
		}
	};

	private TextWatcher filterCodeTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (content.length() > 0) {
				hasPW = true;
				// Covers a user field that was filled without firing filterUserTextWatcher, such
				// as the prefill from showUsername. Typing a password then still marks both fields
				// as present.
				if (!mETUserLoginUser.getText().toString().equals("")) {
					hasUser = true;
				}
				changeLoginBtn();
				mRelaPasswordDele.setVisibility(View.VISIBLE);
			} else {
				hasPW = false;
				changeLoginBtn();
				mRelaPasswordDele.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Chooses among four colors: input-present or empty, each in the skin-mode or non-skin-mode
	 * variant.
	 */
	private void changeLoginBtn() {
		if (hasUser && hasPW) {
			if(bSkinMode){
				mBtnLogin.setBackgroundResource(R.color.login_btn_input_bg_new);
			}else{
				mBtnLogin.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
			}
		} else {
			if(bSkinMode){
				mBtnLogin.setBackgroundResource(R.color.login_btn_uninput_bg);
			}else{
				mBtnLogin.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
			}
		}
	}

	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on the ACTION_DOWN of Enter, so one key press calls doLogin once rather
			// than on both the down and up events.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) LoginActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}

				doLogin();
				// Returning true consumes the Enter key so the EditText does not handle it as
				// well.
				return true;
			}

			return false;
		}
	};

	// 判断登录类型
	private boolean isUserNameLogin = true;

	/**
	 * On return to the screen, moves the cursor to the end of each field's current text.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		CharSequence userText = mETUserLoginUser.getText();
		CharSequence passwordText = mETUserLoginPassword.getText();
		if (userText instanceof Spannable) {
			Spannable spanText = (Spannable) userText;
			Selection.setSelection(spanText, userText.length());
		}
		if (passwordText instanceof Spannable) {
			Spannable spanText = (Spannable) passwordText;
			Selection.setSelection(spanText, passwordText.length());
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the watchers and closes any loading dialog so neither outlives the activity.
		mETUserLoginUser.removeTextChangedListener(filterUserTextWatcher);
		mETUserLoginPassword.removeTextChangedListener(filterCodeTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by the navigation cases, and each case sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.login_top_back:// 顶部返回
			finish();
			break;
		case R.id.login:// 登录
			// Hides the keyboard before doLogin so it does not cover the loading dialog or toasts.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mETUserLoginPassword.getWindowToken(), 0);
			doLogin();
			break;
		case R.id.btn_register:// 注册
			intent.setClass(this, PhoneRegisterAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.rela_login_switch_left_choice:
		case R.id.tv_login_user:
		case R.id.rela_login_switch_left_choice_:
		case R.id.tv_login_user_:
			mLinearUserLogin.setVisibility(View.VISIBLE);
			mLinearPhotoLogin.setVisibility(View.GONE);
			mImgUser.setImageDrawable(getResources().getDrawable(R.drawable.login_user_icon));
			SettingEditTextHintSize.SetHintSize(mETUserLoginUser,
					getResources().getString(R.string.login_et_name_hint), 14);

			// Clearing the text fires the watcher, which also resets hasUser and hides the clear
			// button, before showUsername may prefill the stored name.
			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();

			mETUserLoginPassword.setText("");

			// Selects both the validation in isCheckInput and whether doLogin calls usernameLogin
			// or phoneLogin.
			isUserNameLogin = true;
			showUsername();
			break;
		case R.id.rela_login_switch_right_choice:
		case R.id.tv_login_phone:
		case R.id.rela_login_switch_right_choice_:
		case R.id.tv_login_phone_:
			mLinearUserLogin.setVisibility(View.GONE);
			mLinearPhotoLogin.setVisibility(View.VISIBLE);
			mImgUser.setImageDrawable(getResources().getDrawable(R.drawable.login_photo_icon));
			SettingEditTextHintSize.SetHintSize(mETUserLoginUser,
					getResources().getString(R.string.login_et_photo_hint), 14);

			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();
			mETUserLoginPassword.setText("");
			// Phone mode prefills the stored mobile number instead of the username.
			isUserNameLogin = false;

			showLoginMoile();
			break;
		case R.id.rela_user_login_dele:
		case R.id.img_user_login_clear:// 帐号清除按钮
			// Clearing fires filterUserTextWatcher, which hides the clear button and recolors the
			// login button.
			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();
			break;
		case R.id.rela_user_login_code_dele:
		case R.id.img_user_login_code_clear:// 密码清除按钮
			mETUserLoginPassword.setText("");
			mETUserLoginPassword.requestFocus();
			break;
		case R.id.tv_find_password: // 找回密码
			intent.setClass(this, PhoneFindPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_sms_login:
			intent.setClass(this, SMSLoginActivity.class);
			startActivity(intent);
			break;
		case R.id.image_sina:// 新浪登录
			from = "新浪";
			// The loading dialog stays up through the asynchronous profile fetch and is hidden
			// later by backHandler or loginHandler.
			DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.loading_toast),false);
			thirdLoginSupport.getSinaInfo(mSinaSsoHandler, new ThirdLoginCallback() {
				
				@Override
				public void DataComplete(WFBaseBean bean) {
					SinaInfoBean infoBean = (SinaInfoBean) bean;
					nickName = infoBean.getNickname();
					// Sends the profile to the service, whose result goes to backHandler and
					// starts the token chain.
					WFUserService.Action_loginWeibo(infoBean, backHandler);
				}
				
				@Override
				public void deleteResulst(boolean resulst) {
				}
			});
			break;
		case R.id.image_qq:// QQ登录
			// When QQ is disabled, no dialog is shown and from is left unchanged.
			if (qqable) {
				from = "QQ";
				DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.loading_toast),false);
				thirdLoginSupport.getQQInfo(new ThirdLoginCallback() {
					
					@Override
					public void DataComplete(WFBaseBean bean) {
						QQInfoBean infoBean = (QQInfoBean) bean;
						nickName = infoBean.getNickname();
						WFUserService.Action_loginQQ(infoBean, backHandler);
					}
					
					@Override
					public void deleteResulst(boolean resulst) {
					}
				});				
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.login_qq_disable));
			}
			break;
		case R.id.image_weixin:// 微信登录
			
			from = "微信";

			IsInstallApp isInstallApp = new IsInstallApp();
			// WeChat sign-in needs the WeChat app; without it, only a toast appears.
			if (isInstallApp.isWXAppInstalled(this)) {
				
				// Shown here with its last flag set to true, then shown again with false in
				// DataComplete once the profile has arrived.
				DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.loading_toast),true);
				thirdLoginSupport.getWXInfo(new ThirdLoginCallback() {
					
					@Override
					public void DataComplete(WFBaseBean bean) {
						DialogUtils.showNoTitleDialog(LoginActivity.this, getResources().getString(R.string.loading_toast),false);
						WXInfoBean infoBean = (WXInfoBean) bean;
						nickName = infoBean.getNickname();
						WFUserService.Action_loginWeixin(infoBean, backHandler);
				
					}
					
					@Override
					public void deleteResulst(boolean resulst) {
					}
				});
				
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.share_weixin_unstall));
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 显示用户名
	 * @Title: showUsername 
	 */
	private void showUsername() {
		// Prefills the stored username only when it and both views exist. It places the cursor at
		// the end and shows the clear button directly, because the watcher may not be attached
		// yet.
		String username = WFUserBean.getUserName();
		if(username != null && mETUserLoginUser != null && mRelaUserDele != null) {
			mETUserLoginUser.setText(username);
			mRelaUserDele.setVisibility(View.VISIBLE);
			mETUserLoginUser.setSelection(username.length());
		}
	}
	/**
	 * 显示手机号
	 * @Title: showLoginMoile 
	 */
	private void showLoginMoile() {
		// Same as showUsername but uses the stored mobile number, for phone mode.
		String mobile = WFUserBean.getMobile();
		if(mobile != null && mETUserLoginUser != null && mRelaUserDele != null) {
			mETUserLoginUser.setText(mobile);
			mRelaUserDele.setVisibility(View.VISIBLE);
			mETUserLoginUser.setSelection(mobile.length());
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DialogUtils.hideDialog();
	}
	
	/**
	 * 帐号密码登录
	 * 
	 * @Title: doLogin
	 */

	private void doLogin() {
		// 点击【登录】按钮
		WFMobClick.clickLogin(this, "login");
		// Both values are trimmed, so surrounding spaces never reach the check or the password
		// hashing.
		mUserContent = mETUserLoginUser.getText().toString().trim();
		mPassWordContent = mETUserLoginPassword.getText().toString().trim();
		// Nothing else happens unless isCheckInput accepts the input for the current mode; the
		// network check and dialog come only after that.
		if (wfLoginUI.isCheckInput(mUserContent, mPassWordContent, isUserNameLogin)) {
			if (NetworkUtil.getInstance().isNetworkConnected(LoginActivity.this)) {
				DialogUtils.showNoTitleDialog(this, this.getResources().getString(R.string.account_login), false, true);
				// Only the result of Utils.get32MD5Str is handed to WFLoginUI; the typed password
				// itself is not sent.
				String md5Password = Utils.get32MD5Str(mPassWordContent);
				if (isUserNameLogin) {
					wfLoginUI.usernameLogin(this, mUserContent, md5Password);
				} else {
					wfLoginUI.phoneLogin(this, mUserContent, md5Password);
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Closes the screen whenever a user is already logged in. This also covers returning from
		// the register or SMS screens after they completed a login.
		if(WFUserBean.isLogin()){
			finish();
		}
	}

	// ------------友盟added---------
	/**
	 * 添加qq平台进行授权
	 */
	private void addQQPlatform() {
		// Adds the QQ SSO handler to the social SDK so ThirdLoginSupport.getQQInfo can authorize
		// through it.
		UMQQSsoHandler mQQSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		mQQSsoHandler.addToSocialSDK();
	}

	/**
	 * 添加sinaweibo进行授权
	 */
	private void addSinaPlatform() {
		// Builds the Weibo auth object with a redirect URL and a comma-separated scope list, then
		// keeps its SSO handler in a field.
		WeiboAuth mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSinaSsoHandler = new SsoHandler(LoginActivity.this, mWeiboAuth);
	}
	/**
	 * 添加Weixin进行授权
	 */
	private void addWXPlatform() {

		UMWXHandler mWXHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		mWXHandler.addToSocialSDK();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		if (mSinaSsoHandler != null) {
			// Forwards every activity result to the Weibo SSO handler so its authorization flow
			// can finish; the other platforms are not forwarded here.
			mSinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * First callback of the third-party chain: it turns the platform login response into a token
	 * and requests an access token through loginHandler.
	 */
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(LoginActivity.this, t);
			
			failureEvent(t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			// A missing, non-string or empty token only hides the dialog, with no toast and no
			// analytics event.
			if (responseObject != null && responseObject instanceof String) {
				loginToken = (String) responseObject;
				if (!TextUtils.isEmpty(loginToken)) {
					WFUserService.Action_getAccessToken(loginToken, loginHandler);
				}else{
					DialogUtils.hideDialog();
				}
			}else{
				DialogUtils.hideDialog();
			}
		}
	};
	
	/**
	 * Second callback of the chain: it handles the access-token result for all three platforms.
	 */
	WFUICallBackHandle loginHandler = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			super.onFailure(t);
			
			DialogUtils.hideDialog();
			if (t != null && t instanceof GarviRelErrorBean) {
				GarviRelErrorBean errBean = (GarviRelErrorBean) t;
				// Opens PhoneRegisterSetUserActivity with the saved token, a flag and the platform
				// nickname, so the third-party account can be set up there; no failure event is
				// recorded for this case.
				if (errBean.getErrorno() == 10604) {// 此用户未绑定
					Intent intent = new Intent();
					intent.putExtra("loginToken", loginToken);
					intent.putExtra("settingUsernameFromThirdLogin", true);
					intent.putExtra("thirdLoginNickName", nickName);
					intent.setClass(LoginActivity.this, PhoneRegisterSetUserActivity.class);
					startActivity(intent);
				} else {
					failureEvent(t);
					ToastUtils.showToast(LoginActivity.this, errBean.getError());
				}
			} else {
				WFErrorToast.failureToast(LoginActivity.this, t);
				
				failureEvent(t);
			}
		
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			
			// Records success with the platform label in from, set by the click that started this
			// chain.
			CustomEventUtil.setCustomEvent(LoginActivity.this, "ThirdAccountLogin", "from", from, "result", "成功");
			
			DialogUtils.hideDialog();
			// Broadcasts the success action so other components can react to the new login before
			// this screen finishes.
			Intent intent = new Intent("com.garvirel.android.wiki.login_success");
			sendBroadcast(intent);
			ToastUtils.showToast(LoginActivity.this,getResources().getString(R.string.login_success_toast));
			finish();
		}
	};
	
	/**
	 * Checks the types in this order, so a throwable matching several types gets the first reason.
	 * A null, or a throwable that is none of these types, records nothing.
	 */
	private void failureEvent(Throwable t){
		if(t != null){
			if (t instanceof GarviRelErrorBean) {
				CustomEventUtil.setCustomEvent(this, "ThirdAccountLogin", "from", from, "result", "失败", "errorReason", "用户名或密码出错");
			}else if(t instanceof WFServerException){
				CustomEventUtil.setCustomEvent(this, "ThirdAccountLogin", "from", from, "result", "失败", "errorReason", "其他");
			}else if(t instanceof Exception){
				CustomEventUtil.setCustomEvent(this, "ThirdAccountLogin", "from", from, "result", "失败", "errorReason", "网络错误");
			}
		}
	}
}
