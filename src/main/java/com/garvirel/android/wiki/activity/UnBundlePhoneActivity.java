/*
 * Lets the user unbind the phone number passed in the launching intent. The number is shown
 * through Utils.hidePhone, and a watcher on the input field recolours the submit button. On click,
 * the trimmed input goes to WFUserService.Action_unbindPhone with backHandler as the callback. A
 * progress dialog stays up from submission until either callback hides it. On success the cached
 * mobile binding is cleared on WFUserInfoBean and WFUserBean, result code 1 is set and the screen
 * finishes.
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
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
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

public class UnBundlePhoneActivity extends WikiCallbackActivity implements
		View.OnClickListener {
	private boolean bSkinMode; // 标识昼夜切换

	private TextView mTvPhone;
	private EditText mEtNum;
	private Button mNext;

	/**
	 * Set by isRightInputInfo on every click that passes the double-click check, just before
	 * onClick sends it in the request.
	 */
	private String mNumContent;

	/**
	 * True while the raw, untrimmed input has at least one character, so a lone space counts;
	 * changeLoginBtn reads it to pick the button colour.
	 */
	private boolean hasPW;

	// 为了抓住用户填写的输入的内容变化，动态修改下一步按钮的背景
	private TextWatcher filterNumTextWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			final String text = s.toString();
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

	private String mPhoneNum;// 传过来的电话号码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		setContentView(R.layout.activity_un_bundle_photo);
		// Keeps the soft keyboard from opening automatically when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Null when the extra is absent; initUI then leaves the phone text view unchanged.
		mPhoneNum = getIntent().getStringExtra("unbindPhoneNum");
		initUI();
	}

	// 初始化界面
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title_title);
		mTvPhone = (TextView) findViewById(R.id.tv_unbind_phone_num);
		title.setText(getResources().getString(R.string.unbundlePhoto));
		Button dele = (Button) findViewById(R.id.title_dele);
		dele.setVisibility(View.GONE);
		mEtNum = (EditText) findViewById(R.id.et_unbundlePhoto);
		mNext = (Button) findViewById(R.id.btn_unbundlePhoto);
		mNext.setOnClickListener(this);
		mEtNum.addTextChangedListener(filterNumTextWatcher);
		if (mPhoneNum != null) {
			String hidePhone = Utils.hidePhone(mPhoneNum);
			mTvPhone.setText(hidePhone);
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
		// Detaches the watcher and closes any submit dialog still showing if the activity goes
		// away before a callback has hidden it.
		mEtNum.removeTextChangedListener(filterNumTextWatcher);
		DialogUtils.hideDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_unbundlePhoto:
			// False both for a throttled double click and for empty input; only the empty case
			// shows a toast.
			if (isRightInputInfo()) {
				if (NetworkUtil.getInstance().isNetworkConnected(this)) {
					DialogUtils.showNoTitleDialog(this, getResources()
							.getString(R.string.submit_tip), false);
					WFUserService.Action_unbindPhone("mobile", mNumContent,
							backHandler);
				} else {
					ToastUtils.showToast(this,
							getResources().getString(R.string.no_internet));
				}
			}
			break;
		}
	}

	WFUICallBackHandle backHandler = new WFUICallBackHandle() {

		@Override
		public void onFailure(final Throwable t) {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(UnBundlePhoneActivity.this,
					"BindTel", "mode", "解绑手机", "result",
					"失败");
			WFErrorToast.failureToast(UnBundlePhoneActivity.this, t);
		}

		@Override
		public void onSuccess() {
			DialogUtils.hideDialog();
			// Both cached records are cleared before finishing, so later screens reading them no
			// longer see a bound mobile.
			WFUserInfoBean.clearUnMobilebind();
			WFUserBean.clearMobile();
			CustomEventUtil.setCustomEvent(UnBundlePhoneActivity.this,
					"BindTel", "mode", "解绑手机", "result",
					"成功");
			ToastUtils.showToast(UnBundlePhoneActivity.this, getResources()
					.getString(R.string.unbind_success_toast));
			// Result code 1 is what the launching activity receives if it started this one for a
			// result.
			setResult(1);
			finish();
		}
	};

	/**
	 * Picks one of four colours: input present or empty, crossed with day or night skin.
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
		if (!ClickTimeUtils.isFastDoubleClick()) {
			// Trimmed, so "  " becomes "" and gets the empty-input toast instead of a request.
			mNumContent = mEtNum.getText().toString().trim();
			if (TextUtils.isEmpty(mNumContent)) {
				ToastUtils
						.showToast(
								UnBundlePhoneActivity.this,
								getResources().getString(
										R.string.account_register_toast1));
			} else {
				return true;
			}
		}
		return false;
	}

}
