/*
 * Wraps a caller's response handler for GET requests that may or may not carry a token. Responses
 * pass straight through unless a JSON body reports error number 10001. In that case the token is
 * refreshed and the request is sent once more through IgnoreLoginGetRetryHandler.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import org.json.JSONObject;

class IgnoreLoginGetHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    /**
     * The URL as it was before any access_token was added, so the retry can append a fresh token
     * instead of stacking a second one.
     */
    private final String URLString;
    private final WFHttpCachePolicy cachePolicy;

    IgnoreLoginGetHandler(WFHttpResponseHandler handle, String URLString, WFHttpCachePolicy cachePolicy) {
        this.handle = handle;
        this.URLString = URLString;
        this.cachePolicy = cachePolicy;
    }

    @Override
    public void onFailure(Throwable error) {
        handle.onFailure(error);
    }


    @Override
    public void onSuccess(byte[] responseByte, boolean isInCache) {
        handle.onSuccess(responseByte, isInCache);
    }


    @Override
    public void onSuccess(Object responseJSON, boolean isInCache) {
        // Null bodies and non-object bodies, such as JSON arrays or strings, cannot carry the
        // error shape, so they go to the caller unchanged.
        if (responseJSON == null || ! (responseJSON instanceof JSONObject)) {
            handle.onSuccess(responseJSON, isInCache);
            return;
        }

        GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) responseJSON, GarviRelErrorBean.class);
        if (error != null && ! TextUtils.isEmpty(error.getError()) && error.getErrorno() == 10001) {
            WFBaseService.WF_updateToken(new IgnoreLoginGetRetryHandler(this, handle, URLString, cachePolicy));
        } else {
            handle.onSuccess(responseJSON, isInCache);
        }
    }
}
