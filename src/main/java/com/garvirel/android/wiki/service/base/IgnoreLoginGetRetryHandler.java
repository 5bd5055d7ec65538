/*
 * Callback for the token refresh started by IgnoreLoginGetHandler; once the refresh succeeds it
 * rebuilds the GET URL with the newest token and resends it.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.WFUserBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

class IgnoreLoginGetRetryHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    private final String URLString;
    private final WFHttpCachePolicy cachePolicy;
    final IgnoreLoginGetHandler outer;

    IgnoreLoginGetRetryHandler(IgnoreLoginGetHandler parent, WFHttpResponseHandler handle, String URLString, WFHttpCachePolicy cachePolicy) {
        outer = parent;
        this.handle = handle;
        this.URLString = URLString;
        this.cachePolicy = cachePolicy;
    }

    @Override
    public void onFailure(Throwable error) {
        handle.onFailure(error);
    }

    @Override
    public void onSuccess() {
        String token = WFUserBean.getToken();
        String URL = null;
        // With no token the URL is sent bare, following the same rule as the first attempt.
        if (TextUtils.isEmpty(token)) {
            URL = URLString;
        } else {
            URL = URLString + "&access_token=" + token;
        }
        // The caller's own handler receives the resent response directly, so a second 10001 error
        // is not caught again and no refresh loop can form.
        WFBaseService.WF_Base_GET(URL, cachePolicy, handle);
    }
}
