/*
 * Exposes methods that WebView page JavaScript can call, and relays each one to a LoginJsCallback.
 * WebView runs these methods off the main thread, so argument parsing happens there and the
 * callback itself is posted through RxJavaUtls.runOnUiThread. setToken also stores the parsed user
 * info before posting, so the callback runs after the save.
 */
package com.garvirel.passport.js;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.passport.interfaces.LoginJsCallback;
import com.garvirel.passport.model.UserInfo;

public class LoginJsInvoke {
    private LoginJsCallback loginJsCallback;

    public LoginJsInvoke(LoginJsCallback loginJsCallback) {
        this.loginJsCallback = loginJsCallback;
    }

    @JavascriptInterface
    public void execAppFunc(String jsonData){
        // Malformed JSON throws here, before anything reaches the callback; only the type field is
        // forwarded.
        JSONObject jsonObject = JSON.parseObject(jsonData);
        String type = jsonObject.getString("type");
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                loginJsCallback.execAppFunc(type);
            }
        });
    }

    @JavascriptInterface
    public void openApp(String json) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                // Forwards the raw string unparsed.
                loginJsCallback.openApp(json);
            }
        });
    }

    @JavascriptInterface
    public void pullThirdMessage(String jsonString) {
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String type = jsonObject.getString("type");
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                loginJsCallback.clickThird(type);
            }
        });
    }
    @JavascriptInterface
    public void setToken(String json){

        // Saved on the calling thread before posting, so getToken's handler already sees the
        // stored user.
        MBAAccountHelper.saveUserInfo(MBAJsonUtils.jsonToModel(json, UserInfo.class));
          RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                loginJsCallback.getToken();
            }
        });
    }
}
