/*
 * Shows the user's real-person verification details, a masked ID name and number, plus a change
 * button whose enabled state follows the user data. initView creates the passport service, binds
 * the views and fills them from the cached user info. onResume then fetches fresh user info and
 * refills the same views through setData, and it closes the screen if that request fails. The
 * change click opens one of two routes depending on the user's verification flag.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 真人认证
 */

@Route(path = "/setting/accountsaferealperson")
public class AccountSafeRealPersonActicity extends MBABaseActivity implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return 2131492948;
    }

    private PassportService passportService;
    private MBAListItem tvName,tvNum,tvVerify;
    private TextView  tvChangce,tv_tipchangce;
    private UserInfo2 userInfo2;

    @Override
    protected void initView(){
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        passportService = new PassportServiceImpl();
        findView();

        userInfo2 = MBAAccountHelper.getUserInfo2();
        setData();
    }


    private void findView(){
        tvName = (MBAListItem) findViewById(R.id.tv_name);
        tvNum = (MBAListItem) findViewById(R.id.tv_num);
        tvVerify= (MBAListItem) findViewById(R.id.tv_verify);
        tvChangce = (TextView) findViewById(R.id.tv_changce);
        tv_tipchangce= (TextView) findViewById(R.id.tv_tipchangce);

        String str=StringFog.decrypt(new byte[]{}, new byte[]{});
        SpannableString s=new SpannableString(str);
        // The span colours only index 8, since the start is inclusive and the end exclusive. The
        // string must therefore be at least 9 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        s.setSpan(new ForegroundColorSpan(Color.RED),8,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tipchangce.setText(s);

    }



    //真人认证点击事件
    @SuppressLint("RestrictedApi")
    public void toChangceClick(View view){
        // A verification flag of exactly 1 opens one route directly. Any other value opens a
        // different route for a result, with a single parameter set to 4.
        if(1==userInfo2.getIs_verify()){
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            Map<String,Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),4);
            MBARouterManager.getInstance().openForResult(context,StringFog.decrypt(new byte[]{}, new byte[]{}),params);
        }

    }


//根据返回的数据设置显示
    @SuppressLint("RestrictedApi")
    private void setData() {

        tvVerify.setTextColor(2131099814);

        String idCardNumber = userInfo2.getIdCardNumber();
        String idCardName = userInfo2.getIdCardName();
        // Masking happens only when the number is longer than 14 characters and the name longer
        // than 1; otherwise both are shown unchanged. Example: an 18-character number keeps
        // indices 0-3 and 14-17, and indices 4 through 13 (ten characters) are replaced by one
        // string. A name "ABC" keeps "A" and "C", with index 1 replaced.
        if (idCardNumber.length() > 14 && idCardName.length() > 1) {
            StringBuilder stringBuilder = new StringBuilder(idCardNumber);
            idCardNumber = stringBuilder.replace(4, 14
                                    , StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .toString();

            StringBuilder stringBuilder2 = new StringBuilder(idCardName);
            idCardName = stringBuilder2.replace(1, 2
                                    , StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .toString();
        }

        tvNum.setMessageText(idCardNumber);
        tvName.setMessageText(idCardName);

        // The button is enabled only when getIdCardBindChange returns 1; every other value
        // disables it.
        boolean changceEnabled = 1 == userInfo2.getIdCardBindChange() ? true : false;
        setChangceStyle(changceEnabled);

    }


    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the views and userInfo2 matched to the server each time
        // the screen returns to the foreground, including after the openForResult route closes.
        getUserInfo();
    }

    private void getUserInfo(){
        passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean success, UserInfo2 response) {
                // Replacing the field means a later toChangceClick reads the refreshed
                // verification flag rather than the cached one.
                userInfo2 = response;
                setData();

            }
            @Override
            public void onFailure(int code, String message) {
                finish();
            }
        });
    }


    //变更按钮可点击时的样式
    private void setChangceStyle(boolean enabled){
        // Colour and clickability change together, so a disabled button also looks disabled.
        if(enabled){
            tvChangce.setTextColor(ContextCompat.getColor(context,2131100321));
            tvChangce.setEnabled(true);

        }else{
            tvChangce.setTextColor(ContextCompat.getColor(context,2131099739));
            tvChangce.setEnabled(false);
        }
    }




}
