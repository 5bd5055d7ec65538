/*
 * Lets the user pick two content groups with checkboxes, recommended wiki and their own
 * favourites, then downloads each page's HTML in turn while a progress bar shows how far it has
 * got. offlineClck starts or stops a run through the pause flag. doOffline sends the list
 * requests, and every successful list callback adds keys to the shared keys list and posts message
 * 0 to the handler. The handler starts the first page fetch only once both readiness flags are
 * true and keys is not empty. After that, getWikiContent fetches one page per callback, and
 * saveState stores the two flags to preferences when a run completes.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/setting/offlinedownload")
public class OfflineDownloadActivity extends MBABaseActivity {
    private ProgressBar progressBar;
    private CheckBox cbRecommend;
    private CheckBox cbMyWiki;
    /**
     * Starts as the stored preference value and turns true once both recommend lists arrive;
     * saveState writes it back so the next visit pre-checks the box.
     */
    private boolean isRemendDownLoad;
    private boolean isWikiDownLoad;
    private WikiService wikiService;
    private TextView tvOffline;
    /**
     * Set from keys.size() on every handler message, so it grows as each list response adds its
     * keys.
     */
    private int maxProgress;
    /**
     * Index of the next key to fetch, and also the count of pages already fetched; it is reset to
     * 0 when a run starts.
     */
    private int curProress = 0;
    /**
     * Holds keys from every source in arrival order; duplicates are kept and each one is fetched.
     */
    private List<String> keys = new ArrayList<>();
    /**
     * True means idle. The button flips it, and a getHtml success that arrives while it is true is
     * dropped.
     */
    private boolean pause = true;
    /**
     * Readiness gates checked by the handler: a category counts as ready once its list has arrived
     * or it is not being downloaded at all.
     */
    private boolean isCollentWikiEnable;
    private boolean isRecommendListEnable;

    @Override
    protected int layoutId() {
        return R.layout.activity_offline_download;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        progressBar = (ProgressBar) findViewById(R.id.pb_offline);
        cbRecommend = (CheckBox) findViewById(R.id.cb_recommend);
        cbMyWiki = (CheckBox) findViewById(R.id.cb_my_wiki);
        wikiService = BeanContext.getBean(WikiService.class);
        tvOffline = (TextView) findViewById(R.id.tv_offline);

        //初始化界面状态
        isRemendDownLoad = MBASPUtil.getInstance().getBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isWikiDownLoad = MBASPUtil.getInstance().getBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Checkboxes show the flags saved by saveState after the last completed run.
        cbRecommend.setChecked(isRemendDownLoad);
        cbMyWiki.setChecked(isWikiDownLoad);
    }

    public void offlineClck(View view) {
        if (pause) {
            // At least one box must be checked; otherwise only a toast is shown and the screen
            // stays idle.
            if (!cbMyWiki.isChecked() && !cbRecommend.isChecked()){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                pause = false;
                tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Clears what the last run left behind so stale keys or an old index are not
                // reused.
                isCollentWikiEnable = false;
                isRecommendListEnable = false;
                keys.clear();
                curProress = 0;
                progressBar.setProgress(0);

                //开始下载
                doOffline();
            }
        } else {
            // Stopping does not cancel the pending request; its success callback sees pause and
            // returns without advancing.
            pause = true;
            progressBar.setProgress(0);
            tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * An unchecked category is marked ready straight away so the handler gate waits only for
     * checked ones. For example, with only the favourites box checked, isRecommendListEnable is
     * true before the favourites list comes back.
     */
    private void doOffline() {
        MBALoadingDialog.showProgressDialog(context);
        //①下载推荐wiki
        if (cbRecommend.isChecked()){
            getRecommendList();
        }else {
            isRecommendListEnable = true;
        }
        //②下载自选wiki
        if (cbMyWiki.isChecked()){
            getCollectWikiList();
        }else {
            isCollentWikiEnable = true;
        }
    }

    private void getCollectWikiList() {
        // When not logged in, favourites count as ready without adding keys. No message is posted
        // from here, so a run with only this box checked does not reach the fetch step.
        if (!MBAAccountHelper.isLogin()){
            isCollentWikiEnable = true;
            return;
        }
        wikiService.action_myFavorite(new MBAUICallback<WebPageInfoModel>() {
            @Override
            public void onSuccess(Boolean state, List<WebPageInfoModel> models) {
                isCollentWikiEnable = true;
                isWikiDownLoad = true;
                for (WebPageInfoModel model : models) {
                    keys.add(model.getUrl());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog is hidden; isCollentWikiEnable stays false, so the
                // handler will not start fetching.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Handles message 0, which is posted by each list success. It recomputes the maximum from the
     * current keys and fetches keys[curProress] once both gates are open. For example, recommend
     * responses of 5 and then 3 keys give a first message with max 5 and a closed gate, then a
     * second with max 8, the gate open, and a fetch of keys[0].
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            maxProgress = keys.size();
            progressBar.setMax(maxProgress);
            MBALoadingDialog.hideProgressDislog();
            if (isRecommendListEnable && isCollentWikiEnable && !keys.isEmpty()){
                getWikiContent(keys.get(curProress));
            }
        }
    };
    /**
     * Completion flags for the first and second action_recommend request; the recommend category
     * is marked ready only when both are true.
     */
    boolean isWeekEnable;
    boolean isMoreEnable;

    /**
     * Turns the key into a URL with WebViewHelper.getRequestURL and requests it. Each success
     * calls this method again for the next index, so pages are fetched strictly one after another.
     */
    private void getWikiContent(String key) {
        String url = WebViewHelper.getRequestURL(key);
        wikiService.getHtml(url, null, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean state, String data) {
                if (pause) return;
                curProress++;
                progressBar.setProgress(curProress);
                MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),curProress + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxProgress);
                // With maxProgress 8, the eighth success leaves curProress at 8 and takes the else
                // branch, which ends the run.
                if (curProress < maxProgress) {
                    getWikiContent(keys.get(curProress));
                }else {
                    // Only a run that fetches every key saves the flags; a stopped or failed run
                    // leaves the stored preferences unchanged.
                    saveState();
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    pause = true;
                    tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Any single page failure ends the whole run and resets progress to 0.
                MBAToast.show(message);
                pause = true;
                progressBar.setProgress(0);
                tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void saveState() {
        MBASPUtil.getInstance().setBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}),isRemendDownLoad);
        MBASPUtil.getInstance().setBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}),isWikiDownLoad);
    }

    /**
     * Sends two action_recommend requests at once, and each success appends its keys. Whichever
     * response arrives second finds the other flag already set, so it marks the recommend category
     * ready and sets isRemendDownLoad. The order in which they arrive does not matter.
     */
    public void getRecommendList() {
        isWeekEnable = false;
        isMoreEnable = false;
        wikiService.action_recommend(StringFog.decrypt(new byte[]{}, new byte[]{}),null, new MBAUICallback<RecommendModel>() {
            @Override
            public void onSuccess(Boolean state, List<RecommendModel> models) {
                isWeekEnable = true;
                if (isMoreEnable){
                    isRemendDownLoad = true;
                    isRecommendListEnable  =true;
                }
                for (RecommendModel model : models) {
                    keys.add(model.getKey());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure of either request ends the run; the recommend gate stays closed, so no
                // fetch starts.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
                pause = true;
                progressBar.setProgress(0);
                tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        wikiService.action_recommend(StringFog.decrypt(new byte[]{}, new byte[]{}),null, new MBAUICallback<RecommendModel>() {
            @Override
            public void onSuccess(Boolean state, List<RecommendModel> models) {
                isMoreEnable = true;
                if (isWeekEnable){
                    isRemendDownLoad = true;
                    isRecommendListEnable =  true;
                }
                for (RecommendModel model : models) {
                    keys.add(model.getKey());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
                pause = true;
                progressBar.setProgress(0);
                tvOffline.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }
}
