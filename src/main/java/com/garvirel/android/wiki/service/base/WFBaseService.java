/*
 * Central entry point for the app's HTTP calls. Plain GET and POST add a shared user-agent header,
 * POST also adds a channel parameter, and both hand off to WFAsyncHttpManager. The security
 * variants first add the stored access token and wrap the caller's handler in one that, on error
 * 10001, calls WF_updateToken and then resends once. WF_updateToken trades the stored login token
 * for a new user record, saves it and signals the waiting retry handler through its no-argument
 * onSuccess.
 */
package com.garvirel.android.wiki.service.base;

import android.text.TextUtils;
import android.util.Log;

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.WFAsyncHttpManager;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONObject;

public class WFBaseService {

    /**
     * Read once when the class is initialized, so later changes to the stored app info are not
     * picked up.
     */
    protected static String kWFUserAgent = null;

    static {
        kWFUserAgent = SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).getAppInfo();
    }

    /**
     * One map is shared by all requests; each call rewrites user-agent before sending, so every
     * request carries the same header set.
     */
    protected static Map<String, String> header = new HashMap<>();

    public static void WF_Base_GET(String URLString, WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
        header.put("user-agent", kWFUserAgent);
        Log.e("", "kWFUserAgent   " + kWFUserAgent);
        WFAsyncHttpManager.get(URLString, header, cachePolicy, handle);
    }

    public static void WF_Base_POST(String URLString, Map<String, String> params, WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
        WF_Base_POST(URLString, params, cachePolicy, null, handle);
    }

    /**
     * A null params map is replaced by an empty one, and a given map is modified in place, since
     * channel=wiki is added to it.
     */
    public static void WF_Base_POST(String URLString, Map<String, String> params, WFHttpCachePolicy cachePolicy, CookieStore cookieStore, WFHttpResponseHandler handle) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        Log.e("", "kWFUserAgent   " + kWFUserAgent);
        header.put("user-agent", kWFUserAgent);
        params.put("channel", "wiki");
        WFAsyncHttpManager.post(URLString, params, header, cachePolicy, cookieStore, handle);
    }

    public static void WF_Base_POST_SecurityToken(String URLString, Map<String, String> params, WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
        boolean isLogin = WFUserBean.isLogin();
        if (! isLogin) {
            handle.onFailure(new WFUnloginException());
            return;
        }

        String token = WFUserBean.getToken();
        params.put("access_token", token);
        // Params must not be null here because the token is put before the plain POST's null
        // check; the request and the wrapper share this map, so the retry can replace its token
        // entry.
        WF_Base_POST(URLString, params, cachePolicy, new SecurityPostHandler(handle, cachePolicy, URLString, params));
    }

    public static void WF_Base_GET_SecurityToken(String URLString, WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
        boolean isLogin = WFUserBean.isLogin();
        if (! isLogin) {
            handle.onFailure(new WFUnloginException());
            return;
        }

        String token = WFUserBean.getToken();

        String URL = null;
        // A logged-in state with an empty token is still reported as not logged in, and the
        // request is never sent.
        if (TextUtils.isEmpty(token)) {
            handle.onFailure(new WFUnloginException());
            return;
        } else {
            // URLString must already carry a query string: for "/page?id=5" the request goes to
            // "/page?id=5&access_token=T".
            URL = URLString + "&access_token=" + token;
        }
        WF_Base_GET(URL, cachePolicy, new SecurityGetHandler(handle, URLString, cachePolicy));
    }

    /**
     * 忽略登陆状态，如果token不为空就亦加入不能未空的字段
     */
    public static void WF_Base_GET_SecurityToken_IgnoreLogin(String URLString, WFHttpCachePolicy cachePolicy, WFHttpResponseHandler handle) {
        String token = WFUserBean.getToken();
        String URL = null;
        if (TextUtils.isEmpty(token)) {
            URL = URLString;
        } else {
            URL = URLString + "&access_token=" + token;
        }
        // The wrapper gets the token-free URL so its retry can apply the same
        // with-or-without-token rule.
        WF_Base_GET(URL, cachePolicy, new IgnoreLoginGetHandler(handle, URLString, cachePolicy));
    }

    public static void WF_updateToken(final WFHttpResponseHandler handle) {
        String URLString = WFURLHelper.Login_updateToken();
        String loginToken = WFUserBean.getLoginToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("login_token", loginToken);
        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error) {
                handle.onFailure(error);
            }


            @Override
            public void onSuccess(byte[] responseByte, boolean isInCache) {
                // A byte-array reply carries no token, so it is reported as WFServerException.
                handle.onFailure(new WFServerException());
            }


            @Override
            public void onSuccess(Object responseJSON, boolean isInCache) {
                if (responseJSON == null || ! (responseJSON instanceof JSONObject)) {
                    handle.onFailure(new WFServerException());
                    return;
                }
                JSONObject json = (JSONObject) responseJSON;
                // A refresh counts as successful only when access_token is present and not JSON
                // null; otherwise the body is parsed as an error bean and passed to onFailure.
                boolean isResultSuccess = json.isNull("access_token") ? false : true;
                if (isResultSuccess) {
                    WFUserBean bean = (WFUserBean) WFUserBean.createBean(json, WFUserBean.class);
                    // The new record is saved only if it names a user; otherwise failure is
                    // reported with a null throwable.
                    if (bean != null && bean.getUsername() != null && bean.getUsername().length() > 0) {
                        WFUserBean.save(bean);
                        // The no-argument onSuccess is the signal the retry handlers override to
                        // resend their request.
                        handle.onSuccess();
                    } else {
                        handle.onFailure(null);
                    }
                } else {
                    GarviRelErrorBean errorBean = (GarviRelErrorBean) GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
                    handle.onFailure(errorBean);
                }

            }
        });

    }

}
