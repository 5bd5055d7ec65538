/*
 * Runs a login screen that signs a user in by password, by SMS code, or through QQ, WeChat or Sina
 * Weibo, all through one PassportService created in initView. onClick sends each tap to doLogin,
 * getMsgCode, the two mode toggles or the third-party helpers. Every successful login funnels into
 * loginResult, which fetches the profile, marks the account logged in and finishes the host with
 * result code 4369. Two string fields, curPwdType and curLoginType, hold the current mode and
 * decide both the input types shown and which login call doLogin makes. Getting a code runs
 * action_isMobileBind, then ConfirmMsgCodePop, then onSmsSuccess, which starts a 60-second
 * countdown on the code button.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.dialog.ConfirmMsgCodePop;
import com.garvirel.android.modules.main.manager.MBALogUrlManager;
import com.garvirel.framework.callback.MBAThirdLoginListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.ThirdLoginCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.model.WeChatModel;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class LoginFragment extends MBABaseFragment implements View.OnClickListener, ThirdLoginCallback, ConfirmMsgCodePop.OnSentSmsResultListener {
    private TextView btnLogin;
    private EditText etUserName;
    private EditText etPassword;
    private ImageView ivClearUser;
    private ImageView ivClearPwd;
    private TextView tvgetMsgCode;
    private TextView tvLoginType;
    private TextView tvLoginMsg;

    /**
     * SMS_LOGIN and PWD_LOGIN are the two values curPwdType toggles between; doLogin compares
     * curPwdType with SMS_LOGIN to pick which action_login overload to call.
     */
    private final String SMS_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});//短信登录
    private final String PWD_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});//密码登录

    /**
     * Compared in initView and changeLoginType to decide whether the user field holds the stored
     * username or the stored mobile, and sent with password-mode logins.
     */
    private String curLoginType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String curPwdType = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Set at the start of each third-party result so that thirdRegister can forward it if that
     * login fails with code 10604.
     */
    private String thirdUserName;//第三方微信、qq等登录的用户名
    /**
     * Assigned in initView; every click and callback path below relies on initView having run
     * first.
     */
    private PassportService passportService;

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both clear icons are rechecked on every edit to either field, because this one
            // watcher instance is attached to both fields.
            if (etUserName.getText().length() > 0) {
                ivClearUser.setVisibility(View.VISIBLE);
            } else {
                ivClearUser.setVisibility(View.GONE);
            }

            if (etPassword.getText().length() > 0) {
                ivClearPwd.setVisibility(View.VISIBLE);
            } else {
                ivClearPwd.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Counts down 60 s in 1 s ticks. It starts only from onSmsSuccess, and the same instance is
     * reused for each send.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms remaining shows 59. The button stays
            // unclickable while the count runs, so a second code can't be requested from it.
            tvgetMsgCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvgetMsgCode.setClickable(false);
            tvgetMsgCode.setTextColor(ContextCompat.getColor(context, 2131100308));
        }

        @Override
        public void onFinish() {
            // Once the 60 s have passed, the button becomes clickable again and gets back its
            // label and colour.
            tvgetMsgCode.setClickable(true);
            tvgetMsgCode.setText( getString(2131820995));
            tvgetMsgCode.setTextColor(ContextCompat.getColor(context, 2131100297));
        }
    };

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected void initView(View view) {
        // Called before any view is wired, so it runs once each time the view is built.
        ConfirmMsgCodePop.setFirstSendSms();

        etUserName = (EditText) view.findViewById(R.id.et_user_name);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        etUserName.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);

        ivClearUser = (ImageView) view.findViewById(R.id.iv_input_clear_user);
        ivClearPwd = (ImageView) view.findViewById(R.id.iv_password_clear);
        ivClearUser.setOnClickListener(this);
        ivClearPwd.setOnClickListener(this);

        btnLogin = (TextView) view.findViewById(R.id.tv_login_btn);
        btnLogin.setOnClickListener(this);

        tvLoginType = (TextView) view.findViewById(R.id.tv_login_type);
        tvLoginType.setOnClickListener(this);
        tvLoginMsg = (TextView) view.findViewById(R.id.tv_login_msg);
        tvLoginMsg.setOnClickListener(this);
        tvgetMsgCode = (TextView) view.findViewById(R.id.tv_getMsgCode);
        tvgetMsgCode.setOnClickListener(this);

        passportService = new PassportServiceImpl();
        view.findViewById(R.id.im_login_qq_btn).setOnClickListener(this);
        view.findViewById(R.id.im_login_wb_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_login_wechat_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_register_btn).setOnClickListener(this);

        // Pre-fills the user field from the stored account: the username for one login type, the
        // mobile otherwise. With nothing stored, the method returns and leaves the field empty.
        // Because this is the last step, the early return skips no wiring.
        if (TextUtils.equals(curLoginType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String userName = MBAAccountHelper.getUserInfo2().getUsername();
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            etUserName.setText(userName);
            etUserName.setSelection(userName.length());

        } else {
            String tel = MBAAccountHelper.getUserInfo2().getMobile();
            if (TextUtils.isEmpty(tel)) {
                return;
            }
            etUserName.setText(tel);
            etUserName.setSelection(tel.length());

        }
    }

    @Override
    protected int layoutId() {
        return 2131493271;
    }

    @Override
    public void onClick(View v) {
        // Routes each clickable view registered in initView; an id not listed here is ignored.
        switch (v.getId()) {
            case R.id.iv_input_clear_user:
                etUserName.setText("");
                break;

            case R.id.iv_password_clear:
                etPassword.setText("");
                break;

            case R.id.tv_login_btn:
                doLogin();
                break;

            case R.id.tv_register_btn:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            case R.id.im_login_wb_btn:
                // The listener wraps this fragment, which implements ThirdLoginCallback through
                // qqLoginResult, weChatLoginResult and sinaLoginResult.
                UmengUtil.doLoginSina(context, new MBAThirdLoginListener(this));
                break;

            case R.id.im_login_qq_btn:
                UmengUtil.doLoginQQ(context, new MBAThirdLoginListener(this));
                break;

            case R.id.tv_login_wechat_btn:
                UmengUtil.doLoginWeChat(context, new MBAThirdLoginListener(this));
                break;

            case R.id.tv_getMsgCode://获取验证码
                getMsgCode();
                break;

            case R.id.tv_login_msg://切换密码/短信登录

                changePwdType();
                break;
            case R.id.tv_login_type://切换登录方式

                changeLoginType();
                break;

        }
    }

    /**
     * Opens the code dialog for the given phone with this fragment as its OnSentSmsResultListener,
     * so a successful send calls onSmsSuccess.
     */
    private void showSmsPop(String phone) {
        ConfirmMsgCodePop.with(context).setParams(phone,StringFog.decrypt(new byte[]{}, new byte[]{}),this).show();
    }

    @Override
    public void onSmsSuccess() {
        //短信发送成功,开始倒计时
        timer.start();
    }

    @Override
    public void qqLoginResult(QQModel model) {
        // thirdUserName must be set before the service call, since the failure path reads it in
        // thirdRegister.
        thirdUserName = model.getName();
        MobclickAgent.onProfileSignIn(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName());
        // Success hands the Boolean to loginResult. Any failure goes to thirdRegister, which hides
        // the progress dialog and routes onward only on error code 10604.
        passportService.action_loginQQ(model.getOpenid(), model.getAccessToken(), StringFog.decrypt(new byte[]{}, new byte[]{}), false, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status, Boolean result) {
                loginResult(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                thirdRegister(errorCode);
            }
        });
    }

    /**
     * 登录信息填写正确后的处理
     */
    private void loginResult(boolean result) {
        // Only a true result continues. The toast shows first and the profile fetch follows; the
        // progress dialog is hidden only when that fetch returns.
        if (result) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
                @Override
                public void onSuccess(Boolean status, UserInfo2 result) {
                    MBALoadingDialog.hideProgressDislog();
                    // After the profile loads, the account is marked logged in and
                    // Action_recommentApiAddUser is called before result 4369 is set and the host
                    // finishes. Whatever opened this screen therefore sees the result only after
                    // the login state is set.
                    MBAAccountHelper.setLogin(true);
                    MBALogUrlManager.Action_recommentApiAddUser();
                    context.setResult(4369);
                    context.finish();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(message);
                }
            });
        }
    }

    @Override
    public void weChatLoginResult(WeChatModel model) {
        thirdUserName = model.getName();
        MobclickAgent.onProfileSignIn(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName());
        // WeChat sends openid, uid and refresh token rather than an access token, and routes
        // success and failure the same way as QQ.
        passportService.action_loginWeiChat(model.getOpenid(), model.getUid(), model.getRefreshToken(), StringFog.decrypt(new byte[]{}, new byte[]{}), false, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status, Boolean result) {
                loginResult(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                thirdRegister(errorCode);
            }
        });
    }

    @Override
    public void sinaLoginResult(SinaModel model) {
        thirdUserName = model.getName();
        MobclickAgent.onProfileSignIn(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName());
        // Sina sends uid and access token, with the same success and failure routing as the other
        // providers.
        passportService.action_loginSinaWeibo(model.getUid(), model.getAccessToken(), StringFog.decrypt(new byte[]{}, new byte[]{}), false, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status, Boolean result) {
                loginResult(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                thirdRegister(errorCode);
            }
        });
    }

    private void changeLoginType() {
        // When curLoginType matches this constant, the field switches to phone entry: phone
        // keyboard, with the stored mobile pre-filled and the cursor at its end, or an empty field
        // if none is stored. Otherwise it switches back to plain text and the field is cleared.
        if (TextUtils.equals(curLoginType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etUserName.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            curLoginType = StringFog.decrypt(new byte[]{}, new byte[]{});
            etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
            tvLoginType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            String tel = MBAAccountHelper.getUserInfo2().getMobile();
            if (TextUtils.isEmpty(tel)) {
                tel = "";
            }
            etUserName.setText(tel);
            etUserName.setSelection(tel.length());

        } else {
            curLoginType = StringFog.decrypt(new byte[]{}, new byte[]{});
            etUserName.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            etUserName.setInputType(InputType.TYPE_CLASS_TEXT);
            tvLoginType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            etUserName.setText("");
        }
    }

    private void changePwdType() {
        // The password is cleared first so that text typed in one mode isn't submitted in the
        // other. Any curPwdType other than PWD_LOGIN becomes PWD_LOGIN in the else branch; only
        // PWD_LOGIN switches to SMS_LOGIN.
        etPassword.setText("");
        if (TextUtils.equals(curPwdType, PWD_LOGIN)) {
            curPwdType = SMS_LOGIN;
            tvLoginMsg.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            etUserName.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
            // SMS mode shows the code button, uses a numeric keypad for the code and hides the
            // login-type toggle with INVISIBLE, which keeps its layout space. Password mode
            // reverses each of these and removes the code button with GONE.
            tvgetMsgCode.setVisibility(View.VISIBLE);
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvLoginType.setVisibility(View.INVISIBLE);
        } else {
            curPwdType = PWD_LOGIN;
            tvLoginMsg.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvgetMsgCode.setVisibility(View.GONE);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvLoginType.setVisibility(View.VISIBLE);
        }
    }


    private void thirdRegister(int errorCode) {
        MBALoadingDialog.hideProgressDislog();
        // Every failure hides the dialog first. Only 10604 opens a router route, with
        // thirdUserName under a decoded key; other codes stop there.
        if (errorCode == 10604) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), thirdUserName);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * 开始登录
     */
    private void doLogin() {
        // Both fields are trimmed, so input made only of whitespace counts as empty.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        //校验密码
        if (!MBAStringUtils.passwordLegal(password)) return;
        // The same passwordLegal check runs in SMS mode, where the password field holds the code.
        // A failed check returns before the progress dialog appears.
        MBALoadingDialog.showProgressDialog(context);

        // SMS mode calls the three-argument action_login, and password mode also sends
        // curLoginType. In both, success goes to loginResult, while failure hides the dialog and
        // shows the server's message.
        if (TextUtils.equals(curPwdType, SMS_LOGIN)) {
            MobclickAgent.onProfileSignIn(StringFog.decrypt(new byte[]{}, new byte[]{}));
            passportService.action_login(userName, password, false, new MBAUICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean status, Boolean result) {
                    loginResult(result);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(message);
                }
            });

        } else {
            MobclickAgent.onProfileSignIn(StringFog.decrypt(new byte[]{}, new byte[]{}));
            passportService.action_login(userName, password, curLoginType, false, new MBAUICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean status, Boolean result) {
                    loginResult(result);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(message);
                }
            });
        }

    }

    /**
     * 获取验证码
     */
    private void getMsgCode() {

        // userName is effectively final, so the callback below can pass it to showSmsPop.
        String userName = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        // The code dialog opens only when the service reports the number as bound; otherwise a
        // toast is shown and this path requests no code.
        passportService.action_isMobileBind(userName, new MBAUICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean status, Boolean result) {
                MBALoadingDialog.hideProgressDislog();
                if (!result) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                showSmsPop(userName);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });

    }
}
