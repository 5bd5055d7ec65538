/*
 * Logs a user in with a phone number and an SMS code. Tapping the get-code text sends the number
 * to WFUserService; codeHandler then saves the send time, blocks further taps and starts a
 * CountdownTimer thread. Tapping login checks the input, records how long the user took since the
 * code was sent, and calls Action_loginMobile. loginHandler turns the returned token into an
 * Action_getAccessToken call answered by backHandler, whose success broadcasts a login event and
 * closes the screen. The two text watchers only recolor the login button; they never enable or
 * disable it.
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

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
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

public class SMSLoginActivity extends SwipeBackActivity implements View.OnClickListener{
    private EditText mNum, mSmsCode;
    private Button mNext;
    private TextView mTvGetCode;
    /**
     * Copied from the edit fields at click time. Login sends the values captured by
     * isRightInputInfo, not the live field text.
     */
    private String mNumContent, mSmsCodeContent;
    /**
     * hasPW tracks the phone field and hasPWCofirm the code field. Each is true when its field
     * holds at least one character, and both feed changeLoginBtn.
     */
    private boolean hasPW, hasPWCofirm;
    /**
     * Read once in onCreate and not reread. It only picks which of two color sets changeLoginBtn
     * uses.
     */
    private boolean bSkinMode;
    private SharePrefUtil mSharePrefUtil;
    /**
     * Set by loginHandler before Action_getAccessToken is called, so backHandler can forward the
     * same token to the registration screen.
     */
    protected String loginToken;
    /**
     * Created with the activity and handed to each CountdownTimer together with mTvGetCode.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_smslogin);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mSharePrefUtil = SharePrefUtil.getInstance(this);

        // Must run after setContentView, because initUI looks up views in that layout.
        initUI();
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.title_title);
        title.setText(getResources().getString(R.string.smsLogin_title));
        Button mDele = (Button) findViewById(R.id.title_dele);
        ImageButton mBtnBack = (ImageButton) findViewById(R.id.title_btn);

        mNum = (EditText) findViewById(R.id.et_smsLogin_num);
        mSmsCode = (EditText) findViewById(R.id.et_verify_code);
        mNext = (Button) findViewById(R.id.smsLogin_btn);
        mTvGetCode = (TextView) findViewById(R.id.tv_smsLogin_getcode);

        mTvGetCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mNum.addTextChangedListener(filterNumTextWatcher);
        mSmsCode.addTextChangedListener(filterCodeTextWatcher);
        // The title delete button is hidden and has no case in onClick.
        mDele.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Detaches the watchers and hides any loading dialog a pending request left showing.
        mNum.removeTextChangedListener(filterNumTextWatcher);
        mSmsCode.removeTextChangedListener(filterCodeTextWatcher);
        DialogUtils.hideDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume for Umeng session analytics; both calls are needed for sessions to
        // be counted.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn://返回
                finish();
                break;
            case R.id.tv_smsLogin_getcode://获取验证码
                // The number is reread here on its own, so a code can be requested with the code
                // field empty. An empty number or no network shows a toast, and no request is
                // sent.
                mNumContent = mNum.getText().toString().trim();
                if (!TextUtils.isEmpty(mNumContent)) {
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.get_code_loading_toast), true);
                        WFUserService.Action_getMobileCode(mNumContent, "1", codeHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.input_phone_toast));
                }
                break;
            case R.id.smsLogin_btn://登录
                if (isRightInputInfo()) {
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        DialogUtils.showNoTitleDialog(this, "", false);
                        // Seconds since the last code was sent, truncated by the int division. For
                        // example, a send at 1,000,000 ms and a login at 1,045,500 ms give 45,500
                        // / 1000 = 45.
                        long sendTime = mSharePrefUtil.getSendCodeTime();
                        long subTime = System.currentTimeMillis();
                        int duration = (int) ((subTime - sendTime) / 1000);
                        CustomEventUtil.setCustomEventValue(this, "VertifyCode", "from", "短信快捷登录", duration);
                        // The dialog shown above stays open until loginHandler or backHandler
                        // hides it.
                        WFUserService.Action_loginMobile(mNumContent, mSmsCodeContent, loginHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                }
                break;
        }
    }

    private TextWatcher filterNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // The raw text is tested without trimming, so spaces alone count as filled for the
            // color. isRightInputInfo trims and still rejects them.
            if(s.length() > 0) {
                hasPW = true;
                changeLoginBtn();
            } else {
                hasPW = false;
                changeLoginBtn();
            }
        }
    };


    private  TextWatcher filterCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if(s.length() > 0){
                hasPWCofirm = true;
                changeLoginBtn();
            } else {
                hasPWCofirm = false;
                changeLoginBtn();
            }
        }
    };

    private void changeLoginBtn() {
         // Four outcomes: both flags true gives the input color and otherwise the uninput color,
         // each in the skin or _ng variant chosen by bSkinMode.
         if (hasPW && hasPWCofirm) {
            if(bSkinMode){
                mNext.setBackgroundResource(R.color.login_btn_input_bg_new);
            } else {
                mNext.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
            }

        } else {
             if(bSkinMode) {
                 mNext.setBackgroundResource(R.color.login_btn_uninput_bg);
             } else {
                 mNext.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
             }

         }
    }

    private boolean isRightInputInfo() {
        boolean result = false;
        // A click counted as a fast double click returns false without any toast, so the second
        // tap is silently dropped.
        if (!ClickTimeUtils.isFastDoubleClick()) {
            mNumContent = mNum.getText().toString().trim();
            mSmsCodeContent = mSmsCode.getText().toString().trim();
            // The fields are trimmed first, so a field of only spaces fails here even though the
            // button looked active.
            if (TextUtils.isEmpty(mNumContent) || TextUtils.isEmpty(mSmsCodeContent)) {
                ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
            } else {
                result = true;
            }
        }
        return result;
    }


    /**
     * Second step of login, run once loginHandler has a non-empty login token. Error 10604 sends
     * the user to PhoneRegisterSetUserActivity with that token instead of showing a toast. Other
     * GarviRelErrorBean failures show the server's own message.
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        public void onFailure(Throwable error) {
            // The dialog is hidden and the failure is reported to analytics before the code
            // chooses between redirect and toast.
            super.onFailure(error);
            DialogUtils.hideDialog();
            failureEvent(error);
            // The instanceof test also rejects null, so a null error falls through to
            // WFErrorToast.
            if (error != null && error instanceof GarviRelErrorBean) {
                GarviRelErrorBean errBean = (GarviRelErrorBean) error;
                if (errBean.getErrorno() == 10604) {
                    Intent intent = new Intent();
                    intent.putExtra("loginToken", loginToken);
                    intent.putExtra("from", "短信快捷登录注册");
                    intent.setClass(SMSLoginActivity.this, PhoneRegisterSetUserActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(SMSLoginActivity.this, errBean.getError());
                }
            } else {
                WFErrorToast.failureToast(SMSLoginActivity.this, error);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            CustomEventUtil.setCustomEvent(SMSLoginActivity.this, "AccountLogin", "from", "短信快捷登录", "result", "成功");
            ToastUtils.showToast(SMSLoginActivity.this, getResources().getString(R.string.login_success_toast));
            // loginSuccess hides the dialog, broadcasts and finishes.
            loginSuccess();
        }
    };

    //获取验证码
    WFUICallBackHandle codeHandler = new WFUICallBackHandle() {

        public void onFailure(Throwable error) {
            // Nothing here makes the text unclickable, so the user can retry right away after a
            // failed request.
            DialogUtils.hideDialog();
            WFErrorToast.failureToast(SMSLoginActivity.this, error);
        }

        @Override
        public void onSuccess(Object object) {
            DialogUtils.hideDialog();
            long sendTime = System.currentTimeMillis();
            // Saved in preferences so a later login click can compute the elapsed seconds.
            mSharePrefUtil.setSendCodeTime(sendTime);
            // Taps are blocked before the countdown thread starts. This class never sets the text
            // clickable again itself.
            mTvGetCode.setClickable(false);
            new Thread(new CountdownTimer(SMSLoginActivity.this, mHandler, mTvGetCode)).start();
            // A null result still starts the countdown; only the confirmation toast is skipped.
            if(object != null) {
                ToastUtils.showToast(SMSLoginActivity.this, getResources().getString(R.string.sms_code_send_toast));
            }
        }
    };

    WFUICallBackHandle loginHandler = new WFUICallBackHandle() {
        @Override
        public void onFailure(Throwable error) {
            DialogUtils.hideDialog();
            failureEvent(error);
            WFErrorToast.failureToast(SMSLoginActivity.this, error);
        }

        @Override
        public void onSuccess(Object object) {
            // A null, non-String or empty token just hides the dialog, with no toast or analytics.
            // A usable token keeps the dialog open through the access-token request.
            if(object != null && object instanceof String) {
                loginToken = (String) object;
                if (TextUtils.isEmpty(loginToken)) {
                    DialogUtils.hideDialog();
                } else {
                    WFUserService.Action_getAccessToken(loginToken, backHandler);
                }
            } else {
                DialogUtils.hideDialog();
            }
        }
    };

    /**
     * Sends at most one analytics failure event per error. The checks run in order, and the first
     * match wins: 10604 from GarviRelErrorBean sends nothing, any other errorno uses one fixed
     * reason, WFServerException uses a second reason, and any other Exception a third. Null, or a
     * Throwable that is not an Exception, sends nothing.
     */
    private void failureEvent(Throwable error) {
        if(error != null) {
            if (error instanceof GarviRelErrorBean) {
                GarviRelErrorBean errBean = (GarviRelErrorBean) error;
                switch (errBean.getErrorno()) {
                    case 10604:

                        break;
                    default:
                        CustomEventUtil.setCustomEvent(SMSLoginActivity.this, "AccountLogin", "from", "短信快捷登录", "result", "失败", "errorReason","用户名或密码出错");
                        break;
                }
            } else if(error instanceof WFServerException) {
                CustomEventUtil.setCustomEvent(SMSLoginActivity.this, "AccountLogin", "from", "短信快捷登录", "result", "失败", "errorReason","其他");
            } else if(error instanceof Exception) {
                CustomEventUtil.setCustomEvent(SMSLoginActivity.this, "AccountLogin", "from", "短信快捷登录", "result", "失败", "errorReason","网络错误");
            }
        }
    }

    private void loginSuccess(){
        DialogUtils.hideDialog();
        // The broadcast lets receivers elsewhere in the app react to the login before this screen
        // finishes.
        Intent favorintent = new Intent("com.garvirel.android.wiki.login_success");
        sendBroadcast(favorintent);
        finish();
    }
}
