/*
 * Links an account by chaining three PassportService calls: action_login with the entered mobile
 * and password, then action_bindMobile with login_token, then action_getUserInfo. The last call
 * marks the user as logged in and opens a route. Each step runs only from the previous step's
 * success callback, and only when that callback's value is true. Any failure hides the loading
 * dialog, shows the server message and clears isClick.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;

@Route(path = "/passport/userbind")
public class BindMbaUserActivity extends MBABaseActivity {
    private EditText etUser;
    private EditText etPassword;
    private PassportService passportService;
    private String mobile;
    private String login_token;
    /**
     * True from the moment a submission starts until some step fails; it blocks a second
     * submission while the chain is running.
     */
    private boolean isClick;

    @Override
    protected void initView() {

    }


    /**
     * Both fields are trimmed; an empty mobile is reported before an empty password.
     */
    private void bindUser() {
        mobile = etUser.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The loading dialog is shown before the in-flight check, then a repeated submit is
        // rejected with a toast.
        MBALoadingDialog.showProgressDialog(context);
        if (isClick) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        isClick = true;
        passportService.action_login(mobile, password, StringFog.decrypt(new byte[]{}, new byte[]{}), false, new MBAUICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean, Boolean v) {
                // The chain goes on to binding only when the login result is true.
                if (v) {
                    doBind(login_token);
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

    private void doBind(String token) {
        // Second step: binds using the token, then fetches the user profile when the result is
        // true.
        passportService.action_bindMobile(token, new MBAUICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean, Boolean v) {
                if (v) {
                    getUserInfo();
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

    public void getUserInfo() {
        // Final step: hides the dialog, sets the login flag through MBAAccountHelper and opens the
        // next screen by route.
        passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean aBoolean, UserInfo2 v) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setLogin(true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String message) {
                isClick = false;
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * Returns the same layout number as BindMailActivity.
     */
    @Override
    protected int layoutId() {
        return 2131492959;
    }
}
