/*
 * Sends GET, POST and multipart upload requests through the OkGo library and hands each result to
 * an MBADataCallback as a string body. GET and POST first check connectivity. Then getParams adds
 * client, source, entrance, stored URL and recommendation values to the map, logs it and converts
 * each value to a string, and getCacheMode turns the policy into an OkGo cache mode. Network
 * results report onSuccess with false and cache hits with true. Failures pass through
 * handlerError, which maps common network exception messages to code 12288 with a readable
 * message. Uploads skip the connectivity check, the added values and the cache.
 */
package com.garvirel.framework.http.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.PhoneMessageHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.http.MBAHttpSupport;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBAOKHttpImpl implements MBAHttpSupport {

    private OkGo mOkGo = OkGo.getInstance();

    @Override
    public void doFileUploadPost(String postUrl, Map<String, Object> params, final MBADataCallback<String> callback) {

        PostRequest postRequest = OkGo.<String>post(postUrl);

        // Each value is sent by its runtime type: a File as a file part, a non-empty List whose
        // first element is a File as a list of file parts, and anything else as its toString text.
        // A null value or a null map throws NullPointerException here, while getParams sends a
        // null value as an empty string.
        for (String key : params.keySet()) {
            if (params.get(key) instanceof File) {
                postRequest.params(key, (File) params.get(key));
            } else if (params.get(key) instanceof List) {
                List<?> objects = (List<?>) params.get(key);
                if (objects.size() > 0) {
                    // Only the first element decides; the whole list is then cast to List<File>
                    // unchecked.
                    if (objects.get(0) instanceof File) {
                        postRequest.addFileParams(key, (List<File>)objects);
                    } else {
                        postRequest.params(key, params.get(key).toString());
                    }
                } else {
                    // An empty list goes out as its text form, for example "[]".
                    postRequest.params(key, params.get(key).toString());
                }
            } else {
                postRequest.params(key, params.get(key).toString());
            }
        }

        // Uploads use no cache, so the callback always gets false for "from cache".
        postRequest.cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(false, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handlerError(response, callback);
                    }
                });
    }

    /**
     * Both caching policies map to FIRST_CACHE_THEN_REQUEST, under which OkGo can call back twice:
     * first from the cache, reported with true, then from the network, reported with false. A null
     * or any other policy disables caching.
     */
    private CacheMode getCacheMode(MBAHttpCachePolicy cachePolicy) {
        if (cachePolicy == MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD) {
            return CacheMode.FIRST_CACHE_THEN_REQUEST;
        } else if (cachePolicy == MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD) {
            return CacheMode.FIRST_CACHE_THEN_REQUEST;
        }
        return CacheMode.NO_CACHE;
    }

    /**
     * Writes into the caller's own map when one is given, so the added keys stay in it after the
     * call; a null map is replaced by a new one. The steps run in order: client_info only if
     * absent, from_source overwriting, entrance, stored URL params only for missing keys,
     * recommendation identity, then logging and string conversion.
     */
    private HttpParams getParams(Map<String, Object> params, String url) {
        if (null == params) {
            params = new HashMap<>();
        }

        if (!params.keySet().contains("client_info")) {
            params.put("client_info", AppInfo.appInfo());
        }

        if (!TextUtils.isEmpty(MBAAccountHelper.getFromSource())) {
            params.put("from_source", MBAAccountHelper.getFromSource());
        }

        // Recharge-like URLs take the VIP entrance, but "RechargeWealth" URLs only when the map
        // has an "mb" key. A URL containing "/app/userpay" with an empty VIP entrance still falls
        // to the else branch, where the pay-success entrance wins over the plain one. If both are
        // empty, any "entrance" the caller supplied is kept.
        if ((url.contains("/vip/recharge") || url.contains("/app/userpay")
                || (url.contains("RechargeWealth") && params.keySet().contains("mb")))
                && !TextUtils.isEmpty(MBAAccountHelper.getVipFromEntrance())) {
            params.put("entrance", MBAAccountHelper.getVipFromEntrance());
        } else {
            if (!TextUtils.isEmpty(MBAAccountHelper.getFromPaySuccessEntrance())) {
                params.put("entrance", MBAAccountHelper.getFromPaySuccessEntrance());
            } else if (!TextUtils.isEmpty(MBAAccountHelper.getFromEntrance())) {
                params.put("entrance", MBAAccountHelper.getFromEntrance());
            }
        }

        // The stored URL params are a JSON object whose values fill only keys not already set, so
        // caller values and the keys added above win.
        if (!TextUtils.isEmpty(MBAAccountHelper.getUrlParams())) {
            JSONObject urlParamsJson = MBAJsonUtils.toJSONObject(MBAAccountHelper.getUrlParams());
            for (String key : urlParamsJson.keySet()) {
                if (!params.containsKey(key)) {
                    params.put(key, urlParamsJson.getString(key));
                }
            }
        }

        if (MBAAccountHelper.getConfig().getIsSmartyRecommendOpen()) {
            // The marker must be the String "1"; an Integer 1 fails equals and leaves the marker
            // in the request.
            if (null != params.get("isNeedRecommended") && "1".equals(params.get("isNeedRecommended"))) {
                // Removing the marker keeps it out of the sent parameters. A logged-in user is
                // identified by username, and a guest by the MD5 of the device UUID, or of the
                // Android ID when the UUID is empty.
                params.remove("isNeedRecommended");
                if (MBAAccountHelper.isLogin()) {
                    params.put("isRegister", "1");
                    params.put("userId", MBAAccountHelper.getUserInfo2().getUsername());
                } else {
                    params.put("isRegister", "0");

                    if (TextUtils.isEmpty(MBAAccountHelper.getDeviceUUID())) {
                        String androidId = PhoneMessageHelper.getAndroidID(MBAContextManager.getInstance().getApplication());
                        params.put("userId", MD5Util.getMD5Code(androidId));
                    } else {
                        params.put("userId", MD5Util.getMD5Code(MBAAccountHelper.getDeviceUUID()));
                    }
                }
            }
        }

        // Logging runs before conversion, so a null value shows as "null" in the log but is sent
        // as "".
        logUrlString(url, params);

        HttpParams httpParams = new HttpParams();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                value = "";
            }
            httpParams.put(key, value.toString());
        }

        return httpParams;
    }

    /**
     * A failure that still carries HTTP code 200 reaches the callback as onFailure(200, "") with
     * no message.
     */
    private void handlerError(Response<String> response, MBADataCallback<String> callback) {
        int httpCode = response.code();
        String httpMsg = response.getException().getMessage();
        if (httpCode == 200) {
            callback.onFailure(httpCode, "");
        } else {
            // Defaults are the HTTP code and the exception message. The null check comes first so
            // the contains calls never run on null. DNS, timeout and "unexpected" messages count
            // as the device being offline.
            int retCode = httpCode;
            String retMsg = httpMsg;
            //自定义errmsg
            if (null == httpMsg || httpMsg.contains("No address associated with hostname")
                    || httpMsg.contains("timeout") || httpMsg.toLowerCase().contains("unexpected") || httpMsg.toLowerCase().contains("connect time out")) {
                retMsg = "当前网络不可用，请查看网络设置";
                retCode = 12288;
            } else if (httpMsg.contains("Failed to connect") || httpMsg.contains("failed to connect")
                    || httpMsg.contains("closed") || httpMsg.contains("network error")) {
                // For example "Failed to connect to host" misses the first branch and lands here,
                // so both branches give code 12288 but with different messages. Any other message
                // keeps the HTTP code.
                retMsg = "服务端出差了，请稍后重试";
                retCode = 12288;
            }

            callback.onFailure(retCode, retMsg);
        }
    }

    /**
     * Joins every entry as key=value& and appends the result after "?"; for example url "/a" with
     * {k=1} logs "/a?k=1&".
     */
    private void logUrlString(String url, Map<String, Object> args) {
        if (null != args) {
            String params = "";
            for (String key : args.keySet()) {
                Object obj = args.get(key);
                params += key + "=" + obj + "&";
            }
            if (!TextUtils.isEmpty(params)) {
                params = params.substring(0, params.length());
                url += "?" + params;
            }
        }
        MBALog.d("123", url);
    }

    @Override
    public void doGet(String getUrl, Map<String, Object> params, MBAHttpCachePolicy cachePolicy, final MBADataCallback<String> callback) {
        // Without a connection the callback fails at once with code 12288, the same code
        // handlerError gives network failures, and no request is made.
        if (!MBANetworkUtil.isNetworkConnected()) {
            callback.onFailure(12288, "网络连接异常");
            return;
        }

        // getParams writes its added keys into the caller's params map.
        HttpParams httpParams = getParams(params, getUrl);

        OkGo.<String>get(getUrl)
                .cacheMode(getCacheMode(cachePolicy))
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(false, response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        callback.onSuccess(true, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handlerError(response, callback);
                    }
                });
    }

    /**
     * Works like doGet, but the converted parameters go in a POST request.
     */
    @Override
    public void doPost(String postUrl, Map<String, Object> params, MBAHttpCachePolicy cachePolicy, final MBADataCallback<String> callback) {
        if (!MBANetworkUtil.isNetworkConnected()) {
            callback.onFailure(12288, "网络连接异常");
            return;
        }

        HttpParams httpParams = getParams(params, postUrl);

        OkGo.<String>post(postUrl)
                .cacheMode(getCacheMode(cachePolicy))
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(false, response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        callback.onSuccess(true, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handlerError(response, callback);
                    }
                });
    }
}
