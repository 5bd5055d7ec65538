/*
 * First step of phone-number registration: the user enters a phone number, requests an SMS code,
 * then submits number and code to get a login token. Requesting a code is a chain of two calls: a
 * bind check on the number, then the code request, made only when the number is not already bound.
 * The progress dialog opened on click stays up across both calls. Submitting calls the mobile
 * login service; on a string token it caches the number and opens the username step with the
 * token. Two text watchers track whether each field has text and recolor the Next button through
 * one shared method.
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
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ACache;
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
 * 手机注册第一步
 */
public class PhoneRegisterAccountActivity extends WikiCallbackActivity
        implements View.OnClickListener {
    /**
     * Set by the two watchers: the first is true while the phone field is non-empty, the second
     * while the code field is. changeLoginBtn reads both.
     */
    private boolean hasPW, hasPWCofirm;
    /**
     * Created on the main thread, so the countdown worker started in codeHandler can post updates
     * for the get-code view through it.
     */
    private Handler mHandler = new Handler();
    private EditText mPhone;
    private EditText mSmsCode;
    private Button mNext;
    private TextView mTvGetCode;
    private TextView mOrtherRegister;
    /**
     * Token string from a successful mobile login, forwarded to the username screen as the
     * "loginToken" extra.
     */
    protected String loginToken;
    private SharePrefUtil mSharePrefUtil;
    /**
     * Trimmed phone number, captured either on the get-code click or on the Next click. The
     * service callbacks read it later, so it has to be set before a request is sent.
     */
    private String mNumContent;
    private String mSmsCodeContent;
    /**
     * Skin flag read from config on create, defaulting to true. It picks between the two color
     * sets used for the Next button.
     */
    private boolean bSkinMode;
    private TextView mPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views and watchers are set up, so every later recolor sees the
        // configured value.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_phone_register_account);
        // Keeps the soft keyboard hidden when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Preference holder that stores the code send time. codeHandler writes it and the Next
        // click reads it.
        mSharePrefUtil = SharePrefUtil.getInstance(this);
        initUI();
    }

    private void initUI() {
        Button mDele = (Button) findViewById(R.id.title_dele);
        TextView title = (TextView) findViewById(R.id.title_title);
        title.setText(getResources().getString(R.string.register_account_text));
        mPhone = (EditText) findViewById(R.id.et_phone_register_num);
        mSmsCode = (EditText) findViewById(R.id.et_registerAccount_verify_code);
        mNext = (Button) findViewById(R.id.phone_register_account_next_btn);
        mTvGetCode = (TextView) findViewById(R.id.tv_phone_register_getcode);
        mOrtherRegister = (TextView) findViewById(R.id.phone_register_other);
        mPrivacy = (TextView) findViewById(R.id.privacy_tip);

        // The title bar's delete button has no use on this screen.
        mDele.setVisibility(View.GONE);
        mTvGetCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mOrtherRegister.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);
        // Both watchers are removed again in onDestroy.
        mPhone.addTextChangedListener(filterNumTextWatcher);
        mSmsCode.addTextChangedListener(filterCodeTextWatcher);
    }

    @Override
    protected void onDestroy() {
        mPhone.removeTextChangedListener(filterNumTextWatcher);
        mSmsCode.removeTextChangedListener(filterCodeTextWatcher);
        // Closes a progress dialog that is still showing, for example when the screen is destroyed
        // while a request is pending.
        DialogUtils.hideDialog();
        super.onDestroy();
    }

    private TextWatcher filterNumTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any character, even a space, counts as input here. Trimming happens only when the
            // values are read for a request.
            String text = s.toString();
            if (text.length() > 0) {
                hasPW = true;
                changeLoginBtn();
            } else {
                hasPW = false;
                changeLoginBtn();
            }
        }
    };
    private TextWatcher filterCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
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
    public void onClick(View v) {
        // One Intent is shared by the branches that open another screen; the other branches ignore
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.phone_register_account_next_btn:
                // Besides checking, isRightInputInfo stores both trimmed values into the fields
                // that the login request below uses.
                if (isRightInputInfo()) {// 判断是否输入正确
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        long sendTime = mSharePrefUtil.getSendCodeTime();//获取第一次发送验证码的时间
                        long subTime = System.currentTimeMillis();
                        // Seconds since the last code was sent, truncated by integer division.
                        // Example: sent at 1,000,000 ms and clicked at 1,045,500 ms gives 45500 /
                        // 1000 = 45.
                        int duration = (int) ((subTime - sendTime) / 1000);
                        CustomEventUtil.setCustomEventValue(this, "VertifyCode", "from", "注册", duration);
                        // Dialog stays open until backHandler closes it on success or on failure.
                        DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), true);
                        WFUserService.Action_loginMobile(mNumContent, mSmsCodeContent, backHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                }
                break;
            case R.id.tv_phone_register_getcode:
                // The number is read here on its own, so a code can be requested before anything
                // is typed in the code field.
                mNumContent = mPhone.getText().toString().trim();
                if (!(TextUtils.isEmpty(mNumContent))) {// 首先判断手机号是否为空
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        DialogUtils.showNoTitleDialog(
                                this,
                                getResources().getString(R.string.get_code_loading_toast),
                                false, true);
                        // Bind check first; existHandler decides whether a code is actually
                        // requested.
                        WFUserService.Action_getIsMobileBind(mNumContent,
                                existHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.input_phone_toast));
                }
                break;
            case R.id.phone_register_other:
                intent.setClass(this, RegisterAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.privacy_tip: {
                intent.setClass(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only the background color changes. The button stays clickable whatever the fields hold, and
     * the empty check on submit is done by isRightInputInfo.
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
     * Result of the bind check. An Integer 1 stops the flow; any other Integer goes on to request
     * the code.
     */
    WFUICallBackHandle existHandler = new WFUICallBackHandle() {

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();
            WFErrorToast.failureToast(PhoneRegisterAccountActivity.this, t);
        }

        @Override
        public void onSuccess(Object responseObject) {

            if (responseObject != null && responseObject instanceof Integer) {
                // 1 means the number is already registered: the dialog closes and the user is
                // told, and no code is sent.
                if (((Integer) responseObject) == 1) {
                    DialogUtils.hideDialog();
                    ToastUtils.showToast(PhoneRegisterAccountActivity.this, getResources().getString(R.string.phone_register_exist));
                } else {
                    // The dialog is left open here; codeHandler closes it when the code request
                    // finishes.
                    WFUserService.Action_getMobileCode(mNumContent, "1", codeHandler);
                }
            } else {
                // A null or non-Integer response just closes the dialog with no message.
                DialogUtils.hideDialog();
            }
        }
    };

    /**
     * Result of the SMS code request. Closes the dialog opened on the get-code click.
     */
    WFUICallBackHandle codeHandler = new WFUICallBackHandle() {

        @Override
        public void onSuccess(Object responseObject) {
            DialogUtils.hideDialog();
            long sendTime = System.currentTimeMillis();
            // Persisted send time; the Next click measures the code-entry duration from it.
            mSharePrefUtil.setSendCodeTime(sendTime);//设置第一次发送验证码的时间
            // Blocks further code requests while the countdown runs on its worker thread.
            mTvGetCode.setClickable(false);
            new Thread(new CountdownTimer(PhoneRegisterAccountActivity.this, mHandler, mTvGetCode)).start();
            // The confirmation toast needs a non-null response, but the countdown starts either
            // way.
            if (responseObject != null) {
                ToastUtils.showToast(PhoneRegisterAccountActivity.this, getResources().getString(R.string.sms_code_send_toast));
            }
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();

            WFErrorToast.failureToast(PhoneRegisterAccountActivity.this, t);
        }
    };

    /**
     * Result of the mobile login. A String response is the login token for the next step.
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        @Override
        public void onSuccess(Object responseObject) {
            DialogUtils.hideDialog();

            // Any other response only closes the dialog, and the user stays on this screen.
            if (responseObject != null && responseObject instanceof String) {
                /**注册成功后将手机号码保存到缓存中*/
                ACache aCache = ACache.creat(PhoneRegisterAccountActivity.this, "wiki_ACache");
                // creat may return null; the number is cached only when both the cache and the
                // number exist.
                if (aCache != null && mNumContent != null) {
                    aCache.put("registerPhone", mNumContent);
                }
                loginToken = (String) responseObject;
                Intent intent = new Intent();
                intent.putExtra("loginToken", loginToken);
                intent.putExtra("from", "手机号注册");
                // This screen is not finished, so back from the username step returns here.
                intent.setClass(PhoneRegisterAccountActivity.this, PhoneRegisterSetUserActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();
            WFErrorToast.failureToast(PhoneRegisterAccountActivity.this, t);
        }
    };

    /**
     * Returns true only when both fields are non-empty after trimming. As a side effect it stores
     * the trimmed values in mNumContent and mSmsCodeContent.
     */
    private boolean isRightInputInfo() {
        boolean isTrue = false;

        // A click judged too fast after the previous one returns false silently: no fields are
        // read and no toast is shown.
        if (!ClickTimeUtils.isFastDoubleClick()) {
            mNumContent = mPhone.getText().toString().trim();
            mSmsCodeContent = mSmsCode.getText().toString().trim();

            if (!TextUtils.isEmpty(mNumContent) && !TextUtils.isEmpty(mSmsCodeContent)) {
                isTrue = true;
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
            }
        }

        return isTrue;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume calls are paired so the analytics agent can track time on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
