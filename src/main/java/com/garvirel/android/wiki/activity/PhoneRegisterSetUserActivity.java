/*
 * Second registration step: the user picks a username for an account identified by a login token
 * from the intent, coming either from the phone step or from a third-party login. Submitting runs
 * a chain of two service calls. Registering the name returns a new token, which is then exchanged
 * for an access token, and only after both succeed does the screen open the first-password screen
 * and finish. One progress dialog spans the chain, and each result handler either closes it or
 * passes it on to the next call. Leaving by the title back button or system back asks for
 * confirmation first, then returns to login.
 */
package com.garvirel.android.wiki.activity;

import android.content.DialogInterface;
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
import com.garvirel.android.wiki.util.ThirdLoginSupport;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class PhoneRegisterSetUserActivity extends SwipeBackActivity implements
        View.OnClickListener {

    /**
     * True while the username field is non-empty; changeLoginBtn reads it to choose the button
     * color.
     */
    protected boolean hasPW;
    private Button mNext;
    private EditText mUserName;
    /**
     * Starts as the intent's token. After a successful register call it holds the token that call
     * returned, which the binding link then forwards.
     */
    private String loginToken;
    /**
     * Intent flag, false when absent. It also decides whether mController and thirdLoginSupport
     * are created at all.
     */
    private boolean mIsFromThirdLogin;
    private UMSocialService mController;
    private TextView mBindingUser;
    private ThirdLoginSupport thirdLoginSupport;
    private String nickName;
    private String mUserContent;
    private boolean bSkinMode;
    /**
     * Source label from the "from" extra, attached to every success and failure analytics event.
     */
    private String registerFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_phone_register_username);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = getIntent();
        loginToken = intent.getStringExtra("loginToken");

        mIsFromThirdLogin = intent.getBooleanExtra("settingUsernameFromThirdLogin", false);

        registerFrom = intent.getStringExtra("from");

        // The social service and login support exist only in this branch. okLis touches
        // thirdLoginSupport only under the same flag, so the two stay consistent.
        if (mIsFromThirdLogin) {
            mController = UMServiceFactory.getUMSocialService("com.umeng.login");//social init
            thirdLoginSupport = new ThirdLoginSupport(mController, this);

            // Nickname from the third-party account, used below to prefill the username.
            nickName = intent.getStringExtra("thirdLoginNickName");
        }

        initUI();
    }

    private void initUI() {
        Button mDele = (Button) findViewById(R.id.title_dele);
        TextView title = (TextView) findViewById(R.id.title_title);
        title.setText(getResources().getString(R.string.set_username_title));
        mUserName = (EditText) findViewById(R.id.phone_register_username);
        mNext = (Button) findViewById(R.id.phone_register_account_next_btn);
        mBindingUser = (TextView) findViewById(R.id.tv_register_binding_orther_account);
        ImageButton mBtnBack = (ImageButton) findViewById(R.id.title_btn);

        mBtnBack.setOnClickListener(this);
        mDele.setVisibility(View.GONE);
        mNext.setOnClickListener(this);
        mBindingUser.setOnClickListener(this);

        mUserName.addTextChangedListener(filterNameTextWatcher);//监听文本框输入数据

        if (mIsFromThirdLogin) {
            if (nickName != null) {
                // The watcher is already attached, so setting the text also switches the Next
                // button to its active color.
                mUserName.setText(nickName);//设置默认用户名
                // Puts the cursor after the prefilled name so the user can edit from its end.
                mUserName.setSelection(nickName.length());//设置光标位置
            }
        }
    }

    @Override
    protected void onDestroy() {
        mUserName.removeTextChangedListener(filterNameTextWatcher);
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

    private TextWatcher filterNameTextWatcher = new TextWatcher() {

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
                hasPW = true;
                changeLoginBtn();
            } else {
                hasPW = false;
                changeLoginBtn();
            }
        }
    };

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

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.phone_register_account_next_btn:
                if (isRightInputInfo()) {
                    if (NetworkUtil.getInstance().isNetworkConnected(this)) {
                        // Empty-message dialog, kept open until backHandler or loginHandler closes
                        // it.
                        DialogUtils.showNoTitleDialog(this, "", false);

                        WFUserService.Action_registerThird(loginToken, mUserContent,
                                backHandler);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
                    }
                }
                break;
            case R.id.title_btn:
                backAlert();
                break;
            case R.id.tv_register_binding_orther_account:
                // Without a token the binding link does nothing. The flag picks the third-party or
                // the phone binding screen.
                if (!TextUtils.isEmpty(loginToken)) {
                    intent.putExtra("loginToken", loginToken);
                    if (mIsFromThirdLogin) {
                        intent.setClass(this,
                                ThirdLoginbindingUserActivity.class);
                    } else {
                        intent.setClass(this,
                                PhoneRegisterbindingUserActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void backAlert() {
        // okLis runs on confirm and performs the actual exit to the login screen.
        DialogUtils.showAlertDialog(this, okLis, null,
                R.string.phone_register_unuser_tip);
    }

    private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Stored third-party login data is cleared only when this flow started from a
            // third-party login.
            if (mIsFromThirdLogin) {
                thirdLoginSupport.deleteWXInfo(null);
                thirdLoginSupport.deleteSinaInfo(null);
                thirdLoginSupport.deleteQQInfo(null);
            }

            Intent intent = new Intent();
            intent.setClass(PhoneRegisterSetUserActivity.this,
                    LoginActivity.class);
            startActivity(intent);
            // Finishing here keeps this half-finished step out of the back stack.
            finish();
        }
    };

    /**
     * Result of the register call; a non-empty String token moves the chain to the access-token
     * request.
     */
    WFUICallBackHandle backHandler = new WFUICallBackHandle() {

        @Override
        public void onSuccess(Object responseObject) {
            if (responseObject != null && responseObject instanceof String) {

                loginToken = (String) responseObject;
                // An empty token ends the chain silently: the dialog closes and no event or
                // message follows.
                if (TextUtils.isEmpty(loginToken)) {
                    DialogUtils.hideDialog();
                } else {
                    // The dialog stays open; loginHandler closes it.
                    WFUserService.Action_getAccessToken(loginToken, loginHandler);
                }
            } else {
                DialogUtils.hideDialog();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideDialog();
            // The failure is recorded first with the source label, then the error toast is shown.
            failureEvent(registerFrom, t);
            WFErrorToast.failureToast(PhoneRegisterSetUserActivity.this, t);
        }
    };

    /**
     * Final step of the chain. On success it leads to the first-password screen; on failure it
     * logs and shows the error.
     */
    WFUICallBackHandle loginHandler = new WFUICallBackHandle() {

        @Override
        public void onSuccess() {
            super.onSuccess();
            DialogUtils.hideDialog();
            // Success is recorded only here, after both the register call and the access-token
            // call have worked.
            CustomEventUtil.setCustomEvent(PhoneRegisterSetUserActivity.this, "AccountRegister", "from", registerFrom, "result", "成功");
            Intent intent = new Intent();
            // The "isFromPhone" extra is always true here, whichever flow led to this screen.
            intent.putExtra("isFromPhone", true);
            intent.setClass(PhoneRegisterSetUserActivity.this,
                    PasswordFirstSetActivity.class);
            startActivity(intent);

            // Finished so back from the password screen does not return to username entry.
            PhoneRegisterSetUserActivity.this.finish();
        }

        @Override
        public void onFailure(Throwable t) {
            super.onFailure(t);
            DialogUtils.hideDialog();
            failureEvent(registerFrom, t);

            WFErrorToast.failureToast(PhoneRegisterSetUserActivity.this, t);
        }

    };

    /**
     * Returns true only for a non-empty trimmed username, which it also stores in mUserContent for
     * the register call.
     */
    private boolean isRightInputInfo() {
        boolean isTrue = false;

        // A rapid repeat click returns false without reading the field or showing a toast.
        if (!ClickTimeUtils.isFastDoubleClick()) {
            mUserContent = mUserName.getText().toString().trim();

            if (TextUtils.isEmpty(mUserContent)) {
                ToastUtils.showToast(this, getResources().getString(R.string.account_register_toast1));
            } else {
                isTrue = true;
            }
        }
        return isTrue;
    }

    @Override
    public void onBackPressed() {
        // System back never leaves directly; it goes through the same confirmation as the title
        // back button.
        backAlert();
    }

    /**
     * The order of checks matters: GarviRelErrorBean is tested before the broader types. A null
     * Throwable, or one that is not an Exception, records no event.
     */
    private void failureEvent(String from, Throwable t) {
        if (t != null) {
            if (t instanceof GarviRelErrorBean) {
                CustomEventUtil.setCustomEvent(PhoneRegisterSetUserActivity.this, "AccountRegister", "from", from,
                        "result", "失败", "errorReason", "用户名或密码出错");
            } else if (t instanceof WFServerException) {
                CustomEventUtil.setCustomEvent(PhoneRegisterSetUserActivity.this, "AccountRegister", "from", from,
                        "result", "失败", "errorReason", "其他");
            } else if (t instanceof Exception) {
                CustomEventUtil.setCustomEvent(PhoneRegisterSetUserActivity.this, "AccountRegister", "from", from,
                        "result", "失败", "errorReason", "网络错误");
            }
        }
    }

}
