/*
 * Binds a phone number to the signed-in account with an SMS code. layoutId reads the bind type and
 * sets isBind and isChange, and initView then uses them to lock or unlock the number and area-code
 * fields, so layoutId must run first. The code button goes through getSmsCode. It asks the service
 * whether the number is already bound, and only if it is not does it open ConfirmMsgCodePop; a
 * sent code starts the 60-second timer on that button. The bind button goes through bindMobile. On
 * success it updates the cached user info, returns result 4371 and closes; on some failure codes
 * it falls back to bindThird.
 */
package com.garvirel.android.modules.main.app.controller;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.dialog.ConfirmMsgCodePop;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;
import com.yiang.phoneareacode.AreaCodeModel;

import com.yiang.phoneareacode.PhoneAreaCode;

/**
 * 绑定手机
 */
@Route(path = "/passport/mobilebind")
public class BindMobileActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 设置区号
     */

    private String areaCode = StringFog.decrypt(new byte[]{}, new byte[]{});
    private EditText etMobile, etSmsCode;
    private TextView tvGetSmsCode, tvBind, tvNoBind, tvAreaCode;
    /**
     * Created in initView, and every request on this screen goes through this one instance.
     */
    private PassportService passportService;
    /**
     * 是否为绑定模式（可编辑手机号和区号）
     */
    private boolean isBind = true;

    /**
     * Set when the bind type is 2, and only then does failure code 11202 go straight on to
     * bindThird.
     */
    private boolean isChange;
    /**
     * Set while a bind request is in flight and cleared in both callbacks, so a second tap on bind
     * only shows a toast instead of sending another request.
     */
    private boolean isClick;

    @Override
    protected int layoutId() {
        // The bind type comes from the route parameters: 0 gives bind mode, 2 gives change mode,
        // and any other value (for example 1) leaves isBind and isChange both false.
        int bindType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isBind = bindType == 0;
        isChange = (bindType == 2) ? true : false;
        return 2131493073;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A preset number from the route parameters is shown with the cursor after its last digit,
        // while an empty or missing one leaves the field blank.
        mobile = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ConfirmMsgCodePop.setFirstSendSms();
        etMobile = (EditText) findViewById(R.id.et_account);
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
            etMobile.setSelection(mobile.length());
        }
        etSmsCode = (EditText) findViewById(R.id.et_verify_code);
        tvGetSmsCode = (TextView) findViewById(R.id.tv_verify_code);
        tvBind = (TextView) findViewById(R.id.tv_bind);
        tvNoBind = (TextView) findViewById(R.id.tv_nobind);
        tvAreaCode = (TextView) findViewById(R.id.tv_area_code);
        etSmsCode.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvBind.setOnClickListener(this);
        tvGetSmsCode.setOnClickListener(this);
        // The skip button may not exist in the layout, so it is only wired up when it is found.
        if (tvNoBind != null) {
            tvNoBind.setOnClickListener(this);
        }
        passportService = new PassportServiceImpl();

        tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaCode is replaced only in onActivityResult, from an AreaCodeModel delivered
                // with result code 4368.
                PhoneAreaCode.with(context).show();
            }
        });

        // Outside bind mode the area-code label and number field are locked, so the SMS and bind
        // requests use the preset number.
        tvAreaCode.setClickable(isBind);
        etMobile.setEnabled(isBind);
    }

    /**
     * 绑定手机
     */
    private void bindMobile() {
        // The trimmed number is stored in the field so the success callback saves the same number
        // that was sent.
        mobile = etMobile.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The dialog is built before the request so the failure callback can reuse it, setting the
        // right-button action for each error code.
        final AskDialog dialog = AskDialog.with(context).setOnRightClick(this);
        if (isClick) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        isClick = true;
        MBALoadingDialog.showProgressDialog(context);
        // Sends the number, the code and the current areaCode, and the loading dialog is hidden in
        // both callbacks.
        passportService.bindMobile(mobile, smsCode, areaCode, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                isClick = false;
                MBALoadingDialog.hideProgressDislog();
                // Only a true result marks the cached user as bound with this number and saves it;
                // a false result just clears the loading state and keeps the screen open.
                if (aBoolean2) {
                    UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
                    userInfo2.setMobileBind(1);
                    userInfo2.setMobile(mobile);
                    MBAAccountHelper.saveUserInfo2(userInfo2);
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    setResult(4371);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                isClick = false;
                MBALoadingDialog.hideProgressDislog();
                // Code 11201 asks in a dialog and binds the third-party account on confirm, and
                // 11204 shows a dialog whose button only dismisses it. Code 11202 binds directly
                // in change mode, while any other code, or 11202 outside change mode, is shown as
                // a toast.
                if (code == 11201) {
                    dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), message).show();
                    dialog.setOnRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindThird();
                        }
                    });
                } else if (code == 11204) {
                    dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), message).show();
                    dialog.setOnRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else if (code == 11202 && isChange) {
                    bindThird();
                } else {
                    MBAToast.show(message);
                }
            }
        });

    }

    /**
     * Calls action_bindThird with 1 and on success closes with the same result 4371 as a normal
     * bind; its failure callback is empty, so the screen stays as it is with no message.
     */
    private void bindThird() {
        passportService.action_bindThird(1, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setResult(4371);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // This local copy of the number keeps the mobile field untouched, so only bindMobile sets
        // it.
        final String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        MBALoadingDialog.showProgressDialog(context);
        // A true result means the number is already bound, so a toast is shown and no code is
        // sent. Otherwise the pop sends the code with the current areaCode and starts the timer
        // only when sending succeeds.
        passportService.action_isMobileBind(mobile, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                MBALoadingDialog.hideProgressDislog();
                if (aBoolean2) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    ConfirmMsgCodePop.with(context)
                            .setParams(mobile, StringFog.decrypt(new byte[]{}, new byte[]{}), areaCode, new ConfirmMsgCodePop.OnSentSmsResultListener() {
                                @Override
                                public void onSmsSuccess() {
                                    timer.start();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });


    }

    /**
     * 剩余的可以输入时间
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        // Runs for 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by integer
        // division (for example 45999 ms shows 45) and keeps the button unclickable in the tick
        // colour.
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetSmsCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvGetSmsCode.setClickable(false);
            tvGetSmsCode.setTextColor(ContextCompat.getColor(context, 2131100308));
        }

        @Override
        public void onFinish() {
            // At the end the button becomes clickable again and gets its normal text and colour
            // back.
            tvGetSmsCode.setClickable(true);
            tvGetSmsCode.setText(getString(2131820995));
            tvGetSmsCode.setTextColor(ContextCompat.getColor(context, 2131100297));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4368 with data changes the area code, and the new value is shown on the
        // label and used by later SMS and bind requests.
        if (resultCode == 4368 && data != null) {
            AreaCodeModel areaCodeModel = (AreaCodeModel) data.getSerializableExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            areaCode = areaCodeModel.getTel();
            tvAreaCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + areaCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                // Only the bind button checks the network first, while the code button goes
                // straight to getSmsCode.
                if (!MBANetworkUtil.isNetworkConnected()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                bindMobile();
                break;
            case R.id.tv_nobind:
                // Leaves without binding and without setting a result.
                finish();
                break;
            case R.id.tv_verify_code:
                getSmsCode();
                break;
            default:
                break;
        }
    }
}
