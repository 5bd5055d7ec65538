/*
 * Builds a home screen as one vertically scrolling page of independent sections, and fills each
 * section from its own asynchronous service callback. The sections are a banner carousel, a wide
 * banner, a service grid, a flash-sale countdown, morning news with audio, daily audio picks,
 * latest news, a two-column ad grid, category lists and a recommendation feed. initView binds
 * every view and adapter once, then lazyLoadData and pull-to-refresh both go through doRequest. On
 * the first page (start 0) doRequest fires every section request, and on any page it asks for a
 * recommendation page. Callbacks store their results in shared fields (homeListModel, bannerList,
 * hengFuModel, moringInfo, materialListModel) that click handlers read later. When scrolling
 * stops, a polling handler logs which list items are on screen. Becoming visible or resuming
 * re-reads membership info and reloads the member-dependent lists when it has changed.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ke.adapter.HomeSubKnowledgeAdapter;
import com.garvirel.android.modules.ke.adapter.HomeSubRecommendAdapter;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.EmbaAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeEbookAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeServiceMapItemAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeWikiAudioAdapter1;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MbaAdatper;
import com.garvirel.android.modules.main.app.adapter.NewsLatestAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.AdModelAdapter;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.app.view.SnapRecyclerView;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import cn.iwgang.countdownview.CountdownView;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.news.app.model.NewsAudioModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.wiki.app.adapter.HomeWikiAdapter;
import com.garvirel.android.modules.wiki.app.adapter.NewestWikiAdapter2;
import com.garvirel.android.modules.wiki.app.model.HomeListModel;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing OnMBARefreshListener lets the MBARefreshHelper built in initView call onRefreshData
 * for pull-to-refresh and load-more. The ViewPager page callbacks at the end of the class have
 * empty bodies.
 */
public class HomeFragmentV2 extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener<WikiModel>, MBAPermissionHelper.OnRequestPermissionResult, HomeWikiFragment.OnRefreshResult, ViewPager.OnPageChangeListener {
    private HomeWikiFragment[] fragments;
    private TabLayout slidingTabLayout;
    private MBARefreshLayout mRefreshLayout;
    private WikiVipScrollView scrollView;
    private TextView second_kill_time, tvAudioMore, tvMoringTitle, tvMoringSubTitle, tvNewsMore;
    private SnapRecyclerView secondRecyclerView;
    private LittleRedPointView redPointView;
    /**
     * First item of the wide-banner ad list, stored by setHengfu. It is null whenever that list is
     * empty or its first entry is null, and in that case its container is hidden.
     */
    private AdModel hengFuModel;
    private ImageView ivWikiImage, iv_news_audio, ivMoring, ivTitleImage;
    private ConstraintLayout cl_second_kill, cl_countdown_time, constraint_layout, clWikiImage, cl_moring_data, clMoring;
    /**
     * Carousel that stays GONE until setBanner receives a non-empty list. Its item click position
     * indexes bannerList.
     */
    private MBABgaBanner banner;
    private ArrayList<Fragment> listFragment;
    private LinearLayout llTop, llnews, llebook, lldoc, llwiki, llketang, llwikiaudio, llknowledge, llEmba, llMba;
    private String[] titles;
    private ViewPager listViewPager;
    private MBARefreshHelper<WikiModel> refreshHelper;
    /**
     * The flash-sale UI shown in this class is driven through cl_second_kill, countdownView and
     * second_kill_time, not through this fragment field.
     */
    private HomeSecondKillFragment secondFragment;
    protected LinearLayoutManager mLinearLayoutManager;
    private RecyclerView wikiaudioRecyclerView, docRecyclerView, ketangRecyclerView, newsRecyclerView, ebookRecyclerView, knowledgeRecyclerView, wikiRecyclerView, wikiAudioRecyclerView, embaRecyclerView, mbaRecyclerView, recyclerViewCoupleAd, newsLatestRecyclerView;
    private HomeWikiAudioAdapter1 wikiaudioAdapter;
    private HomeWikiAdapter wikiAdapter;
    private NewestWikiAdapter2 jrxzWikiAudioAdapter;
    private KeGetLikeAdapter ketangAdapter;
    private HomeSubKnowledgeAdapter knowledgeAdapter;
    private HomeEbookAdapter ebookAdapter;
    private DocRecommendAdapter docAdapter;
    private BrilliantNewsAdapter newsAdapter;
    private NewsLatestAdapter newsLatestAdapter;
    RecyclerView recyclerViewMap;
    private TextView liketitle;
    private RecyclerView recyclerView;
    private AdModelAdapter coupleAdAdapter;
    private CountdownView countdownView;
    private EmbaAdapter embaAdapter;
    private MbaAdatper mbaAdapter;
    private HomeSubRecommendAdapter recommendAdapter;
    private LottieAnimationView welfLottieView;
    private String memberStr;
    /**
     * Copy of the ad list last shown in the carousel. setBanner clears and refills it before
     * showing the banner, so a click position from the banner delegate indexes the same items in
     * doBannerClick.
     */
    private List<AdModel> bannerList;
    /**
     * The flash-sale data read in this class comes straight from the getSecondKill response, and
     * only its first entry is used.
     */
    private List<SecondKillListModel.DataEntity> secondList;
    private HomeServiceMapItemAdapter serviceMapAdapter;
    /**
     * Full shuffled recommended-audio list from getRecommendWikiAudio. The daily-picks adapter
     * shows at most its first three items (a subList of this same list), so an adapter position
     * 0–2 indexes the same item here.
     */
    private List<WikiAudioMode> allJrxzWikiAudioList = new ArrayList<>();
    /**
     * Newest-audio list loaded on demand by getUpToDateList. It stays null until the first
     * successful load, and after that later clicks reuse it without a new request.
     */
    private List<WikiAudioMode> allWikiAudioListData;
    /**
     * Single playable-item instance. getAudioDetail writes the morning-news audio fields into it
     * in place, and the audio icon click hands it to the player and the play-data store.
     */
    MaterialListModel materialListModel = new MaterialListModel();
    /**
     * Computed as local milliseconds minus server milliseconds, so subtracting it from
     * System.currentTimeMillis() gives the estimated server time used by the countdown.
     */
    private long differenceTime; //本地与后台的时间差
    /**
     * Written by setUserVisibleHint and read 500 ms later by the delayed runnables of both ad
     * dialogs, so a dialog appears only if the page is still shown at that moment.
     */
    private boolean isVisibleToUser; //标记该页面是否显示
    private boolean bToNewsDetailPage;
    private boolean isNeedShowAdPop; // 标记是否显示广告弹窗
    /**
     * Checked for null before each use in the recommendation callbacks, so the feed works whether
     * or not a listener is present.
     */
    private HomeWikiFragment.OnRefreshResult onRefreshResult;
    /**
     * Whole-section response from getHomeList. It stays null until the first success, and
     * getDataDealSectionView, the section click handlers, the section "more" links and the
     * knowledge branch of handleStop all read it.
     */
    private HomeListModel homeListModel;
    /**
     * First item of the morning-news request, or null when the list came back empty or null.
     * getAudioDetail and the morning-card click read its id.
     */
    private NewsInfoModel moringInfo;
    /**
     * Created together with this fragment. The "more" links pass it the current tab layout and ask
     * it to switch to a tab.
     */
    private HomeFragmentV3 homeFragmentV3 = HomeFragmentV3.newInstance();
    private CommonDialog commonDialog;
    public static HomeFragmentV2 newInstance() {
        HomeFragmentV2 fragment = new HomeFragmentV2();
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.home_fragment11;
    }

