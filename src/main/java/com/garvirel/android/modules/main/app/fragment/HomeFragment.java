/*
 * Builds the home screen: a banner, a horizontal strip ad, paired ads, a service grid, a
 * flash-sale block with a countdown, and a seven-tab pager of wiki lists under a collapsing app
 * bar. A load or refresh with start 0 sends parallel requests for ads, the service map, config and
 * the flash-sale list, then passes the paging request to every wiki tab. The refresh state lives
 * in MBARefreshHelper and is closed when a tab reports back through onRefreshResult or when the
 * pager's scroll state changes. Flash-sale timing shares differenceTime, the gap between device
 * and server clocks. initView must bind all views before any request callback writes to them.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.HomeServiceMapItemAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeWikiAudioAdapter;
import com.garvirel.android.modules.main.app.adapter.SecondKillTopAdapter;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.AdModelAdapter;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.app.view.SnapRecyclerView;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for the header buttons, the refresh listener, the receiver of the
 * camera-permission result for scanning, the page listener for the wiki pager, and the callback
 * each wiki tab uses to report that a load has ended.
 */
public class HomeFragment extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener<WikiModel>,
        MBAPermissionHelper.OnRequestPermissionResult, ViewPager.OnPageChangeListener, HomeWikiFragment.OnRefreshResult {

    private AppBarLayout appbarlayout;
    private CommonDialog commonDialog;
    /**
     * isVisibleToUser mirrors setUserVisibleHint and is read by the delayed popup runnable.
     * isNeedShowAdPop is set when that runnable could not show the popup, so the next visible
     * state asks for config again and retries.
     */
    private boolean isNeedShowAdPop, isVisibleToUser;
    private NestedScrollView scrollView;
    /**
     * Holds the same seven HomeWikiFragment instances as listWikiFragment. Index 0 also receives
     * the knowledge-point ads and is the only tab paused when the screen is hidden.
     */
    private HomeWikiFragment[] fragments;
    /**
     * This is the first item of the strip ad list, or null when that list is empty. The strip
     * image's click handler serialises it to JSON.
     */
    private AdModel hengFuModel;
    private HomeWikiAudioAdapter newestWikiAdapter;
    private ImageView ivWikiImage, ivTitleImage;
    private ConstraintLayout clWikiImage;
    private LittleRedPointView redPointView;
    private MBABgaBanner banner;
    private CountdownView countdownView;
    private SnapRecyclerView secondRecyclerView;
    private LinearLayout llTop;
    private HomeSecondKillFragment secondFragment;
    /**
     * Device time minus server time in milliseconds, so realTime - differenceTime estimates the
     * current server time. For example, with server 1,000,000 and device 1,002,000 the value is
     * 2,000. A later device reading of 1,010,000 then maps to a server time of 1,008,000.
     */
    private long differenceTime;
    /**
     * Copy of the last non-empty flash-sale list, kept in adapter order so the tap handler can
     * find an entry by its position.
     */
    private List<SecondKillListModel.DataEntity> secondList;
    private SecondKillTopAdapter secondKillTopAdapter;
    private AdModelAdapter coupleAdAdapter;
    private HomeServiceMapItemAdapter serviceMapAdapter;
    /**
     * Makes the MainActivity call in onPause happen only on the first pause.
     */
    private boolean isFirstScroll;

    private RecyclerView recyclerWikiAudio, recyclerViewCoupleAd;
    private ViewPager listViewPager;

    /**
     * Set by onPageSelected and starts at 0. scrollToTop uses it as an index into fragments, so it
     * stays within 0 to 6.
     */
    private int curListFragmentIndex;
    private SlidingTabLayout slidingTabLayout;
    private ArrayList<HomeWikiFragment> listWikiFragment;
    private MBARefreshHelper<WikiModel> refreshHelper;
    private MBARefreshLayout mRefreshLayout;
    private List<AdModel> bannerList;
    /**
     * The VIP info sent with the last newest-wiki request. getUpToDateList compares against it to
     * skip repeated short-list requests, and doRequest resets it on a full refresh.
     */
    private String memberStr;

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int layoutId() {
        // Raw layout resource id. That layout must contain every view id looked up in the init
        // methods.
        return 2131493251;
    }

    @Override
    protected void initView(View view) {
        // The init calls fill the fields that later request callbacks use. initListView runs
        // before initNewsTitle, whose offset listener reads slidingTabLayout.
        view.findViewById(R.id.img_home_baijia).setOnClickListener(this);
        //扫一扫
        view.findViewById(R.id.img_scan).setOnClickListener(this);
        //消息
        redPointView = view.findViewById(R.id.little_redpoint);
        redPointView.setOnClickListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Its page size feeds lazyLoadData, and its pull and load-more events come back through
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(mRefreshLayout, this, false);
        initServiceMap(view);
        initBanner(view);
        initSecondKill(view);
        initListView(view);
        initNewsTitle(view);
        initCoupleAd();
    }

    @Override
    protected void lazyLoadData() {
        // The first load uses start 0, so every header request fires as well as page one of each
        // tab.
        doRequest(0, refreshHelper.getPageSize());
    }

    /**
     * Returns early when the user is not logged in, which leaves the badge as it was. Otherwise a
     * server value of exactly 1 shows the red point and any other value hides it; a failure shows
     * the message as a toast.
     */
    private void getHasNewMessage() {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        BeanContext.getBean(MainService.class).hasNewMessage(null,
                null,
                new MBAUICallback<MessageHasNewModel>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, MessageHasNewModel data) {
                        MBALoadingDialog.hideProgressDislog();
                        if (1 == data.getHas_new_message()) {
                            redPointView.setPoint(View.VISIBLE);
                        } else {
                            redPointView.setPoint(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.img_home_baijia:
                // Records a tracking event with three values, then opens a router destination.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.img_scan:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Asks for camera permission; the outcome arrives in onResult.
                new MBAPermissionHelper().requestCamaraPermisi(this);
                break;
            case R.id.little_redpoint:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }

    /**
     * Both pull-to-refresh (start 0) and load-more pages go through doRequest.
     */
    @Override
    public void onRefreshData(int start, int pageSize) {
        doRequest(start, pageSize);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Remembers the visible tab so scrollToTop targets it.
        curListFragmentIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Every scroll state change ends the current refresh or load-more, so switching tabs
        // closes any pending refresh indicator.
        refreshHelper.finishLoading();
    }

    /**
     * Hides the strip container when the audio switch equals a fixed value. Otherwise it shows the
     * container, sets the click target and loads the image from config, with a placeholder.
     */
    private void dealConfig(ConfigModel config){
        // Holds an empty string when no config is cached.
        String audio_switch = getAudioSwitch();
        if (TextUtils.equals(audio_switch, StringFog.decrypt(new byte[]{}, new byte[]{}))){
            clWikiImage.setVisibility(View.GONE);
        }else {
            clWikiImage.setVisibility(View.VISIBLE);
            ivWikiImage.setOnClickListener(this);
            ImageLoader.load(config.getHome_audio_img())
                    .placeholder(2131231024)
                    .into(ivWikiImage);
        }
    }

    /**
     * 获取首页广告图
     */
    private void getHomeAd() {
        // A single request returns several ad groups, and each group is routed by its type. A null
        // or empty response, or a failure, leaves the views showing what they had before.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> dataList) {
                if (dataList != null && dataList.size() != 0) {
                    for (AdModel model : dataList) {
                        String type = model.getType();
                        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            setBanner(model.getList());
                        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            setHengfu(model.getList());
                        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // Paired ads are shown only when the group holds at least one item;
                            // otherwise the grid is hidden.
                            if (model.getList() != null && model.getList().size() > 0) {
                                recyclerViewCoupleAd.setVisibility(View.VISIBLE);
                                coupleAdAdapter.setDataList(model.getList());
                            }else{
                                recyclerViewCoupleAd.setVisibility(View.GONE);
                            }
                        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // Hands this group to the first wiki tab through a field it exposes.
                            fragments[0].app_knowledge_point_arrays = model.getList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取服务地图
     */
    private void getServiceMap() {
        // Replaces the five-column grid with the home list items. On failure the previous items
        // stay.
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, ServiceMapModel data) {
                serviceMapAdapter.setDataList(data.getHome_list().getItems());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取秒杀列表
     */
    private void getSecondKill() {
        // A null response changes nothing. The title image falls back to a placeholder image when
        // no URL is given. A non-empty list shows the block, resets the clock offset, selects the
        // first item, starts its countdown and keeps a copy of the list; an empty list hides the
        // whole block.
        BeanContext.getBean(MainService.class).getSecondKillList(new MBAUICallback<SecondKillListModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, SecondKillListModel data) {
                if (data == null)
                    return;
                //顶部标签
                if (!MBAStringUtils.isEmpty(data.getTitle_image())) {
                    ImageLoader.load(data.getTitle_image()).placeholder(2131231506).into(ivTitleImage);
                } else {
                    ImageLoader.load(2131231506).into(ivTitleImage);
                }
                List<SecondKillListModel.DataEntity> dataList = data.getData();
                if (dataList.size() > 0) {
                    llTop.setVisibility(View.VISIBLE);
                    // The server time arrives in seconds and is converted to milliseconds before
                    // the offset is computed.
                    long time = data.getTime() * 1000L;
                    long realTime = System.currentTimeMillis();
                    differenceTime = realTime - time;
                    secondKillTopAdapter.setDataList(dataList);
                    // Selects item 0 and passes the server time. The tap handler calls the same
                    // method with -1 instead.
                    secondKillTopAdapter.setPosition(0, time);
                    SecondKillListModel.DataEntity entity = dataList.get(0);
                    setCountdownTime(entity);
                    secondRecyclerView.scrollToPosition(0);

                    // Copies the list after the adapter gets it, so secondList positions match
                    // what the user sees.
                    secondList.clear();
                    secondList.addAll(dataList);
                } else {
                    llTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取wiki最新列表
     */
    private void getUpToDateList(final int limit, final int position) {
        // Works in two modes set by limit. A limit of 3 or less fills the short newest list and is
        // skipped for limit 3 when the VIP info is unchanged. A limit above 3, such as 100 from an
        // item tap, always fetches and opens the player. For example, tapping row 2 plays
        // data.get(2) with the whole list queued.
        String member1 = MBAAccountHelper.getVipInfo();
        if (TextUtils.equals(memberStr, member1) && limit == 3) {
            return;
        }
        // Stored before the request runs, so a failed request still counts for the next skip
        // check.
        memberStr = member1;
        BeanContext.getBean(WikiService.class)
                .getWikiNewestList(0, limit, memberStr, null, new MBAUICallback<WikiAudioListMode>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, WikiAudioListMode data) {
                        // Closes the progress dialog that the item tap opened before calling this
                        // method.
                        MBALoadingDialog.hideProgressDislog();
                        if (limit > 3) {
                            WikiPlayHelper.with(context)
                                    .setCurrentModel(data.getData().get(position))
                                    .setAllDataList(data.getData())
                                    .goPlayDetail();
                        } else {
                            newestWikiAdapter.setDataList(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
    }

    /**
     * 获取首页的弹窗
     */
    private void getHomePop() {
        // Shows a popup for the first item of the matching ad group, and it does this for each
        // group of that type in the response.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> dataList) {
                if (dataList != null && dataList.size() != 0) {
                    for (AdModel model : dataList) {
                        String type = model.getType();
                        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            showAdDialog(model.getList().get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取配置文件
     */
    public void getConfig() {
        // Requests the home popup only when the welfare switch differs from a fixed value and the
        // popup has never been shown. Each successful response starts the four ad-media downloads
        // whether or not a popup is requested.
        BeanContext.getBean(MainService.class).config(new MBAUICallback<ConfigModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, ConfigModel data) {
                // This flag becomes true in showAdDialog once a popup image is actually shown.
                boolean b = MBAAccountHelper.hasShowHomeDialog();
                if (!TextUtils.equals(data.getModuleSwitch().getWelfare(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !b) {
                    getHomePop();
                }

                KeDownloadHelper.get().downLoadWikiAdSource();
                KeDownloadHelper.get().downLoadWikiAdVideoSource();
                KeDownloadHelper.get().downLoadKeAdAudio();
                KeDownloadHelper.get().downLoadKeAdVideo();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 扫一扫的回调
     */
    @Override
    public void onResult(boolean isGranted) {
        // Opens the scan destination for a result only when the permission is granted; a refusal
        // does nothing.
        if (isGranted) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before calling super, so the base class reads it while it builds the view.
        isUseBaseLayout = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every wiki tab, so whichever tab started the activity receives
        // it.
        super.activityResult(requestCode, resultCode, data);
        if (fragments != null && fragments.length > 0) {
            for (HomeWikiFragment fr : fragments) {
                fr.activityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Also binds the strip image views, because setHengfu and dealConfig write to them.
     */
    private void initBanner(View view) {
        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.club_banner);
        ivWikiImage = view.findViewById(R.id.iv_wiki_image);
        clWikiImage = view.findViewById(R.id.cl_wiki_image);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Records the banner position for tracking, then handles the click using the same
                // position in bannerList.
                ClickEventHelper.clickHomeBanner(position);
                doBannerClick(position);
            }
        });

        // Serialises whatever strip ad is current when the tap happens and passes it to the click
        // distributor as ad data.
        ivWikiImage.setOnClickListener(v -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String json = MBAJsonUtils.objectToString(hengFuModel);
            ClickDistributeHelper.getInstance()
                    .setActivity(context)
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(json)
                    .click();
        });
    }

    private void initCoupleAd() {
        recyclerViewCoupleAd = mView.findViewById(R.id.recycler_view_couple_ad);
        coupleAdAdapter = new AdModelAdapter();
        // Two columns, with a GridItemDecoration of 15.0 and a colour resource between items.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerViewCoupleAd.setLayoutManager(layoutManager);
        recyclerViewCoupleAd.addItemDecoration(new GridItemDecoration(context, 15.0, 2131100387));
        recyclerViewCoupleAd.setAdapter(coupleAdAdapter);
        // Looks up the tapped ad in the adapter's current list, so the list replaced by getHomeAd
        // always matches the click.
        coupleAdAdapter.setOnItemClickListener((view, position) -> {
            AdModel adModel = coupleAdAdapter.getDataList().get(position);
            ClickEventHelper.clickHomeCpupleBanner(position);
            ClickDistributeHelper.getInstance().setActivity(context)
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(adModel))
                    .click();
        });
    }

    private void initListView(View view) {
        slidingTabLayout = view.findViewById(R.id.sliding_tab);
        slidingTabLayout.setTabPadding(11);
        listViewPager = view.findViewById(R.id.view_pager);
        listViewPager.addOnPageChangeListener(this);
        listWikiFragment = new ArrayList<>();
        // The tab count is fixed at seven. wiki_titles is indexed from 0 to 6, so it must hold at
        // least seven titles, one per tab.
        fragments = new HomeWikiFragment[7];
        String[] wiki_titles = {};

        for (int i = 0; i < 7; i++) {
            HomeWikiFragment wikiFragment = HomeWikiFragment.newInstance(wiki_titles[i]);
            wikiFragment.setOnRefreshResult(this);
            listWikiFragment.add(wikiFragment);
            fragments[i] = wikiFragment;
        }
        DocFragmentAdapter wikiAdapter = new DocFragmentAdapter(context.getSupportFragmentManager(), listWikiFragment);
        // The offscreen limit equals the tab count, so all seven tabs stay created and doRequest
        // can reach each of them.
        listViewPager.setOffscreenPageLimit(listWikiFragment.size());
        listViewPager.setAdapter(wikiAdapter);

        slidingTabLayout.setViewPager(listViewPager, wiki_titles);
        // Selects the first tab without animation; it matches curListFragmentIndex starting at 0.
        slidingTabLayout.setCurrentTab(0, false);
    }

    private void initNewsTitle(View view) {
        appbarlayout = view.findViewById(R.id.appbarlayout);
        // The offset i runs from 0 down to minus the total scroll range. When the bar is not fully
        // collapsed the tabs get one colour, and when fully collapsed they get the other. For
        // example, with a range of 600, an offset of -599 keeps the first colour and -600 switches
        // to the second.
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (slidingTabLayout == null)
                return;
            if (-i < appBarLayout.getTotalScrollRange()) {
                slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, 2131100336));
            } else {
                slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, 2131100387));
            }
        });

        // Posted so the behavior is read after layout has attached it. A canDrag that returns true
        // lets the app bar be dragged in every state.
        appbarlayout.post(() -> {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                    ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();
            if (behavior == null) {
                return;
            }
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        });
    }

    private void initSecondKill(View view) {
        llTop = view.findViewById(R.id.ll_top);
        ConstraintLayout clBottom = view.findViewById(R.id.cl_bottom);
        countdownView = llTop.findViewById(R.id.countdownView);
        secondRecyclerView = llTop.findViewById(R.id.second_recycle_view);
        ivTitleImage = llTop.findViewById(R.id.iv_title_image);

        // Paints the bottom area with a top-to-bottom gradient between these two colours. The top
        // block gets the same 4dp corners plus a 1dp stroke.
        int[] colors = new int[]{
                ContextCompat.getColor(context, 2131099881),
                ContextCompat.getColor(context, 2131100387)};
        GradientDrawableHelper.whit(clBottom)
                .setCornerRadius(MBADimension.dip2px(4))
                .setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        GradientDrawableHelper.whit(llTop)
                .setCornerRadius(MBADimension.dip2px(4))
                .setStroke(MBADimension.dip2px(1), 2131099866);

        secondList = new ArrayList<>();
        secondKillTopAdapter = new SecondKillTopAdapter();
        secondRecyclerView.setAdapter(secondKillTopAdapter);
        // Adds the child flash-sale fragment into fragment_view inside this fragment's own child
        // manager.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        secondFragment = HomeSecondKillFragment.newInstance(null);
        transaction.add(R.id.fragment_view, secondFragment);
        transaction.show(secondFragment);
        transaction.commit();

        // If the tapped sale has already ended by the estimated server time, the whole list is
        // reloaded. Otherwise that item is selected and its countdown restarts. For example, with
        // end 1,000,000, a device time of 1,005,000 and an offset of 2,000, the estimate is
        // 1,003,000, which is past the end, so the list reloads.
        secondKillTopAdapter.setOnItemClickListener((itemView, position) -> {
            if (secondList != null && secondList.size() > 0) {
                SecondKillListModel.DataEntity entity = secondList.get(position);
                long end = DateFormatUtis.dateToStamp(entity.getSeckill_endtime());
                long realTime = System.currentTimeMillis();
                if ((realTime - differenceTime) > end) {
                    getSecondKill();
                } else {
                    secondKillTopAdapter.setPosition(position, -1);
                    setCountdownTime(entity);
                    secondRecyclerView.scrollToPosition(position);
                }
            }
        });

        // When a countdown reaches zero the list reloads, which selects item 0 again.
        countdownView.setOnCountdownEndListener(cv -> {
            getSecondKill();
        });

    }

    private void initServiceMap(View view) {
        RecyclerView serviceMapRecycler = view.findViewById(R.id.service_map_recycler);
        serviceMapAdapter = new HomeServiceMapItemAdapter();
        serviceMapRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        serviceMapRecycler.setAdapter(serviceMapAdapter);
    }

    /**
     * Binds the newest-audio list and its "more" link. A tap on an item records two events, shows
     * the progress dialog and asks for 100 items so the player opens at the tapped row.
     */
    private void initWikiAudioRec(View view) {
        View titleContainer = view.findViewById(R.id.wiki_title);
        LinearLayout wikiAudioMore = titleContainer.findViewById(R.id.tv_ke_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerWikiAudio = view.findViewById(R.id.recycler_wiki_audio);
        recyclerWikiAudio.setLayoutManager(linearLayoutManager);
        newestWikiAdapter = new HomeWikiAudioAdapter();
        recyclerWikiAudio.setAdapter(newestWikiAdapter);
        newestWikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(context,
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        MBAStringUtils.urseType());
                MBALoadingDialog.showProgressDialog(context);
                getUpToDateList(100, pos);
            }
        });

        wikiAudioMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends two tracking and navigation events for the wiki home.
                ClickEventHelper.homeClickToWikiAudioHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 设置轮播图
     */
    private void setBanner(List<AdModel> list) {
        // Keeps its own copy of the shown list, because doBannerClick turns click positions into
        // models through bannerList.
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(list);
            banner.showAdBanner(list);
        }
    }

    private void setHengfu(List<AdModel> list) {
        // The strip needs a non-null first item. Otherwise the model is cleared and its container
        // is hidden.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            hengFuModel = list.get(0);
            clWikiImage.setVisibility(View.VISIBLE);
            ImageLoader.load(hengFuModel.getImage())
                    .placeholder(0)
                    .isRoundNew(5)
                    .into(ivWikiImage);
        } else {
            hengFuModel = null;
            clWikiImage.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗
     */
    private void showAdDialog(AdModel model) {
        // The dialog is built at once but shown only after 500 ms. At that point it is shown only
        // when the fragment is visible and no other dialog is up, and it then marks the popup as
        // shown. If either check fails, isNeedShowAdPop asks for a retry on the next visible
        // state. An empty image shows nothing and leaves the flag unchanged.
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setModel(model, true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {
                    if (!TextUtils.isEmpty(model.getImage())) {
                        MBAAccountHelper.setShowHomeDialog(true);
                        commonDialog.show(model.getImage());
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        isNeedShowAdPop = false;
                    }
                } else {
                    isNeedShowAdPop = true;
                }
            }
        }, 500);
    }

    /**
     * 重置秒杀倒计时
     */
    private void setCountdownTime(SecondKillListModel.DataEntity entity) {
        // Starts the countdown only while the estimated server time lies strictly between the
        // sale's start and end. For example, with start 1,000, end 5,000 and an estimate of 3,000,
        // it counts down 2,000 ms. An estimate equal to the start or the end hides the countdown.
        long start = DateFormatUtis.dateToStamp(entity.getSeckill_starttime());
        long end = DateFormatUtis.dateToStamp(entity.getSeckill_endtime());
        long realTime = System.currentTimeMillis();

        if ((start < realTime - differenceTime) && (realTime - differenceTime < end)) {
            countdownView.start(end - (realTime - differenceTime));
            countdownView.setVisibility(View.VISIBLE);
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * banner点击
     */
    private void doBannerClick(int position) {
        // The position indexes bannerList, which setBanner filled in the same order the banner
        // shows.
        AdModel model = bannerList.get(position);
        Map<String, Object> map = new HashMap<>();
        // A single boolean entry travels with the click to the distributor.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        String json = MBAJsonUtils.objectToString(bannerList.get(position));
        ClickDistributeHelper.getInstance()
                .setDataType(DataType.AD_DATA)
                .setDataModel(json)
                .setMap(map)
                .click();
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})))
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A start of 0 is a full refresh: it reloads the header data and resets memberStr. Every call
     * then pages each wiki tab, and a full refresh also scrolls each tab to its top. If there are
     * no tabs, it stops after the header requests.
     */
    private void doRequest(int start, int pageSize) {
        if (start == 0) {
            getHomeAd();
            getServiceMap();
            getConfig();
            getSecondKill();
            // Replaces the last VIP info with a fixed value, so the next short-list check compares
            // against that value.
            memberStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        if (listWikiFragment.size() == 0)
            return;
        for (HomeWikiFragment fragment : listWikiFragment) {
            fragment.requestData(start, pageSize);
            if (start == 0){
                fragment.scrollToTop1();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the message badge on every resume.
        getHasNewMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the first pause calls into the host. The context here must be a MainActivity.
        if (!isFirstScroll) {
            isFirstScroll = true;
            ((MainActivity) context).setIvWikiHomeTab();
        }
    }

    private String getAudioSwitch(){
        // When no config is cached this returns an empty string, so dealConfig shows the strip.
        if (MBAAccountHelper.getConfig() == null){
            return "";
        }else{
            return MBAAccountHelper.getConfig().getModuleSwitch().getAudio();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so the delayed popup runnable can check whether the screen is still shown.
        this.isVisibleToUser = isVisibleToUser;
        // On becoming visible, every tab refreshes its audio, the flash sale and badge reload, and
        // a deferred popup is retried through getConfig. On becoming hidden, only the first tab's
        // player is paused.
        if (isVisibleToUser) {
            if(fragments != null && fragments.length > 0){
                for (HomeWikiFragment fragment : fragments) {
                    fragment.refreshWikiAudio();
                }
            }
            getSecondKill();
            getHasNewMessage();
            if (isNeedShowAdPop) {
                getConfig();
            }
        } else {
            if(fragments != null && fragments.length > 0){
                fragments[0].playerPause(true);
            }
        }
    }


    public void scrollToTop() {
        if(fragments != null && fragments.length > 0){
            // Scrolls the list of the tab that was selected last.
            fragments[curListFragmentIndex].scrollToTop();
        }
    }

    /**
     * Resets the app bar offset to 0, which expands it fully, but only when its behavior is an
     * AppBarLayout.Behavior.
     */
    public void scrollToTop1() {
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
    }

    public void scrollToTab(int pos) {
        // Ignores the call if it arrives before initListView has bound the tabs.
        if (slidingTabLayout == null)
            return;
        slidingTabLayout.setCurrentTab(pos, false);
    }

    @Override
    public void onRefreshResult(boolean hasMore) {
        refreshHelper.finishLoading();
        mRefreshLayout.finishLoadMore(hasMore);
    }

}
