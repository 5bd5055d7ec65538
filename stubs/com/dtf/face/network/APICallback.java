// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the answer of a verification service call.
package com.dtf.face.network;

import java.util.Map;

public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String code, String message, String subCode);
}
