/*
 * Lets a user set a first password, twice entered, and then sends them to the login screen. The
 * boolean extra "isFromPhone" switches the flow: when true, a skip link is shown, the back button
 * is hidden, skip and success are recorded as a custom event, and pressing back also leads to
 * login. Two text watchers only recolour the complete button as both fields fill; the real checks
 * run on click, where trimmed input must be non-empty, at least 6 characters and equal. A valid
 * password is MD5-hashed and sent as a password change with an empty old password, and the
 * callback handler either updates the cached flags and opens login or shows the error.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.WFUserBean;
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
 *
 * 设置密码页面
 * @see PasswordFirstSetActivity
 */
public class PasswordFirstSetActivity extends SwipeBackActivity implements View.OnClickListener {

    private EditText mPassword;
    private EditText mPasswordConfirm;
    private Button mComplete;
    private TextView mSkip;
    private boolean hasPW;
    private boolean hasPWCofirm;
    private boolean isFromPhone;
    private boolean bSkinMode;
    private String mPassWordConfirmContent;
    private String mPassWordContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true when unset and selects which colour pair changeLoginBtn uses.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_first_set_password);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Read before initUI, which depends on it to choose between hiding the skip link and
        // hiding the back button.
        isFromPhone = getIntent().getBooleanExtra("isFromPhone", false);
        initUI();
    }

    private void initUI() {
        ImageButton back = (ImageButton) findViewById(R.id.title_btn);
        Button mDele = (Button) findViewById(R.id.title_dele);
        TextView title = (TextView) findViewById(R.id.title_title);
        title.setText(getResources().getString(R.string.set_password_title));


        mPassword = (EditText) findViewById(R.id.et_new_password);
        mPasswordConfirm = (EditText) findViewById(R.id.et_confirm_password);
        mComplete = (Button) findViewById(R.id.tv_complete_set);
        mSkip = (TextView) findViewById(R.id.tv_skip_set_password);

        mComplete.setOnClickListener(this);
        mSkip.setOnClickListener(this);
        back.setOnClickListener(this);

        if (!isFromPhone) {
            mSkip.setVisibility(View.GONE);
        } else {
            // 隐藏返回按钮，但保留其位置
            back.setVisibility(View.INVISIBLE);
        }

        // Removed again in onDestroy.
        mPasswordConfirm.addTextChangedListener(filterPassWordConfirmTextWatcher);
        mPassword.addTextChangedListener(filterPassWordTextWatcher);

        mDele.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        mPasswordConfirm.removeTextChangedListener(filterPassWordConfirmTextWatcher);
        mPassword.removeTextChangedListener(filterPassWordTextWatcher);
        // Closes a progress dialog that may still be open if the screen is destroyed while the
        // request is pending.
        DialogUtils.hideDialog();
        super.onDestroy();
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
    public void onClick(View v) {
        // Only the skip branch uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_btn:
                finish();
                break;
            case R.id.tv_complete_set:
                // 一切检查通过之后，提交密码设置
                if (isRightInputInfo()) {
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), false);
                        // Only the 32-character MD5 hash of the trimmed password is sent, and the
                        // old password is passed as an empty string.
                        String mMd5New = Utils.get32MD5Str(mPassWordContent);
                        WFUserService.Action_changePassword("", mMd5New, backHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                }
                break;
            case R.id.tv_skip_set_password:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                // Records "否" (no password set) only when the user came from the phone flow;
                // eventRecord does nothing otherwise.
                eventRecord("否");
                finish();
                break;
        }
    }

    private TextWatcher filterPassWordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the untrimmed length, so spaces alone recolour the button even though
            // isRightInputInfo later rejects them after trimming.
            String editable = s.toString();
            if (editable.length() > 0) {
                hasPW = true;
                changeLoginBtn();
            } else {
                hasPW = false;
                changeLoginBtn();
            }
        }
    };

    private TextWatcher filterPassWordConfirmTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            if (editable.length() > 0) {
                hasPWCofirm = true;
                changeLoginBtn();
            } else {
                hasPWCofirm = false;
                changeLoginBtn();
            }
        }
    };

    /**
     * Changes only the background colour; the button stays clickable either way, so validation
     * still lives in isRightInputInfo.
     */
    private void changeLoginBtn() {
        if (hasPW && hasPWCofirm) {
            if (bSkinMode) {
                mComplete.setBackgroundResource(R.color.login_btn_input_bg_new);
            } else {
                mComplete.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
            }
        } else {
            if (bSkinMode) {
                mComplete.setBackgroundResource(R.color.login_btn_uninput_bg);
            } else {
                mComplete.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
            }
        }
    }

    private boolean isRightInputInfo() {
        boolean isRightInputInfo = false;
        // A fast repeat click returns false silently, with no toast and no request.
        if (ClickTimeUtils.isFastDoubleClick()) {
            return isRightInputInfo;
        }
        // 密码
        mPassWordContent = mPassword.getText().toString().trim();
        mPassWordConfirmContent = mPasswordConfirm.getText().toString().trim();

        //密码或确认密码未输入时的提示
        if (TextUtils.isEmpty(mPassWordContent) || TextUtils.isEmpty(mPassWordConfirmContent)) {
            ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
        } else if (mPassWordContent.length() < 6 || mPassWordConfirmContent.length() < 6) {
            ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast2));
        } else if (!mPassWordContent.equals(mPassWordConfirmContent)) {//密码与确认密码不一致
            ToastUtils.showToast(this, getResources().getString(R.string.password_lenght_toast));
        } else {//密码与确认密码一致
            isRightInputInfo = true;
        }
        return isRightInputInfo;
    }

    /**
     * Both paths close the dialog opened before the request.
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        @Override
        public void onSuccess() {
            DialogUtils.hideDialog();
            // Records "是" (password set) only in the phone flow.
            eventRecord("是");
            ToastUtils.showToast(PasswordFirstSetActivity.this, getResources().getString(R.string.password_set_success_toast));
            //密码修改成功之后，更新基本用户信息的缓存
            WFUserBean.saveMobileHasCache(PasswordFirstSetActivity.this);
            // 更新已设置密码标记
            WFUserInfoBean.savePasswordSet(1);

            // Goes to the login screen and removes this one from the back stack.
            Intent intent = new Intent();
            intent.setClass(PasswordFirstSetActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();
            WFErrorToast.failureToast(PasswordFirstSetActivity.this, t);
        }

    };

    /**
     * Sends the "RegSetPass" event with isSetPass as its value, so skip and success count only for
     * users who came from the phone flow.
     */
    private void eventRecord(String isSetPass) {
        if (isFromPhone) {
            CustomEventUtil.setCustomEvent(this, "RegSetPass", "isSetPass", isSetPass);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the screen first; in the phone flow it also records a skip
        // and opens login instead of returning to the previous screen.
        super.onBackPressed();
        if (isFromPhone) {
            eventRecord("否");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
