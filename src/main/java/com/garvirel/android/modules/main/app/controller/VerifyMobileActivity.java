/*
 * Screen that checks a one-time code sent to the phone number or email address held in the cached
 * account info, then either unbinds that contact or opens a follow-up route. initView reads two
 * int parameters (object type and action type), binds the views and calls initShow, which picks
 * phone or mail mode from the account's bind flags. The get-code view sends a code through
 * ConfirmMsgCodePop for phones or through the passport service for mail, and a 60-second countdown
 * locks that view meanwhile. The bind view submits the entered code; both verify calls lead to
 * verifyResult on success. The isClick flag blocks a second submission while a request is pending.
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
import com.garvirel.android.modules.main.dialog.ConfirmMsgCodePop;
import com.garvirel.android.modules.main.helper.RegularUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/passport/mobileverify")
public class VerifyMobileActivity extends MBABaseActivity implements View.OnClickListener, ConfirmMsgCodePop.OnSentSmsResultListener {
    private TextView tvMobile, tvAreaCode, tvVerifyType, tvGetSmsCode, tvBind;
    private EditText etSmsCode;
    /**
     * True means the code goes to and is checked against the phone number, false means the email;
     * toggled by the verify_type view and forced by initShow when one binding is missing.
     */
    private boolean isVerifyTypeMobile = true;
    /**
     * Set when a verify request starts and cleared on every failure callback and in verifyResult;
     * while set, another submit only shows a toast.
     */
    private boolean isClick;
    /**
     * Created at the end of initView and used only by unBindMail; the other calls fetch the
     * service from BeanContext each time.
     */
    private PassportService passportService;
    /**
     * mobile holds the phone number in phone mode and the email address in mail mode; areaCode
     * falls back to a fixed default when the account has none.
     */
    private String areaCode, mobile;
    /**
     * verifyObjectType 1 counts as mail in isMail and verifyResult; VerifyActionType 1 means
     * unbind, 3 and 4 open fixed routes, and any other value opens a route for a result.
     */
    private int verifyObjectType, VerifyActionType;

    /**
     * Validates the typed code and sends it for the current mode; the loading dialog shown here is
     * hidden by the callbacks or by verifyResult.
     */
    private void verifyMobile() {
        String smsCode = etSmsCode.getText().toString().trim();

        // An empty or whitespace-only code is rejected before any request, so isClick stays
        // unchanged.
        if (TextUtils.isEmpty(smsCode)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isClick) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Set before the request so a tap during the network call hits the guard above.
        isClick = true;
        MBALoadingDialog.showProgressDialog(context);
        if (isVerifyTypeMobile) {
            verifyMobile(smsCode);
        } else {
            verifyMail(smsCode);
        }
    }

    /**
     * Sends the number, code and area code together; success defers cleanup to verifyResult,
     * failure resets the flag and dialog here so the user can retry.
     */
    private void verifyMobile(String smsCode) {
        BeanContext.getBean(PassportService.class).verifyMobile(mobile, smsCode, areaCode, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject obj) {
                verifyResult();
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                isClick = false;
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(desc);
            }
        });
    }

    /**
     * In mail mode mobile holds the address, so it is format-checked first; an invalid address
     * returns before the countdown starts.
     */
    private void clickGetMailCode() {
        if (!RegularUtil.isEmail(mobile)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The countdown starts before the request returns, locking the get-code view at once.
        timer.start();
        BeanContext.getBean(PassportService.class).sendMailCode(mobile, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                super.onSuccess(aBoolean, jsonObject);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                MBAToast.show(desc);
            }
        });
    }

    /**
     * In phone mode this activity is passed to the popup as its listener, and onSmsSuccess starts
     * the countdown.
     */
    private void getSmsCode() {
        if (isVerifyTypeMobile) {
            ConfirmMsgCodePop.with(context).setParams(mobile, StringFog.decrypt(new byte[]{}, new byte[]{}), areaCode, this).show();
        } else {
            clickGetMailCode();
        }
    }

    /**
     * Reads the cached account on every call. A missing phone binding forces mail mode, otherwise
     * a missing email binding forces phone mode, and either case hides the switch; with both bound
     * the current choice stays. If both flags are 0, the first branch wins and mail mode is used.
     */
    private void initShow() {
        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();

        if (userInfo.getMobileBind() == 0) {
            isVerifyTypeMobile = false;
            tvVerifyType.setVisibility(View.GONE);
        } else if (userInfo.getEmailBind() == 0) {
            isVerifyTypeMobile = true;
            tvVerifyType.setVisibility(View.GONE);
        }
        tvVerifyType.setText(isVerifyTypeMobile
                ? StringFog.decrypt(new byte[]{-88, -77, -118, 69, 25, -1, 0, 50, -30, -23, -101, 19, 100, -3, 101, 88, -29, -113}, new byte[]{})
                : StringFog.decrypt(new byte[]{77, -44, -68, -117, -75, 89, 0, 52, 34, -113, -97, -42, -56, 91, 106, 85, 6, -24}, new byte[]{}));
        etSmsCode.setHint(isVerifyTypeMobile ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Later calls use this value as the target for sending and checking the code.
        mobile = isVerifyTypeMobile ? userInfo.getMobile() : userInfo.getEmail();
        tvMobile.setText(mobile);
        tvAreaCode.setVisibility(isVerifyTypeMobile ? View.VISIBLE : View.GONE);
        // The assignment inside the condition first loads the account's area code, then replaces
        // it with the default only if that value is empty.
        areaCode = TextUtils.isEmpty(areaCode = userInfo.getArea_code()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : areaCode;
        tvAreaCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + areaCode);

        // In unbind mode initView sets the title itself right after this call.
        if (!isUnBind()) {
            ToolBarManager.with(context).setTitle(isVerifyTypeMobile ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isMail() {
        return verifyObjectType == 1;
    }

    private boolean isUnBind() {
        return VerifyActionType == 1;
    }

    /**
     * On success clears the email and its bind flag in the cached account, saves it, returns
     * result 4371 and closes; the loading dialog was already hidden by verifyResult.
     */
    private void unBindMail() {
        passportService.unBindMail(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject object) {

                UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
                userInfo.setEmail("");
                userInfo.setEmailBind(0);
                MBAAccountHelper.saveUserInfo2(userInfo);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setResult(4371);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                // The toast is skipped when the context is gone.
                if (context == null) {
                    return;
                }
                MBAToast.show(desc);
            }
        });
    }

    /**
     * Takes the number from the cached account rather than the field, then asks the service to
     * unbind it.
     */
    private void unBindMobile() {
        String mobile = MBAAccountHelper.getUserInfo2().getMobile();
        BeanContext.getBean(PassportService.class).action_unbindThird(StringFog.decrypt(new byte[]{}, new byte[]{}), mobile, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean isSuccess) {
                isClick = false;
                // A success callback whose value is false changes nothing and leaves the screen
                // open.
                if (isSuccess) {
                    UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
                    userInfo2.setMobileBind(0);
                    userInfo2.setMobile("");
                    MBAAccountHelper.saveUserInfo2(userInfo2);
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    setResult(4371);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                isClick = false;
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(desc);
            }
        });
    }

    /**
     * Only the code is sent, unlike the phone path, which also sends number and area code.
     */
    private void verifyMail(String code) {
        BeanContext.getBean(PassportService.class).verifyMailCode(code, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                verifyResult();
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                MBALoadingDialog.hideProgressDislog();
                isClick = false;
                MBAToast.show(desc);
            }
        });
    }

    /**
     * Shared success path for both verify calls. Unbind actions close the screen from their own
     * callbacks; every other action opens the next route and closes at once.
     */
    private void verifyResult() {
        isClick = false;
        MBALoadingDialog.hideProgressDislog();

        if (isUnBind()) {
            if (isMail()) {
                unBindMail();
            } else {
                unBindMobile();
            }
        } else {//验证成功去更改绑定信息
            if (VerifyActionType == 3) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (VerifyActionType == 4) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                Map<String, Object> map = new HashMap<>();
                //验证通过后，去向哪个页面？
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), verifyObjectType);
                // For object type 1 a value from the incoming parameters is passed on to the next
                // screen.
                if (verifyObjectType == 1) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
            finish();
        }
    }

    /**
     * Parameters must be read before initShow, because initShow calls isUnBind; the titles set
     * after it replace the one set there.
     */
    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ConfirmMsgCodePop.setFirstSendSms();

        //获取传过来的值
        verifyObjectType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        VerifyActionType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvAreaCode = (TextView) findViewById(R.id.tv_area_code);
        tvVerifyType = (TextView) findViewById(R.id.verify_type);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        tvGetSmsCode = (TextView) findViewById(R.id.tv_get_sms_code);
        tvBind = (TextView) findViewById(R.id.tv_bind);

        initShow();
        //设置标题
        if (isUnBind()) {
            // In unbind mode the button text changes and the title follows the object type, not
            // the verify mode.
            tvBind.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ToolBarManager.with(context).setTitle(isMail() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            ToolBarManager.with(context).setTitle(isVerifyTypeMobile ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        tvBind.setOnClickListener(this);
        tvVerifyType.setOnClickListener(this);
        tvGetSmsCode.setOnClickListener(this);
        // Created last; it is first used in unBindMail, after a verify callback.
        passportService = new PassportServiceImpl();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_type://验证方式点击切换
                // Cancelling the timer does not call onFinish, so it is called directly to restore
                // the get-code view; initShow may force the mode back, but then the switch is
                // hidden.
                isVerifyTypeMobile = !isVerifyTypeMobile;
                timer.cancel();
                timer.onFinish();
                etSmsCode.setText("");
                initShow();
                break;
            case R.id.tv_get_sms_code://获取验证码
                getSmsCode();
                break;
            case R.id.tv_bind://验证
                verifyMobile();
                break;
        }
    }

    @Override
    public void onSmsSuccess() {
        timer.start();
    }

    /**
     * Runs 60 seconds with one-second ticks; integer division shows whole seconds, e.g. 45300 ms
     * left shows 45.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetSmsCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Blocks new requests while the countdown runs; onFinish makes the view clickable
            // again.
            tvGetSmsCode.setClickable(false);
            tvGetSmsCode.setTextColor(ContextCompat.getColor(context, R.color.text_color_gold_medium));

        }

        @Override
        public void onFinish() {
            tvGetSmsCode.setClickable(true);
            tvGetSmsCode.setText(getString(R.string.txt_get_sms_code));
            tvGetSmsCode.setTextColor(ContextCompat.getColor(context, R.color.text_color_medium));
        }
    };
}
