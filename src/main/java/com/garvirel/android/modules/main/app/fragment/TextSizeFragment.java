/*
 * Hosts a NewsWebView in layout_root and loads content chosen by the type argument. WIKI loads a
 * URL built by WebViewHelper from the stored first wiki URL. Any other type fetches article info
 * from NewsService for the stored first news id and loads its content URL. The progress dialog
 * shown in initView is hidden when the page finishes or the article request fails. setTextSize
 * reuses the same web view, so it requires initView to have run.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

public class TextSizeFragment extends MBABaseFragment{
    /**
     * These are the values passed to newInstance. Only WIKI is tested, so NEWS and any other
     * number take the news path.
     */
    public static final int NEWS = 1;
    public static final int WIKI = 2;
    private NewsWebView mWebView;

    /**
     * The type is stored in the argument bundle under a key that initView reads back with the same
     * decrypt call.
     */
    public static TextSizeFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        TextSizeFragment fragment = new TextSizeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only onPageFinish acts, by hiding the progress dialog; every other web callback is ignored.
     */
    private class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void openApp(String appName) {

        }

        @Override
        public void onPageFinish(String url) {
            MBALoadingDialog.hideProgressDislog();
        }

        @Override
        public void onLoadError() {

        }

        @Override
        public void onPageStart() {

        }

        @Override
        public void showCurCatalog(String catalogId, String catalogName) {

        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> mWikiCatalogModels) {

        }

        @Override
        public void setPageInfo(WebPageInfoModel webPageInfoModel) {

        }

        @Override
        public void setImageList(String imageListString) {

        }

        @Override
        public void showImage(String imgUrl) {

        }

        @Override
        public void showCatalogList(String hasCatalogsStatus) {

        }


    }

    /**
     * 获取新闻内容
     */
    public void getArticleInfo(String id) {
        // NO_CACHE means each call goes to the network. A successful call only starts the page
        // load; the dialog is closed later by onPageFinish.
        BeanContext.getBean(NewsService.class)
                .action_getArticleAllInfo(id, MBAHttpCachePolicy.NO_CACHE, new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, NewsInfoModel newsInfoModel) {
                mWebView.loadUrl(newsInfoModel.getContent_url_app());
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    @Override
    protected void initView(View view) {
        ConstraintLayout linearLayout = view.findViewById(R.id.layout_root);
        mWebView = new NewsWebView(context, new JsCallBack());
        // Index 0 places the web view first among the root's children, behind the other views in
        // the layout.
        linearLayout.addView(mWebView, 0);
        Bundle arguments = getArguments();
        // Without arguments, the web view is added but nothing is loaded and no dialog is shown.
        if (arguments == null) {
            return;
        }
        int type =arguments.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBALoadingDialog.showProgressDialog(context);
        if (WIKI == type){
            String wikiUrl = MBAAccountHelper.getFirstWikiUrl();
            String url = WebViewHelper.getRequestURL(wikiUrl);
            mWebView.loadUrl(url);
        }else {
            String newsId = MBAAccountHelper.getFirstNewsId();
            getArticleInfo(newsId);

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_text_size;
    }

    /**
     * 调整字体
     */
    public void setTextSize() {
        int fontSize = MBALanguageUtil.getFontSize();
        // Places the stored font size between two fixed strings and loads the result into the web
        // view. For example, a size of 16 sits between them as the text 16.
        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{})+fontSize+StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
