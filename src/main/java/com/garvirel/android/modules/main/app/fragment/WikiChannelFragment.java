/*
 * Builds the wiki channel tab: a scrolling page with an ad banner, a three-column category grid, a
 * two-column day/week recommendation grid, a short audio list and a paged article list. initView
 * wires each section's views and adapters once. Data arrives later, through getData (posted one
 * second after the fragment becomes visible) or through onRefreshData (driven by the refresh
 * layout), and each request goes through a service bean from BeanContext whose MBAUICallback fills
 * its section. The shared type field decides which recommendation list is requested, and the audio
 * list plus the cached full audio list feed the player opened on an audio click.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.ChannelClassfiyAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeWikiAudioAdapter1;
import com.garvirel.android.modules.main.app.adapter.WikiChannelRecommendAdapter;
import com.garvirel.android.modules.main.app.controller.DailyWordActivity1;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.adapter.HomeWikiAdapter;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the refresh listener handed to MBARefreshHelper and the click listener for the
 * day/week titles, the three quick entrances and the audio section's more link.
 */
public class WikiChannelFragment extends MBABaseFragment1 implements OnMBARefreshListener, View.OnClickListener {

    private TextView emptyText;


    private MBABgaBanner banner;
    private List<AdModel> bannerList;

    private WikiChannelRecommendAdapter wikiChannelRecommendAdapter;
    private RecyclerView recommendReclerView;
    private HomeWikiAudioAdapter1 wikiaudioAdapter;
    private RecyclerView wikiaudioRecyclerView;
    private HomeWikiAdapter wikiAdapter;
    private RecyclerView wikiRecyclerView;
    private ChannelClassfiyAdapter wikiChannelClassfiyAdapter;
    private RecyclerView classfiyReclerView;
    private LinearLayout image_entrance;
    private ImageView dayImage;
    private ImageView tjbtnbgLeft;
    private ImageView tjbtnbgRight;
    private ImageView weekImage;
    private MBARefreshHelper refreshHelper;
    private TextView dayTitlerecommend;
    private TextView weekTitleRecommend;
    private ImageView dailyword;
    private ImageView famous;
    private ImageView lookAround;
    private MBARefreshLayout refreshLayout;
    private TextView audioSectionTitle;
    private TextView wikiSectionTitle;
    /**
     * Last value passed to setUserVisibleHint; the delayed pop-up ad reads it so the dialog
     * appears only while this tab is still showing.
     */
    private boolean isVisibleToUser;
    private LinearLayout llwiki;
    private LinearLayout llwikiaudio;
    /**
     * Latest vertical offset from the scroll listener, compared against the live offset by
     * handlerRecommend to tell when scrolling has stopped.
     */
    private int mScrollY;
    private WikiVipScrollView scrollView;
    /**
     * Recommendation mode sent to action_recommend; onClick replaces it from the day or week title
     * and setTextStyleRecommend styles the titles from it.
     */
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TabLayout slidingTabLayout;
    private TextView audioSectionMore;
    /**
     * VIP info read once in intAudio and passed to every getWikiAudioData request; getUpToDateList
     * reads a fresh value instead.
     */
    private String wikiVipInfo;
    private ConstraintLayout wiki_recommended;

    /**
     * Audio items shown in the audio section; click positions index into it, which works because
     * getDataDealSectionView hands the adapter the same items in the same order.
     */
    public List<WikiAudioMode> wikiAudioModeList;
    /**
     * Full audio list cached by the first successful getUpToDateList request; while non-null,
     * later audio clicks open the player without a network call.
     */
    private List<WikiAudioMode> allWikiAudioListData;

