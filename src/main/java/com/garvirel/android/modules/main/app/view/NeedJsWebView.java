/*
 * WebView from the Tencent X5 SDK whose back navigation comes from a WikiStack of URLs instead of
 * the WebView history. initView must run first: it stores the JS callback and builds the settings
 * and the stack, and canGoBack and goBack need that stack. requestUrl loads a page and records it
 * in curLoadUrl; goBack pops the stack and loads the popped URL through requestUrl.
 */
package com.garvirel.android.modules.main.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.interfaces.NormalJsCallback;
import com.garvirel.android.modules.main.app.javascript.NormalJsInvoke;
import com.garvirel.android.modules.wiki.app.view.WikiStack;
import com.garvirel.framework.app.model.AppInfo;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class NeedJsWebView extends WebView {

    private WikiStack wikiStack;
    private NormalJsCallback callBack;
    /**
     * Holds the last URL passed to requestUrl, including URLs popped by goBack; loads started by
     * calling loadUrl directly do not update it.
     */
    public String curLoadUrl;

    public NeedJsWebView(Context context) {
        super(context);
    }

    public NeedJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeedJsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initNeedWebView() {
        wikiStack = new WikiStack();
        WebSettings settings = this.getSettings();
        settings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The settings above are applied even with a null callback; only the JavaScript bridge to
        // NormalJsInvoke is skipped.
        if (null == callBack) {
            return;
        }

        this.addJavascriptInterface(new NormalJsInvoke(callBack), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean canGoBack() {
        // Back is possible only while the stack holds URLs; this class only pops it, and other
        // code reaches it through getWikiStack.
        return !wikiStack.isEmpty();
    }

    public WikiStack getWikiStack() {
        return wikiStack;
    }

    @Override
    public void goBack() {
        requestUrl(wikiStack.pop());
    }

    public void initView(NormalJsCallback jsCallback) {
        callBack = jsCallback;
        initNeedWebView();
    }

    public void requestUrl(String url) {
        curLoadUrl = url;
        loadUrl(url);
    }

    public void setProgressBar(ProgressBar progressBar) {
        // Installs a new X5WebChromeClient on every call, replacing any earlier one.
        setWebChromeClient(new X5WebChromeClient(progressBar));
    }
}
