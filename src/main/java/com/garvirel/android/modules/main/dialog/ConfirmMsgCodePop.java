/*
 * Shows an image-captcha dialog that must be passed before an SMS verification code is requested.
 * Callers chain with(activity), setParams(...) and show(). show loads a captcha image tied to the
 * device's Android ID, and confirming sends the typed code, mobile, event, area code, a resend
 * flag and that same ID to PassportService.action_getMobileCode. On success the dialog closes and
 * the listener is told. A persisted integer under KEY_RESEND records whether an SMS has been sent
 * before, and the static helpers read, set and reset it.
 */
package com.garvirel.android.modules.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.PhoneMessageHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;
import com.garvirel.passport.service.PassportURLStringManager;

public class ConfirmMsgCodePop implements View.OnClickListener{
    private Activity activity;
    private EditText etMsgCode;
    private ImageView ivMsgCode;
    private TextView tvConfirm,tvCancle;
    private Dialog dialog;
    private PopupWindow mPop;
    private OnSentSmsResultListener listener;
    private int isFirst = 0;
    private String mobile;
    private String event;
    private String areaCode;
    private PassportService passportService;
    /**
     * Preferences key for the resend flag, which every static helper here reads or writes.
     */
    private static String KEY_RESEND = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * This overload leaves areaCode untouched, so on a new instance it stays null when the request
     * is sent.
     */
    public ConfirmMsgCodePop setParams(String mobile,String event,OnSentSmsResultListener listener){
        this.listener = listener;
        this.mobile = mobile;
        this.event = event;
        return this;
    }

    public ConfirmMsgCodePop setParams(String mobile,String event,String areaCode,OnSentSmsResultListener listener){
        this.listener = listener;
        this.mobile = mobile;
        this.event = event;
        this.areaCode = areaCode;
        return this;
    }

    /**
     * Private, so instances come only from with(), which builds the whole dialog up front.
     */
    private ConfirmMsgCodePop(Activity activity){
        init(activity);
    }

    private void doConfirm(){//确定验证码请求短信
        String msgCode = etMsgCode.getText().toString().trim();
        // An empty or all-space entry shows a toast and sends no request.
        if (TextUtils.isEmpty(msgCode)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The flag is read before setRecentSms overwrites it. After setFirstSendSms, the first
        // confirm sends 0 and stores 1, and every later confirm then sends 1.
        int isResendSms = getIsResendSms();
        setRecentSms();
        MBALoadingDialog.showProgressDialog(activity);
        // This is the same Android ID that getCodeImage appends to the captcha URL.
        String imeis = PhoneMessageHelper.getAndroidID(activity);
        passportService.action_getMobileCode(mobile, msgCode,isResendSms,event,areaCode, imeis,new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, Boolean action_result) {
                MBALoadingDialog.hideProgressDislog();
                // When action_result is false, only the loading dialog hides; the dialog stays
                // open and no toast appears.
                if (action_result){
                    dialog.dismiss();
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // listener is used without a null check, so setParams must have supplied one
                    // before confirm is tapped.
                    listener.onSmsSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                MBAToast.show(msg);
                MBALoadingDialog.hideProgressDislog();
                // Reloads a new captcha and clears the field so the next attempt uses the new
                // image.
                getCodeImage();
                etMsgCode.setText("");
            }
        });
    }

    private void getCodeImage(){
        // The URL is the captcha endpoint plus the Android ID and is loaded without cache, so each
        // call fetches the image again.
        ImageLoader.load(PassportURLStringManager.getMsgCode()+ PhoneMessageHelper.getAndroidID(activity))
                .withoutCache().into(ivMsgCode);
    }

   public static int getIsResendSms(){//首次获取验证码返回0，重新发送返回1
        int intVale = MBASPUtil.getInstance().getIntVale(KEY_RESEND);
        // A stored value below 1 maps to 0 and any other value maps to 1.
        return intVale < 1 ? 0: 1;
   }

    /**
     * The dialog is built only once here. Close and cancel both dismiss it, and tapping the image
     * fetches a fresh captcha.
     */
    private void init(Activity activity){
        passportService = new PassportServiceImpl();
        this.activity = activity;
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_sms_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        dialog = builder.create();

        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        ivMsgCode = contentView.findViewById(R.id.iv_code_msg);
        ivMsgCode.setOnClickListener(this);
        etMsgCode = contentView.findViewById(R.id.et_code_msg);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvCancle = contentView.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    public static void setRecentSms() {
        // Marks that an SMS has been requested, so later requests are sent as resends.
        MBASPUtil.getInstance().setIntVale(KEY_RESEND,1);
    }

    public static void setFirstSendSms() {
        // Resets the flag so the next request counts as a first send.
        MBASPUtil.getInstance().setIntVale(KEY_RESEND,0);
    }

    public static ConfirmMsgCodePop with(final Activity activity){
        return new ConfirmMsgCodePop(activity);
    }

    @Override
    public void onClick(View v) {
        // Close and cancel fall through to the same dismiss; ids with no case are ignored.
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                doConfirm();
                break;
            case R.id.iv_code_msg:
                getCodeImage();
                break;
        }
    }

    public void show(){
        // The captcha starts loading before the dialog appears, so it is not shown empty.
        getCodeImage();
        dialog.show();
    }



    public interface OnSentSmsResultListener{//通知外部成功后可给用户提示等具体操作
        void onSmsSuccess();
    }
}
