/*
 * OkHttp interceptor that renews an expired access token and replays the request. intercept sends
 * the request and reads the body without consuming it. When the body carries both expiry markers,
 * it calls getNewToken to fetch fresh user info with the stored login token. On success,
 * resetMethor copies the original request with its access-token field replaced by the newly saved
 * token, and the replayed response is returned. Requests whose header holds a given marker value
 * skip the body check.
 */
package com.garvirel.android.modules.main.interceptors;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.utils.HttpUtils;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.UserInfo;
import com.garvirel.passport.service.PassportURLStringManager;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements okhttp3.Interceptor {

    /**
     * Default charset used when a body's Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
    /**
     * Per-instance flag: only the first renewal reply with willexpire of 1 triggers logout instead
     * of saving.
     */
    private boolean dealFirstToken = true;

    /**
     * Runs a blocking request on a fresh client. It returns false only when there is no login
     * token or the reply has no username. A reply with a username, or an IOException, returns
     * true.
     */
    private boolean getNewToken() {
        OkHttpClient client = new OkHttpClient();
        String login_token = MBAAccountHelper.getUserInfo().getLogin_token();
        if (TextUtils.isEmpty(login_token)) {
            return false;
        }
        String tokenurl = PassportURLStringManager.user_getApi2AccessToken() + StringFog.decrypt(new byte[]{}, new byte[]{}) + login_token;

        Request tokenRequest = new Request.Builder()
                .url(tokenurl)
                .addHeader(StringFog.decrypt(new byte[]{}, new byte[]{}), AppInfo.getInstance().AppInfoSearch())
                .build();
        try {
            Response tokenResponse = client.newCall(tokenRequest).execute();
            String json = getResult(tokenResponse);
            UserInfo userInfo = MBAJsonUtils.jsonToModel(json, UserInfo.class);
            if (null == userInfo || TextUtils.isEmpty(userInfo.getUsername()) || userInfo.getUsername().length() <= 0) {
                // When the reply matches the login markers, the session is cleared on this thread
                // and a broadcast is sent; otherwise the clearing is posted to the UI thread and
                // no broadcast goes out.
                if (isTokenLogin(json)) {
                    MBAAccountHelper.exit();
                    MbaApp.getMbaApp().clearDataCache(false);
                    Context context = MBAContextManager.getInstance().getApplication().getApplicationContext();
                    Intent intent = new Intent();
                    intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    context.sendBroadcast(intent);
                } else {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MBAAccountHelper.exit();
                            MbaApp.getMbaApp().clearDataCache(false);
                        }
                    });
                }
                return false;
            } else {
                // Once dealFirstToken is cleared here, later replies with willexpire of 1 are
                // saved like any other.
                if (dealFirstToken && 1 == userInfo.willexpire) {
                    dealFirstToken = false;
                    MBAAccountHelper.exit();
                    MbaApp.getMbaApp().clearDataCache(false);
                } else {
                    MBAAccountHelper.saveUserInfo(userInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Asks the source to buffer the whole body, then reads a clone of the buffer, so the response
     * body stays unread for whoever consumes it next. The charset comes from Content-Type and
     * falls back to UTF8 when the header or its charset is absent.
     */
    private String getResult(Response response) {
        BufferedSource source = response.body().source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = response.body().contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        return buffer.clone().readString(charset);
    }

    /**
     * True only when the body contains both marker strings; one marker alone is not enough.
     */
    private boolean isTokenExpired(String json) {
        if (json.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && json.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Same two-marker test as isTokenExpired with its own markers; getNewToken uses it to choose
     * how to log out.
     */
    private boolean isTokenLogin(String json) {
        if (json.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && json.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the request so that its access-token field carries the token just saved by
     * getNewToken. For the method matched first, the change is made in the query string and the
     * body is dropped. Otherwise the body is reparsed into a new form body and the URL is kept as
     * it was.
     */
    private Request resetMethor(Request request, HttpUrl.Builder urlBuilder) {
        if (TextUtils.equals(request.method(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Set<String> paramNames = request.url().queryParameterNames();
            // Each parameter is removed and re-added in order. queryParameter gives only the first
            // value, so a repeated name ends up with one value.
            for (String param : paramNames) {
                String value = request.url().queryParameter(param);
                urlBuilder.removeAllQueryParameters(param);
                if (TextUtils.equals(param, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    urlBuilder.addEncodedQueryParameter(param, MBAAccountHelper.getUserInfo().getAccess_token());
                } else {
                    urlBuilder.addEncodedQueryParameter(param, value);
                }

            }
            return request.newBuilder()
                    .method(request.method(), null)
                    .url(urlBuilder.build())
                    .build();
        } else {
            // A missing body or Content-Type leaves this builder empty, so the replayed request
            // carries an empty form body.
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            try {
                RequestBody formBody = request.body();
                Buffer buffer = new Buffer();
                if (null != formBody) {
                    formBody.writeTo(buffer);
                    MediaType contentType = formBody.contentType();
                    if (contentType != null) {
                        Charset charset = contentType.charset(UTF8);
                        if (null != charset) {

                            String postBodyString = buffer.readString(charset);
                            if (null != postBodyString) {
                                // The whole body is URL-decoded before splitting, and
                                // FormBody.Builder.add encodes each pair again when the body is
                                // built.
                                String[] strings = (URLDecoder.decode(postBodyString)).split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                for (String s : strings) {
                                    String value[] = s.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    // Pieces that split into fewer than two parts are dropped.
                                    // String.split discards trailing empty strings, so a piece
                                    // ending in the separator, which has an empty value, is
                                    // dropped too.
                                    if (value.length >= 2) {
                                        // The old token value is discarded, and the pair is
                                        // written under the fixed field name with the currently
                                        // saved access token.
                                        if (TextUtils.equals(value[0], StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                            formBodyBuilder.add(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getUserInfo().getAccess_token());
                                        } else {
                                            formBodyBuilder.add(value[0], value[1]);
                                        }

                                    }
                                }
                            }
                        }
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return request.newBuilder()
                    .method(request.method(), formBodyBuilder.build())
                    .url(urlBuilder.build())
                    .build();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String methodOutputType = request.headers().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The request is always sent once before any check; the header only decides whether its
        // body is inspected.
        Response response = chain.proceed(request);
        if (TextUtils.equals(methodOutputType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return response;
        }
        // getResult reads a buffered copy, so an unexpired response is handed back with its body
        // still readable.
        String json = getResult(response);
        if (isTokenExpired(json)) {
            response.body().close();
            if (getNewToken()) {
                // chain.request() is the same request as above, so the URL builder starts from the
                // original URL.
                Request newRequest = resetMethor(request, chain.request().url().newBuilder());
                response.body().close();
                Response nresponse = chain.proceed(newRequest);
                json = getResult(nresponse);
                return nresponse;
            }
        }
        return response;
    }
}
