/*
 * Drives a phone-number registration screen: it binds the input views, shows clear buttons while
 * the user or password field has text, and makes the tail of the agreement text a link that opens
 * a route. Asking for a code first checks through PassportService whether the number is already
 * bound, and only an unbound number opens ConfirmMsgCodePop. That popup's success callback starts
 * a 60-second countdown that locks the code button. Registering checks the phone, SMS code and
 * password, shows a loading dialog, records a custom event and calls action_login. A true result
 * opens a route that carries the password; initView must run before the watcher or timer fire,
 * since both use the views it looks up.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.dialog.ConfirmMsgCodePop;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for every wired button and as the popup's SMS result listener, so
 * onSmsSuccess is how a sent code reaches the countdown.
 */
public class RegisterFragment extends MBABaseFragment implements View.OnClickListener, ConfirmMsgCodePop.OnSentSmsResultListener {

    private TextView tvAgree;
    private ImageView registerUserClear;
    private ImageView registerPwdClear;
    private ImageView registerConfitmClear;
    private TextView registerTvGetMsgCode;
    private TextView registerBtn;
    private EditText etUser;
    private EditText etSmsCode;
    private EditText etPassword;

    /**
     * Created in initView, so getMsgCode and doRegister must not run before the view is built.
     */
    private PassportService passportService;

    /**
     * Attached in initView to the agreement text from index 7 to its end; a tap opens a router
     * path with a one-entry parameter map.
     */
    private ClickableSpan clickSpan = new ClickableSpan() {

        /**
         * 这里处理点击事件
         */
        @Override
        public void onClick(View widget) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

        }
    };

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Passes this fragment as the result listener, so a successful send comes back through
     * onSmsSuccess.
     */
    private void showCodePop(String phone) {
        ConfirmMsgCodePop.with(context).setParams(phone, StringFog.decrypt(new byte[]{}, new byte[]{}), this).show();
    }

    @Override
    protected void initView(View view) {
        passportService = new PassportServiceImpl();
        // A static call on the popup class, made each time the view is built, before any code
        // request.
        ConfirmMsgCodePop.setFirstSendSms();
        registerUserClear = (ImageView) view.findViewById(R.id.register_user_clear);
        registerPwdClear = (ImageView) view.findViewById(R.id.register_pwd_clear);
        registerTvGetMsgCode = (TextView) view.findViewById(R.id.register_tv_get_msg_code);
        registerConfitmClear = (ImageView) view.findViewById(R.id.register_confitm_clear);
        registerBtn = (TextView) view.findViewById(R.id.register_btn);

        etUser = (EditText) view.findViewById(R.id.et_user);
        etSmsCode = (EditText) view.findViewById(R.id.et_sms_code);
        etPassword = (EditText) view.findViewById(R.id.et_password);

        // One shared watcher serves both fields; the SMS code field has none, so it shows no clear
        // button.
        etUser.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);

        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        registerTvGetMsgCode.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        registerUserClear.setOnClickListener(this);
        registerPwdClear.setOnClickListener(this);
        String content = tvAgree.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Colours and links only characters from index 7 onward; the agreement text needs at least
        // 7 characters, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{}))), 7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickSpan, 7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(style);
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps; it is created with the fragment but only started by
     * onSmsSuccess.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 42 700 ms / 1000 gives 42, placed between two fixed
            // texts.
            registerTvGetMsgCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000
                    + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Set on every tick, so the button cannot request another code until onFinish makes it
            // clickable again.
            registerTvGetMsgCode.setClickable(false);
            registerTvGetMsgCode.setTextColor(ContextCompat.getColor(context, R.color.text_graya2));
        }

        @Override
        public void onFinish() {
            registerTvGetMsgCode.setClickable(true);
            registerTvGetMsgCode.setText(getString(R.string.login_get_identify));
            registerTvGetMsgCode.setTextColor(ContextCompat.getColor(context, R.color.primary_red));
        }
    };

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks both fields on every change, since the watcher cannot tell which field fired;
            // an empty field hides its clear button.
            if (etUser.getText().length() > 0) {
                registerUserClear.setVisibility(View.VISIBLE);
            } else {
                registerUserClear.setVisibility(View.GONE);
            }
            if (etPassword.getText().length() > 0) {
                registerPwdClear.setVisibility(View.VISIBLE);
            } else {
                registerPwdClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv_get_msg_code:
                getMsgCode();
                break;
            case R.id.register_btn://注册
                doRegister();
                break;
            case R.id.register_user_clear:
                etUser.setText("");
                break;
            // The missing break makes this case fall through into the next one.
            case R.id.register_pwd_clear:
                // also clears the password below
                etSmsCode.setText("");
            // No listener is set on registerConfitmClear in initView, so only the fall-through
            // above reaches this case.
            case R.id.register_confitm_clear:
                etPassword.setText("");
                break;
            default:
                break;
        }
    }

    private void getMsgCode() {
        // Trims spaces so a phone of only whitespace counts as empty and stops here with a toast.
        final String phone = etUser.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The callback's data is true when the number is already bound; then a toast is shown and
        // no popup opens.
        passportService.action_isMobileBind(phone,  new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean obj, Boolean data) {
                //根据判断结果去处理UI和交互逻辑
                if (data) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Only an unbound number reaches the popup, which sends the SMS and reports
                    // back through onSmsSuccess.
                    showCodePop(phone);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    public void onSmsSuccess() {
        // Started only after the popup reports a sent SMS, so a failed send leaves the button
        // clickable.
        timer.start();
    }

    /**
     * 点击注册
     */
    private void doRegister() {
        final String phone = etUser.getText().toString().trim();
        final String msgCode = etSmsCode.getText().toString().trim();
        // Trims the password too, so leading or trailing spaces are never sent or checked.
        final String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            MBAToast.show(getResources().getString(R.string.login_account));
            return;
        }

        if (TextUtils.isEmpty(msgCode)) {
            MBAToast.show(getString(R.string.login_none_msg_code));
            return;
        }

        // Returns with no toast of its own here; any message about a bad password must come from
        // passwordLegal.
        if (!MBAStringUtils.passwordLegal(password)) {
            return;
        }

        // Shown before the request; both callbacks below hide it, so every finished request clears
        // the dialog.
        MBALoadingDialog.showProgressDialog(context);

        // Records a custom event with a fixed value of 1000 before the request is made, whatever
        // its outcome.
        CustomEventUtil.setCustomEventValue(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), 1000);

        // Sends the phone and SMS code with a true flag; the password is not part of this call.
        passportService.action_login(phone,msgCode,true,new MBAUICallback<Boolean>(){

            @Override
            public void onSuccess(Boolean obj, Boolean data) {
                MBALoadingDialog.hideProgressDislog();
                //根据判断结果去处理UI和交互逻辑

                if (data){
                    // Reached only when data is true; the password travels to the next route in
                    // this map, and a false result just closes the dialog.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), password);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Hides the dialog before the toast so the error text is not left behind a
                // spinner.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }
}
