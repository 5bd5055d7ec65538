/*
 * Runs the sign-up screen, which collects a username, a password and an email address. Text
 * watchers keep three fill flags up to date, and those flags drive the clear controls and the
 * register button colour. A register click validates the trimmed input, MD5-hashes the password
 * and sends the request with backHandler. A non-empty token in the reply starts an access-token
 * request through loginHandler, whose success opens LoginActivity and closes this screen. Timeouts
 * reach the user through showTimeOutUI, which posts a "timeOut" message to handler.
 */
package com.garvirel.android.wiki.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.apache.http.client.CookieStore;

/**
 * 注册activity
 */
public class RegisterAccountActivity extends WikiCallbackActivity implements View.OnClickListener {

    /**
     * Filled by isRightInputInfo from the trimmed field text and read by onClick to build the
     * request, so they hold current values only after that check returns true.
     */
    private String mUserContent;
    private String mPassWordContent;
    private String mEmailContent;

    private Button mRegister;
    private EditText mUser, mPassWord, mEmail;
    private RelativeLayout mRelaNameDele, mRelaUserDele, mRelaPassWordDele, mRelaEmailDele;
    /**
     * Each flag is true while its field is non-empty; its watcher sets it and changeLoginBtn reads
     * all three.
     */
    private boolean hasUser = false;
    private boolean hasPW = false;
    private boolean hasEmail = false;

