/*
 * Lets the user set a new password, sending it to the server together with a login token received
 * through the launching intent. Two text watchers record whether each password box is non-empty,
 * and changeLoginBtn recolors the complete button from those two flags and the skin setting.
 * Tapping complete runs isRightInputInfo, which fills the password fields, checks the network and
 * then calls WFUserService with backHandler. backHandler hides the progress dialog, logs a custom
 * analytics event for success or for each failure type, shows a toast and closes the screen on
 * success.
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
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

public class SettingNewPasswordActivity extends SwipeBackActivity implements View.OnClickListener {
    // 变量
    private String mLoginToken;

    // 界面
    private EditText mPassword, mPasswordConfirm;
    private Button mComplete;
    private TextView mSkip;

    private String mPassWordContent;// 第一次输入密码框中的内容
    private String mPassWordConfirmContent;// 第二次输入密码框中的内容

    /**
     * Set by the two text watchers, one per box; changeLoginBtn needs both true to use the "has
     * input" color.
     */
    private boolean hasPW, hasPWCofirm;

    /**
     * Read once in onCreate, so a later skin change is not reflected on this screen until it is
     * recreated.
     */
    private boolean bSkinMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true when the skin setting was never stored, which selects the non-"_ng"
        // button colors in changeLoginBtn.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_first_set_password);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // May be null if the caller sets no "loginToken" extra; it is passed on as is to the
        // password change request.
        mLoginToken = getIntent().getStringExtra("loginToken");
        initUI();
    }

    /**
     * Must run after setContentView, because every findViewById here reads the layout inflated in
     * onCreate.
     */
    private void initUI() {
        Button mDele = (Button) findViewById(R.id.title_dele);
        TextView title = (TextView) findViewById(R.id.title_title);
        title.setText(getResources().getString(R.string.set_password_title));
        ImageButton mBtnBack = (ImageButton) findViewById(R.id.title_btn);
        // 两个输入框
        mPassword = (EditText) findViewById(R.id.et_new_password);
        mPasswordConfirm = (EditText) findViewById(R.id.et_confirm_password);
        // 完成
        mComplete = (Button) findViewById(R.id.tv_complete_set);
        // 跳过
        mSkip = (TextView) findViewById(R.id.tv_skip_set_password);

        // 注册监听事件
        mComplete.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        // 隐藏跳过按钮
        mSkip.setVisibility(View.INVISIBLE);

        // 监听各个输入框的变化
        mPasswordConfirm.addTextChangedListener(filterPassWordConfirmTextWatcher);
        // No text is entered yet, so both flags start false and the button keeps its initial
        // layout background until the first edit.
        mPassword.addTextChangedListener(filterPassWordTextWatcher);

        // title_dele已经意义不大了~~
        mDele.setVisibility(View.GONE);
    }

    /**
     * Removes the same watcher instances added in initUI and hides any progress dialog still open
     * from a pending request.
     */
    @Override
    protected void onDestroy() {
        // 将监听事件释放
        mPasswordConfirm.removeTextChangedListener(filterPassWordConfirmTextWatcher);
        mPassword.removeTextChangedListener(filterPassWordTextWatcher);

        // 隐藏可能存在的对话框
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

    /**
     * The complete button is never disabled; only its color changes, so validation on click is
     * what actually blocks bad input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete_set: // 完成
                if (isRightInputInfo()) {
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        // 显示对话框，并进行异步修改操作
                        DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip), false);
                        // The trimmed first password is sent, not the raw box text; the dialog
                        // stays up until backHandler hides it.
                        WFUserService.Action_changePasswordByMobile(mLoginToken, mPassWordContent, backHandler);
                    }
                    else {
                        // Without a connection only a toast is shown and no dialog is opened, so
                        // nothing needs hiding later.
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                }
                break;
            case R.id.title_btn: // 返回
                finish();
                break;
        }
    }

    // 输入框监听事件
    private TextWatcher filterPassWordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any length above zero counts, including spaces only, so "   " colors the button even
        // though isRightInputInfo later trims it to empty and rejects it.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int len = text.length();
            if (len > 0) {
                hasPW = true;
                changeLoginBtn();
            }
            else {
                hasPW = false;
                changeLoginBtn();
            }

        }
    };

    // 输入框监听事件
    private TextWatcher filterPassWordConfirmTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int len = text.length();
            if (len > 0) {
                hasPWCofirm = true;
                changeLoginBtn();
            }
            else {
                hasPWCofirm = false;
                changeLoginBtn();
            }
        }
    };

    /**
     * 根据输入框，将按钮背景色修改为蓝色或者灰色
     */
    private void changeLoginBtn() {
        // Picks one of four colors: both boxes filled and skin on gives login_btn_input_bg_new,
        // both filled and skin off gives the "_ng" variant, and any empty box gives the matching
        // uninput color.
        if (hasPW && hasPWCofirm) {
            if (bSkinMode) {
                mComplete.setBackgroundResource(R.color.login_btn_input_bg_new);
            }
            else {
                mComplete.setBackgroundResource(R.color.login_btn_input_bg_new_ng);
            }
        }
        else {
            if (bSkinMode) {
                mComplete.setBackgroundResource(R.color.login_btn_uninput_bg);
            }
            else {
                mComplete.setBackgroundResource(R.color.login_btn_uninput_bg_ng);
            }
        }
    }

    /**
     * 判断输入是否正确
     * 
     * @return 输入是否正确
     */
    private boolean isRightInputInfo() {
        // A fast double click returns false with no toast, so the second tap of a quick pair is
        // ignored silently. Otherwise the checks run in order: either box empty, then either
        // shorter than 6 characters, then a mismatch; each failing check shows its own toast and
        // stops. For example "abc12" is rejected for length, while "abcdef" and "abcdeg" pass the
        // length check and fail the match.
        boolean res = false;

        // 快速双击检测~~
        if (!ClickTimeUtils.isFastDoubleClick()) {
            // 得到新密码和确认密码
            mPassWordContent = mPassword.getText().toString().trim();
            mPassWordConfirmContent = mPasswordConfirm.getText().toString().trim();

            // 检测输入框内容
            if (TextUtils.isEmpty(mPassWordContent) || TextUtils.isEmpty(mPassWordConfirmContent)) {
                ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
            }
            else {
                // Length is measured after trimming, so " abcde " counts as 5 characters and is
                // rejected.
                if (mPassWordContent.length() < 6 || mPassWordConfirmContent.length() < 6) {
                    ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast2));
                }
                else {
                    // 判断两次输入密码是否一致
                    if (!mPassWordContent.equals(mPassWordConfirmContent)) {
                        ToastUtils.showToast(this, getResources().getString(R.string.password_lenght_toast));
                    }
                    else {
                        res = true;
                    }
                }
            }
        }
        return res;
    }

    /**
     * service回调函数
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        // Hides the dialog first so it is gone whether or not logging or the error toast succeeds.
        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();

            failureEvent(t);

            // 显示错误信息
            WFErrorToast.failureToast(SettingNewPasswordActivity.this, t);
        }

        // Closes the activity only after the success toast, so the user returns to the previous
        // screen.
        @Override
        public void onSuccess() {

            DialogUtils.hideDialog();

            // 【自定义事件】
            CustomEventUtil.setCustomEvent(SettingNewPasswordActivity.this, "AccountForgot", "from", "手机找回密码", "result",
                    "成功");
            ToastUtils.showToast(SettingNewPasswordActivity.this, getResources()
                    .getString(R.string.password_set_success_toast));
            finish();
        }
    };

    /**
     * 失败事件
     * 
     * @param t
     */
    private void failureEvent(Throwable t) {
        // A null throwable records no event. Order matters: GarviRelErrorBean is tested first,
        // then WFServerException, then any other Exception; a Throwable that is not an Exception,
        // such as an Error, records nothing.
        if (t != null) {
            if (t instanceof GarviRelErrorBean) {
                CustomEventUtil.setCustomEvent(this, "AccountForgot", "from", "手机找回密码", "result", "失败", "errorReason",
                        "用户名或密码出错");
            }
            else if (t instanceof WFServerException) {// 服务器错误
                CustomEventUtil.setCustomEvent(this, "AccountForgot", "from", "手机找回密码", "result", "失败", "errorReason",
                        "其他");

            }
            else if (t instanceof Exception) {// 网络错误
                // Reached by every Exception other than the two types checked above, and logged
                // with a network error reason.
                CustomEventUtil.setCustomEvent(this, "AccountForgot", "from", "手机找回密码", "result", "失败", "errorReason",
                        "网络错误");
            }
        }

    }
}
