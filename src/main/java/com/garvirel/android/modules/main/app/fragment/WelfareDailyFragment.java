/*
 * Shows the daily welfare page in a WikiWebView and reloads that URL every time the fragment
 * resumes. The page talks back through JsCallBack: an image request opens a routed screen with the
 * image URL, and an openApp request is sent on as an ad click through ClickDistributeHelper. All
 * other page callbacks and both scroll hooks do nothing here.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日福利
 */
public class WelfareDailyFragment extends MBABaseFragment1 implements WikiWebView.ScrollListener {

    private WikiWebView webView;
    private String webUrl;

    public static WelfareDailyFragment newInstance() {
        return new WelfareDailyFragment();
    }

    @Override
    protected void initView(View view) {
        isShowBottomFragment = false;
        webView = view.findViewById(R.id.webview);
        webView.initview(new JsCallBack());
        webView.setScrollListener(this);
        // The URL is read once here and only loaded later, in onResume.
        webUrl = MBAUrlManager.welfareDaily();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_welfare_daily;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume puts the page back to its start each time the fragment returns
        // to the foreground; this relies on initView having set webView and webUrl first.
        webView.loadUrl(webUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only passes the value to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Public so a host can jump back to the top, for example on a tab reselect.
     */
    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }

    /**
     * An inner class rather than a static one, so showImage can reach the fragment's context.
     */
    public class JsCallBack extends WIkiWebviewCallBack {
        @Override
        public void getCatalogList(List<WikiCatalogModel> listCatalog) {

        }

        @Override
        public void setImageList(String imageList) {

        }

        @Override
        public void showCurCatalog(String curNo, String curType) {

        }

        @Override
        public void showCatalogList(String listCatalog) {

        }

        @Override
        public void showImage(String imageUrl) {
            Map<String, Object> params = new HashMap<>();
            // The image URL and a fixed second value are passed as route parameters to the screen
            // opened below.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imageUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(WelfareDailyFragment.this.context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        @Override
        public void openApp(String data) {
            // The raw data string from the page is tagged as ad data and dispatched as a click.
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(data)
                    .click();
        }

        @Override
        public void setPageInfo(WebPageInfoModel value) {

        }

        @Override
        public void onLoadError() {

        }

        @Override
        public void onPageFinish(String id) {

        }

        @Override
        public void onPageStart() {

        }
    }

}
