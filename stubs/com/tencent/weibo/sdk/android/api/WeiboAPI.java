// Stand-in for the Tencent Weibo SDK's API (not served). Tencent Weibo is a service this host lacks:
// a post ends with a failed ModelResult on the main thread.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {

    public WeiboAPI(AccountModel account) {
    }

    public void addPicUrl(Context context, String content, String format, double longitude, double latitude,
                          String picUrl, int syncflag, int compatibleflag, HttpCallback callback,
                          Class<?> resultType, int requestType) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(new ModelResult(false, false, "Tencent Weibo is not available")));
    }
}
