// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/verify call it): the answer of a gateway call.
package com.alipay.face.network;

public interface NetCallback {
    void onSuccess(int code, String responseString, Object extra);

    void onError(int errorCode, String responseString, Object extra);
}
