/*
 * Research-report home tab. Whenever the tab becomes visible it reloads a popup ad, a banner, a
 * three-column category grid and a region list, and then the first 15 rows of one of two report
 * lists. Two tab labels switch between "recently bought" and "recent" reports; the `type` field
 * remembers the choice so later pages from the refresh helper go to the same request. Each network
 * callback fills its own adapter, and the report callbacks also end the refresh helper's loading
 * state.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.RecentlyReportAdpter;
import com.garvirel.android.modules.document.app.adapter.ReportApiregionsAdpter;
import com.garvirel.android.modules.document.app.adapter.ReportChannelClassfiyAdapter;
import com.garvirel.android.modules.document.app.model.ApiregionsModel;
import com.garvirel.android.modules.document.app.model.RecentlyReportModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.android.modules.wiki.app.view.WikiWebView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 研报首页
 */
public class ReportTabFragment extends MBABaseFragment1 implements WikiWebView.ScrollListener, OnMBARefreshListener {


    /**
     * Hidden until setBanner receives a non-empty ad list.
     */
    private MBABgaBanner banner;
    /**
     * Category grid; setBanner changes its top padding depending on whether the banner is shown.
     */
    private RecyclerView classfiyReclerView;
    private RecyclerView recycler_apiregions;
    private RecyclerView recycler_data;

