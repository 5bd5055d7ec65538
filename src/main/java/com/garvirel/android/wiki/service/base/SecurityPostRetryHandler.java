/*
 * Resends a token-protected POST once the token refresh succeeds, reusing the original parameters
 * with the refreshed token.
 */
package com.garvirel.android.wiki.service.base;

import com.garvirel.android.wiki.bean.WFUserBean;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.Map;

class SecurityPostRetryHandler extends WFHttpResponseHandler {
    private final WFHttpResponseHandler handle;
    private final Map params;
    private final String URLString;
    private final WFHttpCachePolicy cachePolicy;
    final SecurityPostHandler outer;

    SecurityPostRetryHandler(SecurityPostHandler parent, WFHttpResponseHandler handle, Map params, String URLString, WFHttpCachePolicy cachePolicy) {
        outer = parent;
        this.handle=handle;
        this.params=params;
        this.URLString=URLString;
        this.cachePolicy=cachePolicy;
    }

    @Override
    public void onFailure(Throwable error) {
        handle.onFailure(error);
    }

    @Override
    public void onSuccess() {
        String token = WFUserBean.getToken();
        // Map.put replaces the stale token the first attempt added, so {id=5, access_token=old}
        // becomes {id=5, access_token=new}; there is no empty-token check here, unlike the GET
        // retry.
        params.put("access_token", token);
        WFBaseService.WF_Base_POST(URLString, params, cachePolicy, handle);
    }
}
