/*
 * A WebView preconfigured for news articles. Every constructor runs init, which installs a
 * NewsWebviewClient and a plain WebChromeClient and applies the settings. A JavaScript bridge to
 * ArticalJsInvokeJava is registered only when a callback is present, either at construction or
 * later through setJSCallBack.
 */
package com.garvirel.android.modules.news.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.javascript.ArticalJsInvokeJava;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.framework.app.model.AppInfo;

@SuppressLint("SetJavaScriptEnabled")
public class NewsWebView extends WebView {

    /**
     * Only the two-argument constructor sets this before init runs. The other constructors leave
     * it null, so their client gets no callback and no bridge is added.
     */
    private WIkiWebviewCallBack callBack;
    private WebSettings webSetting;


    public NewsWebView(Context context) {
        super(context);
        init();
    }

    public NewsWebView(Context context, WIkiWebviewCallBack callBack) {
        super(context);
        this.callBack = callBack;
        init();
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setWebViewClient(new NewsWebviewClient(callBack));
        this.setWebChromeClient(new WebChromeClient());
        webSetting = this.getSettings();
        // The user agent comes from AppInfo instead of the WebView default.
        webSetting.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        // Pages are always fetched from the network, never from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setBlockNetworkImage(false);

        // Without a callback the bridge would have nothing to forward to, so setup ends here.
        if (callBack == null){
            return;
        }

        addJavascriptInterface(new ArticalJsInvokeJava(callBack), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public WebSettings getWebSetting() {
        return webSetting;
    }

    /**
     * The NewsWebviewClient built in init keeps the callback it received at that time. This method
     * only adds a new bridge that uses the given callback.
     */
    public void setJSCallBack(WIkiWebviewCallBack callBack){
        this.callBack = callBack;
        addJavascriptInterface(new ArticalJsInvokeJava(callBack), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


}
