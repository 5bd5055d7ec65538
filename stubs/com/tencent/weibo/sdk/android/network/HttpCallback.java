// Stand-in for the Tencent Weibo SDK's callback (not served).
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {
    void onResult(Object object);
}
