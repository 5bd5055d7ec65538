/*
 * Handles page events for NewsWebView. Link taps are consumed without navigating, and page start
 * and finish are forwarded to the optional callback. After each load, a series of loadUrl calls
 * with fixed strings runs against the page: one choice depends on isCloseSuperLink, and one
 * carries the stored font size. WebViewHelper.loadApp is called last.
 */
package com.garvirel.android.modules.news.app.view;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
import com.garvirel.framework.utils.ImageFormatUtil;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.net.URI;

public class NewsWebviewClient extends WebViewClient {

    private WIkiWebviewCallBack callBack;


    /**
     * A null callback leaves the field null, and every use below checks for that.
     */
    public NewsWebviewClient(WIkiWebviewCallBack callBack) {
        if (callBack != null){
            this.callBack = callBack;
        }
    }

    /**
     * Returning true tells the WebView the load is handled, so tapped links never navigate inside
     * this view, and nothing here opens them elsewhere.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (callBack != null){
             callBack.onPageStart();
        }
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onPageFinished(WebView view, String url) {

        view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // MBALanguageUtil.isCloseSuperLink() picks which of two strings is loaded next.
        if (MBALanguageUtil.isCloseSuperLink()){
            view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }
        // This is the size TextSizeView stores through MBALanguageUtil.setFontSize, placed between
        // two fixed strings. For 21, the middle of the loaded text is "21".
        int fontSize = MBALanguageUtil.getFontSize();
        view.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + fontSize + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The callback hears of the finish after the extra loads have been issued, and before the
        // default handling and WebViewHelper.loadApp run.
        if (callBack != null){
            callBack.onPageFinish(url);
        }
        super.onPageFinished(view, url);

        WebViewHelper.loadApp(view);

    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageFormatUtil.Drawable2InputStream(view.getContext().getResources().getDrawable(R.drawable.app_icon));
        // The default response is returned, so the WebView loads every request as usual.
        return super.shouldInterceptRequest(view, url);
    }

    private String getMimeType(String packageName) {
        String type = null;

        if (packageName.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            URI uri = URI.create(packageName);
            if (uri.getPath() != null) {
                String path = uri.getPath().toLowerCase();
                if (path.endsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (path.endsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (MBAStringUtils.isImageUrl(packageName)) {
                    int idx = path.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(idx + 1));
                }
            }
        }
        return type;
    }

    private boolean isDoc(String url) {
        return url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private boolean isWiki(String url) {
        return url.contains(MBAWikiUrlManager.getBaseWikiHost());
    }


}
