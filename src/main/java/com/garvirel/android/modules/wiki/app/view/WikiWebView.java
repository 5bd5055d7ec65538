/*
 * Shows wiki pages in a WebView that keeps its own back stack and reports scroll direction. A page
 * loads either straight from its URL or as HTML fetched through WikiService. Fetched HTML has a
 * marker swapped for the day or night variant and is then loaded as data against the wiki host.
 * initview must run before either requestUrl overload, canGoBack or goBack, since it creates
 * wikiService and wikiStack. setProgressBar must run before the fetched-HTML path, and
 * setScrollListener before any scrolling, since those members are used without null checks.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.javascript.ArticalJsInvokeJava;
import com.garvirel.android.modules.main.app.view.X5WebChromeClient;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WikiLocation;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBAToast;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class WikiWebView extends WebView {
    private ProgressBar progressBar;

    /**
     * Last vertical offset seen by onScrollChanged.
     */
    public int scrolly;

    private WIkiWebviewCallBack callBack;
    private WikiService wikiService;
    /**
     * URLs pushed by WikiWebviewClient when a wiki link is followed; canGoBack and goBack use it
     * instead of the WebView's own history.
     */
    private WikiStack wikiStack;
    private ScrollListener scrollListener;

    /**
     * Set by both requestUrl overloads before loading starts, so saveLocation keys the scroll
     * position by the page being shown.
     */
    public String curLoadUrl;

    public WikiWebView(Context context) {
        super(context);
    }

    /**
     * Loads directly, without WikiService or the night-mode rewrite; goBack uses this path.
     */
    public void requestUrl(String url) {
        curLoadUrl = url;
        this.loadUrl(url);
    }

    /**
     * On success the bar jumps to 80 and setNightMode loads the HTML. On failure the bar is
     * hidden, the callback gets onLoadError and the error text is shown as a toast.
     */
    public void requestUrl(String url, MBAHttpCachePolicy cachePolicy) {
        curLoadUrl = url;
        wikiService.getHtml(url, cachePolicy, new MBAUICallback<String>() {

            @Override
            public void onSuccess(Boolean fromCache, String result) {
                progressBar.setProgress(80);
                setNightMode(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                progressBar.setVisibility(View.GONE);
                callBack.onLoadError();
                MBAToast.show(errorMsg);
            }
        });
    }

    public WikiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WikiWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the WikiWebviewClient from the current callBack, so initview must set callBack first.
     */
    private void initWikiWebView() {
        wikiService = BeanContext.getBean(WikiService.class);
        wikiStack = new WikiStack();
        setWebViewClient(new WikiWebviewClient(callBack, this));
        WebSettings webSettings = getSettings();
        webSettings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        // The WebView's own HTTP cache is bypassed; reuse of pages comes from the cache policy
        // passed to wikiService in requestUrl.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);//设置显示缩放按钮
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBlockNetworkImage(false);
        setBackgroundColor(ContextCompat.getColor(getContext(), 2131100392));
        // The JavaScript bridge is built from the callback, so with no callback it is skipped; the
        // settings above still apply.
        if (callBack == null) {
            return;
        }
        addJavascriptInterface(new ArticalJsInvokeJava(callBack), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * getCurMode returning false means day mode. The page is loaded with a base URL of the wiki
     * host plus a suffix, so relative links resolve against that host, and with a null history
     * URL.
     */
    private void setNightMode(String html) {
        if (!MBANightModeUtil.getCurMode()) {
            //日间模式
            html = html.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            //夜间模式
            html = html.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        loadDataWithBaseURL(MBAWikiUrlManager.getBaseWikiHost() + StringFog.decrypt(new byte[]{}, new byte[]{}), html, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null);
    }

    @Override
    public boolean canGoBack() {
        // True only while the stack holds a URL; the WebView's own history is ignored.
        return !wikiStack.isEmpty();
    }

    public String getCurLoadUrl() {
        return curLoadUrl;
    }

    public WikiStack getWikiStack() {
        return wikiStack;
    }

    @Override
    public void goBack() {
        // Pops the most recently pushed URL and loads it directly; call only after canGoBack
        // returns true.
        String url = wikiStack.pop();
        requestUrl(url);
    }

    public void initview(WIkiWebviewCallBack callback) {
        callBack = callback;
        initWikiWebView();
    }

    /**
     * A positive delta means the content offset grew. For example, t=130 and oldt=100 gives 30,
     * which is over 10, so onScrollUp fires. Deltas from -10 to 10 fire nothing.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolly = t;
        int subDistance = t - oldt;
        if (subDistance > 10) {
            scrollListener.onScrollUp();
        } else if (subDistance < -10) {
            scrollListener.onScrollDown();
        }
    }

    /**
     * Uses the live getScrollY rather than the scrolly field.
     */
    public void saveLocation() {
        //保存上一次位置
        WikiLocation.saveLoaction(curLoadUrl, getScrollY());
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // The same bar is handed to X5WebChromeClient, so ordinary page loads drive its progress
        // too.
        setWebChromeClient(new X5WebChromeClient(progressBar));
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrollDown();

        void onScrollUp();
    }
}
