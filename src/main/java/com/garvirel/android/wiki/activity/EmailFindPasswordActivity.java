/*
 * Starts a password reset from one input field that takes either a user name or an email address.
 * A text watcher sets isEmail on each edit and restyles the next button's label and colour. On
 * submit, a user name goes straight to the reset request. An email first asks the server for the
 * matching user names. If exactly one comes back, the reset is then requested for it. If several
 * come back, they are passed as a comma-joined list to SelectUsernameActivity. Failures on every
 * path hide the progress dialog, record a statistics event through failureEvent and show an error
 * toast.
 */
package com.garvirel.android.wiki.activity;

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

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFEmailFindPasswordUI;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmailFindPasswordActivity extends SwipeBackActivity implements
		View.OnClickListener {
	// 用户名输入框
	private EditText mEtUserName;
	// 是否开启皮肤状态
	private boolean bSkinMode;
	// 输入框是否有内容
	private boolean hasPWCofirm;

	private WFEmailFindPasswordUI wfEmailFindPasswordUI;

	private Button mNext;

	/**
	 * The trimmed input captured on the last tap of the next button.
	 */
	private String mUsername;

	/**
	 * Set by the text watcher on every edit; onClick reads it to choose between the email request
	 * and the user name request.
	 */
	private boolean isEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		setContentView(R.layout.activity_find_password_email);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		initUI();
		wfEmailFindPasswordUI = new WFEmailFindPasswordUI();
	}

	private void initUI() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		TextView title = (TextView) findViewById(R.id.title_title);

		title.setText(getResources().getString(R.string.find_password_title));
		mDele.setVisibility(View.GONE);

		mEtUserName = (EditText) findViewById(R.id.et_username);
		mNext = (Button) findViewById(R.id.email_find_password_next_btn);

		mNext.setOnClickListener(this);
		mEtUserName.addTextChangedListener(filterUsernameTextWatcher);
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

	// 修改换登陆按钮背景图片
	private void changeLoginBtn() {
		// Four backgrounds are picked from two flags, whether the field has text and whether skin
		// mode is on; for example, text with skin mode off gives login_btn_input_bg_new_ng.
		if (hasPWCofirm) {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.email_find_password_next_btn:
			// The input is trimmed here, while isEmail was computed by the watcher on the trimmed
			// text too, so both agree on the same string.
			mUsername = mEtUserName.getText().toString().trim();
			if (wfEmailFindPasswordUI.isCheckInput(EmailFindPasswordActivity.this,
					mUsername)) {
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					DialogUtils.showNoTitleDialog(this,
							getResources().getString(R.string.submit_tip), false);
					// The progress dialog shown above stays up until a callback calls hideDialog,
					// or until onDestroy does.
					if (isEmail) {
						WFUserService
								.Action_getUsernameByEmail(mUsername, usernameHandle);
					} else {
						WFUserService
								.Action_usernameFindPassword(mUsername, handler);
					}
				} else {
					ToastUtils.showToast(this,
							getResources().getString(R.string.no_internet));
				}
			}
			break;
		}

	}

	WFUICallBackHandle handler = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			failureEvent("用户名找回密码", t);
			WFErrorToast.failureToast(EmailFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(EmailFindPasswordActivity.this,
					"AccountForgot", "from", "用户名找回密码", "result", "成功");
			// Only a String response counts as a reset; the masked address is shown and the login
			// screen opened, while this screen stays on the back stack.
			if (responseObject != null && responseObject instanceof String) {
				String email = (String) responseObject;
				// 将onsuccess的返回值上的邮箱用*显示
				String hideEmail = Utils.hideEmail(email);
				ToastUtils.showToast(EmailFindPasswordActivity.this, "新密码已成功发送到您的邮箱 ( "
						+ hideEmail + " )");
				Intent intent = new Intent();
				intent.setClass(EmailFindPasswordActivity.this, LoginActivity.class);
				EmailFindPasswordActivity.this.startActivity(intent);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any progress dialog still showing if the screen closes before a callback arrives.
		DialogUtils.hideDialog();
		mEtUserName.removeTextChangedListener(filterUsernameTextWatcher);
	}

	// 用户名文本框输入监控
	private TextWatcher filterUsernameTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();

			// Only the length is checked, so a field of spaces still counts as having text and
			// gets the active colour.
			if (text.length() > 0) {
				hasPWCofirm = true;
				changeLoginBtn();
			} else {
				hasPWCofirm = false;
				changeLoginBtn();
			}

			isEmail = new Utils().isEmail(text.trim());

			if (isEmail) {
				mNext.setText(getResources().getString(
						R.string.phone_register_tv_next));
			} else {
				mNext.setText(getResources().getString(R.string.foget_pw_btn_sure));
			}
		}
	};

	// 通过邮箱获取用户名的回调
	WFUICallBackHandle usernameHandle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			failureEvent("邮箱找回密码", t);
			WFErrorToast.failureToast(EmailFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			if (responseObject != null && responseObject instanceof JSONObject) {
				JSONArray jsonArray = ((JSONObject) responseObject)
						.optJSONArray("username");
				StringBuffer sb = new StringBuffer();
				if (jsonArray != null && jsonArray.length() > 0) {
					String[] arr = new String[jsonArray.length()];

					// The last entry is read first; when it is the only entry, the reset is
					// requested for it directly instead of asking the user to choose.
					String username = jsonArray
							.optString(jsonArray.length() - 1);
					if (jsonArray.length() != 1 || username == null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							arr[i] = jsonArray.optString(i);
							if (arr[i] != null) {
								sb.append(arr[i]);
								sb.append(",");
							}
						}
						// The trailing comma is dropped; for example, ["ann","bob"] builds
						// "ann,bob," and passes "ann,bob" as the extra.
						String username1 = sb.deleteCharAt(sb.length() - 1)
								.toString();
						if (!TextUtils.isEmpty(username1)) {
							Intent intent = new Intent();
							intent.setClass(EmailFindPasswordActivity.this,
									SelectUsernameActivity.class);
							intent.putExtra("getUsernameByEmail", username1);
							EmailFindPasswordActivity.this.startActivity(intent);
						}
					} else {
						// The second request reuses the progress dialog's lifecycle through
						// usernameHandler, which hides it and finishes this screen on success.
						WFUserService.Action_usernameFindPassword(username,
								usernameHandler);
					}
				}
			}
		}
	};

	// 找回密码通过用户名
	WFUICallBackHandle usernameHandler = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			failureEvent("邮箱找回密码", t);
			WFErrorToast.failureToast(EmailFindPasswordActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			if (responseObject != null && responseObject instanceof String) {
				CustomEventUtil.setCustomEvent(EmailFindPasswordActivity.this,
						"AccountForgot", "from", "邮箱找回密码", "result", "成功");
				// The login screen is started before the toast, and finish() then removes this
				// screen, so back does not return here.
				Intent intent = new Intent();
				intent.setClass(EmailFindPasswordActivity.this, LoginActivity.class);
				EmailFindPasswordActivity.this.startActivity(intent);

				String email = (String) responseObject;

				// An empty address skips the toast, but the login screen and finish still happen.
				if (!TextUtils.isEmpty(email)) {
					// 将onsuccess的邮箱用*显示
					String hideEmail = Utils.hideEmail(email);
					ToastUtils.showToast(EmailFindPasswordActivity.this, "新密码已成功发送到您的邮箱（"
							+ hideEmail + "）");
				}
				finish();
			}
		}
	};

	/**
	 * 失败统计异常
	 */
	private void failureEvent(String from, Throwable t) {
		// Errors are mapped to statistics reasons: GarviRelErrorBean counts as a credential error,
		// WFServerException as "other", and any other Exception as a network error. Throwables
		// that are not Exceptions, and null, are not recorded.
		if (t != null) {
			if (t instanceof GarviRelErrorBean) {
				CustomEventUtil.setCustomEvent(EmailFindPasswordActivity.this,
						"AccountForgot", "from", from, "result", "失败",
						"errorReason", "用户名或密码出错");
			} else if (t instanceof WFServerException) {
				CustomEventUtil.setCustomEvent(EmailFindPasswordActivity.this,
						"AccountForgot", "from", from, "result", "失败",
						"errorReason", "其他");
			} else if (t instanceof Exception) {
				CustomEventUtil.setCustomEvent(EmailFindPasswordActivity.this,
						"AccountForgot", "from", from, "result", "失败",
						"errorReason", "网络错误");
			}
		}
	}

}
