/*
 * Drives password recovery by phone: the user asks for an SMS code, enters it, and on success
 * moves to SettingNewPasswordActivity with a token. Requesting a code is a two-step chain.
 * Action_getIsMobileBind answers existHandler, which for a result of 1 calls Action_getMobileCode
 * with codeHandler while the same waiting dialog stays open. codeHandler stores the send time in
 * SharePrefUtil and starts a CountdownTimer on the get-code view. The Next click later reads that
 * time to report elapsed seconds, then submits through Action_loginMobile to backHandler. Two
 * watchers recolor Next as the fields fill.
 */
package com.garvirel.android.wiki.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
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
 * 手机找回密码
 * 
 */

public class PhoneFindPasswordActivity extends SwipeBackActivity implements
		View.OnClickListener {

	private EditText mEtPhone;
	private EditText mEtSmsCode;
	private Button mNext;
	private TextView mEmailFind;
	private TextView mTvGetCode;

	private SharePrefUtil mSharePrefUtil;
	/**
	 * Handed to each CountdownTimer together with mTvGetCode. It is built with the no-argument
	 * constructor when the activity is constructed, so its messages run on that thread's Looper.
	 */
	private Handler mHandler = new Handler();

	private boolean bSkinMode;// 皮肤模式
	/**
	 * Both the get-code click and isRightInputInfo rewrite mNumContent. existHandler reads it at
	 * callback time, so it requests a code for whichever number was stored last.
	 */
	private String mNumContent;
	private String mSmsCodeContent;

	/**
	 * hasPW follows the phone field and hasPWCofirm follows the code field. Each is true while its
	 * field has any untrimmed character.
	 */
	private boolean hasPW;// 第一个表单
	private boolean hasPWCofirm;// 第二个表单


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_find_password_phone);
		// 默认隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// This must be set before any click, since codeHandler writes the code send time through
		// it and the Next click reads it back.
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		initUI();
	}

	private void initUI() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		ImageButton mBtnBack = (ImageButton) findViewById(R.id.title_btn);
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(this.getResources().getString(
				R.string.find_password_title));
		mEtPhone = (EditText) findViewById(R.id.et_phone_num);
		mEtSmsCode = (EditText) findViewById(R.id.et_verify_code);
		mNext = (Button) findViewById(R.id.phone_find_password_next_btn);
		mEmailFind = (TextView) findViewById(R.id.tv_find_password_from_orther_tip);
		mTvGetCode = (TextView) findViewById(R.id.tv_phone_find_password_getcode);
		mTvGetCode.setOnClickListener(this);
		mDele.setVisibility(View.GONE);
		mBtnBack.setOnClickListener(this);
		mNext.setOnClickListener(this);
		mEmailFind.setOnClickListener(this);
		// 用于检测输入状态
		mEtPhone.addTextChangedListener(filterNumTextWatcher);
		mEtSmsCode.addTextChangedListener(filterCodeTextWatcher);

	}

	@Override
	protected void onDestroy() {
		// Watchers are removed and any pending waiting dialog is hidden before super.onDestroy.
		mEtPhone.removeTextChangedListener(filterNumTextWatcher);
		mEtSmsCode.removeTextChangedListener(filterCodeTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_phone_find_password_getcode:
			// Only emptiness of the trimmed number is checked before the bind query; no format or
			// length rule applies.
			mNumContent = mEtPhone.getText().toString().trim();
			if (!TextUtils.isEmpty(mNumContent)) {
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					// 发送请求，判断是否注册
					DialogUtils.showNoTitleDialog(
							PhoneFindPasswordActivity.this, this.getResources()
									.getString(R.string.get_code_loading_toast),
							false);
					// On the bound-number path the dialog shown above stays up until codeHandler
					// hides it.
					WFUserService.Action_getIsMobileBind(mNumContent,
							existHandler);
				} else {
					ToastUtils.showToast(this,
							this.getResources().getString(R.string.no_internet));
				}
			} else {
				ToastUtils.showToast(this, this.getResources().getString(
						R.string.input_phone_toast));
			}
			break;
		case R.id.phone_find_password_next_btn:

			if (isRightInputInfo()) {

				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					// 发送请求
					DialogUtils.showNoTitleDialog(
							PhoneFindPasswordActivity.this, this.getResources()
									.getString(R.string.submit_tip), true);
					// Duration is whole seconds since the stored send time, truncated by integer
					// division. For example, a send at 1,000,000 ms and a click at 1,045,500 ms
					// give 45,500 / 1000 = 45.
					long sendTime = mSharePrefUtil.getSendCodeTime();
					long subTime = System.currentTimeMillis();
					int duration = (int) ((subTime - sendTime) / 1000);
					CustomEventUtil.setCustomEventValue(this,
							"VertifyCode", "from", "找回密码",
							duration);
					// The trimmed number and code are sent as is, and backHandler decides whether
					// to leave this screen.
					WFUserService.Action_loginMobile(mNumContent, mSmsCodeContent, backHandler);
				} else {
					ToastUtils.showToast(this,
							this.getResources().getString(R.string.no_internet));
				}
			}
			break;
		case R.id.tv_find_password_from_orther_tip:
			// This screen is not finished, so Back returns here from the email screen.
			intent.setClass(this, EmailFindPasswordActivity.class);
			this.startActivity(intent);
			break;
		case R.id.title_btn:
			this.finish();
			break;
		}
	}

	/**
	 * Tracks the phone field and recomputes the Next color after every edit.
	 */
	private TextWatcher filterNumTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (str.length() > 0) {
				hasPW = true;
				changeLoginBtn();
			} else {
				hasPW = false;
				changeLoginBtn();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};
	/**
	 * Tracks the code field in the same way, through hasPWCofirm.
	 */
	private TextWatcher filterCodeTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (str.length() > 0) {
				hasPWCofirm = true;
				changeLoginBtn();
			} else {
				hasPWCofirm = false;
				changeLoginBtn();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};


	/**
	 * 改变登录按钮
	 */
	private void changeLoginBtn() {
		// Next takes the filled color only when both fields are non-empty. Clicks are handled
		// regardless of the color.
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
	 * 判断是否输入有效信息
	 * 
	 * @return
	 */
	private boolean isRightInputInfo() {
		// A fast repeat click returns false with no toast and leaves the stored contents as they
		// were.
		if (!ClickTimeUtils.isFastDoubleClick()) {
			boolean bFirstOK = false;
			mNumContent = mEtPhone.getText().toString().trim();
			mSmsCodeContent = mEtSmsCode.getText().toString().trim();
			// 一个为空
			if (TextUtils.isEmpty(mNumContent)
					|| TextUtils.isEmpty(mSmsCodeContent)) {
				// No length rule applies here: any non-empty number and code pass.
				ToastUtils.showToast(PhoneFindPasswordActivity.this, this
						.getResources().getString(R.string.account_register_toast1));
			} else {
				bFirstOK = true;
			}

			if (bFirstOK) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/* 检查用户是否存在 */
	WFUICallBackHandle existHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(PhoneFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			// Anything but a non-null Integer only closes the dialog, with no message. A value of
			// 1 goes on to request the code, and any other integer shows the unregistered toast.
			if (responseObject != null && responseObject instanceof Integer) {
				int exist = (Integer) responseObject;
				// 如果存在,发送验证码给用户
				if(exist == 1){
					// The dialog is not hidden here, so it spans both requests until codeHandler
					// or onFailure closes it.
					WFUserService.Action_getMobileCode(mNumContent, "1", codeHandler);
				} else {
					DialogUtils.hideDialog();
					ToastUtils.showToast(PhoneFindPasswordActivity.this, PhoneFindPasswordActivity.this
							.getResources().getString(R.string.phone_findpassword_unregister));
				}
			}else {
				// responseObj have error. Just Hide Waiting Dialog
				DialogUtils.hideDialog();
			}
		}
	};
	/* 用于接受验证码回调 */
	WFUICallBackHandle codeHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(PhoneFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			// 记录发送时间
			long currentTime = System.currentTimeMillis();
			// This stored time is what the Next click later subtracts from the clock.
			mSharePrefUtil.setSendCodeTime(currentTime);
			// The view stops taking clicks here. CountdownTimer gets this activity, mHandler and
			// the view, and runs on its own new thread.
			mTvGetCode.setClickable(false);
			CountdownTimer mCountdownTimer = new CountdownTimer(PhoneFindPasswordActivity.this,
					mHandler, mTvGetCode);
			new Thread(mCountdownTimer).start();
			// The stored time and the timer are set even for a null response; only the toast
			// depends on it.
			if (responseObject != null) {
				ToastUtils.showToast(PhoneFindPasswordActivity.this, PhoneFindPasswordActivity.this
						.getResources().getString(R.string.sms_code_send_toast));
			}
		}
	};

	/** 用于接受用户登录 */
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(PhoneFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			// Only a non-empty String goes on. Any other reply only hides the dialog and leaves
			// the user here with no message.
			if (responseObject != null && responseObject instanceof String) {
				String mTempLoginToken = (String) responseObject;
				if (!TextUtils.isEmpty(mTempLoginToken)) {
					Intent intent = new Intent();
					intent.setClass(PhoneFindPasswordActivity.this, SettingNewPasswordActivity.class);
					// The token is passed under the extra key "loginToken".
					intent.putExtra("loginToken", mTempLoginToken);
					PhoneFindPasswordActivity.this.startActivity(intent);
					// Finishing removes this screen from the back stack, so Back from the next
					// screen does not return here.
					PhoneFindPasswordActivity.this.finish();
				}
			}
		}
	};


	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent pause and resume calls are paired with the activity's own onPause and
		// onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
