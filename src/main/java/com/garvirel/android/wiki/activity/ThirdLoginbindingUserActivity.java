/*
 * Lets a user who arrives with a third-party login token attach that token to an existing account,
 * by signing in with either a username or a phone number plus a password. onCreate reads the skin
 * flag, builds the UI and stores the "loginToken" extra. The two text watchers keep hasUser and
 * hasPW up to date, and changeLoginBtn recolours the bind button from them. A bind click runs
 * doBundle, which validates the input, shows a progress dialog and calls a login action.
 * loginHandler then chains to Action_bindPhone, and bindHandle ends the flow, either opening
 * LoginActivity or offering a second bind attempt through oklis.
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.util.WFHttpEnvironment;

/**
 * Acts as its own click listener, so a single onClick switch handles every clickable view that
 * initUI registers.
 */
public class ThirdLoginbindingUserActivity extends SwipeBackActivity implements View.OnClickListener {

	// 布局信息
	private ImageView mImgUser;

	private LinearLayout mLinearPhoneLogin;

	private LinearLayout mLinearUserLogin;
	
	private RelativeLayout mRelaUserDele;
	private RelativeLayout mRelaPasswordDele;

	private EditText mETUserLoginUser;

	private EditText mETUserLoginPassword;

	private Button mBtnBind;

	// 数据相关
	private String mUserContent;

	private String mPassWordContent;
	
	/**
	 * Only affect the bind button's background. A click on the bind button still runs doBundle,
	 * and isCheckInput does the real validation there.
	 */
	private boolean hasUser;
	private boolean hasPW;
	
	/**
	 * Read once in onCreate, with true passed as the default. It picks between the two colour sets
	 * in changeLoginBtn.
	 */
	private boolean bSkinMode;
	
