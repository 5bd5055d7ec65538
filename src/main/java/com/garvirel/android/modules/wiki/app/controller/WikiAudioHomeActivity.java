/*
 * Builds the audio home screen: a collapsing header with a banner and a membership card, then list
 * sections for history, recommendations, a two-column scene grid, try-listen items, guess-you-like
 * items and newest items. initView binds every section's views and adapters, then
 * getDataFromRemote starts loading. onRefreshData, which the refresh helper also calls for
 * load-more, sends one WikiService request per section, and each callback shows or hides that
 * section's container and fills its adapter. memberStr is read from MBAAccountHelper at each
 * refresh and sent with the list requests. Item clicks set eventName and isHistory just before
 * goPlayDetail reads them. onResume refreshes the membership card and adds a collapse-state
 * listener that swaps toolbar icons and turns pull-to-refresh on only while the header is fully
 * expanded.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.adapter.NewestWikiAdapter;
import com.garvirel.android.modules.wiki.app.adapter.PlayHistoryAdapter;
import com.garvirel.android.modules.wiki.app.adapter.PlayRecommendAdapter;
import com.garvirel.android.modules.wiki.app.adapter.PlayTryListenHomeAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiLikeAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiSceneAdapter;
import com.garvirel.android.modules.wiki.app.callback.CollapsedStatusListener;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.CircularImageView;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.UserInfo2;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

@Route(path = "/wiki/audio/home")
public class WikiAudioHomeActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    private ImageView ivAvatar;//默认头像
    private CircularImageView ivAvatar1;//接口头像
    private TextView tvDesc;//显示几天会员信息...
    private TextView tvName;//显示姓名...
    private ImageView right_icon;

    /**
     * Full list from the last try-listen response, including items past the three the adapter
     * shows; try-listen clicks index into it, and positions 0 to 2 match because the adapter holds
     * the first three items of this same list.
     */
    private List<WikiAudioMode> tryListenerList;//试听列表

    /**
     * Supplies the module switches that onRefreshData checks to decide which sections to request;
     * loaded in initView and loaded again in onNewIntent.
     */
    private ConfigModel configModel;
    /**
     * Set by each item click handler just before goPlayDetail passes it on to WikiPlayHelper.
     */
    private String eventName;
    /**
     * Makes goPlayDetail add from-flag 6; history and like clicks set it true, recommend and
     * newest clicks set it false, and try-listen clicks leave it as the previous click set it.
     */
    private boolean isHistory;
    private AppBarLayout appbarlayout;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerHistory, recyclerRecommend, recyclerNew, recyclerLike, recyclerScene, recyclerTrylisten;
    private LinearLayout llHistory, llRecommend, llNew, llTrylisten, llLike;//分组
    private TextView tv_vip;
    private PlayHistoryAdapter historyAdapter;
    private List<WikiAudioMode> historyList;
    private PlayRecommendAdapter recommendAdapter;
    private PlayTryListenHomeAdapter tryListenAdapter;
    /**
     * Owns load-more paging for the newest list and calls back into onRefreshData through the
     * listener given to it in initRefreshLayout.
     */
    private MBARefreshHelper<WikiAudioMode> refreshHelper;
    private NewestWikiAdapter newestWikiAdapter;
    private WikiLikeAdapter wikiLikeAdapter;
    private WikiSceneAdapter sceneAdapter;
    private ImageView wikiHomeBanner, ivBack;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView tvTitle, tvMoreHistory, tvMoreTryListen;
    private Toolbar toolbar;
    /**
     * Membership string sent with the list requests; it stays empty until the first onRefreshData,
     * so getDataFromRemote fetches member info first for a logged-in user when the screen is first
     * built.
     */
    private String memberStr;
    /**
     * Link target for banner taps, filled only when the bannerGet response arrives; a tap before
     * that passes null to NeedJsWebActivity.params.
     */
    private String bannerUrl;

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_audio_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because anything the base activity does during
        // onCreate would happen before a later assignment.
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the new intent; only the config is reloaded here, and the lists
        // already on screen are not requested again.
        setIntent(intent);
        configModel = MBAAccountHelper.getConfig();
    }

    @Override
    protected void initView() {
        // Order matters: the config must exist before onRefreshData reads its switches, and
        // refreshHelper and all adapters must exist before getDataFromRemote starts requests whose
        // callbacks use them.
        configModel = MBAAccountHelper.getConfig();
        iniTopView();
        initUserView();
        initRefreshLayout();
        initBanner();
        initHistory();
        initHotRecommedn();
        initWikiScene();
        initTryListen();
        initCustomerLike();
        initMostNewList();
        getDataFromRemote();
    }

    /**
     * Chooses how the first load starts, always with page 0 and the helper's page size of 100.
     */
    private void getDataFromRemote() {
        if (MBAAccountHelper.isLogin()) {
            // A logged-in user with no stored membership string goes through getVipInfo, which
            // stores member info and then triggers a refresh; if that request fails or returns
            // null, no lists are loaded from this path.
            if (TextUtils.isEmpty(memberStr)) {
                getVipInfo();
            } else
                onRefreshData(0, refreshHelper.getPageSize());
        } else {
            onRefreshData(0, refreshHelper.getPageSize());
        }
    }

    private void initUserView() {
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivAvatar1 = (CircularImageView) findViewById(R.id.iv_avatar1);
        // Gives the network avatar a shadow; the numeric arguments are passed through to
        // CircularImageView unchanged.
        ivAvatar1.setShadowStyle(10, 0, 10, Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    private void iniTopView() {
        // Alpha 0 makes the status bar fully transparent over the toolbar so the banner shows
        // through; the collapse listener later switches between 0 and 75.
        StatusBarUtil.setTranslucentForImageView(context , 0, findViewById(R.id.toolbar));
        appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the collapsing layout can manage its title.
        setSupportActionBar(toolbar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        // Title is dark when collapsed and white over the banner when expanded, and sits 60 dp
        // above the bottom while expanded.
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.c_333333));
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(context, R.color.white));
        collapsingToolbarLayout.setExpandedTitleMarginBottom(MBADimension.dip2px(60));
        collapsingToolbarLayout.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(R.id.tv_open).setOnClickListener(this);
        // right_icon is looked up only when a config exists, and the help URL is captured once
        // here, so a later config change does not alter where the icon leads.
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config != null) {
            right_icon = (ImageView) findViewById(R.id.right_icon);
            final String url = config.getAudio_help_url();
            boolean empty = TextUtils.isEmpty(url);
            // The help icon shows only when the config has a non-empty help URL.
            right_icon.setVisibility(empty ? View.GONE : View.VISIBLE);
            right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps the help URL in web-page parameters and opens it through the router.
                    Map<String, Object> map = NeedJsWebActivity.params(url, false);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        }
    }

    /**
     * Each section reuses a shared header layout, which is why the title and the "more" link are
     * looked up inside the section's own header view.
     */
    private void initHistory() {
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        View viewHistory = findViewById(R.id.view_history);
        ((TextView) viewHistory.findViewById(R.id.tv_group_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The "more" link logs a custom event, then opens the full history screen through the
        // router.
        tvMoreHistory = (TextView) viewHistory.findViewById(R.id.tv_more);
        tvMoreHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        LinearLayoutManager nhmanger = new LinearLayoutManager(context);
        recyclerHistory = (RecyclerView) findViewById(R.id.recycler_history);
        recyclerHistory.setLayoutManager(nhmanger);
        historyAdapter = new PlayHistoryAdapter();
        recyclerHistory.setAdapter(historyAdapter);
        // History items open with from-flag 6, because isHistory is set true before goPlayDetail
        // runs.
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isHistory = true;
                eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                goPlayDetail(historyList, position);
            }
        });
    }

    private void initHotRecommedn() {
        llRecommend = (LinearLayout) findViewById(R.id.ll_recommend);
        View viewHot = findViewById(R.id.view_recommend);
        ((TextView) viewHot.findViewById(R.id.tv_group_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayoutManager njmanager = new LinearLayoutManager(context);
        recyclerRecommend = (RecyclerView) findViewById(R.id.recycler_recommend);
        recyclerRecommend.setLayoutManager(njmanager);
        recommendAdapter = new PlayRecommendAdapter();
        recyclerRecommend.setAdapter(recommendAdapter);
        // The adapter's own list is passed on, so the clicked position indexes the same data that
        // was drawn.
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isHistory = false;
                eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                goPlayDetail(recommendAdapter.getDataList(), position);
            }
        });
    }

    private void initWikiScene() {
        sceneAdapter = new WikiSceneAdapter();
        recyclerScene = (RecyclerView) findViewById(R.id.recycler_scene);
        // Two-column grid with a 15.0 spacing decoration; scene items have no click handler here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerScene.setLayoutManager(gridLayoutManager);
        recyclerScene.addItemDecoration(new GridItemDecoration(context, 15.0, R.color.c_ff_7d6b));
        recyclerScene.setAdapter(sceneAdapter);
    }

    private void initTryListen() {
        llTrylisten = (LinearLayout) findViewById(R.id.ll_trylisten);
        View viewTryListen = findViewById(R.id.view_trylisten);
        ((TextView) viewTryListen.findViewById(R.id.tv_group_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayoutManager nhmanger = new LinearLayoutManager(context);
        recyclerTrylisten = (RecyclerView) findViewById(R.id.recycler_trylisten);
        recyclerTrylisten.setLayoutManager(nhmanger);
        tryListenAdapter = new PlayTryListenHomeAdapter();
        recyclerTrylisten.setAdapter(tryListenAdapter);
        tryListenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                // Uses the full response list rather than the adapter's three-item sublist, so the
                // player also gets the items past the third; doSkip true makes goPlayDetail call
                // doSkip instead of opening the detail page.
                List<WikiAudioMode> itemList = tryListenerList;
                goPlayDetail(itemList, position, true);
            }
        });
        // The more link's visibility is set later, in getTryListenList, from the size of the
        // response.
        tvMoreTryListen = ((TextView) viewTryListen.findViewById(R.id.tv_more));
        tvMoreTryListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMoreTryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void initCustomerLike() {
        llLike = (LinearLayout) findViewById(R.id.ll_like);
        View viewLike = findViewById(R.id.view_like);
        ((TextView) viewLike.findViewById(R.id.tv_group_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerLike = (RecyclerView) findViewById(R.id.recycler_like);
        LinearLayoutManager llmanger = new LinearLayoutManager(context);
        // The guess-you-like row scrolls horizontally, unlike the other lists, which are vertical.
        llmanger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLike.setLayoutManager(llmanger);
        wikiLikeAdapter = new WikiLikeAdapter();
        recyclerLike.setAdapter(wikiLikeAdapter);
        wikiLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Like items also open with from-flag 6, the same as history items.
                isHistory = true;
                eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                goPlayDetail(wikiLikeAdapter.getDataList(), position);
            }
        });
    }

    private void initMostNewList() {
        llNew = (LinearLayout) findViewById(R.id.ll_new);
        View viewNew = findViewById(R.id.view_latest);
        ((TextView) viewNew.findViewById(R.id.tv_group_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayoutManager nnmanger = new LinearLayoutManager(context);
        recyclerNew = (RecyclerView) findViewById(R.id.recycler_new);
        recyclerNew.setLayoutManager(nnmanger);
        newestWikiAdapter = new NewestWikiAdapter();
        recyclerNew.setAdapter(newestWikiAdapter);
        // Newest items open as plain detail pages with no from flag.
        newestWikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isHistory = false;
                eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                goPlayDetail(newestWikiAdapter.getDataList(), position);
            }
        });
    }

    /**
     * Shortcut for opening the detail page instead of skipping.
     */
    private void goPlayDetail(List<WikiAudioMode> itemList, int position) {
        goPlayDetail(itemList, position, false);
    }

    /**
     * Builds a WikiPlayHelper from the clicked item, the whole list and the current eventName,
     * adds from-flag 6 for history and like clicks, then either skips or opens the detail page.
     * For example, a try-listen tap at position 1 passes tryListenerList.get(1) with doSkip true,
     * so helper.doSkip runs.
     */
    private void goPlayDetail(List<WikiAudioMode> itemList, int position, boolean doSkip) {
        WikiPlayHelper helper = WikiPlayHelper.with(context).setCurrentModel(itemList.get(position)).setAllDataList(itemList).setEventName(eventName);
        // isHistory is read here, so the click handler must set it before calling this method.
        if (isHistory) {
            helper.setFromFlag(6);
        }
        if (doSkip) {
            helper.doSkip();
        } else {
            helper.goPlayDetail();
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (MBARefreshLayout) findViewById(R.id.refreshlayout);
        // Pull-to-refresh starts off; the collapse listener turns it on only while the header is
        // fully expanded, so a pull does not fight the app bar's own scrolling.
        refreshLayout.setEnableRefresh(false);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        refreshLayout.setEnableLoadMore(true);
        // A page size of 100 is what every section request receives, including the lists that are
        // only requested on page 0.
        refreshHelper.setPageSize(100);
    }

    private void initBanner() {
        wikiHomeBanner = findViewById(R.id.wiki_home_banner);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wikiHomeBanner.getLayoutParams();
        // Banner height is five-ninths of the screen width; on a 1080 px wide screen it is 1080 *
        // 5 / 9 = 600 px.
        layoutParams.height = MBADimension.getScreenWith() * 5 / 9;
        wikiHomeBanner.setLayoutParams(layoutParams);
        // Read once here, then used both to hide the banner and to make banner taps do nothing
        // when it equals the fixed disabled value.
        final String audioBanner = MBAAccountHelper.getConfig().getModuleSwitch().getAudio_banner();
        wikiHomeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The tap event is logged before this check, so it is recorded even when the tap
                // then does nothing.
                if (TextUtils.equals(audioBanner, StringFog.decrypt(new byte[]{}, new byte[]{})))
                    return;
                Map<String, Object> bundle = NeedJsWebActivity.params(bannerUrl, false);
                // Adds an extra false flag to the web parameters before the router opens the
                // banner link.
                bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            }
        });
        // A disabled banner is hidden and never requested; otherwise bannerGet loads its image and
        // link.
        if (TextUtils.equals(audioBanner, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            wikiHomeBanner.setVisibility(View.GONE);
        } else {
            wikiHomeBanner.setVisibility(View.VISIBLE);
            bannerGet();
        }
    }

    @Override
    public void onRefreshData(int pageNum, int pageSize) {
        // Reloaded on each call so every request below sends the latest membership string,
        // including the one getVipInfo has just stored.
        memberStr = MBAAccountHelper.getVipInfo();
        // Recommend, try-listen and guess-you-like are single-page sections, requested only on
        // page 0 and only when their module switch is on; newest and scenes are requested on every
        // call, including load-more pages.
        if (pageNum == 0) {
            if (configModel.getModuleSwitch().isRecommendOpen()) {
                getRecommendList(pageNum, pageSize);
            }
            if (configModel.getModuleSwitch().isAuditionOpen()) {
                getTryListenList(pageNum, pageSize);
            }
            if (configModel.getModuleSwitch().isRelateOpen()) {
                getGusseYouLikeList(pageNum, pageSize);
            }
        }
        getUpToDateList(pageNum, pageSize);
        getWikiSceneList();
    }

    private void getUpToDateList(final int pageNum, int pageSize) {
        // The null argument and memberStr are passed straight through to the service.
        BeanContext.getBean(WikiService.class).getWikiNewestList(pageNum, pageSize, memberStr, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean paramBoolean, WikiAudioListMode wikiAudioListMode) {
                // Only the first page decides whether the newest section is shown, so an empty
                // later page does not hide items that are already listed.
                if (pageNum == 0) {
                    if (wikiAudioListMode.getData() == null || wikiAudioListMode.getData().size() == 0) {
                        llNew.setVisibility(View.GONE);
                    } else {
                        llNew.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter and this page's data are handed to the refresh helper, which takes
                // care of the paging result.
                refreshHelper.setSetData(newestWikiAdapter, wikiAudioListMode.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                // Ends the refresh helper's loading state after a failed page, in addition to
                // showing the error.
                refreshHelper.finishLoading();
            }
        });
    }

    private void getWikiSceneList() {
        BeanContext.getBean(WikiService.class).getWikiSceneList(new MBAUICallback<WikiSceneModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, WikiSceneModel wikiSceneModel) {
                // The scene grid has no container to toggle; the response data replaces the
                // adapter's list as it is.
                sceneAdapter.setDataList(wikiSceneModel.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    private void getGusseYouLikeList(int pageNum, int pageSize) {
        BeanContext.getBean(WikiService.class).getWikiLikeList(pageNum, pageSize, memberStr, 0, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean paramBoolean, WikiAudioListMode wikiAudioListMode) {
                // A null or empty response hides the whole section, but the adapter is still given
                // the data.
                if (wikiAudioListMode.getData() == null || wikiAudioListMode.getData().size() == 0) {
                    llLike.setVisibility(View.GONE);
                } else {
                    llLike.setVisibility(View.VISIBLE);
                }
                wikiLikeAdapter.setDataList(wikiAudioListMode.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    private void getRecommendList(int pageNum, int pageSize) {
        BeanContext.getBean(WikiService.class).getWikiRecommendList(pageNum, pageSize, memberStr, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean paramBoolean, WikiAudioListMode wikiAudioListMode) {
                if (wikiAudioListMode.getData() == null || wikiAudioListMode.getData().size() == 0) {
                    llRecommend.setVisibility(View.GONE);
                } else {
                    llRecommend.setVisibility(View.VISIBLE);
                }
                recommendAdapter.setDataList(wikiAudioListMode.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Shows at most three items on the home screen and offers "more" only when there are extra
     * items.
     */
    private void getTryListenList(int pageNum, int pageSize) {
        BeanContext.getBean(WikiService.class).getWikiTryListenList(pageNum, pageSize, 1, 0, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean paramBoolean, WikiAudioListMode wikiAudioListMode) {
                // Kept whole, even when null, so that clicks can reach items beyond the three
                // shown.
                tryListenerList = wikiAudioListMode.getData();
                if (wikiAudioListMode.getData() == null || wikiAudioListMode.getData().size() == 0) {
                    llTrylisten.setVisibility(View.GONE);
                    tryListenAdapter.setDataList(wikiAudioListMode.getData());
                } else {
                    llTrylisten.setVisibility(View.VISIBLE);
                    // With 5 items the link shows and the adapter gets subList(0, 3); with exactly
                    // 3 the link is hidden and all three are shown.
                    tvMoreTryListen.setVisibility(wikiAudioListMode.getData().size() > 3 ? View.VISIBLE : View.GONE);
                    if (wikiAudioListMode.getData().size() > 3) {
                        tryListenAdapter.setDataList(wikiAudioListMode.getData().subList(0, 3));
                    } else {
                        tryListenAdapter.setDataList(wikiAudioListMode.getData());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the membership card on every resume, so it reflects changes made on other
        // screens.
        getRemoteVipInfo();
        // Collapse states drive the header styling: expanded means light icons over the banner and
        // pull-to-refresh on; any other state means dark icons, the status bar at alpha 75 and
        // pull-to-refresh off.
        appbarlayout.addOnOffsetChangedListener(new CollapsedStatusListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                WikiViewHelper.setStateListAnimator(appBarLayout, state);
                if (state == State.EXPANDED) {
                    refreshLayout.setEnableRefresh(true);
                    // With the banner hidden there is no image behind the toolbar, so the expanded
                    // state uses the dark back icon and alpha 75.
                    if (wikiHomeBanner.getVisibility() != View.GONE) {
                        StatusBarUtil.setTranslucentForImageView(context, 0, toolbar);
                        ivBack.setImageResource(R.drawable.back_normal);
                        right_icon.setImageResource(R.drawable.help_normal);
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        StatusBarUtil.setTranslucentForImageView(context, 75, toolbar);
                        ivBack.setImageResource(R.drawable.back);
                    }
                } else {
                    // In IDLE, the midway scroll state, a visible title is hidden; collapsed shows
                    // the title, and so does IDLE when the title was already hidden.
                    if (state == State.IDLE && tvTitle.getVisibility() == View.VISIBLE) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setEnableRefresh(false);
                    ivBack.setImageResource(R.drawable.back);
                    right_icon.setImageResource(R.drawable.help);
                    StatusBarUtil.setTranslucentForImageView(context, 75, toolbar);
                }
            }
        });
    }

    private void getVipInfo() {
        // Creates the service directly, not through BeanContext, to fetch member info.
        WikiService wikiService = new WikiServiceImpl();
        wikiService.memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean paramBoolean, JSONObject jsonObject) {
                // A null response stores nothing and starts no refresh.
                if (jsonObject == null)
                    return;
                MBAAccountHelper.setVip(jsonObject.toJSONString());
                // Once the member info is stored, the refresh helper is asked to refresh, and the
                // lists then load with the new membership string.
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Does nothing for guests; for logged-in users it stores the member info and redraws the
     * avatar, name and membership text from it.
     */
    private void getRemoteVipInfo() {
        if (!MBAAccountHelper.isLogin()) {
           return;
        }
        WikiService wikiService = new WikiServiceImpl();
        wikiService.memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            @SuppressLint("")
            public void onSuccess(Boolean paramBoolean, JSONObject jsonObject) {
                if (jsonObject == null)
                    return;
                MBAAccountHelper.setVip(jsonObject.toJSONString());
                String vipExpireInfo = MBAAccountHelper.getVipExpireInfo();
                // No expiry info means the default card: the local default avatar, fixed text and
                // a theme-colored name.
                if (TextUtils.isEmpty(vipExpireInfo)) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    ivAvatar1.setVisibility(View.GONE);
                    ivAvatar.setImageResource(R.drawable.home_newuser_head_default);
                    tvDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.c_theme));
                    tv_vip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // This label is set before the user-info check, so it changes even when the
                    // method returns early for a null user.
                    tv_vip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String str = MBAAccountHelper.getVipInfo();
                    boolean equals = TextUtils.equals(str, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
                    if (userInfo2 == null)
                        return;
                    // The avatar is fetched in the background by LoadImage; name and visibility
                    // are set right away.
                    LoadImage(userInfo2.getAvatar());
                    tvName.setText(userInfo2.getShowname());
                    ivAvatar.setVisibility(View.GONE);
                    ivAvatar1.setVisibility(View.VISIBLE);
                    // Only when the stored VIP info equals a fixed value is the expiry date
                    // formatted and shown with a suffix; other values show fixed text.
                    if (equals) {
                        String str1 = FormatHelper.formatDate2(vipExpireInfo);
                        tvDesc.setText(str1 + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Fetches the bitmap on an IO thread and sets it on the network avatar on the main thread.
     */
    @SuppressLint("CheckResult")
    public void LoadImage(final String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Emits only a non-null bitmap and never completes, so a failed load leaves the
                // current image in place.
                Bitmap bitmap = ImageLoader.get(url);
                if (bitmap != null)
                    e.onNext(bitmap);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ivAvatar1.setImageBitmap(bitmap);//设置图片
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the main screen was never created, for example after a direct route into this
        // screen, back opens the main route and closes this screen instead of leaving the app.
        if (!MBAContextManager.getInstance().isMainCreate()) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that share flows started from this screen
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the image URL and the link target from the banner response; the image loads into the
     * banner with a local placeholder shown until it arrives.
     */
    private void bannerGet() {
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        wikiService.banner(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean paramBoolean, JSONObject jsonObject) {
                // The image URL stays local, while the link is kept in bannerUrl for the tap
                // handler.
                String url = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                bannerUrl = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ImageLoader.load(url).placeholder(R.drawable.wiki_banner).into(wikiHomeBanner);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * This activity is the click listener only for the tv_open button, so this logs the event,
     * records the VIP-open click and opens the route that button leads to.
     */
    @Override
    public void onClick(View v) {
        CustomEventUtil.setCustomEvent(this, StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
