/*
 * Hosts a WikiWebView in a fragment and drives it from tab visibility, event-bus messages and page
 * callbacks. initView registers with the default EventBus and attaches JsCallBack and the scroll
 * listener. setWebUrl supplies the URL and key that setUserVisibleHint later reads, so it has to
 * run before the tab is first shown. JsCallBack passes page actions to the router, the account
 * helper or click distribution. The other calls load fixed strings from StringFog.decrypt.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.view.MBALoadingDialog;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdHomeTabFragment extends MBABaseFragment1 implements WikiWebView.ScrollListener {

    private WikiWebView webView;
    private String webUrl;
    ViewGroup viewGroup;


    public static AdHomeTabFragment newInstance() {
        return new AdHomeTabFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.web_view;
    }

    /**
     * Carries one close flag, and eventBus acts only when the flag is true.
     */
    public static class EventBusType {
        private boolean isClose;

        public EventBusType(boolean isClose) {
            this.isClose = isClose;
        }
    }


    /**
     * Runs on the main thread, where the WebView is used. It evaluates two decrypted scripts one
     * after the other and ignores their results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType event) {
        if (event.isClose) {
            String url = StringFog.decrypt(new byte[]{}, new byte[]{});
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
            url = StringFog.decrypt(new byte[]{}, new byte[]{});
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });

        }
    }

    @Override
    protected void initView(View view) {
        // The guard stops a second registration if initView runs again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isShowBottomFragment = false;
        webView = view.findViewById(R.id.web_view);
        webView.initview(new JsCallBack());
        webView.setScrollListener(this);
    }

    /**
     * Starts false. Once true it means the first load of webUrl has already happened.
     */
    private boolean isFirstResume;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On the first visible call the flag is false, so it becomes true and webUrl is
            // loaded. Every later visible call loads the fixed decrypted address instead. Both
            // branches then record an ad event under key.
            if (isFirstResume) {
                webView.requestUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                isFirstResume = true;
                webView.requestUrl(webUrl);
            }
            AdEventUtil.setAdEvent(key, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }


    public class JsCallBack extends WIkiWebviewCallBack {
        @Override
        public void onPageStart() {

        }

        @Override
        public void setImageList(String imageList) {

        }

        /**
         * Puts the tapped image URL and a fixed value into a parameter map. It then opens a route
         * for result from this fragment's context.
         */
        @Override
        public void showImage(String url) {
            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        }

        @Override
        public void openApp(String url) {//打开app
            // A URL containing the decrypted marker only sets the account helper's web-open flag.
            // Any other URL is sent on as an AD_DATA click.
            if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                MBAAccountHelper.setWebJudioOpen(true);
            } else {
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(url)
                        .click();
            }
        }

        /**
         * Both finish and error hide the progress dialog, so it closes however loading ends.
         */
        @Override
        public void onPageFinish(String url) {
            MBALoadingDialog.hideProgressDislog();
        }

        @Override
        public void onLoadError() {
            MBALoadingDialog.hideProgressDislog();
        }

        @Override
        public void setPageInfo(WebPageInfoModel pageInfo) {

        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> anchors) {

        }

        @Override
        public void showCatalogList(String anchors) {

        }

        @Override
        public void showCurCatalog(String catalogTitle, String catalogHash) {

        }
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posts the event. A null event
     * or one without login clears cookies first. The reload runs in every case.
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus event) {
        if (event != null && event.isLogin()) {

        } else {
            MBAAccountHelper.cleanCookie();
        }
        webView.requestUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    /**
     * Both values are read by setUserVisibleHint: url for the first load and key for every ad
     * event.
     */
    public void setWebUrl(String url, String key) {
        this.webUrl = url;
        this.key = key;
    }

    private float endy;
    private float endx;
    private float mstartx;
    private float mstarty;
    private String key;

}
