/*
 * Wraps the caller's handler for token-protected POST requests. On a JSON reply with error number
 * 10001 and error text, it drops any cached reply for the URL, refreshes the token and has
 * SecurityPostRetryHandler resend the same parameter map. Every other outcome is handed to the
 * caller untouched.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.Map;

import org.json.JSONObject;

class SecurityPostHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    private final WFHttpCachePolicy cachePolicy;
    private final String URLString;
    /**
     * The same map that was sent, already holding the stale access_token; the retry overwrites
     * that entry.
     */
    private final Map params;

    SecurityPostHandler(WFHttpResponseHandler handle, WFHttpCachePolicy cachePolicy, String URLString, Map params) {
        this.handle = handle;
        this.cachePolicy = cachePolicy;
        this.URLString = URLString;
        this.params = params;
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

        GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) responseJSON,GarviRelErrorBean.class);
        if (error != null && ! TextUtils.isEmpty(error.getError()) && error.getErrorno() == 10001) {
            // A cache entry for this URL may hold the rejected reply, so it is removed unless the
            // default policy is in use.
            if (cachePolicy != WFHttpCachePolicy.WFAsyncCachePolicyType_Default) {
                WFHttpCacheManager.deleteCache(URLString);
            }

            WFBaseService.WF_updateToken(new SecurityPostRetryHandler(this, handle ,  params, URLString, cachePolicy));
        } else {
            handle.onSuccess(responseJSON, isInCache);
        }
    }
}