    @Override
    protected void initView(View view) {
        bToNewsDetailPage = true;
        // The isRegistered check keeps a second initView from registering again, which EventBus
        // rejects with an exception. Registration is what delivers PageRefreshEventBus posts to
        // isFinishEventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tints the status bar with the gray background color resource, the third argument being
        // 0.
        StatusBarUtil.setColor(context, androidx.core.content.ContextCompat.getColor(context, R.color.background_gray), 0);
        listViewPager = (ViewPager) view.findViewById(R.id.list_viewpager1);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);// 下拉刷新加载更多辅助类
        // Passing this fragment as the listener routes pull-to-refresh and load-more into
        // onRefreshData, and from there into doRequest. lazyLoadData and doRequest use this
        // helper, so it must exist before any data request.
        refreshHelper = new MBARefreshHelper<>(mRefreshLayout, this, true);
        scrollView = view.findViewById(R.id.scrollView);
        // When the finger lifts, a message is posted 5 ms later so handlerRecommend can start
        // polling for the moment the scroll view settles. Returning false leaves the touch for the
        // scroll view itself, so scrolling and flinging still work.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:// 离开手指之后，判断ScrollView是否停止
                        handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
                        break;
                }
                return false;
            }
        });

        // Keeps the latest vertical offset, which handlerRecommend compares with the view's
        // current offset to decide whether scrolling has stopped.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY; //滚动距离
            }
        });
        // These steps only bind views, adapters and listeners. No data is loaded here; content
        // arrives when lazyLoadData or a refresh calls doRequest.
        initBanner(view);
        initServiceMap(view);//模块
        initSecondKill(view); //限时秒杀
        initMoring(view);   //新闻早新闻
        intJRXZ(view);//每日新知
        initCoupleAd(); //首页Ad
        initListView();
        intRecommend();
    }

    /**
     * Binds the carousel and the wide banner. Both stay empty until getHomeAd routes their ad
     * lists to setBanner and setHengfu.
     */
    private void initBanner(View view) {
        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.mabBanner);
        banner.setVisibility(View.GONE);

        constraint_layout = view.findViewById(R.id.constraint_layout);
        ivWikiImage = view.findViewById(R.id.iv_wiki_image);
        clWikiImage = view.findViewById(R.id.clWikiImage);
        // A carousel click first records an analytics event for the index, then dispatches the ad
        // at the same index in bannerList.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                ClickEventHelper.clickHomeBanner(position);
                doBannerClick(position);
            }
        });
        // setHengfu shows clWikiImage only after storing a model, so this listener reads the
        // hengFuModel that setHengfu last stored. The model is serialized to JSON and dispatched
        // as AD_DATA, and its ad key is recorded for analytics.
        ivWikiImage.setOnClickListener(v -> {
            //点击了百科的横幅广告
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String s = MBAJsonUtils.objectToString(hengFuModel);
            ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(s).click();
            AdEventUtil.setAdEvent(hengFuModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        });
    }

    /**
     * Five-column grid for the service shortcuts. Its items are supplied later by getServiceMap.
     */
    private void initServiceMap(View view) {
        recyclerViewMap = view.findViewById(R.id.recyclerView_app_map);
        serviceMapAdapter = new HomeServiceMapItemAdapter();

        // A span count of 5 means ten items lay out as two rows of five.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerViewMap.setLayoutManager(manager);
        recyclerViewMap.setAdapter(serviceMapAdapter);
    }

    /**
     * Binds the flash-sale block. A finished countdown requests the sale list again, and
     * getSecondKill then re-runs setCountdownTime, which switches the block to its next state or
     * hides it.
     */
    private void initSecondKill(View view) {
        cl_second_kill = view.findViewById(R.id.cl_second_kill);
        second_kill_time = view.findViewById(R.id.second_kill_time);
        countdownView = view.findViewById(R.id.k_cv_didi);
        cl_countdown_time = view.findViewById(R.id.cl_countdown_time);

        // A tap on the flash-sale block records an analytics event and then opens a fixed router
        // target, whatever state the block is in.
        cl_second_kill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击限时秒杀,统计次数
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        //倒计时结束监听
        countdownView.setOnCountdownEndListener((CountdownView cv) -> {
            //重新请求数据
            getSecondKill();
        });
    }

    /**
     * Binds the morning-news card. Its content, and whether the audio icon shows, are set later by
     * getMoringData.
     */
    private void initMoring(View view) {
        clMoring = view.findViewById(R.id.clMoring);
        cl_moring_data = view.findViewById(R.id.cl_moring_data);
        ivMoring = view.findViewById(R.id.ivMoring);
        iv_news_audio = view.findViewById(R.id.iv_news_audio);
        tvMoringTitle = view.findViewById(R.id.tvMoringTitle);
        tvMoringSubTitle = view.findViewById(R.id.tvMoringSubTitle);

        // The first router target opens before any data check, so it opens even when no morning
        // item exists. The detail route with the item id opens only when moringInfo and its id are
        // both non-null.
        cl_moring_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                if (moringInfo == null || moringInfo.getId() == null) {
                    return;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), moringInfo.getId());

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        // The image opens a fixed router target and ignores moringInfo.
        ivMoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        // Starts the morning-news audio in the mini player. The material is saved, the
        // MiniPlayFragment is looked up by tag in the child fragment manager and added to
        // fly_media_player if absent, or shown again if hidden, and finally the player gets
        // materialListModel as its source. The tag lookup keeps repeated taps from stacking
        // several player fragments.
        iv_news_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KePlayDataHelper.getCurPlayCourse();
                KePlayDataHelper.saveCurPlayMaterial(materialListModel);
                FragmentManager fm = getChildFragmentManager();
                Fragment fragment = (MiniPlayFragment) fm.findFragmentByTag(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MiniPlayFragment.isComeToPlayActivity = false;
                if (fragment == null) {
                    fragment = MiniPlayFragment.newInstance();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.add(R.id.fly_media_player, fragment, StringFog.decrypt(new byte[]{}, new byte[]{})).commit();
                } else {
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    if (fragment.isHidden()) {
                        fragmentTransaction.show(fragment);
                    }
                    fragmentTransaction.commit();
                }

                // The source is whatever getAudioDetail last wrote into materialListModel. The
                // icon is visible only when the morning item has an audio URL.
                MBAPlayer.get().setPlaySource(materialListModel);

            }
        });
    }

    /**
     * Binds two lists: the daily audio picks (filled by getRecommendWikiAudio) and the latest news
     * (filled by getNewsLatestsData). Each list's "more" link is handled by this fragment's
     * onClick.
     */
    private void intJRXZ(View view) {
        tvAudioMore = view.findViewById(R.id.tv_audio_more1);
        tvAudioMore.setOnClickListener(this);
        wikiAudioRecyclerView = view.findViewById(R.id.recycler_view_audio2);
        jrxzWikiAudioAdapter = new NewestWikiAdapter2();
        jrxzWikiAudioAdapter.isDark(true);
        jrxzWikiAudioAdapter.setFromFlag(NewestWikiAdapter2.HOME_JRXZ);
        jrxzWikiAudioAdapter.isFromJrxz(true);
        wikiAudioRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        wikiAudioRecyclerView.setAdapter(jrxzWikiAudioAdapter);
        // The click position indexes allJrxzWikiAudioList, not the adapter's data. That works
        // because the adapter shows the leading items of that same list. WikiPlayHelper gets the
        // whole list so the player can step through all picks, not only the three shown.
        jrxzWikiAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                WikiAudioMode model = (WikiAudioMode) allJrxzWikiAudioList.get(position);
                WikiPlayHelper.with(context).setCurrentModel(model).setFromFlag(14).setAllDataList(allJrxzWikiAudioList).goPlayDetail();
            }
        });

        tvNewsMore = view.findViewById(R.id.tv_news_more);
        tvNewsMore.setOnClickListener(this);

        newsLatestRecyclerView = view.findViewById(R.id.news_latest_recycler_view);
        newsLatestAdapter = new NewsLatestAdapter();

        newsLatestRecyclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.item_line3));
        newsLatestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        newsLatestRecyclerView.setAdapter(newsLatestAdapter);
    }

    /**
     * Two-column grid of ads. Vertical scrolling is turned off so the outer scroll view does all
     * scrolling, and the grid shows every row inside the page. getHomeAd supplies the items and
     * controls its visibility.
     */
    private void initCoupleAd() {

        recyclerViewCoupleAd = mView.findViewById(R.id.recyclerCoupleAd);
        coupleAdAdapter = new AdModelAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewCoupleAd.setLayoutManager(gridLayoutManager);
        recyclerViewCoupleAd.addItemDecoration(new GridItemDecoration(context, 12, 12, R.color.item_line2));
        recyclerViewCoupleAd.setAdapter(coupleAdAdapter);
        // The clicked item is read back from the adapter's own list, serialized to JSON,
        // dispatched as AD_DATA and recorded with its ad key.
        coupleAdAdapter.setOnItemClickListener((view, position) -> {
            AdModel adModel = (AdModel) coupleAdAdapter.getDataList().get(position);
            ClickEventHelper.clickHomeCpupleBanner(position);
            ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click();
            AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        });
    }

    /**
     * Each section initializer binds its container, list, adapter and, for some sections, an item
     * click handler. getDataDealSectionView later fills the adapters from homeListModel.
     */
    private void initListView() {
        initEmbaView();
        initMbaView();
        initknowledgeView();
        initwikiaudioView();
        initketangView();
        initwikiView();
        initdocView();
        initebookView();
        initnewsView();
    }

    /**
     * Two-column grid for the emba section. Scrolling is disabled so the grid lays out all rows
     * inside the outer scroll view.
     */
    private void initEmbaView() {
        llEmba = mView.findViewById(R.id.llEmba);
        embaRecyclerView = mView.findViewById(R.id.recycler_view_emba);
        embaAdapter = new EmbaAdapter();

        //定义layoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        embaRecyclerView.setLayoutManager(gridLayoutManager);
        embaRecyclerView.addItemDecoration(new GridItemDecoration(context, 12.0, R.color.item_line2));
        embaRecyclerView.setAdapter(embaAdapter);

        // The position indexes homeListModel.emba.data, the same list getDataDealSectionView gave
        // the adapter, so positions match. The item is dispatched as a model, not as serialized
        // JSON.
        embaAdapter.setOnItemClickListener((view, position) -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdModel adModel = homeListModel.emba.data.get(position);
            ClickDistributeHelper.getInstance().setDataType(DataType.MODEL_NORMAL).setDataModel(adModel).click();
        });
    }

    /**
     * Single-column list for the mba section, with scrolling disabled for the same reason as the
     * other embedded lists.
     */
    private void initMbaView() {

        llMba = mView.findViewById(R.id.llMba);
        mbaRecyclerView = mView.findViewById(R.id.recycler_view_mba);
        mbaAdapter = new MbaAdatper();

        //定义layoutManager
        mbaRecyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mbaRecyclerView.setAdapter(mbaAdapter);
        // Like emba, the position indexes the list the adapter received, homeListModel.mba.data.
        mbaAdapter.setOnItemClickListener((view, position) -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdModel adModel = homeListModel.mba.data.get(position);
            ClickDistributeHelper.getInstance().setDataType(DataType.MODEL_NORMAL).setDataModel(adModel).click();
        });
    }

    /**
     * Knowledge list. An item can be an ad or a regular entry, and the click handler treats the
     * two differently.
     */
    private void initknowledgeView() {
        llknowledge = mView.findViewById(R.id.llknowledge);
        knowledgeRecyclerView = mView.findViewById(R.id.recycler_view_knowledge);
        knowledgeAdapter = new HomeSubKnowledgeAdapter();
        knowledgeAdapter.firstItemMarginTop = 0;
        //定义layoutManager
        knowledgeRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        knowledgeRecyclerView.setAdapter(knowledgeAdapter);

        //列表点击事件
        knowledgeAdapter.setOnItemClickListener((view, position) -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            HomeSubKeModel keModel = homeListModel.knowledge.data.get(position);
            // Ad items dispatch their landing page as AD_DATA and record an extra event. Regular
            // items open a route with the item's kp_id plus one fixed key/value pair.
            if (keModel.isAd) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String s = MBAJsonUtils.objectToString(keModel.getLandingpage());
                ClickDistributeHelper.getInstance().setDataModel(s).setDataType(DataType.AD_DATA).click();

            } else {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keModel.getKp_id());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    /**
     * Audio section. setSelfDealClick(false) goes together with the click listener registered
     * below, which starts playback.
     */
    private void initwikiaudioView() {
        llwikiaudio = mView.findViewById(R.id.llwikiaudio);
        wikiaudioRecyclerView = mView.findViewById(R.id.recycler_view_wikiaudio);
        wikiaudioAdapter = new HomeWikiAudioAdapter1();
        wikiaudioAdapter.firstItemMarginTop = 0;
        wikiaudioAdapter.setNeedBorder(true);
        wikiaudioAdapter.setSelfDealClick(false);
        //定义layoutManager
        wikiaudioRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        wikiaudioRecyclerView.setAdapter(wikiaudioAdapter);

        //列表点击事件
        wikiaudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loading dialog opened here is closed inside getUpToDateList on every path:
                // cache hit, success or failure. The click is also logged to the recommendation
                // manager under the audio id and the Wikiaudio type.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.showProgressDialog(context);
                getUpToDateList(9999, homeListModel.wikiaudio.data.get(position));
                MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(homeListModel.wikiaudio.data.get(position).getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio, homeListModel.wikiaudio.data.get(position)));
            }
        });
    }

    /**
     * Course list. No item click listener is set here, and the adapter is given two fixed type
     * strings and recommendation logging.
     */
    private void initketangView() {
        llketang = mView.findViewById(R.id.llketang);
        ketangRecyclerView = mView.findViewById(R.id.recycler_view_ketang);
        ketangAdapter = new KeGetLikeAdapter();
        ketangAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        ketangAdapter.setMargin(true);
        ketangAdapter.firstItemMarginTop = 0;
        //定义layoutManager
        ketangRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        ketangRecyclerView.setAdapter(ketangAdapter);

        ((MBABaseMulAdapter) ketangAdapter).isRecommendLog = true;
    }

    /**
     * Wiki article list. No item click listener is set here, and the adapter gets an event key.
     */
    private void initwikiView() {
        llwiki = mView.findViewById(R.id.llwiki);
        wikiRecyclerView = mView.findViewById(R.id.recycler_view_wiki);
        wikiAdapter = new HomeWikiAdapter();
        wikiAdapter.firstItemMarginTop = 0;
        wikiAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
        //定义layoutManager
        wikiRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        wikiRecyclerView.setAdapter(wikiAdapter);

        ((MBABaseMulAdapter) wikiaudioAdapter).isRecommendLog = true;
    }

    /**
     * Document list. It gets its data in getDataDealSectionView, but that method keeps its
     * container GONE in both branches.
     */
    private void initdocView() {
        lldoc = mView.findViewById(R.id.lldoc);
        docRecyclerView = mView.findViewById(R.id.recycler_view_doc);
        docAdapter = new DocRecommendAdapter();
        docAdapter.setMargin(true);
        docAdapter.firstItemMarginTop = 0;
        docAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
        //定义layoutManager
        docRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        docRecyclerView.setAdapter(docAdapter);
    }

    /**
     * Three-column e-book grid. handleStop casts its layout manager to LinearLayoutManager, which
     * works because GridLayoutManager extends it.
     */
    private void initebookView() {
        llebook = mView.findViewById(R.id.llebook);
        ebookRecyclerView = mView.findViewById(R.id.recycler_view_ebook);
        ebookAdapter = new HomeEbookAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ebookRecyclerView.setLayoutManager(gridLayoutManager);
        ebookRecyclerView.addItemDecoration(new GridItemDecoration(context, 10.0, R.color.item_line2));
        ebookRecyclerView.setAdapter(ebookAdapter);

        ebookAdapter.isRecommendLog = true;
    }

    /**
     * News section list with an event key and recommendation logging. getDataDealSectionView keeps
     * its container GONE in both branches.
     */
    private void initnewsView() {
        llnews = mView.findViewById(R.id.llnews);
        newsRecyclerView = mView.findViewById(R.id.recycler_view_news);
        newsAdapter = new BrilliantNewsAdapter();
        newsAdapter.setMargin(true);
        newsAdapter.firstItemMarginTop = 0;
        newsAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
        //定义layoutManager
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置适配器
        newsRecyclerView.setAdapter(newsAdapter);

        newsAdapter.isRecommendLog = true;
    }

    /**
     * Sets up the recommendation feed. It fills the header's title view with a fixed string, hides
     * the header's second view, and attaches a vertical LinearLayoutManager that is also kept in
     * mLinearLayoutManager. getRecommendData and onResume toggle the visibility of liketitle and
     * recyclerView.
     */
    public void intRecommend() {
        View header = mView.findViewById(2131298802);
        liketitle = (TextView) header.findViewById(2131299981);
        liketitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ((TextView) header.findViewById(2131299980)).setVisibility(View.GONE);
        recyclerView = (RecyclerView) mView.findViewById(2131298576);
        recommendAdapter = new HomeSubRecommendAdapter();
        recyclerView = (RecyclerView) mView.findViewById(2131298576);
        LinearLayoutManager manager = mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recommendAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
        recyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Polls until scrolling settles. Each message compares the offset last recorded by the scroll
     * listener with the view's current offset: if they match, handleStop logs exposures; otherwise
     * another check is posted 5 ms later, so polling continues for as long as the offset keeps
     * changing.
     */
    Handler handlerRecommend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mScrollY == scrollView.getScrollY()) {
                handleStop();
            } else {
                handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
            }
        }
    };
    /**
     * Written by the scroll-change listener on every offset change and read only by
     * handlerRecommend.
     */
    private int mScrollY;

    /**
     * Fills each section from homeListModel. A section with items gets its container shown (some
     * containers are kept GONE in both branches), its adapter filled and its header set with its
     * tag; an empty section is hidden. Every section object and its data list must be non-null,
     * because each size() is read directly. Only emba bases the header's "more" link on the
     * presence of a landing page; the other sections always pass true.
     */
    private void getDataDealSectionView() {
        if (homeListModel.emba.data.size() > 0){
            String s = StringFog.decrypt(new byte[]{}, new byte[]{});
            llEmba.setVisibility(View.VISIBLE);
            embaAdapter.setDataList(homeListModel.emba.data);
            String title = homeListModel.emba.title;
            boolean hasLanding = homeListModel.emba.landingpage != null;
            String more_text = homeListModel.emba.more_text;
            initSectionHeader(mView.findViewById(R.id.emba_header), title, hasLanding, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llEmba.setVisibility(View.GONE);
        }

        if (homeListModel.mba.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llMba.setVisibility(View.VISIBLE);
            mbaAdapter.setDataList(homeListModel.mba.data);
            String title = homeListModel.mba.title;
            boolean hasLanding = homeListModel.mba.landingpage != null;
            initSectionHeader(mView.findViewById(R.id.mba_header), title, hasLanding, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llMba.setVisibility(View.GONE);
        }
        if (homeListModel.knowledge.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llknowledge.setVisibility(View.VISIBLE);
            knowledgeAdapter.setDataList(homeListModel.knowledge.data);
            String title = homeListModel.knowledge.title;
            initSectionHeader(mView.findViewById(R.id.knowledge_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            llknowledge.setVisibility(View.GONE);
        }

        if (homeListModel.wikiaudio.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llwikiaudio.setVisibility(View.GONE);
            // The items are copied into a List<MBAMulModel> because the adapter takes the base
            // type. The original typed list also goes to setAllListData.
            List<MBAMulModel> dataList = new ArrayList<>();
            dataList.addAll(homeListModel.wikiaudio.data);
            wikiaudioAdapter.setDataList(dataList);
            wikiaudioAdapter.setAllListData(0,homeListModel.wikiaudio.data);
            String title = homeListModel.wikiaudio.title;
            initSectionHeader(mView.findViewById(R.id.wikiaudio_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llwikiaudio.setVisibility(View.GONE);
        }

        if (homeListModel.ketang.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llketang.setVisibility(View.VISIBLE);
            List<MBAMulModel> dataList = new ArrayList<>();
            dataList.addAll(homeListModel.ketang.data);
            ketangAdapter.setDataList(dataList);
            String title = homeListModel.ketang.title;
            initSectionHeader(mView.findViewById(R.id.ketang_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llketang.setVisibility(View.GONE);
        }

        if (homeListModel.wiki.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llwiki.setVisibility(View.VISIBLE);
            wikiAdapter.setDataList(homeListModel.wiki.data);
            String title = homeListModel.wiki.title;
            initSectionHeader(mView.findViewById(R.id.wiki_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llwiki.setVisibility(View.GONE);
        }


        if (homeListModel.doc.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            lldoc.setVisibility(View.GONE);
            docAdapter.setDataList(homeListModel.doc.data);
            String title = homeListModel.doc.title;
            initSectionHeader(mView.findViewById(R.id.doc_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));

        }else {
            lldoc.setVisibility(View.GONE);
        }

        if (homeListModel.ebook.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llebook.setVisibility(View.VISIBLE);
            ebookAdapter.setDataList(homeListModel.ebook.data);
            String title = homeListModel.ebook.title;
            initSectionHeader(mView.findViewById(R.id.ebook_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llebook.setVisibility(View.GONE);
        }

        if (homeListModel.news.data.size() > 0){
            String more_text = StringFog.decrypt(new byte[]{}, new byte[]{});
            llnews.setVisibility(View.GONE);
            newsAdapter.setDataList(homeListModel.news.data);
            String title = homeListModel.news.title;
            initSectionHeader(mView.findViewById(R.id.news_header), title, true, more_text, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            llnews.setVisibility(View.GONE);
        }
    }

    // 设置分区标题栏，tag 决定点击“更多”后的跳转
    private void initSectionHeader(View header, String title, boolean showMore, String moreText, String tag) {
        ((TextView) header.findViewById(2131299981)).setText(title);
        // showMore false makes the link INVISIBLE rather than GONE, so the header keeps its
        // layout. The tag stored on the link is what the click handler below compares to pick the
        // section.
        TextView tvMore = (TextView) header.findViewById(2131299980);
        if (!showMore) {
            tvMore.setVisibility(View.INVISIBLE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
        tvMore.setText(moreText);
        tvMore.setTag(tag);
        // Each branch checks its section's landing page first. If one exists it is dispatched as
        // AD_DATA; otherwise the V3 fragment is asked to scroll to a tab. The emba and mba
        // branches do nothing when there is no landing page.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab layout is passed again on every click, so the V3 fragment works with
                // whatever setslidingTabLayout last stored.
                homeFragmentV3.setslidingTabLayout(slidingTabLayout);
                if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.emba.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.emba.landingpage).setDataType(DataType.AD_DATA).click();
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.mba.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.mba.landingpage).setDataType(DataType.AD_DATA).click();
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.knowledge.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.knowledge.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.wikiaudio.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.wikiaudio.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.ketang.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.ketang.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.wiki.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.wiki.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.doc.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.doc.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.ebook.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.ebook.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (v.getTag().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (homeListModel.news.landingpage != null) {
                        ClickDistributeHelper.getInstance().setDataModel(homeListModel.news.landingpage).setDataType(DataType.AD_DATA).click();
                    } else {
                        homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    // 上报各列表中当前可见条目的曝光
    private void handleStop() {
        // For each list that is on screen, the positions from max(0, last visible − 10) up to the
        // last visible position are scanned, and each item whose view is actually visible is
        // logged as exposed. Example: last visible position 14 scans 4 through 14, and position 3
        // scans 0 through 3. An empty list reports position -1, so start becomes 0 and the loop
        // never runs.
        if (MBAViewUtil.checkIsVisible(knowledgeRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) knowledgeRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    // The knowledge branch reads items from homeListModel rather than from the
                    // adapter, and skips ad items so that only real entries are logged.
                    HomeSubKeModel model = homeListModel.knowledge.data.get(i);
                    if(!model.isAd){
                        MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.getKp_id(), MBALogRecommendManager.LogRecommendModelDBType.KnowledgePoint, model));
                    }
                }
            }
        }

        if (MBAViewUtil.checkIsVisible(wikiaudioRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) wikiaudioRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    // Item casts assume the adapter holds only the type of its section. ketang,
                    // wiki, ebook and news follow the same pattern with their own model types and
                    // ids.
                    WikiAudioMode model = (WikiAudioMode) wikiaudioAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio, model));
                }
            }
        }

        if (MBAViewUtil.checkIsVisible(ketangRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) ketangRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    KeHotRecommendModel.DataEntity model = (KeHotRecommendModel.DataEntity) ketangAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModelWithKeModel(model));
                }
            }
        }

        if (MBAViewUtil.checkIsVisible(wikiRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) wikiRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    WikiModel model = (WikiModel) wikiAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.article_id, MBALogRecommendManager.LogRecommendModelDBType.Wiki, model));
                }
            }
        }

        if (MBAViewUtil.checkIsVisible(ebookRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) ebookRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    EBookListModel model = (EBookListModel) ebookAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.getBook_id(), MBALogRecommendManager.LogRecommendModelDBType.Ebook, model));
                }
            }
        }

        if (MBAViewUtil.checkIsVisible(newsRecyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) newsRecyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int start = lastVisibleItem - 10;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= lastVisibleItem; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (MBAViewUtil.checkIsVisible(childView)) {
                    NewsInfoModel model = (NewsInfoModel) newsAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.getId(), MBALogRecommendManager.LogRecommendModelDBType.News, model));
                }
            }
        }
    }

    @Override
    protected void lazyLoadData() {
        // The first load asks for page 0 with the helper's page size, and the start of 0 makes
        // doRequest reload every section.
        doRequest(0, refreshHelper.getPageSize());
    }

    /**
     * Requests three ad positions in one call and routes each returned group by its type string:
     * the carousel goes to setBanner, the wide banner to setHengfu, and the two-column grid is
     * filled or hidden here. A null or empty response changes nothing, and failures are ignored.
     */
    private void getHomeAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean success, List<AdModel> adModelList) {
                if (adModelList == null || adModelList.size() == 0) {
                    return;
                }
                for (AdModel model : adModelList) {
                    String type = model.getType();
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setBanner(model.getList());
                    } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setHengfu(model.getList());
                    } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // A null or empty list hides the grid, so old ads do not stay visible
                        // after a refresh returns none.
                        if(model.getList()!=null && model.getList().size() > 0){
                            recyclerViewCoupleAd.setVisibility(View.VISIBLE);
                            coupleAdAdapter.setDataList(model.getList());
                        }else{
                            recyclerViewCoupleAd.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * An empty or null list hides the carousel and its container, and drops the service grid's top
     * padding to 0. A non-empty list replaces bannerList before the banner shows it, and gives the
     * grid a 16 dp top padding. Both branches keep 8 dp left and right padding.
     */
    private void setBanner(List<AdModel> list) {
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
            constraint_layout.setVisibility(View.GONE);
            recyclerViewMap.setPadding(MBADimension.dip2px(8), 0, MBADimension.dip2px(8), 0);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        constraint_layout.setVisibility(View.VISIBLE);
        bannerList.clear();
        bannerList.addAll(list);
        banner.showAdBanner(list);
        recyclerViewMap.setPadding(MBADimension.dip2px(8), MBADimension.dip2px(16), MBADimension.dip2px(8), 0);
    }

    /**
     * Only the first ad is used. A null or empty list, or a null first entry, clears hengFuModel
     * and hides the container, so the image's click listener cannot be reached without a model.
     */
    private void setHengfu(List<AdModel> list) {
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            hengFuModel = null;
            clWikiImage.setVisibility(View.GONE);
            return;
        }
        hengFuModel = list.get(0);
        clWikiImage.setVisibility(View.VISIBLE);

        // The image loads with no placeholder resource (0) and a corner setting of 5.
        ImageLoader.load(hengFuModel.getImage()).placeholder(0).isRoundNew(5).into(ivWikiImage);
    }


    /**
     * The ad at the clicked index is serialized and dispatched with a one-entry map holding a true
     * flag. Afterwards its ad key is recorded, the entrance source is set, and a click event is
     * logged by ad type, with one more event when the type matches a fixed value.
     */
    private void doBannerClick(int position) {
        AdModel model = bannerList.get(position);

        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),true);
        String s = MBAJsonUtils.objectToString(bannerList.get(position));
        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(s).setMap(map).click();
        AdEventUtil.setAdEvent(model.getAd_key(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

    }

    /**
     * Called by MBARefreshHelper: start 0 means pull-to-refresh, anything else means load-more of
     * the next page.
     */
    @Override
    public void onRefreshData(int start, int total) {
        //刷新或者加载更多
        doRequest(start, total);
    }

    /**
     * With start 0 every section request is fired. memberStr is snapshotted first because
     * getRecommendWikiAudio sends it, and getVipInfo later compares against it. Load-more (start >
     * 0) fetches only the next recommendation page. The requests are asynchronous, so
     * finishLoading runs right after sending them; the callbacks call it again when responses
     * arrive.
     */
    private void doRequest(int start, int total) {
        if (start == 0) {
            memberStr = MBAAccountHelper.getVipInfo();
            //刷新广告数据
            getHomeAd();
            getServiceMap(); //服务地图数据
            getConfig();
            getSecondKill(); //限时秒杀
            getMoringData();
            getNewsLatestsData();
            getRecommendWikiAudio();

            getHomeList();

            //获取所有百科音频数据
            getWikiAudioListAll();
        }

        //首页推荐数据
        getRecommendData(start, total);

        refreshHelper.finishLoading();
    }

    /**
     * Fills the service grid from the items of the response's home list. It assumes the model and
     * home list are non-null, and failures leave the grid as it was.
     */
    private void getServiceMap() {
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean success, ServiceMapModel model) {
                serviceMapAdapter.setDataList(model.getHome_list().getItems());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Asks for one morning-news item (start 0, count 1). Each success saves today's date as the
     * request time, which setUserVisibleHint checks so the card is fetched again only on a later
     * day.
     */
    private void getMoringData() {
        BeanContext.getBean(NewsService.class).getNewsList(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 1, new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onSuccess(Boolean success, List<NewsInfoModel> list) {
                MBAAccountHelper.saveMoringRequestTime(DateFormatUtis.formatCurDateType1());
                moringInfo = list == null || list.isEmpty() ? null : list.get(0);
                if (moringInfo != null) {
                    // A null audio URL hides the icon. Otherwise the audio details are fetched and
                    // the icon is shown right away, before getAudioDetail has filled
                    // materialListModel.
                    if (moringInfo.getAudio_url() == null) {
                        iv_news_audio.setVisibility(View.GONE);
                    } else {
                        getAudioDetail();
                        iv_news_audio.setVisibility(View.VISIBLE);
                    }
                    clMoring.setVisibility(View.VISIBLE);
                    tvMoringTitle.setText(moringInfo.getTitle());
                    // The publish time is parsed with the formatDate pattern and shown with a
                    // second fixed pattern.
                    String dateText = DateFormatUtis.dateStringToString(moringInfo.getPublishtime(), DateFormatUtis.formatDate, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvMoringSubTitle.setText(dateText);
                } else {
                    clMoring.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 早新闻音频数据
     */
    private void getAudioDetail() {
        // Runs only from getMoringData after moringInfo was checked non-null. A non-null response
        // overwrites the fields of the shared materialListModel in place; a null response or
        // failure leaves its previous contents. The audio duration is used both as the audition
        // length and as the total time.
        BeanContext.getBean(NewsService.class).getAudioDetail(moringInfo.getId(), new MBAUICallback<NewsAudioModel>() {
            @Override
            public void onSuccess(Boolean success, NewsAudioModel model) {
                if (model != null) {
                    materialListModel.setPlayType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    materialListModel.setMedia_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    materialListModel.setImage(model.getAudio_image());
                    materialListModel.setTeacherAvatar(model.getAudio_logo());
                    materialListModel.setId(model.getAudio_article_id());
                    materialListModel.setSource(model.getAudio_url());
                    materialListModel.setTitle(model.getAudio_title());
                    materialListModel.setAudition(model.getAudio_duration());
                    materialListModel.setTotal_time(model.getAudio_duration());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Asks for ten news items, skips items whose category equals one fixed value, and keeps the
     * first three of the rest. Example: if items 2 and 4 of the ten are skipped, the adapter gets
     * items 1, 3 and 5, and the loop stops there. Fewer than three eligible items gives a shorter
     * list, and failures show the error as a toast.
     */
    private void getNewsLatestsData() {
        BeanContext.getBean(NewsService.class).getNewsList(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 10, new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onSuccess(Boolean success, List<NewsInfoModel> list) {
                List<NewsInfoModel> listModel = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getCategory().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        listModel.add(list.get(i));
                    }
                    if (listModel.size() == 3)
                        break;
                }
                newsLatestAdapter.setDataList(listModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * The server time in the response is in seconds, so it is multiplied by 1000. Example: local
     * clock 1,000,500 ms and server time 1,000 s (1,000,000 ms) give differenceTime = 500. Only
     * the first sale entry drives the countdown; an empty list hides the block, and a null model
     * changes nothing.
     */
    private void getSecondKill() {
        BeanContext.getBean(MainService.class).getSecondKillList(new MBAUICallback<SecondKillListModel>() {
            @Override
            public void onSuccess(Boolean success, SecondKillListModel model) {
                if (model == null) {
                    return;
                }
                List<SecondKillListModel.DataEntity> data = model.getData();
                if (data.size() > 0) {
                    cl_second_kill.setVisibility(View.VISIBLE);
                    long serverTime = model.getTime() * 1000l;
                    long locTime = System.currentTimeMillis();
                    differenceTime = locTime - serverTime;
                    SecondKillListModel.DataEntity entity = data.get(0);
                    setCountdownTime(entity);
                } else {
                    cl_second_kill.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Compares the entry's start and end stamps with the estimated server time. During the sale
     * the countdown runs for the remaining time: for example, start 10:00, end 12:00 and server
     * time 11:30 give 1,800,000 ms. Before the start, the formatted start time is shown instead.
     * Otherwise the whole block is hidden, and that includes a current time exactly equal to the
     * start time, since both tests are strict.
     */
    private void setCountdownTime(SecondKillListModel.DataEntity entity) {

        long startTime = DateFormatUtis.dateToStamp(entity.getSeckill_starttime());
        long endTime = DateFormatUtis.dateToStamp(entity.getSeckill_endtime());
        long curentTime = System.currentTimeMillis() - differenceTime;

        if (startTime < curentTime && curentTime < endTime) {
            //当前时间大于开始时间，小于结束时间
            long time = endTime - curentTime;
            countdownView.start(time);
            cl_countdown_time.setVisibility(View.VISIBLE);
            second_kill_time.setVisibility(View.GONE);
        } else if (startTime > curentTime) {
            second_kill_time.setVisibility(View.VISIBLE);
            second_kill_time.setText(DateFormatUtis.dateStringToString8(entity.getSeckill_starttime()) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            cl_countdown_time.setVisibility(View.GONE);
        } else {
            cl_second_kill.setVisibility(View.GONE);
        }

    }

    /**
     * The recommendation feed depends on the user's recommendation setting read from
     * MBAAccountHelper. When the setting is off, the title and list are hidden, load-more is
     * disabled and no request is made. When it is on, they are shown, load-more is enabled, and
     * one page is requested from start with the given size.
     */
    private void getRecommendData(int start, int pages) {
        if(!MBAAccountHelper.GetRecommen() ){
            liketitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            refreshHelper.setLoadMoreEnable(false);
            return;
        }else{
            liketitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshHelper.setLoadMoreEnable(true);
        }
        BeanContext.getBean(MainService.class).getAppSmartyRecommendList(start, pages, new MBAUICallback<MBARecommendModel>() {
            @Override
            public void onSuccess(Boolean success, List<MBARecommendModel> list) {
                // An empty page hides the title and returns early, so finishLoading,
                // finishLoadMore and the result listener are all skipped for that page.
                if (list.size() == 0) {
                    liketitle.setVisibility(View.GONE);
                    return;
                } else {
                    liketitle.setVisibility(View.VISIBLE);
                }
                // Each item's type string selects a layout type from 0 to 5. Unmatched types keep
                // whatever layout type the model already had. A null type would fail the equals
                // call.
                for (MBARecommendModel model : list) {
                    if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(0);
                    } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(1);
                    } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(2);
                    } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(3);
                    } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(4);
                    } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setLayoutType(5);
                    }
                }

                refreshHelper.finishLoading();
                List<MBAMulModel> list_temp = new ArrayList(); //创建一个没有泛型的集合
                list_temp.addAll(list); //list是你的初始数据集合
                // Page 0 replaces the feed's content and logs exposures right away, since no
                // scroll has to happen first. Later pages are appended.
                if (start == 0) {
                    recommendAdapter.clear();
                    recommendAdapter.setDataList(list_temp);
                    handleStop();
                } else {
                    recommendAdapter.addDataList(list_temp);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                // Passes true only for an empty page. Because of the early return above, every
                // page that reaches this line is non-empty, so it passes false.
                mRefreshLayout.finishLoadMore(list.size() != 0 ? false : true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * Requests one pop-up ad position. Every returned group whose type matches and whose list is
     * non-empty has its first ad passed to showAdDialog. A null list in a matching group would
     * fail the size check.
     */
    private void getHomePop() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean success, List<AdModel> adModelList) {
                if (adModelList == null || adModelList.size() == 0) {
                    return;
                }
                for (AdModel model : adModelList) {
                    String type = model.getType();
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && model.getList().size() > 0) {
                        showAdDialog(model.getList().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 首页广告弹窗，只显示一次
     */
    private void showAdDialog(AdModel model) {
        if (MBAAccountHelper.hasShowHomeDialog()) {
            return;
        }
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {
                    String imagePath = model.getImage();
                    if (!TextUtils.isEmpty(imagePath)) {
                        commonDialog.show(imagePath);
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBAAccountHelper.setShowHomeDialog(true);
                        isNeedShowAdPop = false;
                    }
                } else {
                    isNeedShowAdPop = true;
                }
            }
        }, 500);
    }

    /**
     * Same request-and-route pattern as getHomePop, with its own ad position and type string,
     * ending in showAPP_HOME_POP_NEWUSERDialog.
     */
    private void getAPP_HOME_POP_NEWUSER() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean success, List<AdModel> adModelList) {
                if (adModelList == null || adModelList.size() == 0) {
                    return;
                }
                for (AdModel model : adModelList) {
                    String type = model.getType();
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && model.getList().size() > 0) {
                        showAPP_HOME_POP_NEWUSERDialog(model.getList().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike showAdDialog, this does not check or save the shown-once flag. It only applies the
     * same 500 ms delay and the same visibility, dialog and image checks.
     */
    private void showAPP_HOME_POP_NEWUSERDialog(AdModel model) {
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow && !TextUtils.isEmpty(model.getImage())) {
                    commonDialog.show(model.getImage());
                }
            }
        }, 500);
    }

    /**
     * On success it starts four ad-media downloads through KeDownloadHelper: wiki ad source, wiki
     * ad video, course ad audio and course ad video. Failures are ignored.
     */
    public void getConfig() { //下载
        BeanContext.getBean(MainService.class).config(new MBAUICallback<ConfigModel>() {
            @Override
            public void onSuccess(Boolean success, ConfigModel model) {
                boolean b = MBAAccountHelper.hasShowHomeDialog();

                TextUtils.equals(model.getModuleSwitch().getWelfare(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                KeDownloadHelper.get().downLoadWikiAdSource();
                KeDownloadHelper.get().downLoadWikiAdVideoSource();

                KeDownloadHelper.get().downLoadKeAdAudio();
                KeDownloadHelper.get().downLoadKeAdVideo();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Stores the response and rebuilds every section from it. The response must contain every
     * section object, because getDataDealSectionView reads each one directly. On failure the
     * loading dialog is closed and the error is shown, while the sections keep their previous
     * content.
     */
    public void getHomeList() {
        BeanContext.getBean(MainService.class).getAppHomeList(new MBAUICallback<HomeListModel>() {
            @Override
            public void onSuccess(Boolean success, HomeListModel model) {
                homeListModel = model;
                getDataDealSectionView();
                refreshHelper.finishLoading();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                refreshHelper.finishLoading();
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * Asks for up to 999 recommended audio items for the current memberStr, shuffles them in place
     * and keeps the full list. At most the first three are shown: seven items show three, two
     * items show two. Because the adapter gets a subList view of the shuffled list, click
     * positions index allJrxzWikiAudioList directly.
     */
    private void getRecommendWikiAudio() {
        BeanContext.getBean(WikiService.class).getWikiRecommendList(0, 999, memberStr, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean success, WikiAudioListMode wikiAudioListAllListModel) {
                Collections.shuffle(wikiAudioListAllListModel.getData());
                allJrxzWikiAudioList = wikiAudioListAllListModel.getData();
                if (wikiAudioListAllListModel.getData().size() > 3) {
                    jrxzWikiAudioAdapter.setDataList(wikiAudioListAllListModel.getData().subList(0, 3));
                } else {
                    jrxzWikiAudioAdapter.setDataList(wikiAudioListAllListModel.getData());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Passes the complete newest-audio list (up to 9999 items, filtered by the current member
     * info) to the recommendation adapter's allListData. Failures leave the previous list.
     */
    private void getWikiAudioListAll() {
        String listType = MBAAccountHelper.getVipInfo();//是否是会员
        BeanContext.getBean(WikiService.class).getWikiNewestList(0, 9999, listType, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean success, WikiAudioListMode wikiAudioListAllListModel) {
               recommendAdapter.allListData = wikiAudioListAllListModel.getData();
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Stores the member-info JSON, then compares the stored info with the memberStr snapshot. When
     * they differ, the snapshot is updated and three member-dependent lists are reloaded: daily
     * picks, the first recommendation page (start 0, size 15) and the full audio list. A null
     * response or a failure changes nothing.
     */
    private void getVipInfo() {
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject memberinfoMode) {
                if (null == memberinfoMode) {
                    return;
                }
                //是否是会员
                MBAAccountHelper.setVip(memberinfoMode.toJSONString());
                if (!MBAAccountHelper.getVipInfo().equals(memberStr)) {
                    //会员信息变化后重新加载数据
                    memberStr = MBAAccountHelper.getVipInfo();
                    getRecommendWikiAudio();
                    getRecommendData(0, 15);
                    getWikiAudioListAll();
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * A cached list opens the player at once. Otherwise the newest list is fetched with up to
     * pageNum items and cached, and the player opens only when pageNum > 3, which holds for the
     * 9999 passed by the audio section. The loading dialog is closed on every path.
     */
    private void getUpToDateList(int pageNum, WikiAudioMode currentModel) {
        //获取最新列表
        if (allWikiAudioListData != null) {
            MBALoadingDialog.hideProgressDislog();
            WikiPlayHelper.with(context).setCurrentModel(currentModel).setAllDataList(allWikiAudioListData).goPlayDetail();
        } else {
            BeanContext.getBean(WikiService.class).getWikiNewestList(0, pageNum, MBAAccountHelper.getVipInfo(), null, new MBAUICallback<WikiAudioListMode>() {
                @Override
                public void onSuccess(Boolean success, WikiAudioListMode response) {
                    allWikiAudioListData = response.getData();
                    MBALoadingDialog.hideProgressDislog();
                    if (pageNum > 3) {
                        WikiPlayHelper.with(context).setCurrentModel(currentModel).setAllDataList(response.getData()).goPlayDetail();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(errorMsg);
                }
            });
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent Intent) {
        super.activityResult(requestCode, resultCode, Intent);
    }

    /**
     * Each time the page becomes visible, the flash sale is refetched, morning and latest news are
     * refetched only if the last morning request was not today, member info is checked again, and
     * the pop-up ad request runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Saved before the requests below, because the delayed dialog runnables read this field.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            //重新判断之后，就去获取一下，限时秒杀数据
            getSecondKill();
            if (!DateFormatUtis.isToday1(MBAAccountHelper.getMoringRequestTime())) {
                getMoringData();
                getNewsLatestsData();
            }
            getVipInfo();
            getHomePop();
        }
    }


    /**
     * Re-checks member info on every resume and re-applies the recommendation setting, because it
     * can change while another screen is open. The liketitle null check skips this when
     * intRecommend has not run yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        getVipInfo();
        if(liketitle!=null){
            if(!MBAAccountHelper.GetRecommen() ){
                liketitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                refreshHelper.setLoadMoreEnable(false);
                return;
            }else{
                liketitle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshHelper.setLoadMoreEnable(true);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Scrolls to the top and records an analytics event, but only when the scroll view exists and
     * its vertical scale is positive.
     */
    public void scrollToTop() {
        if (scrollView != null && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Both "more" links give the V3 fragment the current tab layout and then ask it to scroll to a
     * fixed tab; any other view id does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        homeFragmentV3.setslidingTabLayout(slidingTabLayout);
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_audio_more1:
                homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_news_more:
                homeFragmentV3.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * Ends the refresh and passes the flag straight to finishLoadMore.
     */
    @Override
    public void onRefreshResult(boolean b) {
        refreshHelper.finishLoading();
        mRefreshLayout.finishLoadMore(b);
    }


    /**
     * 权限获得成功
     */
    @Override
    public void onResult(boolean b) {
        // Only a granted result opens the router target, with openForResult; a denied result does
        // nothing.
        if (b) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored for the "more" links, which pass it to homeFragmentV3 before asking it to switch
     * tabs.
     */
    public void setslidingTabLayout(TabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus bus) {
        // A login event re-reads member info. A null or non-login event clears memberStr, so the
        // next getVipInfo sees different info and reloads the member-dependent lists.
        if (bus != null && bus.isLogin()) {
            getVipInfo();
        } else {
            memberStr = "";
        }
    }

    /**
     * Empty: selecting a page has no effect in this fragment.
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Empty: scroll state changes are not acted on.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Empty: scroll offsets are not used.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
}
