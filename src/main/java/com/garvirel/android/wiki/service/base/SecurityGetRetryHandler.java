/*
 * Resends a token-protected GET after the token refresh succeeds, appending the new token to the
 * stored URL, or reports the user as logged out when no token is available.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

class SecurityGetRetryHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    private final String URLString;
    private final WFHttpCachePolicy cachePolicy;
    final SecurityGetHandler outer;

    SecurityGetRetryHandler(SecurityGetHandler parent, WFHttpResponseHandler handle, String URLString, WFHttpCachePolicy cachePolicy) {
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
        if (TextUtils.isEmpty(token)) {
            // Unlike the ignore-login retry, a missing token ends the request here with
            // WFUnloginException rather than sending it without a token.
            handle.onFailure(new WFUnloginException());
            return;
        } else {
            URL = URLString + "&access_token=" + token;
        }
        // The caller's handler gets this response directly, so the refresh happens at most once
        // per request.
        WFBaseService.WF_Base_GET(URL, cachePolicy, handle);
    }
}
