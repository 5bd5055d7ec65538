/*
 * Sets or changes the current user's password. initView reads hasSet from the stored account info;
 * when it is 1, the old-password row is shown and must be filled before submitting. One
 * TextWatcher is shared by the three fields and keeps each field's clear icon matched to whether
 * that field has text. The confirm click validates the inputs in a fixed order, calls
 * action_changePassword with a loading dialog up, and on success opens a route through
 * MBARouterManager.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

/**
 * 设置密码
 */

@Route(path = "/passport/setpassword")
public class SetPasswordActivity extends MBABaseActivity implements View.OnClickListener {
    private EditText ecPassword;
    private EditText etConfirmPwd;
    private TextView tvConfirm;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private ImageView ivClear3;
    private EditText ecOldPassword;
    /**
     * Created in initView and used only for the change-password call.
     */
    private PassportService passportService;
    private RelativeLayout rlOldPassword;
    /**
     * 当前用户是否设置过密码
     */
    private int hasSet;

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The shared watcher cannot tell from its arguments which field changed, so it
            // rechecks all three fields on every change.
            if (ecOldPassword.getText().length() > 0) {
                ivClear3.setVisibility(View.VISIBLE);
            } else {
                ivClear3.setVisibility(View.GONE);
            }
            if (ecPassword.getText().length() > 0) {
                ivClear1.setVisibility(View.VISIBLE);
            } else {
                ivClear1.setVisibility(View.GONE);
            }
            if (etConfirmPwd.getText().length() > 0) {
                ivClear2.setVisibility(View.VISIBLE);
            } else {
                ivClear2.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        passportService = new PassportServiceImpl();
        // Read once when the screen is built; a later change to the account info does not update
        // it.
        hasSet = MBAAccountHelper.getUserInfo2().getPasswordSet();
        rlOldPassword = findViewById(R.id.old_ll);
        ecOldPassword = findViewById(R.id.set_password_old_ec);

        // The old-password row is shown only when a password already exists.
        if (hasSet == 1) {//设置过
            rlOldPassword.setVisibility(View.VISIBLE);
        } else {
            rlOldPassword.setVisibility(View.GONE);

        }

        ecPassword = findViewById(R.id.set_password_psd_ec);
        etConfirmPwd = findViewById(R.id.set_password_confirm_ec);
        // The watcher is attached before the clear icons are assigned below; it reads them only on
        // text changes, which come after initView.
        ecPassword.addTextChangedListener(watcher);
        etConfirmPwd.addTextChangedListener(watcher);
        ecOldPassword.addTextChangedListener(watcher);

        tvConfirm = findViewById(R.id.set_password_confirm_tv);
        ivClear1 = findViewById(R.id.set_password_clear_1_iv);
        ivClear2 = findViewById(R.id.set_password_clear_2_iv);
        ivClear3 = findViewById(R.id.set_password_old_clear_1_iv);


        // The confirm view is found again by id; it is the same view held in tvConfirm.
        findViewById(R.id.set_password_confirm_tv).setOnClickListener(this);
        ivClear1.setOnClickListener(this);
        ivClear2.setOnClickListener(this);
        ivClear3.setOnClickListener(this);


    }

    @Override
    protected int layoutId() {
        return R.layout.main_activity_set_password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_password_confirm_tv:
                // Trimming drops leading and trailing spaces, so " abc " and "abc" count as the
                // same password.
                final String password1 = ecPassword.getText().toString().trim();
                final String password2 = etConfirmPwd.getText().toString().trim();
                // Stays "" when hasSet is not 1, and that empty string is what the service
                // receives.
                String oldpassword = "";
                if (hasSet == 1) {
                    oldpassword = ecOldPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(oldpassword)) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                }

                // Checks run in order: old password (above), passwordLegal on the new one, empty
                // confirmation, then mismatch. The first failing check stops the submit; the
                // passwordLegal branch returns without a toast here.
                if (!MBAStringUtils.passwordLegal(password1)) {
                    return;
                }else if (TextUtils.isEmpty(password2)) {
                    MBAToast.show(getString(R.string.password2Empty));
                    return;
                }else  if (!TextUtils.equals(password1, password2)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // The dialog is shown only once every check has passed and is hidden in both
                // callbacks.
                MBALoadingDialog.showProgressDialog(context);

                //用户设置密码
                passportService.action_changePassword(oldpassword, password1, new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean state, Boolean b) {
                        MBALoadingDialog.hideProgressDislog();
                        // On success the app opens a route whose path comes from
                        // StringFog.decrypt.
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                                new byte[]{}));

                    }

                    @Override
                    public void onFailure(int stateCode, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        // The service's message is shown and the entered text is kept for another
                        // try.
                        MBAToast.show(message);
                    }
                });
                break;

            case R.id.set_password_clear_1_iv:
                // Setting "" fires the watcher, which hides this clear icon; requestFocus returns
                // the cursor to the field just emptied.
                ecPassword.setText("");
                ecPassword.requestFocus();
                break;
            case R.id.set_password_clear_2_iv:
                etConfirmPwd.setText("");
                etConfirmPwd.requestFocus();
                break;
            case R.id.set_password_old_clear_1_iv:
                ecOldPassword.setText("");
                ecOldPassword.requestFocus();
                break;
        }

    }
}
