/*
 * Adapts the shared MBAHttpManager so callers get parsed fastjson objects instead of raw response
 * strings. Each request method hands the manager a String callback. Failures go straight to the
 * caller's callback. Successes go through handlerResult, except in specialGetString, which passes
 * the raw string on. The "safe" variants first add the logged-in user's access token to the
 * parameters. handlerResult turns a JSON object carrying a nonzero errorno into onFailure. It also
 * shows an optional server toast and records a push-list flag before reporting success.
 */
package com.garvirel.framework.app.service;

import android.text.TextUtils;

import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAErrorModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.http.MBAHttpManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MBAHttpServiceImpl implements MBAHttpService {

    /**
     * Get请求
     *
     * @param urlString
     * @param params
     * @param cachePolicy
     * @param callback
     */
    @Override
    public <T> void doGet(final String urlString, Map<String, Object> params,
                          MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callback) {
        // Params and cachePolicy are passed on exactly as given, nulls included. The anonymous
        // String callback is the bridge between the manager's raw text and the caller's typed
        // callback.
        MBAHttpManager.getInstance().doGet(urlString, params, cachePolicy, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                // The fromCache flag is forwarded unchanged, so the caller can tell a cached reply
                // from a network reply.
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }

    /**
     * POST请求
     *
     * @param urlString
     * @param params
     * @param cachePolicy
     * @param callback
     */
    @Override
    public <T> void doPost(final String urlString, Map<String, Object> params,
                           MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callback) {
        MBAHttpManager.getInstance().doPost(urlString, params, cachePolicy, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }


    /**
     * 带有security字段 Get请求
     *
     * @param urlString
     * @param params
     * @param cachePolicy
     * @param callback
     */
    @Override
    public <T> void doSafeGet(final String urlString, Map<String, Object> params,
                              MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callback) {
        // A null map is replaced so the token can be added below. When a map is passed, it is the
        // caller's own map that put writes into.
        if (params == null) {
            params = new HashMap<>();
        }
        // Of the safe variants, only this GET one turns a null policy into NO_CACHE; doSafePost
        // passes a null policy through.
        if (cachePolicy == null)
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        // The token is added only while logged in; otherwise the request goes out with the
        // caller's parameters alone.
        if (MBAAccountHelper.isLogin())
            params.put("access_token", MBAAccountHelper.getUserInfo().getAccess_token());
        MBAHttpManager.getInstance().doGet(urlString, params, cachePolicy, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                // Among the request methods here, only this failure path hides the loading dialog
                // before notifying the caller.
                MBALoadingDialog.hideProgressDislog();
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }

    /**
     * 带有security字段 POST请求
     *
     * @param urlString
     * @param params
     * @param cachePolicy
     * @param callback
     */
    @Override
    public <T> void doSafePost(final String urlString, Map<String, Object> params,
                               MBAHttpCachePolicy cachePolicy, final MBADataCallback<T> callback) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (MBAAccountHelper.isLogin())
            params.put("access_token", MBAAccountHelper.getUserInfo().getAccess_token());
        MBAHttpManager.getInstance().doPost(urlString, params, cachePolicy, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }

    @Override
    public <T> void doSafeFileUploadPost(final String urlString, Map<String, Object> params, final MBADataCallback<T> callback) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (MBAAccountHelper.isLogin())
            params.put("access_token", MBAAccountHelper.getUserInfo().getAccess_token());
        MBAHttpManager.getInstance().doFileUploadPost(urlString, params, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }

    @Override
    public <T> void doFileUploadPost(final String urlString, Map<String, Object> params, final MBADataCallback<T> callback) {
        // Unlike doSafeFileUploadPost, this upload sends the params as given and adds no access
        // token.
        MBAHttpManager.getInstance().doFileUploadPost(urlString, params, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                handlerResult(fromCache, resultStr, urlString, callback);
            }
        });
    }

    /*
    * 特殊GET请求返回String
    *
    * */
    @Override
    public <T> void specialGetString(final String urlString, Map<String, Object> params,
                                     MBAHttpCachePolicy cachePolicy, final MBADataCallback<String> callback) {
        // The reply skips handlerResult entirely. An empty body or a body with a nonzero errorno
        // still arrives as onSuccess with the raw text.
        MBAHttpManager.getInstance().doGet(urlString, params, cachePolicy, new MBADataCallback<String>() {

            @Override
            public void onFailure(int errorNo, String errorMessage) {
                callback.onFailure(errorNo, errorMessage);
            }

            @Override
            public void onSuccess(Boolean fromCache, String resultStr) {
                callback.onSuccess(fromCache, resultStr);
            }
        });
    }


    /**
     * Decides success or failure from the body text alone. An empty body, a non-JSON body, a JSON
     * scalar, a failed fastjson conversion and any exception all end in onFailure(-1, ...).
     */
    @Override
    public <T> void handlerResult(Boolean fromCache, String resultStr, String urlString, final MBADataCallback<T> callback) {
        // An empty or null body is reported to the caller as a failure.
        if (TextUtils.isEmpty(resultStr)) {
            callback.onFailure(-1, "服务端出差了，请稍后重试");
            return;
        }
        try {
            // nextValue reads only the first JSON value to tell object from array. A body such as
            // 42 yields a number and falls through to the generic failure at the end. Malformed
            // text throws and is caught below.
            Object jsonValue = new JSONTokener(resultStr).nextValue();
            if (jsonValue instanceof JSONObject) {
                // A missing errorno field leaves the int at 0, which checkValid accepts. So
                // {"errorno":3,"error":"x"} becomes onFailure(3, "x"), while {"data":1} goes on to
                // success.
                MBAErrorModel errorModel = MBAJsonUtils.jsonToModel(resultStr, MBAErrorModel.class);
                if (errorModel != null && !errorModel.checkValid()) {
                    callback.onFailure(errorModel.getErrorno(), errorModel.getError());
                    return;
                }
                // The body is parsed a second time with fastjson, so the caller's T must be
                // fastjson's JSONObject. The cast is unchecked and cannot fail here.
                com.alibaba.fastjson.JSONObject jsonObject = MBAJsonUtils.toJSONObject(resultStr);
                if (jsonObject != null) {
                    /**
                     * 获取提示信息
                     */
                    com.alibaba.fastjson.JSONObject toastObj = jsonObject.getJSONObject("showToast");
                    // The showToast text is displayed as a side effect before the success callback
                    // runs, and only if it is non-empty.
                    if (toastObj != null) {
                        String text = toastObj.getString("text");
                        if (!MBAStringUtils.isEmpty(text))
                            MBAToast.show(text);
                    }

                    /**
                     * 获取是否处于推送列表中
                     */
                    Integer InPushList = jsonObject.getInteger("getInPushList");
                    // Only a value of exactly 1 sets the flag. Any other value, or no field,
                    // leaves the stored flag as it was.
                    if (InPushList != null && InPushList == 1){
                        MBAAccountHelper.setGetInPushList(true);
                    }
                    // This call sits inside the try. An exception thrown by the caller's
                    // onSuccess, including a cast to a mismatched T, is caught below and followed
                    // by onFailure(-1, ...).
                    callback.onSuccess(fromCache, (T) jsonObject);
                    return;
                }
            } else if (jsonValue instanceof JSONArray) {
                // A top-level array is delivered as a fastjson JSONArray without any errorno
                // check.
                com.alibaba.fastjson.JSONArray jsonArray = MBAJsonUtils.toJSONArray(resultStr);
                if (jsonArray != null) {
                    callback.onSuccess(fromCache, (T) jsonArray);
                    return;
                }
            }
        } catch (Exception e) {
            // The URL is logged so a parse failure can be traced to its request; the exception is
            // otherwise swallowed.
            MBALog.e("url：" + urlString);
            MBALog.e(e.getMessage());
        }
        // Reached when the value is neither an object nor an array, when a fastjson conversion
        // returns null, or after any exception in the try.
        callback.onFailure(-1, "服务端出差了，请稍后重试");
    }
}
