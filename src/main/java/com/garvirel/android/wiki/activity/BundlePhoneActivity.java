/*
 * Binds a mobile number to the account in two server steps. The get-code link calls
 * Action_getMobileCode, and on success codeHandler stores the send time and starts a countdown on
 * that link. The next button validates both fields, logs how long the code took to enter and calls
 * Action_loginMobile; its String result is kept in mTempLoginToken and passed to Action_bindPhone
 * with "0". bindHandle then either saves the number and finishes, or for one error number shows a
 * confirm dialog whose OK repeats Action_bindPhone with "1".
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.CountdownTimer;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑定手机
 * 
 */
public class BundlePhoneActivity extends SwipeBackActivity implements
		View.OnClickListener {

	private EditText mEtPhoneNum;

	private EditText mEtSmsCode;

	private Button mNext;

	/**
	 * True while the phone-number field is non-empty; set by filterNumTextWatcher.
	 */
	private boolean hasPW;

	/**
	 * True while the code field is non-empty; set by filterCodeTextWatcher.
	 */
	private boolean hasPWCofirm;

	/**
	 * Trimmed number, written when a code is requested and again in isRightInputInfo. The value
	 * sent and later saved is therefore the field's content at submit time.
	 */
	private String mNumContent;

	private String mSmsCodeContent;

	private TextView mTvGetCode;

	/**
	 * Holds the time a code was last sent, which is read back on submit to compute the entry
	 * delay.
	 */
	private SharePrefUtil mSharePrefUtil;

	/**
	 * Created while the activity is built on the main thread, so the countdown thread can post UI
	 * updates for the get-code link through it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Result of Action_loginMobile, kept so that oklis can repeat the bind with the same value
	 * after the user confirms.
	 */
	private String mTempLoginToken;
	
	private boolean bSkinMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_bind_phone);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Set before initUI so that both codeHandler and the submit path find it ready.
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		initUI();
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(getResources().getString(R.string.bind_phone_title));
		Button mDele = (Button) findViewById(R.id.title_dele);

		mEtPhoneNum = (EditText) findViewById(R.id.et_phone_num);
		mEtSmsCode = (EditText) findViewById(R.id.et_verify_code);

		mNext = (Button) findViewById(R.id.phone_find_password_next_btn);
		mTvGetCode = (TextView) findViewById(R.id.tv_phone_find_password_getcode);
		mTvGetCode.setOnClickListener(this);
		mNext.setOnClickListener(this);
		mEtPhoneNum.addTextChangedListener(filterNumTextWatcher);
		mEtSmsCode.addTextChangedListener(filterCodeTextWatcher);
		mDele.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone_find_password_getcode:
			// Only emptiness is checked here; the number's format is not validated before a code
			// is requested.
			mNumContent = mEtPhoneNum.getText().toString().trim();
			if (!TextUtils.isEmpty(mNumContent)) {
				// 判断网络连接
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.get_code_loading_toast), true);
					WFUserService.Action_getMobileCode(mNumContent, "1",
							codeHandler);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.input_phone_toast));
			}
			break;
		case R.id.phone_find_password_next_btn:
			if (isRightInputInfo()) {
				// 判断网络连接
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), false);
					// 从发出验证码到输入验证码所经过的时间
					long sendTime = mSharePrefUtil.getSendCodeTime();
					long subTime = System.currentTimeMillis();
					int duration = (int) ((subTime - sendTime) / 1000);
					CustomEventUtil
							.setCustomEventValue(this, "VertifyCode", "from",
									"绑定手机", duration);
					// The progress dialog opened above stays up through this call and through the
					// bind that backHandler starts, and is closed by whichever handler ends the
					// chain.
					WFUserService.Action_loginMobile(mNumContent,
							mSmsCodeContent, backHandler);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
				}
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(BundlePhoneActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(BundlePhoneActivity.this);
	}

	/**
	 * 手机号过滤
	 */
	private TextWatcher filterNumTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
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
	 * 验证码过滤
	 */
	private TextWatcher filterCodeTextWatcher = new TextWatcher() {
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
		// The highlighted colour appears only when both fields hold text. The button stays
		// clickable either way, so isRightInputInfo re-checks on tap.
		if (hasPW && hasPWCofirm) {
			if(this.bSkinMode){
				mNext.setBackgroundResource(R.color.login_btn_input_bg_new);
			}else{
				mNext.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
			}
			
		} else {
			if(this.bSkinMode){
				mNext.setBackgroundResource(R.color.login_btn_uninput_bg);
			}else{
				mNext.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any progress dialog left by a pending request before the watchers are
		// detached.
		DialogUtils.hideDialog();
		mEtPhoneNum.removeTextChangedListener(filterNumTextWatcher);
		mEtSmsCode.removeTextChangedListener(filterCodeTextWatcher);
	}

	/**
	 * 验证输入信息
	 * 
	 * @return
	 */
	private boolean isRightInputInfo() {
		// A tap right after the previous one returns false without a toast.
		if (ClickTimeUtils.isFastDoubleClick()) {
			return false;
		}
		mNumContent = mEtPhoneNum.getText().toString().trim();
		mSmsCodeContent = mEtSmsCode.getText().toString().trim();

		// Only emptiness of the trimmed values is checked; one missing field and both missing show
		// the same toast.
		if (TextUtils.isEmpty(mNumContent)
				|| TextUtils.isEmpty(mSmsCodeContent)) {
			ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
			return false;
		}

		return true;
	}

	/**
	 * 获取验证码
	 */
	WFUICallBackHandle codeHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(BundlePhoneActivity.this, t);
		};

		// Disables the get-code link before starting the countdown thread with mHandler. The toast
		// appears only when the reply object is non-null, but the countdown starts either way.
		public void onSuccess(Object cd) {
			DialogUtils.hideDialog();
			// 记录发送时间
			long sendTime = System.currentTimeMillis();
			// Saved to preferences so the submit path can measure the delay.
			mSharePrefUtil.setSendCodeTime(sendTime);
			mTvGetCode.setClickable(false);
			// 倒计时
			new Thread(new CountdownTimer(BundlePhoneActivity.this, mHandler,
					mTvGetCode)).start();
			if (cd != null) {
				ToastUtils.showToast(BundlePhoneActivity.this,
						getResources().getString(R.string.sms_code_send_toast));
			}
		};
	};

	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the confirm dialog, opens a progress dialog and repeats the bind with the
			// stored token and "1"; the reply goes to bindHandle again.
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(BundlePhoneActivity.this, "", false);
			WFUserService.Action_bindPhone(mTempLoginToken, "1",
					bindHandle);
		}
	};

	/**
	 * 绑定回调
	 */
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(BundlePhoneActivity.this, "BindTel",
					"mode", "绑定手机", "result", "失败");
			WFErrorToast.failureToast(BundlePhoneActivity.this, t);
		}

		// Only a String result continues to the bind step, and the dialog stays open on that path
		// because bindHandle closes it. Any other result just closes the dialog, with no toast or
		// event.
		public void onSuccess(Object obj) {
			// 判断返回值
			if (obj != null && obj instanceof String) {
				mTempLoginToken = (String) obj;
				WFUserService.Action_bindPhone(mTempLoginToken, "0",
						bindHandle);
			} else {
				DialogUtils.hideDialog();
			}
		};
	};

	WFUICallBackHandle bindHandle = new WFUICallBackHandle() {
		// A GarviRelErrorBean has three outcomes. One error number opens the confirm dialog
		// through oklis without logging a failure; another logs a failure and shows a fixed alert;
		// the rest log a failure and toast the server's message. Any other Throwable goes to
		// WFErrorToast.
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			if (t != null && t instanceof GarviRelErrorBean) {
				GarviRelErrorBean errorbean = (GarviRelErrorBean) t;
				// 该手机已被绑定，请更换手机号
				if (errorbean.getErrorno() == 11201) {
					// 提示用户直接更换绑定在该手机上？
					new AlertDialog.Builder(BundlePhoneActivity.this)
							.setTitle(R.string.hints)
							.setMessage(
									getResources().getString(
											R.string.bind_phone_from_orther_toast))
							.setPositiveButton("确定", oklis)
							.setNegativeButton("取消", null).show();
				} else if (errorbean.getErrorno() == 11204) {
					CustomEventUtil.setCustomEvent(BundlePhoneActivity.this,
							"BindTel", "mode", "绑定手机", "result", "失败");
					DialogUtils.showAlertDialogNoCancel(
							BundlePhoneActivity.this, null, R.string.bind_phone_failure_toast);
				} else {
					CustomEventUtil.setCustomEvent(BundlePhoneActivity.this,
							"BindTel", "mode", "绑定手机", "result", "失败");
					ToastUtils.showToast(BundlePhoneActivity.this,
							((GarviRelErrorBean) t).getError());
				}
			} else {
				CustomEventUtil.setCustomEvent(BundlePhoneActivity.this,
						"BindTel", "mode", "绑定手机", "result", "失败");
				WFErrorToast.failureToast(BundlePhoneActivity.this, t);
			}
		}

		@SuppressWarnings("static-access")
		public void onSuccess() {
			// Saves mNumContent, the number in the field at submit, into both user beans before
			// logging success. setResult(1) returns result code 1 to the caller before the
			// activity closes.
			DialogUtils.hideDialog();
			WFUserInfoBean.saveMobileBind(mNumContent);
			WFUserBean.saveMobile(mNumContent);
			CustomEventUtil.setCustomEvent(BundlePhoneActivity.this, "BindTel",
					"mode", "绑定手机", "result", "成功");
			ToastUtils.showToast(BundlePhoneActivity.this, getResources().getString(
					R.string.bind_success_toast));
			setResult(1);
			finish();
		}
	};
}
