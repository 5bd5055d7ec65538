/*
 * Shows a web page in an embedded NewsWebView and adds a toolbar menu of page actions. The page
 * address comes from the router parameters in initView. JsCallBack moves the progress bar between
 * 10 and hidden as pages start and finish, and copies the page title into the toolbar. After each
 * finished load it re-applies the hyperlink switch kept by MBALanguageUtil. The settings icon
 * opens a popup whose items can reload, flip that switch, close other screens or reload with an
 * extra suffix.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBALanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router by this path; the router parameters are read in initView before the
 * first load.
 */
@Route(path = "/ask/detail")
public class AskDetailActivity extends MBABaseActivity implements View.OnClickListener, WikiWebView.ScrollListener {
    /**
     * Set from the parameters in initView; the last menu branch appends a suffix to it, so each
     * pick adds the suffix again (for example two picks leave it ending with the suffix twice).
     */
    private String url;
    private String title;
    /**
     * Kept so onPageFinish can set the toolbar title after each load.
     */
    private ToolBarManager toolBarManager;
    private NewsWebView mWebView;
    private ProgressBar progressBar;
    private RelativeLayout rlWeb;

    /**
     * Builds four popup entries, all of type 2; only the second entry's label depends on the
     * current switch state.
     */
    private void setMorePop() {
        List<SectionModel> dataList = new ArrayList<>();
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231815));
        // Both branches pass the same number; only the label string differs.
        if (MBALanguageUtil.isAskCloseSuperLink()) {
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231327));
        } else {
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231327));
        }
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231243));
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231754));
        // show() returns the helper, so the click listener is attached after the popup is already
        // displayed.
        NormalWithIconPopHelper.with(context).setDataList(dataList).show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel item) {
                        if (item == null) {
                            return;
                        }
                        // The item's date string is compared against fixed strings in order; the
                        // first match wins and an item matching none does nothing.
                        String date = item.getDate();
                        if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                || date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // 切换超链接开关
                            if (MBALanguageUtil.isAskCloseSuperLink()) {
                                // The new switch value is saved first, then the string matching it
                                // is loaded; onPageFinish uses the same pair so the state survives
                                // later loads.
                                MBALanguageUtil.setAskCloseSuperLink(false);
                                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                MBALanguageUtil.setAskCloseSuperLink(true);
                                mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // Closes every open activity except the main one.
                            MBAContextManager.getInstance().finishActivityExceptMain();
                        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // Progress is reset to 10 to match initView and onPageStart;
                            // onPageFinish later sets 100 and hides it.
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(10);
                            url = url + StringFog.decrypt(new byte[]{}, new byte[]{});
                            mWebView.loadUrl(url);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        url = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Passes this activity to the toolbar's setting icon, so its clicks reach onClick and open
        // the menu.
        ToolBarManager.with(context).setIvSetting(this, 2131231971);
        toolBarManager = ToolBarManager.with(context);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        rlWeb = (RelativeLayout) findViewById(R.id.rl_web);
        // The web view is built in code with JsCallBack and inserted at index 0, under any
        // children already in rl_web.
        mWebView = new NewsWebView(context, new JsCallBack());
        rlWeb.addView(mWebView, 0);
        mWebView.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(10);
    }

    @Override
    protected int layoutId() {
        return 2131493146;
    }

    @Override
    public void onClick(View v) {
        // Only the back and setting ids are handled; any other id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_setting:
                setMorePop();
                break;
        }
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flags are already in place when the base class's
        // onCreate runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives page events from the web view and drives the progress bar, the title and
     * app-opening requests.
     */
    private class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void showImage(String datApp) {

        }

        @Override
        public void onPageFinish(String url) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            title = mWebView.getTitle();
            toolBarManager.setTitle(title);
            //页面加载完成后重新应用超链接开关
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MBALanguageUtil.isAskCloseSuperLink()) {
                        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }, 200);
        }

        @Override
        public void onPageStart() {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(10);
        }

        @Override
        public void openApp(String datapp) {
            // Hands the page-supplied payload to ClickDistributeHelper as AD_DATA and triggers its
            // click handling.
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(datapp).click();
        }
    }
}
