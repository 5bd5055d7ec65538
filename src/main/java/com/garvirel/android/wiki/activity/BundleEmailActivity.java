/*
 * Lets a signed-in user attach an email address to the account. onCreate reads the skin flag and
 * the cached user, then initUI wires two TextWatchers that keep hasPW and hasPWCofirm in step with
 * the password and email fields and recolour the submit button through changeLoginBtn. A tap on
 * the button runs isRightInputInfo, which snapshots the trimmed fields into mPassWordContent and
 * mEmailContent, and then calls WFUserService.Action_bindEmail with "0". backHandler handles the
 * reply, and one server error number opens a confirm dialog whose OK re-sends the same request
 * with "1".
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定邮箱
 * 
 */
public class BundleEmailActivity extends SwipeBackActivity implements
		View.OnClickListener {

	private EditText mEtPassword;

	private EditText mEtEmail;

	private Button mNext;

	/**
	 * True while the password field holds at least one character, spaces included; kept up to date
	 * by filterPassWordTextWatcher.
	 */
	private boolean hasPW;

	/**
	 * True while the email field is non-empty; despite its name it is set by
	 * filterEmailTextWatcher, not by any password field.
	 */
	private boolean hasPWCofirm;

	/**
	 * Trimmed email captured by isRightInputInfo and sent by both the first request and the
	 * confirm-dialog retry.
	 */
	private String mEmailContent;

	/**
	 * Cached user read once in onCreate; when it is null, only the email is required and the
	 * password row stays visible.
	 */
	private WFUserInfoBean user;
	
	/**
	 * Read from config with a default of true; picks between the two colour sets in pressedBtn and
	 * normalBtn.
	 */
	private boolean bSkinMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initUI because pre-filling the email there already triggers changeLoginBtn,
		// which depends on this flag.
		this.bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_bundle_email);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Taken before initUI, which reads user to pre-fill the email and to decide whether to
		// show the password row.
		user = WFUserInfoBean.getUser();
		initUI();
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(getResources().getString(R.string.bundleEmail));
		Button mDele = (Button) findViewById(R.id.title_dele);

		mEtPassword = (EditText) findViewById(R.id.et_bundleEmail_password);
		mEtEmail = (EditText) findViewById(R.id.et_bundleEmail_email);
		RelativeLayout mRlPassword = (RelativeLayout) findViewById(R.id.rela_edit_password);
		
		mNext = (Button) findViewById(R.id.btn_bundleEmail);
		mNext.setOnClickListener(this);
		mDele.setVisibility(View.GONE);

		// The watchers are attached before the email is pre-filled below, so that setText triggers
		// filterEmailTextWatcher and the button colour matches the pre-filled text from the start.
		mEtPassword.addTextChangedListener(filterPassWordTextWatcher);
		mEtEmail.addTextChangedListener(filterEmailTextWatcher);

		/**
		 * 输入栏的显示处理
		 */
		if (user != null) {
			mEtEmail.setText(user.getEmail());
			// 如果用户没有设置过密码，不用输入密码就能绑定邮箱
			if (user.getPasswordSet() == 0) {
				// Only a value of 0 hides the row, while changeLoginBtn and isRightInputInfo
				// require a password only when the value is exactly 1. Any other value therefore
				// shows the field but leaves it optional.
				mRlPassword.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(BundleEmailActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(BundleEmailActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any progress dialog still showing before the watchers are detached.
		DialogUtils.hideDialog();
		mEtEmail.removeTextChangedListener(filterEmailTextWatcher);
		mEtPassword.removeTextChangedListener(filterPassWordTextWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bundleEmail:
			// isRightInputInfo also fills mEmailContent and mPassWordContent, which the call below
			// sends; the progress dialog it opens is closed by backHandler.
			if (isRightInputInfo()) {
				// 判断网络连接
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), false);
					// This first attempt passes "0"; oklis re-sends the same values with "1" after
					// the user confirms.
					WFUserService.Action_bindEmail(mEmailContent,
							mPassWordContent, "0", backHandler);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
				}
			}
			break;
		}
	}

	/**
	 * 密码过滤
	 */
	private TextWatcher filterPassWordTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// Length is measured before any trim, so a field holding only spaces counts as filled
			// here, although isRightInputInfo later treats it as empty.
			if (text.length() > 0) {
				hasPW = true;
				changeLoginBtn();
			} else {
				hasPW = false;
				changeLoginBtn();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/**
	 * 邮箱过滤
	 */
	private TextWatcher filterEmailTextWatcher = new TextWatcher() {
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

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	// 登录按钮背景切换
	private void changeLoginBtn() {
		if (user != null && user.getPasswordSet() == 1) {
			if (hasPW && hasPWCofirm) {
				pressedBtn();
			} else {
				normalBtn();
			}
		} else {
			if (hasPWCofirm) {
				pressedBtn();
			} else {
				normalBtn();
			}
		}
	}

	// 按住的效果
	private void pressedBtn() {
		if(this.bSkinMode){
			mNext.setBackgroundResource(R.color.login_btn_input_bg_new);
		}else{
			mNext.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
		}
	}

	// 正常的效果
	private void normalBtn() {
		if(this.bSkinMode){
			mNext.setBackgroundResource(R.color.login_btn_uninput_bg);
		}else{
			mNext.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
		}
	}

	/**
	 * Trimmed password snapshot. It starts as "" and is sent even when the password row is hidden,
	 * in which case it holds whatever the hidden field contains.
	 */
	private String mPassWordContent = "";

	/**
	 * 验证输入信息
	 * 
	 * @return
	 */
	private boolean isRightInputInfo() {
		// A tap too soon after the previous one is dropped silently, without a toast.
		if (ClickTimeUtils.isFastDoubleClick()) {
			return false;
		}
		mPassWordContent = mEtPassword.getText().toString().trim();
		mEmailContent = mEtEmail.getText().toString().trim();
		// Same rule as changeLoginBtn: the password is required only when passwordSet is 1. An
		// empty required field shows one shared toast, and the address format is checked only
		// after the emptiness checks pass.
		if (user != null && user.getPasswordSet() == 1) {
			if (TextUtils.isEmpty(mPassWordContent)
					|| TextUtils.isEmpty(mEmailContent)) {
				ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
				return false;
			}
		} else {
			if (TextUtils.isEmpty(mEmailContent)) {
				ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
				return false;
			}
		}
		if (!new Utils().isEmail(mEmailContent)) {
			ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast3));
			return false;
		}

		return true;
	}
	

	/**
	 * Handles OK on the confirm dialog. It re-runs isRightInputInfo to refresh both snapshots and,
	 * if they still pass, re-sends with "1" to the same backHandler.
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(BundleEmailActivity.this,
					"", false);
			if (isRightInputInfo()) {
				WFUserService.Action_bindEmail(mEmailContent,
						mPassWordContent, "1", backHandler);
			}
		}
	};

	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// A GarviRelErrorBean carries a server error number and message. One specific number
			// asks the user to confirm through oklis, and other numbers show the server's text;
			// any other Throwable goes to WFErrorToast. Every branch except the confirm dialog
			// records a failed BindMail event.
			if (t != null && t instanceof GarviRelErrorBean) {
				GarviRelErrorBean errorbean = (GarviRelErrorBean) t;
				// 此邮箱已被绑定
				if (errorbean.getErrorno() == 11403) {
					// 提示用户直接更换绑定在该邮箱？
					new AlertDialog.Builder(BundleEmailActivity.this)
							.setTitle(R.string.hints)
							.setMessage(
									getResources().getString(
											R.string.bind_email_from_orther_toast))
							.setPositiveButton("确定", oklis)
							.setNegativeButton("取消", null).show();
				} else {
					CustomEventUtil.setCustomEvent(BundleEmailActivity.this,
							"BindMail", "mode", "绑定邮箱", "result", "失败");
					ToastUtils.showToast(BundleEmailActivity.this,
							((GarviRelErrorBean) t).getError());
				}
			} else {
				CustomEventUtil.setCustomEvent(BundleEmailActivity.this,
						"BindMail", "mode", "绑定邮箱", "result", "失败");
				WFErrorToast.failureToast(BundleEmailActivity.this, t);
			}
		}

		// Logs the success event, shows a toast and closes the activity.
		public void onSuccess() {
			DialogUtils.hideDialog();
			// 邮箱绑定成功
			CustomEventUtil.setCustomEvent(BundleEmailActivity.this,
					"BindMail", "mode", "绑定邮箱", "result", "成功");
			ToastUtils.showToast(BundleEmailActivity.this,
					getResources().getString(R.string.email_bind_send_toast));
			finish();
		}
	};
}
