/*
 * Umeng authorization listener for QQ, WeChat and Sina logins. It converts the returned map to the
 * platform's model through a JSON round trip. It hands the model to ThirdLoginCallback once the
 * model has a name. If the name is empty, it asks Umeng for the platform's user info with itself
 * as listener, so onComplete runs again with profile data. Errors and cancels hide the loading
 * dialog.
 */
package com.garvirel.framework.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.WeChatModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MBAThirdLoginListener implements UMAuthListener {

    private ThirdLoginCallback callback;

    public MBAThirdLoginListener(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The current foreground activity is needed only when a follow-up getPlatformInfo request
        // must be made.
        Activity activity = MBAContextManager.getInstance().getCurActivity();
        if (platform == SHARE_MEDIA.QQ) {
            // The map is turned into a JSON string first so the fastjson-based jsonToModel can
            // bind it to the model's fields.
            QQModel qqModel = MBAJsonUtils.jsonToModel(JSON.toJSON(data).toString(), QQModel.class);
            // An empty name means the reply had no profile yet. Each such reply triggers another
            // getPlatformInfo request rather than a callback.
            if (TextUtils.isEmpty(qqModel.getName())) {
                UMShareAPI umShareAPI = UMShareAPI.get(activity);
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
            } else {
                callback.qqLoginResult(qqModel);
            }
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            WeChatModel wechatModel = MBAJsonUtils.jsonToModel(JSON.toJSON(data).toString(), WeChatModel.class);
            if (TextUtils.isEmpty(wechatModel.getName())) {
                UMShareAPI umShareAPI = UMShareAPI.get(activity);
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
            } else {
                callback.weChatLoginResult(wechatModel);
            }
        } else if (platform == SHARE_MEDIA.SINA) {
            SinaModel sinaModel = MBAJsonUtils.jsonToModel(JSON.toJSON(data).toString(), SinaModel.class);
            if (TextUtils.isEmpty(sinaModel.getName())) {
                UMShareAPI umShareAPI = UMShareAPI.get(activity);
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, this);
            } else {
                callback.sinaLoginResult(sinaModel);
            }
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        MBALoadingDialog.hideProgressDislog();
        // Matches on toString, which includes the exception class and message. Errors without 2008
        // hide the dialog but show nothing.
        if (t.toString().contains("2008")){
            MBAToast.show("未安装应用");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        MBALoadingDialog.hideProgressDislog();
    }
}
