/*
 * Sends GET and POST calls through an MBAHttpSupport transport and keeps a string response cache
 * on top of it. Cache entries are keyed by the URL and parameters and stored in the "http" group.
 * One shared instance is reached through getInstance. init configures the global OkGo client with
 * timeouts, the caller's interceptor and a User-Agent header. Each request reads the cache and may
 * answer from it, then asks the transport with NO_CACHE and stores successful results itself.
 */
package com.garvirel.framework.http;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.cache.MBACacheManager;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.http.impl.MBAOKHttpImpl;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class MBAHttpManager {

    /**
     * Group name for every cache read and write made by doGet and doPost.
     */
    public static final String CACHE_GROUP = "http";

    private HttpHeaders mPublicHeaders = new HttpHeaders();

    /**
     * Registered with OkGo as common parameters, but nothing in this class adds entries to it.
     */
    private HttpParams httpParams = new HttpParams();

    /**
     * Transport that makes the real network calls, fixed to MBAOKHttpImpl in the constructor.
     */
    private MBAHttpSupport support;

    private MBAHttpManager() {
        support = new MBAOKHttpImpl();
    }

    /**
     * The JVM creates the instance lazily and thread-safely when the holder class is first loaded.
     */
    public static MBAHttpManager getInstance() {
        return MBAHttpManagerHolder.INSTANCE;
    }

    /**
     * 初始化网络请求框架
     */
    public void init(Application application, Interceptor mInterceptor) {
        // 公共头
        String userAgent = AppInfo.getInstance().AppInfoSearch();
        mPublicHeaders.put(HttpHeaders.HEAD_KEY_USER_AGENT, userAgent);
        // 初始化
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads and writes time out after 30 seconds and connects after 10; with a retry count of
        // 0, OkGo does not retry timed-out requests.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);

        // Added as an application interceptor, so it sees each request made through this client.
        builder.addInterceptor(mInterceptor);
        OkGo.getInstance()
                .init(application)
                .setOkHttpClient(builder.build())           // 设置OkHttpClient，如果不设置会提供默认的
                .setRetryCount(0)                          // 超时重连次数
                .addCommonParams(httpParams)               // 全局公共请求参数
                .addCommonHeaders(mPublicHeaders);         // 全局公共头
    }

    /**
     * 按缓存策略先回调缓存数据,再请求网络并在成功后写入缓存
     */
    public void doGet(String url, Map<String, Object> parameters, MBAHttpCachePolicy policy, final MBADataCallback<String> callback) {
        // The cache is read under every policy; with NO_CACHE the value is ignored.
        String cacheTemp = MBACacheManager.getInstance().get(CacheUrl(url, parameters), CACHE_GROUP);
        // With either cache policy, a non-empty cached string is delivered first with cache=true,
        // synchronously on the calling thread.
        if (policy != MBAHttpCachePolicy.NO_CACHE) {
            if (!TextUtils.isEmpty(cacheTemp)) {
                // 加载本地缓存数据
                callback.onSuccess(true, cacheTemp);
            }
        }
        // RETURN_CACHE_ELES_LOAD stops after a cache hit, but RETURN_CACHE_DIDLOAD goes on, so the
        // callback fires twice: cached data first, then network data. A null policy passes both
        // checks and acts like RETURN_CACHE_DIDLOAD.
        if (policy == MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD && !MBAStringUtils.isEmpty(cacheTemp)) {
            // 有缓存则忽略本次网络请求
            return;
        }
        // The transport always gets NO_CACHE because caching is done here.
        support.doGet(url, parameters, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<String>() {
            @Override
            public void onSuccess(Boolean cache, String result) {
                if (policy != MBAHttpCachePolicy.NO_CACHE) {
                    // Empty bodies and the literal "[]" are never stored, so they cannot overwrite
                    // an earlier cached value, though the caller still receives them.
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals(result, "[]")) {
                        MBACacheManager.getInstance().put(CacheUrl(url, parameters), result, CACHE_GROUP);
                    }
                }
                callback.onSuccess(false, result);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // Failures pass through unchanged and leave the cache as it was.
                callback.onFailure(errorCode, error);
            }
        });
    }

    /**
     * Follows doGet step for step and shares its cache keys, so a GET and a POST to the same URL
     * and parameters read and write the same entry.
     */
    public void doPost(String url, Map<String, Object> parameters, MBAHttpCachePolicy policy, final MBADataCallback<String> callback) {
        String cacheTemp = MBACacheManager.getInstance().get(CacheUrl(url, parameters), CACHE_GROUP);
        if (policy != MBAHttpCachePolicy.NO_CACHE) {
            if (!TextUtils.isEmpty(cacheTemp)) {
                // 加载本地缓存数据
                callback.onSuccess(true, cacheTemp);
            }
        }
        if (policy == MBAHttpCachePolicy.RETURN_CACHE_ELES_LOAD && !MBAStringUtils.isEmpty(cacheTemp)) {
            // 有缓存则忽略本次网络请求
            return;
        }
        support.doPost(url, parameters, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<String>() {
            @Override
            public void onSuccess(Boolean cache, String result) {
                if (policy != MBAHttpCachePolicy.NO_CACHE) {
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals(result, "[]")) {
                        MBACacheManager.getInstance().put(CacheUrl(url, parameters), result, CACHE_GROUP);
                    }
                }
                callback.onSuccess(false, result);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                callback.onFailure(errorCode, error);
            }
        });
    }

    /**
     * Uploads skip the cache and go straight to the transport.
     */
    public void doFileUploadPost(String url, Map<String, Object> parameters, final MBADataCallback<String> callback) {
        support.doFileUploadPost(url, parameters, callback);
    }

    private static class MBAHttpManagerHolder {
        private static final MBAHttpManager INSTANCE = new MBAHttpManager();
    }

    /**
     * For example, "u" with {page=1, access_token=x} gives "u_?page=1", and null parameters give
     * "u_". Pairs follow the map's iteration order, so the same entries in a different order
     * produce a different key.
     */
    private String CacheUrl(String url, Map<String, Object> parameters) {
        String temp = url.concat("_");
        if (parameters != null) {
            Iterator temp_Key = parameters.keySet().iterator();
            while (temp_Key.hasNext()) {
                String key = (String) temp_Key.next();
                // The token is left out, so the key stays the same when the token changes.
                if (TextUtils.equals(key, "access_token")) {
                    continue;
                }
                temp = temp + "?";
                temp = temp + key + "=";
                temp = temp + parameters.get(key);
            }
        }
        return temp;
    }
}
