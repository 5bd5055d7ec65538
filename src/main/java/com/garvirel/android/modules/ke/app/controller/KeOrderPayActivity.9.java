package com.garvirel.android.modules.ke.app.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.model.UserInfo2;
import events.EventDispatcher;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/ke/pay")
public class KeOrderPayActivity extends MBABaseActivity implements View.OnClickListener, PayCallbackReceiver.PayCallback, TextWatcher, View.OnFocusChangeListener {
    private boolean bPayShowPopContactServiceShow;
    private mBroadcastReceiver mBroadcastReceiver;
    private String addConfigKey;
    private String ftType;
    private String signUpProjectUrl;
    private String giftUrl;
    private String giftActivity;
    private String orderType;
    private String courseId;
    private String courseType;

    public void payGiftResult() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), giftUrl);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        PayBean.LogoBean logoBean = MBAJsonUtils.jsonToModel(giftActivity, PayBean.LogoBean.class);
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        if (userInfo2 != null && userInfo2.getMobileBind() != 1) {//判断当前用户是否手机绑定
            Map<String, Object> intentPhone = new HashMap<>();
            intentPhone.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            intentPhone.put(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), intentPhone);
            Map<String, Object> map1 = new HashMap<>();
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (logoBean != null) {
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logoBean.getImage());
            }
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
        } else {
            Map<String, Object> map1 = new HashMap<>();
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (logoBean != null) {
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logoBean.getImage());
            }
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
        }
    }

    @Override
    public void payResult(String code) {
        if(code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            EventDispatcher.getDefault().post(new PageRefreshEventBus(true));
        }
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
                setResult(10018, intent);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                payGiftResult();
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                    MBAAccountHelper.setDocVip(true);
                }
                buyDocSuccess();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (addConfigKey != null && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), ftType)) {
                    MBAAccountHelper.setDocVip(true);
                }
                setResult(4377);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(4377);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(signUpProjectUrl)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), signUpProjectUrl);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (code.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        } else {
            if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(10015);
                finish();
            } else if (code.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setResult(10014);
                finish();
            } else {
                bPayShowPopContactServiceShow = true;
                MBAToast.show(code);
            }
        }
    }
    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
                UserVoucherChangce();
            }
        }

    }
}
