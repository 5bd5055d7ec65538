// Stand-in for OkGo's base Request: gathers url, params, headers and cache mode, then runs the call
// over the served OkHttp client, either at once (execute()) or in the background with the callback
// on the main thread (execute(callback)), retrying failed connections OkGo's retry count times.
package com.lzy.okgo.request.base;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okio.ByteString;
import okio.Okio;

public abstract class Request<T, R extends Request> implements Serializable {

    protected String url;
    /**
     * Starts at NO_CACHE here, while OkGo's Request copies the global cache mode and retry count
     * from OkGo in its constructor.
     */
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        params.put(okGo.getCommonParams());
        // No default User-Agent or Accept-Language header is added, unlike OkGo's Request.
        headers.put(okGo.getCommonHeaders());
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The OkHttp request of this one, method and body by subclass. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** The url with the text params as its query. */
    protected String urlWithParams() {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                builder.addQueryParameter(param.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    /** Runs the call on this thread and hands back OkHttp's response. */
    public okhttp3.Response execute() throws IOException {
        IOException failure = null;
        // This loop retries on any IOException, while OkGo's synchronous execute makes a single
        // call.
        for (int attempt = 0; attempt <= OkGo.getInstance().getRetryCount(); attempt++) {
            try {
                return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /** Runs the call in the background; the callback hears of it on the main thread. */
    public void execute(final StringCallback callback) {
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            HttpUtils.runOnUiThread(() -> callback.onError(Response.error(false, null, e)));
            return;
        }
        final String cacheKey = request.url().toString();
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final String cached = readCache(cacheKey);
            if (cached != null) {
                HttpUtils.runOnUiThread(() -> callback.onCacheSuccess(Response.success(true, cached, null)));
            }
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException is retried here, while OkGo retries only socket timeouts.
                if (!call.isCanceled() && retries < OkGo.getInstance().getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                HttpUtils.runOnUiThread(() -> callback.onError(Response.error(false, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                String body;
                try {
                    // Every non-2xx status becomes an error here, while OkGo reports an error only
                    // for 404 and 5xx and otherwise converts the body.
                    if (!raw.isSuccessful()) {
                        throw new IOException("network error: HTTP " + raw.code());
                    }
                    body = raw.body() == null ? "" : raw.body().string();
                } catch (IOException e) {
                    HttpUtils.runOnUiThread(() -> callback.onError(Response.error(false, raw, e)));
                    return;
                } finally {
                    raw.close();
                }
                if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                    writeCache(cacheKey, body);
                }
                final String text = body;
                HttpUtils.runOnUiThread(() -> callback.onSuccess(Response.success(false, text, raw)));
            }
        });
    }

    private static File cacheFile(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            return null;
        }
        // The cache is one file per key in the app's cache folder and never expires, instead of
        // OkGo's cache table in its database.
        File dir = new File(context.getCacheDir(), "okgo");
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }

    private static String readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (okio.BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeCache(String key, String body) {
        File file = cacheFile(key);
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (okio.BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(body);
        } catch (IOException ignored) {
            // a body that can't be cached is fetched again next time
        }
    }
}
