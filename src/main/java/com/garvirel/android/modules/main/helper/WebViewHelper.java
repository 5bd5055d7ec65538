/*
 * Static helpers for in-app web pages. getRequestURL turns a possibly relative link into a full
 * wiki request URL. It adds the wiki host to relative paths, splits the URL at a separator,
 * appends any missing parameters to the first piece and then re-attaches the second. It also swaps
 * a language-dependent fragment, and if the result fails URL validation it retries from the
 * original input with URL encoding. loadApp pushes login info into a page through loadUrl, the
 * skipToImage variants open an image viewer through the router, and setLoginCookies copies the
 * stored login cookies into the com.tencent.smtt CookieManager. TAG is the only shared static
 * state.
 */
package com.garvirel.android.modules.main.helper;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.service.PassportURLStringManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewHelper {
    /**
     * Used only for the debug log in synCookies.
     */
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Starts without encoding; encoding is tried only on the retry in the two-argument form.
     */
    public static String getRequestURL(String url) {
        return getRequestURL(url, false);
    }

    /**
     * A null or empty url is returned unchanged. Any Exception raised later returns the URL as
     * built up to that point.
     */
    public static String getRequestURL(String url, boolean urlEncode) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String realUrl = url;
        try {
            // A URL without this marker is treated as relative: it is optionally encoded, then
            // prefixed with the wiki host and a fixed path.
            if (!realUrl.contains(StringFog.decrypt(new byte[]{97, 64, 33, 95}, new byte[]{}))) {
                if (urlEncode) {
                    try {
                        realUrl = URLEncoder.encode(realUrl, StringFog.decrypt(new byte[]{-97, 117, -101, 113, -56}, new byte[]{}));
                        // Uses replaceAll, so the first constant is read as a regex.
                        realUrl = realUrl.replaceAll(StringFog.decrypt(new byte[]{42, 50}, new byte[]{}), StringFog.decrypt(new byte[]{0, -68, -96}, new byte[]{}));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If encoding fails, the URL is returned without the host prefix.
                        return realUrl;
                    }
                }
                realUrl = MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{86, -55, 76, 57, -77, 76}, new byte[]{}) + realUrl;
            }
            // When the separator is absent, split gives a one-element array holding the whole URL.
            String[] split = realUrl.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // If the text before the separator is empty, realUrl keeps the whole string and is not
            // cut down to the first piece.
            if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                realUrl = split[0];
            }
            // These append steps run only when the parameter is missing, so calling the method
            // again on its own output adds nothing twice.
            if (!realUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                realUrl = realUrl + StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (!realUrl.contains(StringFog.decrypt(new byte[]{122, 54, -46, -99, -31}, new byte[]{}))) {
                realUrl = realUrl + StringFog.decrypt(new byte[]{105, -79, -74, -95, 127, 120}, new byte[]{});
            }
            // Uses replace, a literal swap and not a regex, and runs only when the checked pair is
            // present.
            if (realUrl.contains(StringFog.decrypt(new byte[]{38, 8}, new byte[]{}))) {
                realUrl = realUrl.replace(StringFog.decrypt(new byte[]{26, -123}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Only the second piece is re-attached after the parameters, and pieces after it are
            // not added back.
            if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                realUrl = realUrl + split[1];
            }
            // The regex rewrite depends on the app language, choosing one of two fixed pattern and
            // replacement pairs.
            if (MBALanguageUtil.isComplexLanguage()) {
                realUrl = realUrl.replaceAll(StringFog.decrypt(new byte[]{-27, -9, -16, 43, 103, -33}, new byte[]{}), StringFog.decrypt(new byte[]{55, -124, 66, 10, 43, -46, 10}, new byte[]{}));
            } else {
                realUrl = realUrl.replaceAll(StringFog.decrypt(new byte[]{112, 27, -5, 69, -120, -95, 101}, new byte[]{}), StringFog.decrypt(new byte[]{-50, -34, -68, -114, -77, 97}, new byte[]{}));
            }
            // Skipped when debugMode() is 2. Otherwise the swap happens only when the URL contains
            // the first token and lacks the second.
            if (MBAAccountHelper.debugMode() != 2 && realUrl.contains(StringFog.decrypt(new byte[]{-95, -66, 106, 82}, new byte[]{})) && !realUrl.contains(StringFog.decrypt(new byte[]{100, 60, -105, 61, 122}, new byte[]{}))) {
                realUrl = realUrl.replace(StringFog.decrypt(new byte[]{-96, 122, 10, 101}, new byte[]{}), StringFog.decrypt(new byte[]{89, -49, 63, -53, 30}, new byte[]{}));
            }
            // Both URLUtil.isValidUrl and Patterns.WEB_URL must accept the URL. If either rejects
            // it, the method starts over from the original url with urlEncode set to true.
            if (!URLUtil.isValidUrl(realUrl) || !Patterns.WEB_URL.matcher(realUrl).matches()) {
                return getRequestURL(url, true);
            }
            return realUrl;
        } catch (Exception e2) {
            e2.printStackTrace();
            return realUrl;
        }
    }

    /**
     * Builds a JSON object with a fixed integer 2, two fixed strings and getLastLoginInfo(),
     * places it between a fixed prefix and suffix, and loads that text as the URL.
     */
    public static void loadApp(WebView webView) {
        JSONObject json = new JSONObject();
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) 2);
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) StringFog.decrypt(new byte[]{}, new byte[]{}));
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) StringFog.decrypt(new byte[]{}, new byte[]{}));
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) MBAAccountHelper.getLastLoginInfo());
        webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + json.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as the smtt overload but for android.webkit.WebView, so the two bodies must stay in
     * step.
     */
    public static void loadApp(android.webkit.WebView webView) {
        JSONObject json = new JSONObject();
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) 2);
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) StringFog.decrypt(new byte[]{}, new byte[]{}));
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) StringFog.decrypt(new byte[]{}, new byte[]{}));
        json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (Object) MBAAccountHelper.getLastLoginInfo());
        webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + json.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps one image as a one-element album with a fixed id, and sends no id parameter.
     */
    public static void skipToImage(String imgSrc, String title) {
        ImgAlbum imgAlbum = new ImgAlbum();
        imgAlbum.setId(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imgAlbum.setSrc(imgSrc);
        List<ImgAlbum> imgAlbums = new ArrayList<>();
        imgAlbums.add(imgAlbum);
        skipToImage1(imgAlbums, title, null);
    }

    /**
     * Ids are list positions as strings, so two sources get ids "0" and "1". A null list throws a
     * NullPointerException on size().
     */
    public static void skipToImage(List<String> imgSrcList, String title, String id) {
        List<ImgAlbum> imgAlbums = new ArrayList<>();
        for (int index = 0; index < imgSrcList.size(); index++) {
            ImgAlbum imgAlbum = new ImgAlbum();
            imgAlbum.setId(index + "");
            imgAlbum.setSrc(imgSrcList.get(index));
            imgAlbums.add(imgAlbum);
        }
        skipToImage1(imgAlbums, title, id);
    }

    /**
     * Serialises the albums to a JSON string and puts it with the title; the id is added only when
     * non-empty. The route is then opened for a result from the current activity.
     */
    private static void skipToImage1(List<ImgAlbum> imgAlbums, String title, String id) {
        String srcList = MBAJsonUtils.objectToString(imgAlbums);
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), srcList);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        if (!MBAStringUtils.isEmpty(id)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        }
        MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Reads the web login URL and the stored cookie string, splits the string, and syncs each
     * piece against that URL. An empty cookie string does nothing.
     */
    public static void setLoginCookies() {
        String wikiHost = PassportURLStringManager.user_getWebLogin();
        String loginCookie = MBAAccountHelper.getLoginCookie();
        if (!TextUtils.isEmpty(loginCookie)) {
            String[] loginCookies = loginCookie.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (loginCookies.length > 0) {
                for (String cookie : loginCookies) {
                    synCookies(wikiHost, cookie);
                }
            }
        }
    }

    @TargetApi(21)
    private static void synCookies(String url, String cookie) {
        // Appends two formatted attributes to each cookie before it is stored.
        String cookieStr = new StringBuilder(cookie)
                .append(String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})))
                .append(String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})))
                .toString();
        // Enables cookie acceptance before setting, and flush() persists the change. An exception
        // is logged at debug level and swallowed, so one failing cookie does not stop the loop in
        // setLoginCookies.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookieStr);
            cookieManager.flush();
        } catch (Exception e) {
            MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
