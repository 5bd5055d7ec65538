/*
 * Lets a user who arrived with a "loginToken" intent extra bind an existing account by username
 * and password. The user fills in two fields, and two text watchers keep two flags that set the
 * next button's background. A click first checks the input and the network. It then shows a
 * progress dialog and logs in with the MD5 digest of the password. On login success, loginHandler
 * chains into the bind request, and bindHandle ends the flow. Error 11201 lets the user confirm a
 * second bind request with flag "1". On success the result is saved and LoginActivity opens.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

public class PhoneRegisterbindingUserActivity extends WikiCallbackActivity implements View.OnClickListener {
	
	private Button mNext;
	private EditText mUser;
	private EditText mPassword;
	private String mNameContent;
	private String mPassWordContent;
	
	/**
	 * Set by the password field's watcher when that field holds at least one character; with hasPW
	 * it decides which next-button background changeLoginBtn picks.
	 */
	protected boolean hasPWCofirm;
	/**
	 * Set by the account field's watcher, not the password one, whenever that field is non-empty.
	 */
	protected boolean hasPW;
	/**
	 * Read once in onCreate with default true; picks the plain colour resources over their "_ng"
	 * variants.
	 */
	private boolean bSkinMode;
	/**
	 * Passed unchanged to both bind requests, the first one and the retry from the confirm dialog.
	 */
	private String loginToken;
	
	private TextWatcher filterNameTextWatcher = new TextWatcher() {
		
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
			String text = s.toString();
			// Runs after every edit, so clearing the field back to "" drops the flag and the
			// button reverts to its inactive colour at once.
			if (text.length() > 0) {
				
				hasPW = true;
				changeLoginBtn();
			} else {
				hasPW = false;
				changeLoginBtn();
			}
			
		}
	};
	
	private TextWatcher filterPasswordTextWatcher = new TextWatcher() {
		
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
			String text = s.toString();
			if (text.length() > 0) {
				
				hasPWCofirm = true;
				changeLoginBtn();
			} else {
				hasPWCofirm = false;
				changeLoginBtn();
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, Boolean.valueOf(true));
		setContentView(R.layout.activity_binding_orther_account_from_phone);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Both Action_bindPhone calls send this token, so an empty or missing extra finishes the
		// screen.
		loginToken = getIntent().getStringExtra("loginToken");
		if (TextUtils.isEmpty(loginToken)) {
			finish();
		}
		
		initUI();
	}
	
	private void initUI() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		mDele.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(getResources().getString(R.string.phone_binding_user_title));
		
		mUser = (EditText) findViewById(R.id.et_binding_user);
		mPassword = (EditText) findViewById(R.id.et_password);
		mNext = (Button) findViewById(R.id.phone_register_account_next_btn);
		mNext.setOnClickListener(this);
		mUser.addTextChangedListener(filterNameTextWatcher);
		mPassword.addTextChangedListener(filterPasswordTextWatcher);
	}
	
	@Override
	protected void onDestroy() {
		mUser.removeTextChangedListener(filterNameTextWatcher);
		mPassword.removeTextChangedListener(filterPasswordTextWatcher);
		// Closes any progress dialog still open from a pending login or bind request.
		DialogUtils.hideDialog();// 隐藏对话框
		super.onDestroy();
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
	}
	
	/**
	 * Chooses one of four backgrounds: active only when both flags are true, otherwise inactive,
	 * each in a skin or "_ng" variant; it only recolours and never disables the button.
	 */
	private void changeLoginBtn() {
		if (hasPW && hasPWCofirm) {
			if (bSkinMode) {
				mNext.setBackgroundResource(R.color.login_btn_input_bg_new);
			} else {
				mNext.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
			}
		} else {
			if (bSkinMode) {
				mNext.setBackgroundResource(R.color.login_btn_uninput_bg);
			} else {
				mNext.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
			}
		}
	}
	
	/**
	 * Returns false with no toast on a fast double click. It stores the trimmed values that
	 * onClick sends. Empty input shows toast1, and a password under six characters after trimming,
	 * such as " 12345 ", shows toast2.
	 */
	private boolean isRightInputInfo() {
		boolean flag = false;
		if (ClickTimeUtils.isFastDoubleClick()) {
			return false;
		}
		mNameContent = mUser.getText().toString().trim();
		mPassWordContent = mPassword.getText().toString().trim();
		if (TextUtils.isEmpty(mNameContent) || TextUtils.isEmpty(mPassWordContent)) {
			ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
		} else if (mPassWordContent.length() < 6) {
			ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast2));
		} else {
			flag = true;
		}
		return flag;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.phone_register_account_next_btn:
				if (isRightInputInfo()) {
					boolean isConnect = NetworkUtil.getInstance().isNetworkConnected(this);
					if (isConnect) {
						DialogUtils.showNoTitleDialog(this, "", false);
						// Only the 32-character MD5 digest of the trimmed password goes to the
						// login call; the progress dialog shown above stays open until a handler
						// hides it.
						String md5Password = Utils.get32MD5Str(mPassWordContent);
						WFUserService.Action_usernameLogin(mNameContent, md5Password, loginHandler);
					} else {
						ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Success does not hide the progress dialog, which stays up through the bind request;
	 * bindHandle hides it on either outcome.
	 */
	WFUICallBackHandle loginHandler = new WFUICallBackHandle() {
		
		@Override
		public void onFailure(Throwable t) {
			super.onFailure(t);
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(PhoneRegisterbindingUserActivity.this, t);
		}
		
		@Override
		public void onSuccess() {
			super.onSuccess();
			
			// Flag "0" marks the first bind attempt; oklis repeats the request with "1" after the
			// user confirms.
			WFUserService.Action_bindPhone(loginToken, "0", bindHandle);
		}
	};
	
	WFUICallBackHandle bindHandle = new WFUICallBackHandle() {
		
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// Only GarviRelErrorBean errors are sorted by number: 11201 asks for confirmation,
			// 11204 shows a dialog with no cancel, and any other number shows the server's error
			// text as a toast.
			if (t != null && t instanceof GarviRelErrorBean) {
				GarviRelErrorBean errorbean = (GarviRelErrorBean) t;
				if (errorbean.getErrorno() == 11201) {
					new AlertDialog.Builder(PhoneRegisterbindingUserActivity.this).setTitle(R.string.hints)
							.setMessage(getResources().getString(R.string.bind_phone_from_orther_toast))
							.setPositiveButton("确定", oklis).setNegativeButton("取消", null).show();
				} else if (errorbean.getErrorno() == 11204) {
					DialogUtils.showAlertDialogNoCancel(PhoneRegisterbindingUserActivity.this, null,
							R.string.bind_phone_failure_toast);
				} else {
					ToastUtils.showToast(PhoneRegisterbindingUserActivity.this, ((GarviRelErrorBean) t).getError());
				}
			} else {
				WFErrorToast.failureToast(PhoneRegisterbindingUserActivity.this, t);
			}
		}
		
		@Override
		public void onSuccess() {
			DialogUtils.hideDialog();
			ToastUtils.showToast(PhoneRegisterbindingUserActivity.this,
					getResources().getString(R.string.bind_success_toast));
			// 保存用户信息
			WFUserBean.saveMobileHasCache(PhoneRegisterbindingUserActivity.this);
			// Saves the value 1 as the account's password-set state before LoginActivity opens and
			// this screen finishes.
			WFUserInfoBean.savePasswordSet(1);
			Intent intent = new Intent();
			intent.setClass(PhoneRegisterbindingUserActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			
		}
	};
	
	/**
	 * Confirm button of the 11201 dialog: it reopens the progress dialog and sends the bind
	 * request again with flag "1" and the same token. Cancel does nothing, so the user stays on
	 * this screen.
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DialogUtils.showNoTitleDialog(PhoneRegisterbindingUserActivity.this, "", false);
			WFUserService.Action_bindPhone(loginToken, "1", bindHandle);
		}
	};
}
