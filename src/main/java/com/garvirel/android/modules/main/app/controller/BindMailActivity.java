/*
 * Binds an email address to the current account. The address field may be prefilled from a router
 * parameter. Requesting a code checks the address, starts a 60-second countdown that locks the
 * request button, and asks PassportService to send a code. Binding checks the address and code,
 * shows a loading dialog and calls BindMail. On success it marks the cached UserInfo2 as
 * email-bound, stores the address, sets result 4371 and finishes.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.helper.RegularUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

/**
 * 绑定邮箱页面
 */
@Route(path = "/passport/bindmail")
public class BindMailActivity extends MBABaseActivity implements View.OnClickListener {
    private EditText etMail;
    private EditText etSmscode;
    private TextView tvGetMsgCode;
    private PassportService passportService;

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String mail = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etMail = (EditText) findViewById(R.id.et_mail);
        // A prefilled address puts the cursor at its end; an empty or missing parameter leaves the
        // field as laid out.
        if (!TextUtils.isEmpty(mail)){
            etMail.setText(mail);
            etMail.setSelection(mail.length());
        }
        etSmscode = (EditText) findViewById(R.id.et_smscode);
        tvGetMsgCode = (TextView) findViewById(R.id.It_get_msg_code);
        tvGetMsgCode.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        // Looked up once here; the two request methods below fetch PassportService from
        // BeanContext themselves.
        passportService = BeanContext.getBean(PassportServiceImpl.class);
    }

    @Override
    protected int layoutId() {
        return 2131492959;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.It_get_msg_code:
                clickGetMailCode();
                break;
            case R.id.btn_bind:
                clickBindMail();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击获取邮箱验证码
     */
    private void clickGetMailCode() {
        // Input is trimmed, so spaces alone count as empty; an empty or badly formed address shows
        // a toast and stops before the countdown starts.
        final String mail= etMail.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (!RegularUtil.isEmail(mail)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The countdown starts before the request is sent and runs its full 60 s even if sending
        // fails, so the button stays locked.
        timer.start();
        BeanContext.getBean(PassportService.class).sendMailCode(mail,StringFog.decrypt(new byte[]{}, new byte[]{}),new MBAUICallback<JSONObject>(){

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject v) {
                super.onSuccess(aBoolean, v);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * 点击绑定邮箱
     */
    private void clickBindMail() {
        // Checks run in order (address empty, address format, code empty), and only the first
        // failure is reported.
        final String mail= etMail.getText().toString().trim();
        String code = etSmscode.getText().toString().trim();
        if (TextUtils.isEmpty(mail)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (!RegularUtil.isEmail(mail)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(code)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The dialog is hidden in both callbacks before anything else runs.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(PassportService.class).BindMail(mail,code,new MBAUICallback<JSONObject>(){

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject v) {
                MBALoadingDialog.hideProgressDislog();
                // The cached profile is updated locally (emailBind 1 plus the new address), so it
                // reflects the binding without fetching it again.
                UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
                userInfo.setEmailBind(1);
                userInfo.setEmail(mail);
                MBAAccountHelper.saveUserInfo2(userInfo);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Result 4371 lets the calling screen tell a successful bind from a plain back
                // press.
                setResult(4371);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    //倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            tvGetMsgCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvGetMsgCode.setClickable(false);
            tvGetMsgCode.setTextColor(ContextCompat.getColor(context,2131100308));
        }

        public void onFinish() {
            // Makes the button clickable again and restores its original label and color.
            tvGetMsgCode.setClickable(true);
            tvGetMsgCode.setText(getString(2131820995));
            tvGetMsgCode.setTextColor(ContextCompat.getColor(context,2131100297));
        }
    };
}
