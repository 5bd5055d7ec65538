/*
 * Lets the user ask for their email to be unbound. It shows the current address masked, taken from
 * the "unbindEmailNum" extra. On submit, isRightInputInfo checks the entered address. If the
 * device is online, a progress dialog is shown and WFUserService.Action_unbindEmail is called with
 * backHandler. Success and failure both hide the dialog and log an analytics event; success
 * finishes the activity and failure shows an error toast. A text watcher sets hasPW and recolours
 * the submit button to match the skin.
 */
package com.garvirel.android.wiki.activity;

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
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

public class UnBundleEmailActivity extends WikiCallbackActivity implements
		View.OnClickListener {
	private EditText mEtEmail;

	private Button mNext;

	private String mEmailNum, mEmailContent;

	/**
	 * bSkinMode true means day colours. hasPW is true while the email field holds at least one
	 * character.
	 */
	private boolean bSkinMode, hasPW;

	private TextView mTvEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_un_bundle_email);
		// Keeps the soft keyboard closed when the screen opens, until the user taps the field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mEmailNum = getIntent().getStringExtra("unbindEmailNum");
		initUI();
	}

	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title_title);
		mTvEmail = (TextView) findViewById(R.id.tv_unbind_email_num);
		title.setText(getResources().getString(R.string.unbundleEmail));
		Button delete = (Button) findViewById(R.id.title_dele);
		delete.setVisibility(View.GONE);
		mEtEmail = (EditText) findViewById(R.id.et_unbundleEmail);
		mNext = (Button) findViewById(R.id.btn_unbundleEmail);
		mNext.setOnClickListener(this);
		mEtEmail.addTextChangedListener(filterEmailTextWatcher);
		// The masked address is shown only when the extra was supplied; otherwise the label keeps
		// its layout text.
		if (mEmailNum != null) {
			String hideEmail = Utils.hideEmail(mEmailNum);
			mTvEmail.setText(hideEmail);
		}
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Detaches the watcher and closes any progress dialog still open, so it does not outlive
		// the activity.
		mEtEmail.removeTextChangedListener(filterEmailTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_unbundleEmail:
			// Validation also filters rapid repeat taps, so a double tap cannot send two unbind
			// requests.
			if (isRightInputInfo()) {
				if (NetworkUtil.getInstance()
						.isNetworkConnected(UnBundleEmailActivity.this)) {
					DialogUtils
							.showNoTitleDialog(
									UnBundleEmailActivity.this,
									getResources().getString(
											R.string.submit_tip), false);
					// mEmailContent was just set to the trimmed input by isRightInputInfo; the
					// result arrives in backHandler.
					WFUserService.Action_unbindEmail(mEmailContent,
							backHandler);
				} else {
					ToastUtils
							.showToast(
									UnBundleEmailActivity.this,
									getResources().getString(
											R.string.no_internet));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Server result callbacks; the dialog is hidden first in both branches so it never stays over
	 * the error toast.
	 */
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		@Override
		public void onSuccess() {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(UnBundleEmailActivity.this,
					"BindMail", "mode", "解绑邮箱", "result", "成功");
			ToastUtils.showToast(
					UnBundleEmailActivity.this,
					getResources().getString(
							R.string.email_unbind_send_toast));
			UnBundleEmailActivity.this.finish();
		}

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(UnBundleEmailActivity.this,
					"BindMail", "mode", "解绑邮箱", "result", "失败");
			WFErrorToast.failureToast(UnBundleEmailActivity.this, t);
		}
	};

	/**
	 * 邮箱输入框监听，改变下一步按钮背景
	 */
	private TextWatcher filterEmailTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String pw = s.toString();
			// Any text, even spaces, counts as input here, though isRightInputInfo trims before
			// validating.
			if (pw.length() > 0) {
				hasPW = true;
				changeLoginBtn();
			} else {
				hasPW = false;
				changeLoginBtn();
			}
		}
	};

	/**
	 * Chooses one of four button backgrounds from the input state and the skin.
	 */
	private void changeLoginBtn() {
		if (hasPW) {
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

	private boolean isRightInputInfo() {
		boolean ret = false;
		// A fast double click returns false with no toast. Otherwise an empty field and a
		// malformed address each show their own message.
		if (!ClickTimeUtils.isFastDoubleClick()) {
			mEmailContent = mEtEmail.getText().toString().trim();
			if (TextUtils.isEmpty(mEmailContent)) {
				ToastUtils.showToast(this,
						getResources().getString(R.string.account_register_toast1));
			} else if (!new Utils().isEmail(mEmailContent)) {
				ToastUtils.showToast(this,
						getResources().getString(R.string.account_register_toast3));
			} else {
				ret = true;
			}
		}
		return ret;
	}
}
