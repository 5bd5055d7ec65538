/*
 * Shows a wiki article in a WikiWebView and routes the page's reports, received through
 * JsCallBack, to the toolbar, the bottom bar, a catalog drawer and a floating audio entrance.
 * initView builds the bottom view and catalog adapter first, then loads the start URL; the page
 * later reports its info, images and catalog, which fill pageInfo, imageList and catalogAdapter.
 * The setting menu and the entrance taps return early until pageInfo has been set by a loaded
 * page. Scroll offsets per article URL are kept in the static tempHistoryMap and through
 * WikiLocation, so a page can be restored to where it was left. A 30-second timer restarts on
 * every page info and writes a visit log when it runs out.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.CatalogAdapter;
import com.garvirel.android.modules.wiki.app.callback.OnZanClickListener;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiHomeModel;
import com.garvirel.android.modules.wiki.app.model.WikiLocation;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.DragerViewLayout;
import com.garvirel.android.modules.wiki.app.view.WikiBottomView;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path; initView takes its source from mParameters and falls
 * back to the launching Intent's extra.
 */
@Route(path = "/wiki/web")
public class WikiWebViewActivity extends MBABaseActivity implements View.OnClickListener, OnItemClickListener, ShareRefreshClickListener, WikiWebView.ScrollListener, OnZanClickListener {