    private TextView recently_buy_report;
    private TextView recently_report;
    /**
     * Region rows, filled by getApiregionsList.
     */
    private ReportApiregionsAdpter adpter;
    /**
     * Shared by both report tabs: a response for offset 0 replaces its rows, and any other offset
     * appends to them.
     */
    private RecentlyReportAdpter recentlyReportAdpter;
    private MBARefreshLayout refreshLayout;
    private WikiVipScrollView scrollView;
    /**
     * Last vertical offset reported by the scroll listener set up in initView.
     */
    private int mScrollY;
    /**
     * Built with this fragment as its listener, so pull-to-refresh and load-more arrive through
     * onRefreshData; callbacks call finishLoading to end its spinner.
     */
    private MBARefreshHelper refreshHelper;
    /**
     * Holds the same items passed to the banner, so a click position from the banner indexes the
     * matching ad here.
     */
    private List<AdModel> bannerList;
    private ReportChannelClassfiyAdapter channelClassfiyAdapter;
    /**
     * Boxed flag recorded by setUserVisibleHint; the delayed popup runnable reads it so the dialog
     * appears only if the tab is still visible when the delay ends.
     */
    private Boolean isVisibleToUser;
    /**
     * Tag of the selected report tab, compared in getData and getApiregionsList to pick which list
     * to request; each tab click overwrites it with its own tag.
     */
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Scroll callbacks from WikiWebView.ScrollListener; this tab takes no action on them.
     */
    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_report;
    }

    /**
     * Finds and wires every view before any data arrives. setBanner touches both the banner and
     * the category grid, so initBanner and intClassfiy must run here, before the first ad response
     * can come back.
     */
    @Override
    protected void initView(View view) {
        isShowBottomFragment = false;
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        scrollView = view.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
            }
        });
        initBanner(view);

        intClassfiy(view);
        recycler_apiregions = view.findViewById(R.id.recycler_apiregions);

        recycler_apiregions.setLayoutManager(new LinearLayoutManager(recycler_apiregions.getContext()));
        recycler_apiregions.addItemDecoration(new GridItemDecoration(context,
                0, 16, R.color.dc_gray));

        adpter = new ReportApiregionsAdpter();
        recycler_apiregions.setAdapter(adpter);

        recently_buy_report = view.findViewById(R.id.recently_buy_report);
        // Highlights this label (title colour, bold) and resets the other (un-title colour,
        // normal), stores its tag, then reloads from offset 0. The handler reads recently_report,
        // which is only assigned further down; this works because clicks arrive after initView has
        // finished.
        recently_buy_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recently_buy_report.setTextColor(ContextCompat.getColor(recently_report.getContext(),
                        R.color.title_color));
                recently_report.setTextColor(ContextCompat.getColor(recently_report.getContext(),
                        R.color.un_title_color));
                recently_report.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                recently_buy_report.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Stored so that later pages requested through getData keep loading the
                // bought-reports list.
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Offset 0 makes the callback clear and replace the list instead of appending.
                getRecentlyBuyReport(0, 15);
            }
        });
        recently_report = view.findViewById(R.id.recently_report);
        // Mirror of the handler above for the recent-reports label.
        recently_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recently_report.setTextColor(ContextCompat.getColor(recently_report.getContext(),
                        R.color.title_color));
                recently_buy_report.setTextColor(ContextCompat.getColor(recently_report.getContext(),
                        R.color.un_title_color));
                recently_buy_report.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                recently_report.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                getRecentlyReport(0, 15);
            }
        });

        recycler_data = view.findViewById(R.id.recycler_data);

        recycler_data.setLayoutManager(new LinearLayoutManager(recycler_data.getContext()));
        recycler_data.addItemDecoration(new GridItemDecoration(context,
                0, 16, R.color.dc_gray));

        recentlyReportAdpter = new RecentlyReportAdpter();
        recycler_data.setAdapter(recentlyReportAdpter);


    }

    /**
     * Handles a banner tap in several steps. It serializes the tapped ad to JSON and dispatches it
     * through ClickDistributeHelper as AD_DATA, with a one-entry map flagged TRUE. It then records
     * an ad event for the ad key, sets the account entrance and logs a detail-page click for the
     * ad type. One extra wiki-home event is logged only when the type matches a fixed tag.
     */
    private void doBannerClick(int position) {
        // The position comes from the banner delegate and is valid here because setBanner fills
        // bannerList with the same list it shows.
        final AdModel ad = bannerList.get(position);

        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
        String obj = MBAJsonUtils.objectToString(bannerList.get(position));
        ClickDistributeHelper.getInstance()
                .setDataType(DataType.AD_DATA)
                .setDataModel(obj)
                .setMap(hashMap)
                .click();
        AdEventUtil.setAdEvent(ad.getAd_key(),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(ad.getType(),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));

        // TextUtils.equals also accepts a null ad type and returns false for it.
        if (TextUtils.equals(ad.getType(),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取广告并设置轮播图
     */
    public void getadList() {
        BeanContext.getBean(CourseService.class)
                .getAd(new MBAUICallback<AdModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, List<AdModel> list) {
                        if (list == null || list.size() == 0)
                            return;
                        for (AdModel model : list
                        ) {
                            String adType = model.getType();
                            if (adType.equals(StringFog.decrypt(new byte[]{},
                                    new byte[]{}))) {
                                setBanner(model.getList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        refreshHelper.finishLoading();


                    }
                }, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Creates the backing list and hides the banner, so nothing shows until ads load; taps are
     * routed to the home-banner event and then to doBannerClick.
     */
    private void initBanner(View view) {
        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                ClickEventHelper.clickHomeBanner(position);
                doBannerClick(position);
            }
        });
    }

    /**
     * An empty or null list hides the banner and gives the grid a top padding of 12 raw pixels. A
     * non-empty list copies the items into bannerList, shows them, and pads the grid by 24 dp
     * converted to pixels.
     */
    private void setBanner(List<AdModel> list) {
        if (null == list || list.size() == 0) {
            banner.setVisibility(View.GONE);
            classfiyReclerView.setPadding(0, 12, 0, 0);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Clearing and refilling keeps the same list object that doBannerClick reads from.
            bannerList.clear();
            bannerList.addAll(list);
            banner.showAdBanner(list);
            int topPaddingPx = MBADimension.dip2px(24.0F);
            classfiyReclerView.setPadding(0, topPaddingPx, 0, 0);
        }
    }

    /**
     * Three columns, so for example seven categories lay out as rows of 3, 3 and 1.
     */
    private void intClassfiy(View view) {
        classfiyReclerView = view.findViewById(R.id.classfiyReclerView);
        channelClassfiyAdapter = new ReportChannelClassfiyAdapter();

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        classfiyReclerView.setLayoutManager(manager);
        classfiyReclerView.addItemDecoration(new GridItemDecoration(context, 12.0
                , R.color.dc_gray));
        classfiyReclerView.setAdapter(channelClassfiyAdapter);
    }

    /**
     * No argument bundle is set; all data is fetched after the tab becomes visible.
     */
    public static ReportTabFragment newInstance() {
        ReportTabFragment homeFragment = new ReportTabFragment();
        return homeFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefreshData(int offset,int limit) {
        getData(offset,limit);
    }

    /**
     * 获取相关分类
     */
    public void getCategory() {

        BeanContext.getBean(MainService.class).
                audioAllCategoryList(StringFog.decrypt(new byte[]{},
                        new byte[]{}), new MBAUICallback<CategoryModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, List<CategoryModel> list) {
                        channelClassfiyAdapter.setDataList(list);


                    }

                    @Override
                    public void onFailure(int i, String s) {


                    }
                });
    }
    /**
     * At offset 0 it starts the ad, category and region requests at the same time; the first
     * report page is not requested here but from the region callback, so it always comes after the
     * region response. Any other offset loads one more page of the tab that `type` selects.
     */
    private void getData(int offset, int fetchSize) {
        if (offset == 0){
            getadList();
            getCategory();
            getApiregionsList();
        }else{
            // The fixed tag is the same one the bought-reports label stores, so a match means that
            // tab is active.
            if (StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}).equals(type)) {
                getRecentlyBuyReport(offset, fetchSize);
            } else {
                getRecentlyReport(offset, fetchSize);
            }
        }

    }

    /**
     * The offset is captured by the callback to decide between replacing and appending. On offset
     * 0 the adapter is cleared before setDataList, and it is notified after either branch. The
     * spinner ends on both success and failure.
     */
    public void getRecentlyBuyReport(int offset, int fetchSize) {
        BeanContext.getBean(DocService.class)
                .recentlyBuyReport(offset, fetchSize, new MBAUICallback<RecentlyReportModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, List<RecentlyReportModel> list) {
                        refreshHelper.finishLoading();
                        if (offset == 0){
                            recentlyReportAdpter.clear();
                            recentlyReportAdpter.setDataList(list);
                        }else {
                            recentlyReportAdpter.addDataList(list);
                        }
                        recentlyReportAdpter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                        refreshHelper.finishLoading();
                    }
                });
    }

    /**
     * Same offset rule as getRecentlyBuyReport, but for the recent-reports list; it relies on
     * setDataList and addDataList to update the adapter.
     */
    public void getRecentlyReport(int offset, int fetchSize) {
        BeanContext.getBean(DocService.class)
                .recentlyReport(offset,fetchSize,new MBAUICallback<RecentlyReportModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, List<RecentlyReportModel> list) {
                        refreshHelper.finishLoading();
                        if (offset == 0){
                            recentlyReportAdpter.setDataList(list);
                        }else {
                            recentlyReportAdpter.addDataList(list);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        refreshHelper.finishLoading();
                    }
                });
    }

    /**
     * 获取地区列表，然后加载研报列表
     */
    public void getApiregionsList() {

        BeanContext.getBean(DocService.class).
                apiregions(new MBAUICallback<ApiregionsModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, ApiregionsModel apiregionsModel) {
                        if (apiregionsModel.getData() != null)
                            adpter.setDataList(apiregionsModel.getData());
                        if (StringFog.decrypt(
                                new byte[]{},
                                new byte[]{}).equals(type)) {
                            getRecentlyBuyReport(0, 15);
                        } else {
                            getRecentlyReport(0, 15);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser){
            getPopAd();
            getData(0, 15);
        }
    }

    /**
     * Uses only the first nested ad of the first returned entry as the popup; responses with no
     * entries or an empty nested list show nothing.
     */
    private void getPopAd() {
        BeanContext.getBean(CourseService.class)
                .getAd(new MBAUICallback<AdModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, List<AdModel> list) {
                        if (list.size() > 0
                                && list.get(0).getList().size() > 0) {
                            AdModel model = list.get(0).getList().get(0);
                            showAdDialog(model);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                }, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Returns at once if the account flag says the dialog was already shown. Otherwise it builds
     * the dialog and posts a check 500 ms later. The dialog is shown only if the tab is still
     * visible and the global hasDialogShow field is false. After showing, it sets the account flag
     * tested at the top and the global field tested in the runnable.
     */
    private void showAdDialog(final AdModel model) {
        if (MBAAccountHelper.hasShowReportDialog()) {
            return;
        }
        final CommonDialog commonDialog = CommonDialog.with(getActivity(),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setModel(model, true);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {
                    commonDialog.show(model.getImage());
                    MBAAccountHelper.setShowReportDialog(true);
                    Constant.GlobalField.hasDialogShow = true;
                }
            }
        };
        handler.postDelayed(runnable, 500);
    }
    /**
     * Scrolls the report page back to its origin and records a custom event; nothing happens
     * before initView has assigned the scroll view.
     */
    public void scrollToTop(){
        if (scrollView != null && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);
            CustomEventUtil.setCustomEvent(StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
