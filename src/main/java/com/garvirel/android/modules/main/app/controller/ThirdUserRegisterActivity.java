/*
 * Lets a user who signed in through a third party confirm a nickname and finish registering.
 * initView reads a nickname, a flag and a password from the route parameters and caches the
 * temporary token. The confirm button calls action_registerThird. On success it either sets the
 * password through action_changePasswordByMobile and then fetches user info (when isRegister
 * holds), or fetches user info directly. Fetching user info marks the account logged in, opens the
 * next route and closes the screen. Pressing back asks for confirmation before leaving.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/passport/third_register")
public class ThirdUserRegisterActivity extends MBABaseActivity implements View.OnClickListener {

    private EditText etUserName;
    private String password;
    private String login_token;//临时token
    private String fromFlag;
    /**
     * Set when a submission starts and cleared only in the failure callbacks, so after a
     * successful request the confirm button does nothing until the screen closes.
     */
    private boolean isClick;
    private PassportService passportService;


    @Override
    protected int layoutId() {
        return R.layout.activity_third_register;
    }

    /**
     * Dispatches by view id: the confirm button starts registration, and tv_login opens a
     * decrypted route, passing login_token under a decrypted key.
     */
    public void thirdRegisterClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                doConfirm();
                break;
            case R.id.tv_login:
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), login_token);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

                break;
        }
    }

    private void doConfirm() {

        String nickname = etUserName.getText().toString().trim();
        MBALoadingDialog.showProgressDialog(context);
        // A repeated tap while a request is pending returns here; only onFailure in this method,
        // getUserInfo or registerResult clears isClick again.
        if (isClick) {
            return;
        }
        isClick = true;
        passportService.action_registerThird(nickname,
                new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, Boolean data) {
                        // The flow continues only when data is true; isRegister then decides
                        // whether the password step runs before user info is fetched.
                        if (data) {
                            if (isRegister()) {
                                registerResult();
                            } else {
                                getUserInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        isClick = false;
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }

    private void getUserInfo() {
        passportService.action_getUserInfo(
                new MBAUICallback<UserInfo2>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, UserInfo2 data) {
                        // The login flag is set only after user info arrives, so a failure at any
                        // earlier step leaves it unset by this screen.
                        MBAAccountHelper.setLogin(true);
                        if (isRegister()) {
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        // finish runs after either route is opened, removing this screen from the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        isClick = false;
                        MBAToast.show(message);
                    }
                });
    }

    /**
     * TextUtils.equals treats null against a non-null string as unequal, so a missing flag sends
     * the flow straight to getUserInfo.
     */
    private boolean isRegister() {
        return TextUtils.equals(fromFlag, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void registerResult() {
        // Sends the password taken from the route parameters; on a true result the loading dialog
        // is hidden and getUserInfo completes the login.
        passportService.action_changePasswordByMobile(password, new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success, Boolean data) {
                        if (data) {
                            MBALoadingDialog.hideProgressDislog();
                            getUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        isClick = false;
                    }
                }
        );

    }


    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String nickname = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromFlag = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        password = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etUserName = findViewById(R.id.et_nick_name);
        etUserName.setText(nickname);
        // Places the cursor after the prefilled nickname so editing starts at its end.
        etUserName.setSelection(etUserName.getText().length());
        // Read once here and reused by the tv_login branch of thirdRegisterClick.
        login_token = MBAAccountHelper.getTemporaryToken();
        // Every method that uses passportService depends on initView having run first, since the
        // service is only created here.
        passportService = new PassportServiceImpl();
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly; this activity is passed as the dialog's right-button
        // listener, so the screen closes only if the user confirms.
        AskDialog.with(context).setOnRightClick(this)
                .setParams(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                ).show();


    }

    /**
     * Invoked by the AskDialog right button registered in onBackPressed rather than by layout
     * views, hence it finishes unconditionally.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