    /**
     * Chooses which of two colour sets changeLoginBtn applies; read once in onCreate from config,
     * defaulting to true.
     */
    private boolean bSkinMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initUI attaches the watchers, so any later watcher callback already sees the
        // right mode.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_register_account);
        // Keeps the soft keyboard hidden when the screen opens rather than popping it up for the
        // first field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PushAgent.getInstance(this).onAppStart();
        // Must run after setContentView, because every findViewById in initUI needs the inflated
        // layout.
        initUI();
    }

    /**
     * Looks up the views, attaches one watcher per input field and routes every click to onClick;
     * each clear control has both a container and an image that lead to the same case there.
     */
    private void initUI() {
        TextView title = (TextView) this.findViewById(R.id.title_title);
        mUser = (EditText) this.findViewById(R.id.registerAccount_user);
        mPassWord = (EditText) this.findViewById(R.id.et_registerAccount_code);

        Button mDele = (Button) this.findViewById(R.id.title_dele);
        ImageButton mBtnBack = (ImageButton) this.findViewById(R.id.title_btn);

        mEmail = (EditText) this.findViewById(R.id.et_registerAccount_mail);

        mRelaUserDele = (RelativeLayout) this.findViewById(R.id.rela_registerAccount_user_dele);
        mRelaPassWordDele = (RelativeLayout) this.findViewById(R.id.rela_registerAccount_code_dele);
        mRelaEmailDele = (RelativeLayout) this.findViewById(R.id.rela_registerAccount_mail_dele);
        mRelaNameDele = (RelativeLayout) this.findViewById(R.id.rela_registerAccount_name_dele);

        ImageView mImgUserDele = (ImageView) this.findViewById(R.id.img_registerAccount_user_clear);
        ImageView mImgPassWordDele = (ImageView) this.findViewById(R.id.img_registerAccount_code_clear);
        ImageView mImgEmailDele = (ImageView) this.findViewById(R.id.img_registerAccount_mail_clear);
        ImageView mImgNameDele = (ImageView) this.findViewById(R.id.img_registerAccount_name_clear);

        mRegister = (Button) this.findViewById(R.id.register_account_btn);

        title.setText(getResources().getString(R.string.register_account_text));

        mUser.addTextChangedListener(filterUserTextWatcher);
        mPassWord.addTextChangedListener(filterPassWordTextWatcher);
        mEmail.addTextChangedListener(filterEmailTextWatcher);

        mRelaUserDele.setOnClickListener(this);
        mRelaNameDele.setOnClickListener(this);
        mRelaPassWordDele.setOnClickListener(this);
        mRelaEmailDele.setOnClickListener(this);
        mImgUserDele.setOnClickListener(this);
        mImgNameDele.setOnClickListener(this);
        mImgPassWordDele.setOnClickListener(this);
        mImgEmailDele.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        // The title bar's extra button is hidden on this screen.
        mDele.setVisibility(View.GONE);
        // Sets each field's hint text at size 14 via the helper.
        SettingEditTextHintSize.SetHintSize(mUser, getResources().getString(R.string.account_name_ot), 14);
        SettingEditTextHintSize.SetHintSize(mPassWord, getResources().getString(R.string.account_password_ot), 14);
        SettingEditTextHintSize.SetHintSize(mEmail, getResources().getString(R.string.account_email), 14);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Detaches the watchers and hides any progress dialog still left from a pending request
        // before the activity is torn down.
        mUser.removeTextChangedListener(filterUserTextWatcher);
        mPassWord.removeTextChangedListener(filterPassWordTextWatcher);
        mEmail.removeTextChangedListener(filterEmailTextWatcher);
        DialogUtils.hideDialog();
        super.onDestroy();
    }

    @Override
    public void saveCookie(CookieStore cookieStore) {
        super.saveCookie(cookieStore);
    }

    /**
     * Hides the progress dialog, then hands the timeout to handler, which records the failure
     * event and shows the timeout toast.
     */
    @Override
    public void showTimeOutUI() {
        super.showTimeOutUI();

        DialogUtils.hideDialog();

        Message msg = Message.obtain();
        msg.obj = "timeOut";
        handler.sendMessage(msg);
    }

    /**
     * Only afterTextChanged does work: any non-empty text sets hasUser and shows the clear
     * control, and empty text clears both; the button colour is refreshed either way.
     */
    private TextWatcher filterUserTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp2 = s.toString();

            if (temp2.length() > 0) {
                hasUser = true;
                mRelaUserDele.setVisibility(View.VISIBLE);
                changeLoginBtn();
            } else {
                hasUser = false;
                mRelaUserDele.setVisibility(View.GONE);
                changeLoginBtn();
            }
        }
    };

    /**
     * Same pattern as the username watcher, driving hasPW and the password clear control.
     */
    private TextWatcher filterPassWordTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp2 = s.toString();

            if (temp2.length() > 0) {
                hasPW = true;
                mRelaPassWordDele.setVisibility(View.VISIBLE);
                changeLoginBtn();
            } else {
                hasPW = false;
                mRelaPassWordDele.setVisibility(View.GONE);
                changeLoginBtn();
            }
        }
    };
    /**
     * Same pattern again, driving hasEmail and the email clear control.
     */
    private TextWatcher filterEmailTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp2 = s.toString();

            if (temp2.length() > 0) {
                hasEmail = true;
                mRelaEmailDele.setVisibility(View.VISIBLE);
                changeLoginBtn();
            } else {
                hasEmail = false;
                mRelaEmailDele.setVisibility(View.GONE);
                changeLoginBtn();
            }
        }
    };

    /**
     * 控制注册按钮的显示效果
     */
    private void changeLoginBtn() {
        // Only colours the button and never disables it, so a click still goes through
        // isRightInputInfo. Example: user "a", password "", email "x" leaves hasPW false, and with
        // bSkinMode true the button gets login_btn_uninput_bg.
        if (hasUser && hasPW && hasEmail) {
            if (bSkinMode) {
                mRegister.setBackgroundResource(R.color.login_btn_input_bg_new);
            } else {
                mRegister.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
            }
        } else {
            if (bSkinMode) {
                mRegister.setBackgroundResource(R.color.login_btn_uninput_bg);
            } else {
                mRegister.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn:
                finish();
                break;
            case R.id.rela_registerAccount_user_dele:
            case R.id.img_registerAccount_user_clear:
                // Setting empty text fires the watcher, which resets hasUser, hides the clear
                // control and reverts the button colour.
                mUser.setText("");
                break;
            case R.id.rela_registerAccount_code_dele:
            case R.id.img_registerAccount_code_clear:
                mPassWord.setText("");
                break;
            case R.id.rela_registerAccount_mail_dele:
            case R.id.img_registerAccount_mail_clear:
                mEmail.setText("");
                break;
            case R.id.register_account_btn:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard first so it does not cover the toast or progress dialog that
                // follows.
                imm.hideSoftInputFromWindow(mEmail.getWindowToken(), 0);
                // Besides validating, this call fills the three content fields used just below.
                if (isRightInputInfo()) {

                    if (NetworkUtil.getInstance().isNetworkConnected(RegisterAccountActivity.this)) {
                        DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), false);
                        // Only the 32-character MD5 string of the trimmed password is sent to the
                        // server, never the plain text.
                        String mMD5Password = Utils.get32MD5Str(mPassWordContent);
                        // The reply arrives in backHandler, and the progress dialog stays up until
                        // one of its paths hides it.
                        WFUserService.Action_usernameRegister(mUserContent, mMD5Password, mEmailContent, backHandler);

                    } else {
                        // Without a network no dialog is shown and no request is sent; only the
                        // toast appears.
                        ToastUtils.showToast(RegisterAccountActivity.this,
                                getResources().getString(R.string.no_internet));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进行点击判断
     * 
     * @return if true 进行注册 否则 toast 报错
     */
    private boolean isRightInputInfo() {
        /* 快速点击进行排除 */
        if (ClickTimeUtils.isFastDoubleClick()) {
            // A rapid repeat tap is dropped silently, with no toast, and the content fields keep
            // their previous values.
            return false;
        }

        // Trimming means surrounding spaces never count; "  bob " is stored and sent as "bob".
        mUserContent = mUser.getText().toString().trim();
        mPassWordContent = mPassWord.getText().toString().trim();
        mEmailContent = mEmail.getText().toString().trim();

        // 判断账号、密码、邮箱是否为空
        if (TextUtils.isEmpty(mUserContent) || TextUtils.isEmpty(mPassWordContent)
                || TextUtils.isEmpty(mEmailContent)) {
            ToastUtils.showToast(RegisterAccountActivity.this,
                    getResources().getString(R.string.account_register_toast1));
            return false;
        }

        // 判断密码是否大于六位
        if (mPassWordContent.length() < 6) {
            ToastUtils.showToast(RegisterAccountActivity.this,
                    getResources().getString(R.string.account_register_toast2));
            return false;
        }

        // 判断邮箱格式
        if (!new Utils().isEmail(mEmailContent)) {
            ToastUtils.showToast(RegisterAccountActivity.this,
                    getResources().getString(R.string.account_register_toast3));
            return false;
        }
        return true;
    }

    /**
     * Handles the registration reply; the failure path hides the dialog, records the analytics
     * event, then shows the error toast.
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        @Override
        public void onFailure(final Throwable t) {
            DialogUtils.hideDialog();
            failureEvent(t);
            WFErrorToast.failureToast(RegisterAccountActivity.this, t);
        }

        @Override
        public void onSuccess(Object responseObject) {
            // A String reply counts as success even when it is empty, so the toast and success
            // event fire in both cases; any other reply only closes the dialog.
            if (null != responseObject && responseObject instanceof String) {
                String loginToken = (String)responseObject;
                ToastUtils.showToast(getApplicationContext(), "注册成功");
                CustomEventUtil.setCustomEvent(RegisterAccountActivity.this, "AccountRegister", "result", "成功");
                if (TextUtils.isEmpty(loginToken)) {
                    DialogUtils.hideDialog();
                } else {
                    // The dialog stays open here and is hidden later by loginHandler.
                    WFUserService.Action_getAccessToken(loginToken, loginHandler);
                }
            } else {
                DialogUtils.hideDialog();
            }
        }
    };

    @Override
    public void operationForSuccess() {
        super.operationForSuccess();
    }

    @Override
    public void operationForFailed() {
        super.operationForFailed();
    }

    /**
     * Handles the access-token request that follows a successful registration; each of its three
     * overrides hides the progress dialog first.
     */
    WFUICallBackHandle loginHandler = new WFUICallBackHandle() {

        @Override
        public void onFailure(Throwable t) {
            super.onFailure(t);
            DialogUtils.hideDialog();
            WFErrorToast.failureToast(RegisterAccountActivity.this, t);
        }

        @Override
        public void onFailure() {
            super.onFailure();
            DialogUtils.hideDialog();
            // The no-argument failure is treated as a timeout and shows the timeout text.
            ToastUtils.showToast(RegisterAccountActivity.this, getResources().getString(R.string.internet_outtime));

        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            DialogUtils.hideDialog();
            Intent intent = new Intent();
            intent.setClass(RegisterAccountActivity.this, LoginActivity.class);
            RegisterAccountActivity.this.startActivity(intent);
            // Finishing after starting LoginActivity keeps Back from returning to the filled-in
            // registration form.
            RegisterAccountActivity.this.finish();
        }
    };

    /**
     * Created during activity construction, so it handles messages on the main thread;
     * showTimeOutUI uses it to deliver its toast there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Calls equals on msg.obj, so any message sent here must carry a non-null obj.
            if (msg.obj.equals("timeOut")) {
                CustomEventUtil.setCustomEvent(RegisterAccountActivity.this, "AccountRegister", "result", "失败");
                ToastUtils.showToast(RegisterAccountActivity.this, getResources()
                        .getString(R.string.internet_outtime));
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent call in onResume so the analytics session covers only the
        // time the screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Turns the failure type into a reason for the analytics event. The checks run in order, so
     * the first matching type wins. A null throwable, or one matching none of the three types,
     * records nothing.
     */
    private void failureEvent(Throwable t) {
        if (null != t) {
            if (t instanceof GarviRelErrorBean) {
                CustomEventUtil.setCustomEvent(this, "AccountRegister", "from", "邮箱注册", "result", "失败",
                        "errorReason",
                        "用户名或密码出错");
            } else if (t instanceof WFServerException) {
                CustomEventUtil.setCustomEvent(this, "AccountRegister", "from", "邮箱注册", "result", "失败",
                        "errorReason",
                        "其他");
            } else if (t instanceof Exception) {
                CustomEventUtil.setCustomEvent(this, "AccountRegister", "from", "邮箱注册", "result", "失败",
                        "errorReason",
                        "网络错误");
            }
        }
    }
}
