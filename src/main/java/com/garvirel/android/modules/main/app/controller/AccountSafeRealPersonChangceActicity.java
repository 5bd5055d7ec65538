/*
 * Lets the user start a real-person verification change. It shows an ID name and number read from
 * a private SharedPreferences file, checks them against the cached account info, and on a match
 * runs face verification through the Alipay ZIM SDK. The preferences file is cleared in initView
 * and again in onDestroy, so stored values last only while this screen exists. Tapping the name or
 * number row opens a route carrying the current value, and onResume rereads the file. The
 * verification chain is getRealnameAuthFinanceToken, then startRPVeriry on the main thread, then
 * saveRealnameAuthFinanceResult when the SDK reports code 1000.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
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

/**
 * 真人认证变更
 */

@Route(path = "/setting/accountsaferealpersonchangce")
public class AccountSafeRealPersonChangceActicity extends MBABaseActivity implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return 2131492949;
    }

    private PassportService passportService;
    private MBAListItem tvName,tvNum;
    private TextView  tvChangce,tv_tipchangce;
    private UserInfo2 userInfo2;
    /**
     * idName and idNum hold the values last read by setData. They are the values compared on
     * click, passed to the row routes and sent to both passport calls.
     */
    private String idName,idNum,biz_id;


    @Override
    protected void initView(){
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // commit() writes synchronously, so the clear is finished before setData reads the same
        // file. The first display therefore shows the fallback strings.
        SharedPreferences.Editor editor = getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}),MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        passportService = new PassportServiceImpl();
        findView();

        setData();
    }


    private void findView(){
        tvName = (MBAListItem) findViewById(R.id.tv_name);
        tvNum = (MBAListItem) findViewById(R.id.tv_num);
        tvChangce = (TextView) findViewById(R.id.tv_changce);
        tv_tipchangce= (TextView) findViewById(R.id.tv_tipchangce);

        String str=StringFog.decrypt(new byte[]{}, new byte[]{});
        SpannableString s=new SpannableString(str);
        s.setSpan(new ForegroundColorSpan(Color.RED),8,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tipchangce.setText(s);

    }



    //真人变更点击事件
    public void toChangceClick(View view){
        // The cached user info is read at click time. The stored name must equal getIdCardName and
        // the stored number getIdCardNumber; each mismatch shows its own toast and stops before
        // any token request. An empty stored value fails equals against a non-empty account value.
        userInfo2 = MBAAccountHelper.getUserInfo2();
        if (!idName.equals(userInfo2.getIdCardName())){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (!idNum.equals(userInfo2.getIdCardNumber())){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        toRealPersonClick();
    }

//从本地缓存读取姓名和身份证号并显示
    @SuppressLint("RestrictedApi")
    private void setData() {
        SharedPreferences numname= getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}),MODE_PRIVATE);
        idName = numname.getString(StringFog.decrypt(new byte[]{}, new byte[]{}),"");
        idNum= numname.getString(StringFog.decrypt(new byte[]{}, new byte[]{}),"");
        // The display copies are kept apart from the fields. When nothing is stored, idName and
        // idNum stay empty for the later checks and calls, and only the shown text falls back to
        // placeholder strings.
        String idCardName =idName;
        String idCardNumber=idNum;
        if (TextUtils.isEmpty(idName)){
           idCardName=StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        if (TextUtils.isEmpty(idNum)){
            idCardNumber=StringFog.decrypt(new byte[]{}, new byte[]{});
        }



        tvNum.setMessageText(idCardNumber);
        tvName.setMessageText(idCardName);

    }


    @Override
    public void onClick(View v) {
        // Each row builds two fixed parameters plus that row's current stored value, then opens a
        // route with them.
        switch (v.getId()) {
            case R.id.tv_name:
                Map<String, Object> params2 = new HashMap<>();
                params2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params2.put(StringFog.decrypt(new byte[]{}, new byte[]{}),idName);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params2);

                break;

            case R.id.tv_num:
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),idNum);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on destroy keeps the entered name and number from staying in the preferences
        // file after this screen is gone.
        SharedPreferences.Editor editor = getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}),MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The preferences are reread on each resume, so the rows and fields reflect whatever the
        // file holds when the screen comes back.
        setData();
    }


    //变更按钮可点击时的样式
    private void setChangceStyle(boolean enabled){
        if(enabled){
            tvChangce.setTextColor(ContextCompat.getColor(context,2131100321));
            tvChangce.setEnabled(true);

        }else{
            tvChangce.setTextColor(ContextCompat.getColor(context,2131099739));
            tvChangce.setEnabled(false);
        }
    }





    //获取认证token后在主线程启动人脸认证
    private void toRealPersonClick(){
       // The device meta information from the SDK is sent with the name and number to obtain the
       // verification token.
       String metaInfo =  ZIMFacade.getMetaInfos(context);
       passportService.getRealnameAuthFinanceToken(idName,idNum,metaInfo, new MBAUICallback<JSONObject>() {
          @Override
          public void onSuccess(Boolean success, JSONObject response) {

              // The token is taken from the response JSON. Posting to the main looper starts the
              // SDK verify call on the UI thread, whatever thread this callback runs on.
              final String verify_token = response.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
              new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
                public void run() {
                    startRPVeriry(verify_token);
                }
                });
          }

          @Override
          public void onFailure(int code, String message) {
              // On token failure the progress dialog is hidden and the server message is shown,
              // and face verification is never started.
              MBALoadingDialog.hideProgressDislog();
              MBAToast.show(message);
          }
      });

    }

    /**
     * verify is called with the token, true and a null third argument. Only the callback's result
     * code decides what happens next.
     */
    private void startRPVeriry(final String verifyToken) {
        //人脸认证，通过后保存认证结果
        ZIMFacadeBuilder.create(context).verify(verifyToken, true, null, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                // Only code 1000 leads to saving the result. Codes 1001, 1003, 2002, 2003, 2006
                // and every other code are only logged.
                int code = response.code;
                switch (code) {
                    case 1000:
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The same token, name and number used for verification are saved. Success
                        // does nothing further here, while failure hides the loading dialog and
                        // shows the server message.
                        passportService.saveRealnameAuthFinanceResult(verifyToken, idName, idNum, new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean success, JSONObject response) {
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                MBALoadingDialog.hideProgressDislog();
                                MBAToast.show(message);
                            }
                        });

                        break;
                    case 1001:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 1003:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2006:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2002:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2003:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // The callback returns true for every result code, whichever branch ran.
                return true;
            }
        });
    }
}
