/*
 * Lets the user change a password through three text fields: old, new and confirm. Three
 * TextWatchers each keep one boolean in step with whether their field holds any text, and
 * changeLoginBtn recolors the submit button from those booleans. A click on the button first runs
 * isRightInputInfo, which trims and stores the three contents in fields. Only after that are the
 * old and new contents passed through Utils.get32MD5Str and sent with Action_changePassword. The
 * reply reaches backHandler, which hides the waiting dialog and then either shows the error or
 * closes the screen.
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
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

public class PasswordModifytActivity extends WikiCallbackActivity
		implements View.OnClickListener {

	private EditText mOldPassword;
	private EditText mPassword;
	private EditText mPasswordConfirm;
	private Button mComplete;

	private boolean bSkinMode;// 皮肤模式
	/**
	 * Trimmed field contents, filled by isRightInputInfo on each accepted click and read by
	 * onClick straight after it returns true.
	 */
	private String mPassWordContent;
	private String mPassWordConfirmContent;
	private String mOldPassWordContent;

	/**
	 * Set by the watchers of the new, confirm and old fields in that order. Each is true while its
	 * field holds at least one untrimmed character, so a field of spaces alone counts as filled.
	 */
	private boolean hasPW;// 第一个密码
	private boolean hasPWCofirm;// 第二个密码
	private boolean hasOldPW;// 第三个密码


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here, with true as the default. It picks which pair of colors changeLoginBtn
		// uses.
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		setContentView(R.layout.activity_password_modify);
		// 默认隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initUI must follow setContentView, because its findViewById lookups depend on the
		// inflated layout.
		initUI();
	}

	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(this.getResources().getString(
				R.string.set_password_title));
		Button mDele = (Button) findViewById(R.id.title_dele);
		mOldPassword = (EditText) findViewById(R.id.et_old_password);
		mPassword = (EditText) findViewById(R.id.et_new_password);
		mPasswordConfirm = (EditText) findViewById(R.id.et_confirm_password);
		mComplete = (Button) findViewById(R.id.tv_complete_set);
		mDele.setVisibility(View.GONE);
		mComplete.setOnClickListener(this);
		// 用于检测确认密码状态
		mPasswordConfirm.addTextChangedListener(filterPassWordConfirmTextWatcher);
		// The booleans start false and changeLoginBtn is not called here, so the button keeps its
		// layout background until the first edit.
		mPassword.addTextChangedListener(filterPassWordTextWatcher);
		mOldPassword.addTextChangedListener(filterOldPassWordTextWatcher);
	}

	@Override
	public void onClick(View v) {
		String mMd5Old;
		String mMd5New;
		switch (v.getId()) {
		case R.id.tv_complete_set:
			// isRightInputInfo both validates and stores the trimmed contents that the two
			// get32MD5Str calls below read, so it has to run first.
			if (isRightInputInfo()) {
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					// The waiting dialog stays up until backHandler hides it in onSuccess or
					// onFailure, or until onDestroy hides it.
					DialogUtils.showNoTitleDialog(PasswordModifytActivity.this,
							this.getResources().getString(R.string.submit_tip),
							false);
					mMd5Old = Utils.get32MD5Str(mOldPassWordContent);
					mMd5New = Utils.get32MD5Str(mPassWordContent);
					// Only the two get32MD5Str results are sent. The confirm text is used solely
					// for the match check.
					WFUserService.Action_changePassword(mMd5Old, mMd5New, backHandler);
				} else {
					ToastUtils.showToast(this,
							this.getResources().getString(R.string.no_internet));
				}
			}
			break;
		default:
			break;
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
	}

	@Override
	protected void onDestroy() {
		// Watchers are detached before super.onDestroy, and any waiting dialog shown by onClick is
		// hidden so it does not outlive the activity.
		mOldPassword
				.removeTextChangedListener(filterOldPassWordTextWatcher);
		mPasswordConfirm
				.removeTextChangedListener(filterPassWordConfirmTextWatcher);
		mPassword.removeTextChangedListener(filterPassWordTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	/**
	 * Tracks the new-password field and recomputes the button color after every edit.
	 */
	private TextWatcher filterPassWordTextWatcher = new TextWatcher() {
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
	private TextWatcher filterPassWordConfirmTextWatcher = new TextWatcher() {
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
	private TextWatcher filterOldPassWordTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (str.length() > 0) {
				hasOldPW = true;
				changeLoginBtn();
			} else {
				hasOldPW = false;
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
		// The button takes the filled color only when all three fields are non-empty. Color is the
		// only effect: clicks are handled whatever the color and are still checked by
		// isRightInputInfo.
		if (hasOldPW && hasPW && hasPWCofirm) {
			if (bSkinMode) {
				mComplete.setBackgroundResource(R.color.login_btn_input_bg_new);
			} else {
				mComplete
						.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
			}

		} else {
			if (bSkinMode) {
				mComplete.setBackgroundResource(R.color.login_btn_uninput_bg);
			} else {
				mComplete
						.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
			}
		}
	}

	/*用于处理请求返回的消息*/
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		// Any failure hides the dialog and hands the throwable to WFErrorToast. The screen stays
		// open so the user can retry.
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(PasswordModifytActivity.this, t);
		}

		@Override
		public void onSuccess() {
			// On success the dialog is hidden before finish closes the screen.
			DialogUtils.hideDialog();
			ToastUtils.showToast(PasswordModifytActivity.this, PasswordModifytActivity.this
					.getResources().getString(R.string.password_modify_success_toast));
			PasswordModifytActivity.this.finish();
		}
	};

	/**
	 * 判断是否输入有效信息
	 * 
	 * @return
	 */
	private boolean isRightInputInfo() {
		// When ClickTimeUtils reports a fast repeat click, this returns false at once, with no
		// toast and without re-reading the fields.
		if (!ClickTimeUtils.isFastDoubleClick()) {
			boolean bFirstOK = false;
			// Contents are trimmed before every check. For example, "  abc12 " becomes "abc12",
			// which is 5 characters long and fails the length rule below.
			mPassWordContent = mPassword.getText().toString().trim();
			mPassWordConfirmContent = mPasswordConfirm.getText().toString()
					.trim();
			mOldPassWordContent = mOldPassword.getText().toString().trim();
			// 一个为空
			if (TextUtils.isEmpty(mPassWordContent)
					|| TextUtils.isEmpty(mPassWordConfirmContent)
					|| TextUtils.isEmpty(mOldPassWordContent)) {
				ToastUtils.showToast(PasswordModifytActivity.this, this.getResources()
						.getString(R.string.account_register_toast1));
				// 任一少于6位
			} else if (mPassWordContent.length() < 6
					|| mPassWordConfirmContent.length() < 6) {
				// Only the new and confirm contents must reach six characters; the old one only
				// has to be non-empty.
				ToastUtils.showToast(PasswordModifytActivity.this, this.getResources()
						.getString(R.string.account_register_toast2));
				// 密码不相同
			} else if (!mPassWordContent.equals(mPassWordConfirmContent)) {
				// This is reached only when both new contents are at least six characters long but
				// differ.
				ToastUtils.showToast(PasswordModifytActivity.this, PasswordModifytActivity.this
						.getResources().getString(R.string.password_lenght_toast));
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


}