	/**
	 * Passed unchanged to both bind calls. It is null when the starting intent carries no
	 * "loginToken" extra.
	 */
	private String mLoginToken;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_third_loginbinding_user);
		// Keeps the soft keyboard closed when the screen opens, even though the layout contains
		// edit fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initUI();
		Intent intent = this.getIntent();
		mLoginToken = intent.getStringExtra("loginToken");
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(getResources().getString(R.string.phone_binding_user_title));
		mDele.setVisibility(View.GONE);

		// The left-side controls choose username mode and the right-side controls choose phone
		// mode. Both modes type into the same two EditTexts.
		mLinearPhoneLogin = (LinearLayout) findViewById(R.id.linear_switch_right);
		mLinearUserLogin = (LinearLayout) findViewById(R.id.linear_switch_left);
		mBtnBind = (Button) findViewById(R.id.btn_bind);
		mImgUser = (ImageView) findViewById(R.id.img_user_thirdLoginBindUser);

		RelativeLayout mRelaUserLogin = (RelativeLayout) findViewById(R.id.rela_thirdLoginBindUser_switch_left_choice);
		RelativeLayout mRelaPhotoLogin = (RelativeLayout) findViewById(R.id.rela_thirdLoginBindUser_switch_right_choice);
		TextView mTVUserLogin = (TextView) findViewById(R.id.tv_thirdLoginBindUser_user);
		TextView mTVPhoneLogin = (TextView) findViewById(R.id.tv_thirdLoginBindUser_phone);
		
		mETUserLoginUser = (EditText) findViewById(R.id.et_user_thirdLoginBindUser_name);
		
		mRelaUserDele = (RelativeLayout) findViewById(R.id.rela_user_thirdLoginBindUser_dele);
		ImageView mImgUserDele = (ImageView) findViewById(R.id.img_user_thirdLoginBindUser_clear);
		mETUserLoginPassword = (EditText) findViewById(R.id.et_user_thirdLoginBindUser_code);
		
		mRelaPasswordDele = (RelativeLayout) findViewById(R.id.rela_user_thirdLoginBindUser_code_dele);
		ImageView mImgPasswordDele = (ImageView) findViewById(R.id.img_user_thirdLoginBindUser_code_clear);

		mRelaUserLogin.setOnClickListener(this);
		mTVUserLogin.setOnClickListener(this);
		mRelaPhotoLogin.setOnClickListener(this);
		mTVPhoneLogin.setOnClickListener(this);

		// A second set of mode switches, identified by the trailing underscore. onClick groups
		// them with the first set, so both sets behave the same.
		RelativeLayout mRelaUserLogin_ = (RelativeLayout) findViewById(R.id.rela_thirdLoginBindUser_switch_left_choice_);
		RelativeLayout mRelaPhotoLogin_ = (RelativeLayout) findViewById(R.id.rela_thirdLoginBindUser_switch_right_choice_);
		TextView mTVUserLogin_ = (TextView) findViewById(R.id.tv_thirdLoginBindUser_user_);
		TextView mTVPhotoLogin_ = (TextView) findViewById(R.id.tv_thirdLoginBindUser_phone_);
		mRelaUserLogin_.setOnClickListener(this);
		mTVUserLogin_.setOnClickListener(this);
		mRelaPhotoLogin_.setOnClickListener(this);
		mTVPhotoLogin_.setOnClickListener(this);
		
		mRelaUserDele.setOnClickListener(this);
		mRelaPasswordDele.setOnClickListener(this);
		mImgUserDele.setOnClickListener(this);
		mImgPasswordDele.setOnClickListener(this);
		mBtnBind.setOnClickListener(this);
		
		// The watchers also fire on setText("") calls made in onClick, so clearing a field resets
		// its flag and hides its clear button.
		mETUserLoginUser.addTextChangedListener(filterUserTextWatcher);
		mETUserLoginPassword.addTextChangedListener(filterCodeTextWatcher);

		SettingEditTextHintSize.SetHintSize(mETUserLoginUser, getResources().getString(R.string.login_et_name_hint), 14);
		SettingEditTextHintSize.SetHintSize(mETUserLoginPassword, getResources().getString(R.string.login_et_password_hint),
				14);
		
	}

	/**
	 * 输入框改变Listener
	 */
	private TextWatcher filterUserTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		// Any non-empty text counts as input, including whitespace. doBundle trims the text later,
		// so "   " here becomes empty at validation.
		public void afterTextChanged(Editable s) {
			String temp = s.toString();
			if (temp.length() > 0) {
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
			String temp = s.toString();

			if (temp.length() > 0) {
				hasPW = true;
				// Re-reads the user field so that hasUser matches that field's current text before
				// the button colour is recomputed.
				if (!(mETUserLoginUser.getText().toString().equals(""))) {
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
	 * 登陆状态改变
	 */
	private void changeLoginBtn(){
		// A 2x2 choice. Both fields filled gives the "input" colour and anything else gives the
		// "uninput" colour, each taken from the normal or the _ng set according to bSkinMode.
		if (hasUser && hasPW) {
			if (bSkinMode) {
				mBtnBind.setBackgroundResource(R.color.login_btn_input_bg_new);
			} else {
				mBtnBind.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
			}
		} else {
			if (bSkinMode) {
				mBtnBind.setBackgroundResource(R.color.login_btn_uninput_bg);
			} else {
				mBtnBind.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
			}
		}
	}
	
	/**
	 * 当前登陆的类型
	 */
	private boolean isUserNamethirdLoginBindUser = true;

	@Override
	protected void onDestroy() {
		// Hides any progress dialog that is still open, so it does not outlive the activity while
		// a request is in flight.
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	/**
	 * 处理点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_thirdLoginBindUser_switch_left_choice:
		case R.id.tv_thirdLoginBindUser_user:
		case R.id.rela_thirdLoginBindUser_switch_left_choice_:
		case R.id.tv_thirdLoginBindUser_user_:
			mLinearUserLogin.setVisibility(View.VISIBLE);
			mLinearPhoneLogin.setVisibility(View.GONE);
			mImgUser.setImageDrawable(getResources().getDrawable(R.drawable.login_user_icon));
			SettingEditTextHintSize.SetHintSize(mETUserLoginUser, getResources().getString(R.string.login_et_name_hint),
					14);
			// Switching modes clears both fields. Clearing the password makes its watcher reset
			// hasPW, so the button returns to its unfilled colour.
			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();
			mETUserLoginPassword.setText("");
			isUserNamethirdLoginBindUser = true;
			break;

		case R.id.rela_thirdLoginBindUser_switch_right_choice:
		case R.id.tv_thirdLoginBindUser_phone:
		case R.id.rela_thirdLoginBindUser_switch_right_choice_:
		case R.id.tv_thirdLoginBindUser_phone_:
			mLinearUserLogin.setVisibility(View.GONE);
			mLinearPhoneLogin.setVisibility(View.VISIBLE);
			// Phone mode only swaps the icon and the hint. The same EditText receives the phone
			// number.
			mImgUser.setImageDrawable(getResources().getDrawable(R.drawable.login_photo_icon));
			SettingEditTextHintSize.SetHintSize(mETUserLoginUser, getResources().getString(R.string.login_et_photo_hint),
					14);
			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();
			mETUserLoginPassword.setText("");
			isUserNamethirdLoginBindUser = false;
			break;

		case R.id.rela_user_thirdLoginBindUser_dele:
		case R.id.img_user_thirdLoginBindUser_clear:
			mETUserLoginUser.setText("");
			hasUser = false;
			mETUserLoginUser.requestFocus();
			break;

		// Clears only the password. hasPW is reset by the password watcher, not here.
		case R.id.rela_user_thirdLoginBindUser_code_dele:
		case R.id.img_user_thirdLoginBindUser_code_clear:
			mETUserLoginPassword.setText("");
			mETUserLoginPassword.requestFocus();
			break;
		case R.id.btn_bind: {
			// 隐藏键盘
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard first, so it does not cover the progress dialog or the toasts
			// that doBundle may show.
			inputMethodManager.hideSoftInputFromWindow(mETUserLoginPassword.getWindowToken(), 0);
			doBundle();
			break;
		}
		default:
			break;
		}

	}
	
	/**
	 * 登录后绑定账号
	 */
	private void doBundle(){
		// Both values are trimmed, so for example "  alice " is sent as "alice". Spaces at the
		// ends of the password are dropped before hashing.
		mUserContent = mETUserLoginUser.getText().toString().trim();
		mPassWordContent = mETUserLoginPassword.getText().toString().trim();
			if (isCheckInput(mUserContent, mPassWordContent, isUserNamethirdLoginBindUser)){
				if(NetworkUtil.getInstance().isNetworkConnected(this)) {
					// Shown before the request is sent. Each failure callback and bindHandle's
					// success path hide it.
					DialogUtils.showNoTitleDialog(this, "", false);
					// The value returned by Utils.get32MD5Str is sent in place of the typed
					// password, for both login modes.
					String md5Password = Utils.get32MD5Str(mPassWordContent);
					if(isUserNamethirdLoginBindUser){
						WFUserService.Action_usernameLogin(mUserContent, md5Password, loginHandler);
					} else {
						WFUserService.Action_phoneLogin(mUserContent, md5Password, loginHandler);
					}
				} else {
					// Without a network connection the user only gets a toast, and no dialog is
					// left open.
					ToastUtils.showToast(this,getResources().getString(R.string.no_internet));
				}
		}
	}
	
	/**
	 * A login failure closes the flow at this point. On success the dialog stays up and the bind
	 * request follows with "0", so bindHandle is the handler that finally hides the dialog.
	 */
	WFUICallBackHandle loginHandler = new WFUICallBackHandle() {
		
		@Override
		public void onFailure(Throwable t) {
			super.onFailure(t);
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(ThirdLoginbindingUserActivity.this, t);
		}
		
		@Override
		public void onSuccess() {
			super.onSuccess();
			WFUserService.Action_bindPhone(mLoginToken, "0", bindHandle);
		}
		
	};
	
	WFUICallBackHandle bindHandle = new WFUICallBackHandle() {
		
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// Errors that are not GarviRelErrorBean instances, including null, go to the generic
			// failure toast. Error beans branch on getErrorno: 11201 asks for confirmation, and OK
			// retries the bind through oklis; 11204 shows an alert that cannot be cancelled; any
			// other number shows the server's error text.
			if(t!=null && t instanceof GarviRelErrorBean) { 
				GarviRelErrorBean errorbean = (GarviRelErrorBean) t;
				if (errorbean.getErrorno() == 11201) {
					new AlertDialog.Builder(ThirdLoginbindingUserActivity.this)
					 .setTitle(R.string.hints)
					 .setMessage(getResources().getString(R.string.bind_third_from_orther_toast))
					 .setPositiveButton("确定", oklis)
					 .setNegativeButton("取消", null).show();
				} else if (errorbean.getErrorno() == 11204) {
					DialogUtils.showAlertDialogNoCancel(ThirdLoginbindingUserActivity.this, null ,
							R.string.bind_third_failure_toast);
				} else {
					ToastUtils.showToast(ThirdLoginbindingUserActivity.this, ((GarviRelErrorBean)t).getError());
				}
			} else {
				WFErrorToast.failureToast(ThirdLoginbindingUserActivity.this, t);
			}
		}
		
		@Override
		public void onSuccess() {
			DialogUtils.hideDialog();
			ToastUtils.showToast(ThirdLoginbindingUserActivity.this, getResources().getString(R.string.bind_success_toast));
			// Records the mobile-cache flag and a password-set value of 1. It then opens
			// LoginActivity and finishes, so Back does not return to this screen.
			WFUserBean.saveMobileHasCache(ThirdLoginbindingUserActivity.this);
			WFUserInfoBean.savePasswordSet(1);
			
			Intent intent = new Intent();
			intent.setClass(ThirdLoginbindingUserActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		
	};
	
	/**
	 * Shows the progress dialog again, because bindHandle.onFailure hid it, and repeats the same
	 * bind with "1". Cancel just dismisses the alert.
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {
		@Override  
	    public void onClick(DialogInterface dialog, int which) {  
			DialogUtils.showNoTitleDialog(ThirdLoginbindingUserActivity.this, "", false);
			WFUserService.Action_bindPhone(mLoginToken, "1", bindHandle);
	    }

	};
	/**
	 * 检测输入信息
	 * 
	 * @return 没问题true，有问题false；
	 */
	public boolean isCheckInput(String userName,String password,boolean isUserNameLogin) {
		boolean result = false;
		if (!ClickTimeUtils.isFastDoubleClick()) {
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
				ToastUtils.showToast(
						WFHttpEnvironment.getContext(),
						WFHttpEnvironment.getContext().getResources()
								.getString(R.string.account_login_toast));
			} else {
				if(!isUserNameLogin){
					if (!Utils.isMobileNO(userName)) {
						ToastUtils.showToast(
								WFHttpEnvironment.getContext(), "手机号输入有误");
					} else {
						result = true;
					}
				}else {
					result = true;
				}
			}
		}
		return result;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the super call, so any progress dialog is hidden even though the activity is
		// already finishing.
		DialogUtils.hideDialog();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking: onPause here pairs with the MobclickAgent.onResume call in
		// onResume.
		MobclickAgent.onPause(this); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
