// Part of the old Sina Weibo SDK stand-in (not served): the Weibo open API is a service this host
// lacks; a call ends with a WeiboException on the main thread.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboApiStandIn {

    private WeiboApiStandIn() {
    }

    static void fail(String api, RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onWeiboException(new WeiboException("{\"error\":\"" + api + " not available\",\"error_code\":\"-1\"}")));
    }
}
