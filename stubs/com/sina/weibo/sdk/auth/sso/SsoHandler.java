// Stand-in for the old Sina Weibo SDK's sign-in (not served). Weibo sign-in is a service this host
// lacks: authorize ends with a WeiboException on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
    }

    public void authorize(WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onWeiboException(new WeiboException("Weibo sign-in is not available")));
    }

    /** No Weibo screen was opened, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