    @Override
    protected int layoutId() {
        return R.layout.fragment_wiki_channel;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Passing this makes the helper call onRefreshData; every data callback calls
        // finishLoading on it to end the refresh or load-more indicator.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        emptyText = view.findViewById(R.id.empty_recommend);
        scrollView = view.findViewById(R.id.scrollview);
        // Only records the offset; handlerRecommend compares it with the current scroll position
        // to report exposure once scrolling settles.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
            }
        });
        // Each section's views and adapters are created here, before any data callback can run,
        // because the callbacks write straight into these fields.
        initBanner(view);
        intClassfiy(view);
        intRecommend(view);
        intAudio(view);
        intWiki(view);
        dailyword = view.findViewById(R.id.dailyword);
        dailyword.setOnClickListener(this);
        famous = view.findViewById(R.id.famous);
        famous.setOnClickListener(this);
        lookAround = view.findViewById(R.id.lookaround);
        lookAround.setOnClickListener(this);
    }

    private void initBanner(View view) {
        // Holds the ads currently in the banner so doBannerClick can map a clicked index back to
        // its AdModel; setBanner refills it.
        bannerList = new ArrayList<>();
        //轮播图
        banner = view.findViewById(R.id.banner);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int i) {
                // The click is logged first, then dispatched with the same index the banner
                // reports.
                ClickEventHelper.clickHomeBanner(i);
                doBannerClick(i);
            }
        });
    }

    private void intAudio(View view) {
        wikiVipInfo = MBAAccountHelper.getVipInfo();
        llwikiaudio = view.findViewById(R.id.ll_wikiaudio);
        // Hidden until getDataDealSectionView receives at least one audio item.
        llwikiaudio.setVisibility(View.GONE);
        View vAction = view.findViewById(R.id.audio_section);
        audioSectionTitle = vAction.findViewById(R.id.tv_section_title);
        audioSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        audioSectionMore = vAction.findViewById(R.id.tv_seciton_more);
        audioSectionMore.setVisibility(View.VISIBLE);
        audioSectionMore.setOnClickListener(this);
        wikiaudioRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        wikiaudioAdapter = new HomeWikiAudioAdapter1();
        wikiaudioAdapter.firstItemMarginTop = 0;
        wikiaudioAdapter.isRecommendLog = true;
        wikiaudioAdapter.setNeedBorder(true);
        wikiaudioAdapter.setSelfDealClick(false);
        // Vertical scrolling is turned off so the list lays out at full height inside the outer
        // scroll view, which does all the scrolling.
        wikiaudioRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        wikiaudioRecyclerView.setAdapter(wikiaudioAdapter);
        wikiaudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The progress dialog opened here is hidden by getUpToDateList on the cached path,
                // on success and on failure.
                MBALoadingDialog.showProgressDialog(context);
                // 9999 asks for the whole newest list; getUpToDateList opens the player with the
                // clicked item and that list.
                getUpToDateList(9999, wikiAudioModeList.get(position));
                MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(wikiAudioModeList.get(position).getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio,wikiAudioModeList.get(position)));
            }
        });
    }


    private void intWiki(View view) {
        View vAction = view.findViewById(R.id.channel_section);
        llwiki = view.findViewById(R.id.ll_wiki);
        // Stays hidden until the first successful getWikiData response.
        llwiki.setVisibility(View.GONE);
        ((TextView) vAction.findViewById(R.id.tv_section_title)).setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The article section has no more link, so the only tv_seciton_more that reaches onClick
        // is the audio section's.
        vAction.findViewById(R.id.tv_seciton_more).setVisibility(View.GONE);
        wikiRecyclerView = view.findViewById(R.id.channel_recycler_view);
        wikiRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        wikiAdapter = new HomeWikiAdapter();
        wikiAdapter.isDark(false);
        wikiAdapter.isRecommendLog = true;
        wikiRecyclerView.setAdapter(wikiAdapter);
    }

    private void intClassfiy(View view) {

        classfiyReclerView = view.findViewById(R.id.wiki_classify_reclerView);
        wikiChannelClassfiyAdapter = new ChannelClassfiyAdapter();
        wikiChannelClassfiyAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Three columns with 12 spacing and transparent dividers; the grid's top padding is
        // adjusted later by setBanner.
        GridLayoutManager gManager = new GridLayoutManager(context, 3);
        classfiyReclerView.setLayoutManager(gManager);
        classfiyReclerView.addItemDecoration(new GridItemDecoration(context, 12.0f, R.color.transparent));
        classfiyReclerView.setAdapter(wikiChannelClassfiyAdapter);
    }

    private void intRecommend(View view) {


        image_entrance = view.findViewById(R.id.image_entrance);
        // This entrance row and the recommendation block stay hidden until getRecommend succeeds.
        image_entrance.setVisibility(View.GONE);
        dayImage = view.findViewById(R.id.iv_day);
        weekImage = view.findViewById(R.id.iv_week);
        tjbtnbgLeft = view.findViewById(R.id.tjbtn_bg_left);
        tjbtnbgRight= view.findViewById(R.id.tjbtn_bg_right);
        dayTitlerecommend = view.findViewById(R.id.tv_day);
        dayTitlerecommend.setOnClickListener(this);
        weekTitleRecommend = view.findViewById(R.id.tv_week);
        weekTitleRecommend.setOnClickListener(this);
        wiki_recommended = view.findViewById(R.id.wiki_recommended);
        wiki_recommended.setVisibility(View.GONE);
        recommendReclerView = view.findViewById(R.id.recommend_reclerView);
        wikiChannelRecommendAdapter = new WikiChannelRecommendAdapter();
        // Two columns for the recommendation cards, spaced like the category grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recommendReclerView.setLayoutManager(gridLayoutManager);
        recommendReclerView.addItemDecoration(new GridItemDecoration(context, 12.0f, R.color.transparent));
        recommendReclerView.setAdapter(wikiChannelRecommendAdapter);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before anything else so the delayed pop-up check sees the latest
        // visibility.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Every time the tab becomes visible a new one-second delayed load is posted, so
            // switching back to this tab reloads every section and re-applies the light status
            // bar. The Handler is bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                    StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
                }
            }, 1000);

        }
    }

    /**
     * Takes no arguments; everything the fragment needs is fetched after it becomes visible.
     */
    public static WikiChannelFragment newInstance() {

        WikiChannelFragment fragment = new WikiChannelFragment();
        return fragment;
    }

    /**
     * Loads every section: banner, categories, recommendations, the first three audio items, the
     * first 15 articles, then the pop-up ad.
     */
    private void getData() {
        getBannerAd();
        getClassfiyEntrance();
        getRecommend();
        getWikiAudioData(0, 3);
        getWikiData(0, 15);//也是刷新的第一页
        getPopAd();
    }

    //弹框
    private void getPopAd() {
        // Only the first item of the first ad group is shown; an empty outer or inner list shows
        // nothing, and failures are ignored.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean modelCanBeNull, List<AdModel> list) {
                if (list.size() > 0) {
                    if(list.get(0).getList().size() > 0) {
                        showAdDialog(list.get(0).getList().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void showAdDialog(AdModel model) {
        // A persisted flag keeps the pop-up to one showing overall, not one per visit.
        if (MBAAccountHelper.hasShowWikiDialog()) {
            return;
        }
        CommonDialog commonDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        commonDialog.setModel(model,true);
        // After 500 ms visibility is checked again, along with the app-wide dialog flag, so the
        // dialog is dropped if the user left the tab or another dialog is already up. Both flags
        // are set only after it actually shows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {//如果当前页面是可见的
                    commonDialog.show(model.getImage());
                    MBAAccountHelper.setShowWikiDialog(true);
                    Constant.GlobalField.hasDialogShow = true;//全局上，只能弹一个框框
                }

            }
        }, 500);
    }

    private void getBannerAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean modelCanBeNull, List<AdModel> result) {
                // A null or empty response leaves the banner as it was.
                if (result == null || result.size() == 0) {
                } else {
                    // setBanner runs once per ad group and clears bannerList each time, so with
                    // several groups the last group's ads are what the banner and click handling
                    // end up using.
                    for (AdModel model : result) {
                        setBanner(model.getList());
                    }
                }
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void getClassfiyEntrance() {
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean modelCanBeNull, ServiceMapModel result) {

                // With no category items the grid is hidden and the recommendation block gets 12dp
                // top padding; with items it gets 24dp, so the spacing suits whichever block sits
                // above it.
                if (result.getHome_list().getItems() == null || result.getHome_list().getItems().size() == 0) {
                    classfiyReclerView.setVisibility(View.GONE);
                    wiki_recommended.setPadding(0, MBADimension.dip2px(12f), 0, 0);
                } else {
                    List<ChannelCategoryModel> classList = new ArrayList<>();
                    // Each service item becomes a category tile with its name as title, its icon
                    // as image, and the whole item kept as the landing target.
                    for (int i = 0; i < result.getHome_list().getItems().size(); i++) {
                        ChannelCategoryModel model = new ChannelCategoryModel();
                        model.setTitle(result.getHome_list().getItems().get(i).getService_name());
                        model.setImage(result.getHome_list().getItems().get(i).getService_icon());
                        model.setLandpage(result.getHome_list().getItems().get(i));
                        classList.add(model);
                    }
                    wikiChannelClassfiyAdapter.setDataList(classList);
                    classfiyReclerView.setVisibility(View.VISIBLE);
                    wiki_recommended.setPadding(0, MBADimension.dip2px(24f), 0, 0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void getRecommend() {

        // The current type picks the list; the second argument is sent as null.
        BeanContext.getBean(WikiService.class).action_recommend(type, null, new MBAUICallback<RecommendModel>() {

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean modelCanBeNull, List<RecommendModel> result) {
                // The old cards are cleared and redrawn before the result is applied, so an empty
                // result leaves an empty grid with the empty text showing rather than stale cards.
                wikiChannelRecommendAdapter.clear();
                wikiChannelRecommendAdapter.notifyDataSetChanged();
                wiki_recommended.setVisibility(View.VISIBLE);
                image_entrance.setVisibility(View.VISIBLE);
                if (result.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    wikiChannelRecommendAdapter.setDataList(result);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * When set, it is told false if the article or audio request fails; the success paths do not
     * notify it.
     */
    private WikiChannelFragment.OnRefreshResult onRefreshResult;

    /**
     * Only the article list pages with start and count; the banner, categories, recommendations
     * and audio list reload from their first items on every call.
     */
    @Override
    public void onRefreshData(int start, int count) {
         getBannerAd();
         getClassfiyEntrance();
         getRecommend();
         getWikiAudioData(0, 3);
         getWikiData(start, count);
    }


    /**
     * start 0 replaces the article list and reports exposure; any other start appends, e.g. start
     * 15, count 15 adds the second page after the first 15.
     */
    private void getWikiData(final int start, int count) {
        BeanContext.getBean(WikiService.class).action_article(start, count, new MBAUICallback<WikiModel>() {
            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }

            @Override
            public void onSuccess(Boolean modelCanBeNull, List<WikiModel> result) {
                refreshHelper.finishLoading();
                llwiki.setVisibility(View.VISIBLE);

                String firstWikiUrl;
                // Saves the URL of the first article whose type differs from the StringFog.decrypt
                // value, stopping at the first match; if none differs, nothing is saved.
                for (WikiModel m : result) {
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(m.getType())) {
                        firstWikiUrl = m.getUrl();
                        MBAAccountHelper.saveFirstWikiUrl(firstWikiUrl);
                        break;
                    }
                }
                if (start == 0) {
                    wikiAdapter.setDataList(result);
                    // Exposure is reported only when the first page arrives, not when later pages
                    // are appended.
                    handleStop();
                } else {
                    wikiAdapter.addDataList(result);
                }


            }
        });
    }

    /**
     * Callback for refresh outcome; the code here only ever passes false, on failure.
     */
    public interface OnRefreshResult {
        void onRefreshResult(boolean isSucess);
    }

    private void doBannerClick(int position) {
        // position is the banner's index and must match bannerList, which setBanner keeps in step
        // with the adapter given to showAdBanner.
        AdModel model = bannerList.get(position);
        final Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        // The clicked ad is serialized to JSON so ClickDistributeHelper can route it as AD_DATA
        // along with the flag map.
        String json = MBAJsonUtils.objectToString(bannerList.get(position));
        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                .setDataModel(json)
                .setMap(map)
                .click();
        AdEventUtil.setAdEvent(bannerList.get(position).getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // An extra wiki-home event is sent only for ads whose type matches this StringFog.decrypt
        // value.
        if (TextUtils.equals(model.getType(),StringFog.decrypt(new byte[]{}, new byte[]{})))
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void setBanner(List<AdModel> result) {
        // When the banner is hidden the category grid loses its top padding; when shown, the grid
        // gets 16dp so it does not touch the banner.
        if (result == null || result.size() == 0) {
            banner.setVisibility(View.GONE);
            classfiyReclerView.setPadding(0, 0, 0, 0);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(result);
            banner.showAdBanner(result);
            int space = MBADimension.dip2px(16);
            classfiyReclerView.setPadding(0, space, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // One map per click, filled only by the two routes that need an extra parameter.
        final Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_day:
                // Changing type and then calling getRecommend and setTextStyleRecommend keeps the
                // loaded list and the highlighted title in step.
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                getRecommend();
                setTextStyleRecommend();
                break;
            case R.id.tv_week:
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                getRecommend();
                setTextStyleRecommend();
                break;
            case R.id.dailyword:
                ClickEventHelper.clickSearxchFastEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Both the daily word and famous entrances open the same route and differ only in
                // the DailyWordActivity1 type put into the map.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_DAILYWORD);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.famous:
                ClickEventHelper.clickSearxchFastEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_AFAMOUS);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.lookaround:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_seciton_more:
                // Hands the stored tab layout to a HomeFragmentV3 so it can switch tabs;
                // slidingTabLayout must be set through setslidingTabLayout before this link is
                // tapped.
                HomeFragmentV3 homeFragment2 = new HomeFragmentV3();
                homeFragment2.setslidingTabLayout(slidingTabLayout);
                homeFragment2.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

        }
    }


    private void getWikiAudioData(int offset, int num) {
        // Called with 0 and 3, so the section shows at most the three newest items for the stored
        // VIP info.
        BeanContext.getBean(WikiService.class).getWikiNewestList(offset, num, wikiVipInfo,StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean modelCanBeNull, WikiAudioListMode result) {
                refreshHelper.finishLoading();
                // Exposure is reported before the new list reaches the adapter, so it covers the
                // items already on screen.
                handleStop();
                wikiAudioModeList = result.getData();
                getDataDealSectionView();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    private void setTextStyleRecommend() {
        // The selected title is shown at 18sp in color_31 with its indicator image and background
        // visible, while the other is 16sp in color_7c; both stay bold.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            weekTitleRecommend.setTextColor(ContextCompat.getColor(context, R.color.color_31));
            weekTitleRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            weekTitleRecommend.setTextSize(18);
            dayImage.setVisibility(View.GONE);
            weekImage.setVisibility(View.VISIBLE);
            dayTitlerecommend.setTextColor(ContextCompat.getColor(context, R.color.color_7c));
            dayTitlerecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dayTitlerecommend.setTextSize(16);
            tjbtnbgLeft.setVisibility(View.GONE);
            tjbtnbgRight.setVisibility(View.VISIBLE);

        } else {
            dayTitlerecommend.setTextColor(ContextCompat.getColor(context, R.color.color_31));
            dayTitlerecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dayTitlerecommend.setTextSize(18);
            dayImage.setVisibility(View.VISIBLE);
            weekImage.setVisibility(View.GONE);
            weekTitleRecommend.setTextColor(ContextCompat.getColor(context, R.color.color_7c));
            weekTitleRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            weekTitleRecommend.setTextSize(16);
            tjbtnbgLeft.setVisibility(View.VISIBLE);
            tjbtnbgRight.setVisibility(View.GONE);
        }
    }

    private void getDataDealSectionView() {
        // A non-empty list is copied into an MBAMulModel list for the adapter and also handed over
        // whole with offset 0; an empty list hides the section.
        if (wikiAudioModeList.size() > 0) {
            llwikiaudio.setVisibility(View.VISIBLE);

                List<MBAMulModel> list = new ArrayList<>();
                list.addAll(wikiAudioModeList);
                wikiaudioAdapter.setDataList(list);
                wikiaudioAdapter.setAllListData(0,wikiAudioModeList);

        } else {
            llwikiaudio.setVisibility(View.GONE);
        }

    }

    // Reports exposure for the items currently visible in the audio and article lists
    private void handleStop() {
        // Each list is checked only while it is on screen, and each row only while its own view is
        // visible.
        if (MBAViewUtil.checkIsVisible(wikiaudioRecyclerView)) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) wikiaudioRecyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();


            // Scans at most the last eleven positions up to the last visible one, e.g. last
            // visible 14 covers 4 to 14 and last visible 3 covers 0 to 3; positions index the
            // adapter's data list directly.
            for (int i = lastPos - 10 < 0 ? 0 : lastPos - 10; i <= lastPos; i++) {
                if (MBAViewUtil.checkIsVisible(layoutManager.findViewByPosition(i))) {
                    WikiAudioMode model = (WikiAudioMode) wikiaudioAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio,model));
                }
            }

        }

        if (MBAViewUtil.checkIsVisible(wikiRecyclerView)) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) wikiRecyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();


            // Same window as the audio list, over the article adapter's data and logged with the
            // article type.
            for (int i = lastPos - 10 < 0 ? 0 : lastPos - 10; i <= lastPos; i++) {
                if (MBAViewUtil.checkIsVisible(layoutManager.findViewByPosition(i))) {
                    WikiModel model = (WikiModel) wikiAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(model.article_id , MBALogRecommendManager.LogRecommendModelDBType.Wiki,model));
                }
            }

        }
    }

    /**
     * Each message checks whether the recorded offset still equals the live offset; if so
     * scrolling has stopped and exposure is reported, otherwise it re-posts itself after 5 ms
     * until the two match.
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

    public void scrollToTop() {
        // Returns the page to the top and logs a custom event; the null check covers calls before
        // initView has run.
        if (scrollView != null && scrollView.getScaleY() > 0.0f) {
            scrollView.scrollTo(0, 0);

            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void getUpToDateList(int count, final WikiAudioMode model) {
        // Once the full list is cached, clicks open the player right away with the clicked item
        // and the cached list.
        if (allWikiAudioListData != null) {
            MBALoadingDialog.hideProgressDislog();
            WikiPlayHelper.with(context)
                    .setCurrentModel(model)
                    .setAllDataList(allWikiAudioListData)
                    .goPlayDetail();
        } else {
            BeanContext.getBean(WikiService.class).getWikiNewestList(0, count, MBAAccountHelper.getVipInfo(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<WikiAudioListMode>() {
                @Override
                public void onSuccess(Boolean modelCanBeNull, WikiAudioListMode result) {
                    allWikiAudioListData = result.getData();
                    MBALoadingDialog.hideProgressDislog();
                    // The click handler passes 9999, so this branch always opens the player after
                    // the list is cached.
                    if (count > 3) {
                        WikiPlayHelper.with(context)
                                .setCurrentModel(model)
                                .setAllDataList(result.getData())
                                .goPlayDetail();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(msg);
                }
            });
        }
    }


    /**
     * Stores the tab layout that the audio section's more link uses to switch tabs.
     */
    public void setslidingTabLayout(TabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }


}