    private ImageView ivEntranceNote, ivEntrance, ivFoot;
    private RelativeLayout rlNetError, llWebContent;
    private TextView tvGoHome, tvTopCatalog;
    private String url;
    private WikiWebView webView;
    private WikiService wikiService;
    private Toolbar id_toolbar;
    private ProgressBar progressBar;
    /**
     * Lets the entrance animation play at most once per activity instance; entranceAnim clears it
     * the first time it runs the animation.
     */
    private boolean isNeedAnimal = true;
    private DragerViewLayout dragerViewLayout;
    private ConstraintLayout clDragerViewLayout;
    private CatalogAdapter catalogAdapter;
    /**
     * Null until the page's first setPageInfo callback; the setting menu, entrance taps and result
     * code 4372 all stop early while it is null.
     */
    private WebPageInfoModel pageInfo;
    /**
     * Raw JSON image list as sent by the page; it is stored before parsing, so showImage can use
     * it even when parsing into albumList fails.
     */
    private String imageList;
    private List<ImgAlbum> albumList;
    /**
     * Static and shared by every instance, cleared in initView; maps an article URL to the last
     * positive offset from setAppLeaveOffsetY, which setPageInfo later passes back to the page.
     */
    public static HashMap<String, String> tempHistoryMap = new HashMap<>();
    /**
     * Set by onBackPressed and cleared by the next onPageFinish that finds a saved location, so
     * only back navigation scrolls to a stored offset.
     */
    private boolean isGoBack;
    /**
     * Anchor of the section the page reports as current; the top catalog tap passes it to
     * showCatalog so that row is marked in the drawer.
     */
    private String curCatalogAuthor;
    private LinearLayoutManager layoutManager;
    private DrawerLayout drawerLayout;
    private RecyclerView mCatalogList;
    private WikiBottomView bottomHelper;
    /**
     * Holds one of two strings chosen in isCollect; setMorePop compares it to pick the icon for
     * the collect entry.
     */
    private String hasCollect;
    /**
     * One-shot 30 s countdown whose ticks do nothing; setPageInfo cancels and restarts it, so the
     * log in onFinish is written only when 30 s pass with no new page info. onDestroy cancels it
     * and drops the reference.
     */
    private CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {  //总时长为30秒，每隔1s进行倒计时
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            timer.cancel();
            // Differs from the visit log in setPageInfo only by the trailing true, so each page
            // gets an immediate log and, after 30 s, this one.
            DocDataHelper.appVisitLog(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    pageInfo.getTitle(), true);
        }
    };

    @Override
    protected int layoutId() {
        return 2131493154;
    }

    @Override
    protected void initView() {
        // Clearing here keeps offsets saved by an earlier instance from being replayed into pages
        // of this one.
        tempHistoryMap.clear();
        // The activity is the click listener for both toolbar icons, which onClick handles under
        // iv_setting and iv_search.
        ToolBarManager.with(context).setIvSetting(this, 2131231971).setIvSearch(this, 2131231970);
        // Router parameters take priority; the Intent extra is read only when they give an empty
        // source.
        String source = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(source)) {
            source = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        id_toolbar = findViewById(R.id.id_toolbar);
        url = WebViewHelper.getRequestURL(source);
        wikiService = BeanContext.getBean(WikiService.class);
        // The bottom view and catalog adapter must exist before the page starts loading, because
        // JsCallBack calls into bottomHelper and catalogAdapter as soon as the page reports back.
        initBottomTab();
        initDrawerLayout();
        ivEntranceNote = findViewById(R.id.iv_wiki_entrance_note);
        ivEntrance = findViewById(R.id.iv_wiki_entrance);
        dragerViewLayout = findViewById(R.id.drager_entrance_layout);
        clDragerViewLayout = findViewById(R.id.cl_drager_entrance_layout);
        ivEntranceNote.setOnClickListener(this);
        ivEntrance.setOnClickListener(this);
        dragerViewLayout.bringToFront();
        // Stored under the container's tag; onBackPressed saves under the same tag again just
        // before the activity closes.
        MBAAccountHelper.saveDragerViewLocation((String) clDragerViewLayout.getTag(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        rlNetError = findViewById(R.id.rl_wiki_net_error);
        rlNetError.setOnClickListener(this);
        // The error panel starts hidden; onLoadError shows it and onPageFinish hides it again.
        rlNetError.setVisibility(View.GONE);
        ivFoot = findViewById(R.id.iv_wiki_entrance_foot);
        ivFoot.setOnClickListener(this);
        ivFoot.setVisibility(View.GONE);
        tvGoHome = findViewById(R.id.tv_activity_wiki_go_home);
        tvGoHome.setOnClickListener(this);
        tvTopCatalog = findViewById(R.id.tv_top_catalog);
        tvTopCatalog.setOnClickListener(this);
        webView = findViewById(R.id.id_webview);
        // JsCallBack is the bridge through which the page's events reach this activity.
        webView.initview(new JsCallBack());
        webView.setScrollListener(this);
        llWebContent = findViewById(R.id.ll_wiki_webview_conent);
        progressBar = findViewById(R.id.id_webview_bar);
        //设置进度条
        webView.setProgressBar(progressBar);
        webView.getWikiStack().push(url);
        webView.requestUrl(url);
        // Progress is set to 10 at once so the bar is showing before onPageStart; onPageFinish
        // sets 100 and hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(10);
    }

    /**
     * The activity receives the bottom view's callbacks; click and refreshComment are empty, while
     * isCollect and onClickShare do work.
     */
    private void initBottomTab() {
        bottomHelper = new WikiBottomView(this);
        bottomHelper.setOnZanClickListener(this);
    }

    private void initDrawerLayout() {
        drawerLayout = findViewById(R.id.id_drawlayout_catalog);
        mCatalogList = findViewById(R.id.id_catalog_list);
        layoutManager = new LinearLayoutManager(context);
        mCatalogList.setLayoutManager(layoutManager);
        catalogAdapter = new CatalogAdapter();
        mCatalogList.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener(this);
        // Locked closed so swiping cannot open the drawer; only showCatalog opens it and
        // onItemClick closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any screen that finishes with one of these
        // codes triggers its branch regardless of how it was opened.
        switch (resultCode) {
            case 4369:
                bottomHelper.initCollectData();
                break;
            case 4372:
                if (pageInfo == null) {
                    return;
                }
                getArticalInfo(pageInfo.getUrl());
                break;
            case 4373:
                // Each string in the returned list is passed to a page script, one loadUrl call
                // per entry.
                ArrayList<String> logArray = data.getStringArrayListExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (String key : logArray) {
                    webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + key + StringFog.decrypt(new byte[]{}, new byte[]{}));   //调用javascript方法
                }
                break;
            case 4374:
                // Both the result data and pageInfo are needed, since the returned label and
                // collect flag are written into pageInfo before the bottom view saves it.
                if (data == null || pageInfo == null) {
                    return;
                }
                String label = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                boolean isCollect = data.getBooleanExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                pageInfo.setLabels(label);
                pageInfo.setIscollect(isCollect);
                bottomHelper.saveCollect(pageInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches article details asynchronously and passes them to the bottom view; failures are
     * ignored, so the bottom view keeps whatever it showed before. Called from setPageInfo and
     * from result code 4372.
     */
    public void getArticalInfo(String articleUrl) {
        wikiService.action_articleInfo(articleUrl, new MBAUICallback<ArticalInfoModel>() {
            @Override
            public void onSuccess(Boolean fromCache, ArticalInfoModel articalInfoModel) {
                bottomHelper.setArticalInfo(articalInfoModel);
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wiki_net_error:  //点此加载
                // Retries the last URL the web view was asked to load, not the start URL, so the
                // user stays on the page that failed.
                webView.requestUrl(webView.curLoadUrl);  //重加载
                break;
            case R.id.tv_top_catalog:
                showCatalog(curCatalogAuthor);
                break;
            case R.id.iv_wiki_entrance:
            case R.id.iv_wiki_entrance_note:
                if (pageInfo == null) return;
                clickWikiEntrance();
                break;
            case R.id.iv_wiki_entrance_foot:
                // Jumps to the offset WikiLocation holds for the current URL and then hides the
                // button.
                int location = WikiLocation.getLocation(webView.curLoadUrl);
                webView.scrollTo(0, location);
                ivFoot.setVisibility(View.GONE);
                break;
            case R.id.iv_setting:
                doClickSetting();
                break;
            case R.id.iv_search:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_activity_wiki_go_home:
                // Leaves the activity at once, dropping the whole in-page history that the back
                // key would otherwise walk through.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while a login is required. Otherwise it asks for audio matching the page title
     * and the user's VIP info: an empty list logs an event and opens a route with one parameter,
     * and a non-empty list starts playback at its first item. A failure shows the error message as
     * a toast.
     */
    private synchronized void clickWikiEntrance() {
        if (pageInfo == null) return;
        if(!MbaApp.needLogin()){
            String vip = MBAAccountHelper.getVipInfo();
            BeanContext.getBean(WikiService.class).wikiaudio(pageInfo.getTitle(), vip, new MBAUICallback<WikiHomeModel>() {
                @Override
                public void onSuccess(Boolean fromCache, WikiHomeModel homeModel) {
                    if (homeModel.getWikiAudioList().size() == 0) {
                        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                        ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                        goPlayDetail(homeModel.getWikiAudioList(), 0);
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    MBAToast.show(s);
                }
            });
        }
    }


    private void doClickSetting() {
        // The event is logged even when no page is loaded yet; only the menu waits for pageInfo.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (pageInfo == null) return;
        setMorePop();
    }


    /**
     * The whole list is handed to the player along with the chosen item, and the player is built
     * on the activity that the context manager reports as current.
     */
    private void goPlayDetail(List<WikiAudioMode> list, int pos) {
        WikiAudioMode mode = list.get(pos);
        WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                .setCurrentModel(mode).setAllDataList(list)
                .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setFromFlag(7)
                .goPlayDetail();
    }

    private class JsCallBack extends WIkiWebviewCallBack {

        /**
         * Opens an image viewer for a result, passing the tapped URL and the whole image list
         * JSON; taps are ignored until setImageList has stored a non-empty list.
         */
        @Override
        public void showImage(String url) {
            if (TextUtils.isEmpty(imageList)) return;
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imageList);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(WikiWebViewActivity.this.context,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        @Override
        public void setPageInfo(WebPageInfoModel model) {
            if (model == null) return;
            // Cancelling before start makes the 30 s count begin again for this page instead of
            // carrying on from the previous one.
            if(timer!=null){
                timer.cancel(); //先取消
                timer.start();  //再开始
            }
            // pageInfo must be assigned before entranceAnim, which checks its title against the
            // saved audio names.
            pageInfo = model;
            entranceAnim();
            bottomHelper.setPageInfoModel(model);
            getArticalInfo(pageInfo.getUrl());  //获取文章信息
            saveToHistory(model);   //保存到历史记录
            // The go-home button appears only once there is history to go back through.
            if (webView.canGoBack()) {
                tvGoHome.setVisibility(View.VISIBLE);
            }
            DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfo.getTitle());  //访问日志
            // Replays an offset saved by setAppLeaveOffsetY: a stored "1250.0" is inserted between
            // the script's prefix and suffix and run in the page.
            String location = tempHistoryMap.get(pageInfo.getUrl());  //解析跳转的位置
            if (!MBAStringUtils.isEmpty(location)) {
                webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + location +
                        StringFog.decrypt(new byte[]{}, new byte[]{}));   //调用javascript方法
            }
        }

        @Override
        public void setImageList(String imageList) {
            try {
                // Empty input leaves the earlier list in place; any exception from parsing is
                // swallowed, leaving the share image unchanged.
                if (TextUtils.isEmpty(imageList)) return;
                WikiWebViewActivity.this.imageList = imageList;
                albumList = MBAJsonUtils.jsonToList(WikiWebViewActivity.this.imageList, ImgAlbum.class);
                if (albumList == null || albumList.isEmpty()) return;   //容错
                // The first album image becomes the share image.
                bottomHelper.setShareImageUrl(albumList.get(0).getSrc());
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadError() {
            // Swaps the content for the retry panel; onPageFinish swaps them back.
            rlNetError.setVisibility(View.VISIBLE);
            llWebContent.setVisibility(View.GONE);
        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> catalogList) {
            // An empty or null list is ignored, so the drawer keeps the previous catalog.
            if (catalogList == null || catalogList.size() == 0) return;
            catalogAdapter.setDataList(catalogList);
        }

        @Override
        public void showCatalogList(String catalog) {
            showCatalog(catalog);
        }

        @Override
        public void showCurCatalog(String catalog, String catalogAuthor) {
            // An empty catalog title hides the top bar, and onScrollUp then stops hiding the
            // toolbar because it checks this bar's visibility.
            curCatalogAuthor = catalogAuthor;
            if (TextUtils.isEmpty(catalog)) {
                tvTopCatalog.setVisibility(View.GONE);
            } else {
                tvTopCatalog.setVisibility(View.VISIBLE);
                tvTopCatalog.setText(catalog);
            }
        }

        @Override
        public void openApp(String url) {
        }

        @Override
        public void onPageStart() {
            // The script runs only after some page has reported its info, so the very first load
            // skips it.
            if (pageInfo != null) {
                webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(10);
            // The catalog title stays hidden until the new page calls showCurCatalog again.
            tvTopCatalog.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinish(String url) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            rlNetError.setVisibility(View.GONE);
            llWebContent.setVisibility(View.VISIBLE);
            // After back navigation, e.g. a page left at offset 800, the flag and a positive
            // offset make it scroll to 800 and clear the flag; with offset 0 the flag stays set
            // for the next finished page.
            int location = WikiLocation.getLocation(webView.curLoadUrl);
            if (location > 0 && isGoBack) {
                isGoBack = false;
                webView.scrollTo(0, location);
            }
        }

        @Override
        public void setAppLeaveOffsetY(float height) {
            // Only positive heights are stored, keyed by the current article URL, so leaving a
            // page at the top does not overwrite an earlier offset.
            if (!MBAStringUtils.isEmpty(pageInfo.getUrl()) && height > 0) {
                tempHistoryMap.put(pageInfo.getUrl(), String.valueOf(height));
            }
        }

        /**
         * Each page info inserts a record holding the title, the URL as key and the current
         * formatted date.
         */
        private void saveToHistory(WebPageInfoModel model) {
            HistoryModel hm = new HistoryModel();
            hm.setTime(DateFormatUtis.formatCurDate());
            hm.setTitle(model.getTitle());
            hm.setKey(model.getUrl());
            HistoryModel.insertModel(hm);
        }
    }


    private void entranceAnim() {
        List<String> list = MBAAccountHelper.getWikiAudioAllItemsName();
        // Plays only when the page title is among the saved audio item names, the animation has
        // not yet played here and the master switch is open.
        if (pageInfo == null || !list.contains(pageInfo.getTitle())) return; //不包含，不展示动画
        if (!isNeedAnimal) return;  //动画已经播放过
        if (!MBAAccountHelper.getConfig().getModuleSwitch().masterSwitchOpen()) return; //开关关闭，不展示动画
        isNeedAnimal = false;
        ivEntranceNote.setVisibility(View.VISIBLE);    //组合动画，需要先显示
        ImageLoader.load(2131231931).into(ivEntrance, 3);
        // The first animator drives the note to the negative of 105 dp in pixels over 1 s, and the
        // second drives it back to 0f over another 1 s.
        ObjectAnimator translationXchange = ObjectAnimator.ofFloat(ivEntranceNote, StringFog.decrypt(new byte[]{},
                new byte[]{}), -MBADimension.dip2px((float) 105));
        translationXchange.setDuration(1000);
        ObjectAnimator translationXchange2 = ObjectAnimator.ofFloat(ivEntranceNote, StringFog.decrypt(new byte[]{},
                new byte[]{}), 0f);
        translationXchange2.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXchange2).after(translationXchange);  //先播放translationXchange，再播放translationXchange2
        animatorSet.start();
        // Adding the listener after start still catches the end, since the set finishes about 2 s
        // later.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivEntrance.setVisibility(View.VISIBLE);
                ivEntrance.setAlpha(0.95f);
                // After the set ends, the entrance shows at 0.95 alpha and the note stays visible
                // another 500 ms before hiding, posted on the main thread's looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ivEntranceNote.setVisibility(View.GONE);
                    }
                }, 500);

            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(View view, int position) {
        // Closes the drawer, then passes the tapped row's anchor to a page script so the page
        // jumps to that section.
        drawerLayout.closeDrawer(Gravity.START);
        String anchor = catalogAdapter.getDataList().get(position).getAnchor();
        webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{})
                + anchor + StringFog.decrypt(new byte[]{}, new byte[]{}));   //调用javascript方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from logging a visit after the activity is gone.
        if(timer!=null){
            timer.cancel(); //先取消
        }
        if (timer != null) {
            timer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are set before super.onCreate so they are already in place when
        // the base class's creation runs; orientation is enabled only on tablets.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        if(MBAAppUtils.isTabletDevice()) {
            isOrientationEnable = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshComment() {

    }

    @Override
    public void click(boolean isZan, boolean needToast) {  //没有任何用处，只是需要实现点赞接口，所以留个空方法就好了

    }

    @Override
    public void isCollect(boolean isCollect) {
        // Records the collect state as one of two strings for setMorePop to compare later.
        if (isCollect) {
            hasCollect = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            hasCollect = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void onClickShare() {
        tvTopCatalog.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(10);
        webView.requestUrl(webView.getCurLoadUrl());
    }

    @Override
    public void onScrollUp() {
        // Hides the toolbar on scroll up only while the catalog title is showing.
        if (id_toolbar.getVisibility() == View.VISIBLE) {
            if (tvTopCatalog.getVisibility() == View.GONE) return;
            id_toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollDown() {
        if (id_toolbar.getVisibility() == View.GONE) {
            id_toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a five-entry menu in which only the collect entry's icon depends on hasCollect. A tap
     * is matched by comparing the entry's getDate() text with each option string, and the branches
     * change font size through a page script, open a route with the title, share, toggle collect,
     * reload or close every activity except the main one.
     */
    private void setMorePop(){
        List<SectionModel> actionList = new ArrayList<>();
        actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231815));
        if (hasCollect != null && hasCollect.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231335));
        } else {
            actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231336));
        }
        actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231243));
        actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231754));
        actionList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231349));
        NormalWithIconPopHelper.with(context).setTestSize().setDataList(actionList).show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel model) {
                if(model==null) return;
                String option = model.getDate();
                if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // The current font size setting is inserted into the script, so the page
                    // restyles without reloading.
                    int fontSize = MBALanguageUtil.getFontSize();
                    webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + fontSize + StringFog.decrypt(new byte[]{}, new byte[]{}));   //调用javascript方法
                } else if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfo.getTitle());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageInfo.getTitle());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomHelper.doClickShare();
                } else if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    bottomHelper.clickToCollect();
                } else if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTopCatalog.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(10);
                    // The suffix is appended to the url field itself before the request.
                    url = url + StringFog.decrypt(new byte[]{}, new byte[]{});
                    webView.requestUrl(url);
                } else if (option.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAContextManager.getInstance().finishActivityExceptMain();
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void showCatalog(String catalogAuthor) {
        // Opens nothing without a current anchor, when the anchor equals a given string, or when
        // no catalog has arrived yet.
        if(TextUtils.isEmpty(catalogAuthor) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), catalogAuthor)){
            return;
        }
        if (catalogAdapter.getDataList().size() == 0) return;
        setCurCatalog(catalogAuthor);
        drawerLayout.openDrawer(Gravity.START); //打开目录
    }

    /**
     * Marks only the row whose anchor equals catalogAuthor as current and clears every other row,
     * then refreshes the whole list.
     */
    private void setCurCatalog(String catalogAuthor) {
        if (catalogAdapter == null) {
            return;
        }
        int position = 0;
        List<WikiCatalogModel> modelList = catalogAdapter.getDataList();
        for (int i = 0; i < modelList.size(); i++) {
            WikiCatalogModel catalogModel = modelList.get(i);
            catalogModel.setCurItem(TextUtils.equals(catalogModel.getAnchor(), catalogAuthor));
            position++;
        }
        catalogAdapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    @Override
    public void onBackPressed() {
        // The flag tells the next onPageFinish to restore the saved offset of the page being
        // returned to.
        isGoBack = true;
        tvTopCatalog.setVisibility(View.GONE);
        // Called before goBack, while curLoadUrl still names the page being left.
        webView.saveLocation();
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Reached only when the web view has no history left; the drag-view location is saved and
        // the activity closes.
        MBAAccountHelper.saveDragerViewLocation((String) clDragerViewLayout.getTag(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        super.onBackPressed();
    }
}
