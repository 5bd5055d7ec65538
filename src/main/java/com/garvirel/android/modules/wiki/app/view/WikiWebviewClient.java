/*
 * Routes link clicks and page lifecycle events for a WikiWebView. Links that pass isWiki stay in
 * the same view: the current scroll position is saved, the new URL is loaded and pushed onto the
 * view's stack. Other links are opened through the router with NeedJsWebActivity params. Each page
 * is hidden when it starts loading. When it finishes, two script URLs are run, one carrying the
 * font size, and the page is shown again 200 ms later. The callback passed in is used without null
 * checks.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.ImageFormatUtil;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public class WikiWebviewClient extends WebViewClient {
    private WIkiWebviewCallBack callBack;
    private WikiWebView wikiWebView;
    /**
     * Overwritten on every intercepted request with the value from getMimeType.
     */
    private String mimeType;

    public WikiWebviewClient(WIkiWebviewCallBack callback, WikiWebView wikiWebView) {
        this.callBack = callback;
        this.wikiWebView = wikiWebView;
    }

    /**
     * Returns null when nothing matches, or when URI.create rejects the URL, whose exception is
     * swallowed. Only the URI path is lowercased, so the suffix checks match whatever the case.
     * The image branch takes the text after the last separator as the extension and looks it up in
     * MimeTypeMap.
     */
    private String getMimeType(String url) {
        String mimeType = null;

        if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            mimeType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            URI uri = null;
            try {
                uri = URI.create(url);
            } catch (IllegalArgumentException e) {
            }
            if (uri != null && uri.getPath() != null) {
                String path = uri.getPath().toLowerCase();
                if (path.endsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    mimeType = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (path.endsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    mimeType = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (MBAStringUtils.isImageUrl(url)) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1));
                }
            }
        }

        return mimeType;
    }

    private boolean isWiki(String url) {
        // True only when the URL contains the required marker and neither of the two excluded
        // ones.
        return url.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !url.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The callback hears about the finish before the page scripts run.
        callBack.onPageFinish(url);
        view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int size = MBALanguageUtil.getFontSize();
        //设置WebView 文字大小
        view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + size + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // new Handler() posts to the current thread's looper. It makes the view visible again
        // after onPageStarted hid it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The view stays hidden until the delayed show in onPageFinished.
        view.setVisibility(View.GONE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        mimeType = getMimeType(url);
        MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        InputStream inputStream = ImageFormatUtil.Drawable2InputStream(view.getContext().getResources().getDrawable(2131231371));
        new WebResourceResponse(mimeType, StringFog.decrypt(new byte[]{}, new byte[]{}), inputStream);
        // Whatever happens above, the default implementation decides the response.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (isWiki(url)) {
            ClickEventHelper.goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
            callBack.onPageStart();
            //保存上一次位置
            ((WikiWebView) view).saveLocation();
            // saveLocation must run before this, because requestUrl overwrites curLoadUrl and the
            // position would then be stored under the new URL. The cleaned-up URL is what gets
            // pushed, so goBack reloads that form.
            url = WebViewHelper.getRequestURL(url);
            wikiWebView.requestUrl(url);
            wikiWebView.getWikiStack().push(url);
        } else {
            Map<String, Object> params = NeedJsWebActivity.params(url, true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
        // Returning true stops the WebView from navigating by itself in either branch.
        return true;
    }

}
