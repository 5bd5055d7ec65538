/*
 * Wraps the caller's handler for GET requests that require a token. A JSON response carrying error
 * number 10001 with non-empty error text triggers a token refresh and one retry through
 * SecurityGetRetryHandler. Failures, raw bytes and every other response reach the caller
 * unchanged.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import org.json.JSONObject;

class SecurityGetHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    /**
     * Kept without the access_token parameter, so the retry adds only the refreshed one.
     */
    private final String URLString;
    private final WFHttpCachePolicy cachePolicy;

    SecurityGetHandler(WFHttpResponseHandler handle, String URLString, WFHttpCachePolicy cachePolicy) {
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
        if (responseJSON == null || ! (responseJSON instanceof JSONObject)) {
            handle.onSuccess(responseJSON, isInCache);
            return;
        }

        GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) responseJSON, GarviRelErrorBean.class);
        // An errorno of 10001 with empty error text does not trigger a refresh and is passed to
        // the caller as a normal response.
        if (error != null && ! TextUtils.isEmpty(error.getError()) && error.getErrorno() == 10001) {

            WFBaseService.WF_updateToken(new SecurityGetRetryHandler(this,  handle,  URLString,  cachePolicy));
        } else {
            handle.onSuccess(responseJSON, isInCache);
        }
    }
}
