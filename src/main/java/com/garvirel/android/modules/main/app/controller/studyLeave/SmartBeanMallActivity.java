/*
 * Shows a paged goods mall with an ad banner, the user's score header, three category tabs and a
 * grid/list toggle. initView binds the views, starts the banner request and loads the first page
 * through onRefreshData and getBeanList. getBeanList replaces mallList on a page with offset 0 and
 * appends to it otherwise. The tab row and toggle exist twice, as an inline copy and a pinned
 * copy, and onScrollChanged shows one of them depending on scroll position. Tab selection changes
 * goodsType and reloads from offset 0, while the toggle changes the field type and restamps every
 * loaded item with it.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.SmartBeanListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/smart/bean/mall")
public class SmartBeanMallActivity extends MBABaseActivity implements WikiVipScrollView.ScrollViewListener, OnTabSelectListener, OnMBARefreshListener, View.OnClickListener {

    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private WikiVipScrollView scroll_view;
    private CommonTabLayout tabLayout;
    private CommonTabLayout tabLayout2;
    private RecyclerView recyclerView;
    /**
     * Pages accumulate here across load-more calls, and the list is cleared only when a load with
     * start 0 succeeds.
     */
    private List<MBAMulModel> mallList = new ArrayList<>();
    private ConstraintLayout cl_all_goods;
    private ConstraintLayout cl_all_goods2;
    private ImageView ivGoodsSwitch;
    private ImageView ivGoodsSwitch2;
    private MBABgaBanner banner;
    private List<AdModel> bannerList;
    private ImageView ivMoreSmartBean;

    private SmartBeanListAdapter adapter;
    private String goodsType;
    private TextView tvScore;
    private ImageView ivHead;

    /**
     * Layout type stamped on each item: 0 means a single-column list and 1 means a two-column
     * grid. It starts at 1 to match the GridLayoutManager set in initGoodsAdapter.
     */
    private int type = 1;
    private ConstraintLayout empty_layout;
    /**
     * Activated state of whichever toggle was clicked last; scroll and tab changes copy it onto
     * the copy now visible, so both copies show the same mode.
     */
    private boolean currenSwitch;
    private int currenTabType = 1;
    /**
     * Which copy of the tab row and toggle is on screen: 1 for the inline one, 2 for the pinned
     * one under the toolbar.
     */
    private int switchType = 1;

    /**
     * Stamps the current type on a freshly fetched page before it joins mallList, so new items
     * render in the mode already chosen.
     */
    public void setListType(List<SmartBeanListModel> beanList) {
        for (MBAMulModel mblItem : beanList) {
            if (mblItem instanceof SmartBeanListModel){
                ((SmartBeanListModel) mblItem).setLayoutType(type);
            }
        }
    }

    /**
     * Restamps the whole loaded list after a toggle; the caller must then call
     * notifyDataSetChanged for the change to show.
     */
    public void setListType() {
        for (MBAMulModel mblItem : mallList) {
            if (mblItem instanceof SmartBeanListModel){
                ((SmartBeanListModel) mblItem).setLayoutType(type);
            }
        }
    }

    /**
     * Runs from onResume, so the score is refetched each time the screen comes back. When logged
     * out, a fixed text is shown and no request is made.
     */
    private void getBeanInfo() {
        if (MBAAccountHelper.isLogin()){
            ImageLoader.load(MBAAccountHelper.getUserInfo2().getAvatar()).isCircle().placeholder(2131231896).into(ivHead);
            BeanContext.getBean(MainService.class).getMyStudyLeaveScore(new MBAUICallback<MyStudyLeaveScoreModel>() {
                @Override
                public void onSuccess(Boolean isCache, MyStudyLeaveScoreModel myStudyLeaveScoreModel) {
                    // A null model leaves the previous score text in place.
                    if (myStudyLeaveScoreModel == null){
                        return;
                    }
                    // Fixed prefix followed by the wealth value from the response.
                    tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + myStudyLeaveScoreModel.getUb_wealth());
                }

                @Override
                public void onFailure(int i, String msg) {
                    MBAToast.show(msg);
                }
            });
        } else {
            tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * start is the item offset, and 0 marks a fresh list for the current goodsType.
     */
    private void getBeanList(int start, int pageSize){
        BeanContext.getBean(MainService.class).getMBAMall(start, pageSize, null, goodsType, new MBAUICallback<SmartBeanListModel>() {
            @Override
            public void onFailure(int i, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean isCache, List<SmartBeanListModel> beanList) {
                setListType(beanList);
                // A first page scrolls back to the top and replaces the old items. The empty view
                // is shown only when that first page has no items, so an empty later page leaves
                // it untouched.
                if (start == 0){
                    scroll_view.scrollTo(0,0);
                    mallList.clear();
                    if (beanList.size() > 0){
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                }
                mallList.addAll(beanList);
                // Passes the whole accumulated list, not just this page, to the refresh helper
                // together with the adapter.
                refreshHelper.setSetAllData3(adapter, mallList);
            }
        });
    }

    /**
     * Binds the score header and both toggles, and routes their clicks to onClick. The avatar is
     * loaded once here, and getBeanInfo reloads it on each resume when logged in.
     */
    private void iniWidget() {
        ivGoodsSwitch = findViewById(R.id.iv_goods_switch);
        ivGoodsSwitch2 = findViewById(R.id.iv_goods_switch_2);
        tvScore = findViewById(R.id.tv_score);
        ivHead = findViewById(R.id.iv_head);
        ivMoreSmartBean = findViewById(R.id.iv_more_smart_bean);
        ImageLoader.load(MBAAccountHelper.getUserInfo2().getAvatar()).isCircle().placeholder(2131231896).into(ivHead);
        ivGoodsSwitch.setOnClickListener(this);
        ivGoodsSwitch2.setOnClickListener(this);
        ivMoreSmartBean.setOnClickListener(this);
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        bannerList = new ArrayList<AdModel>();
        // position indexes bannerList, which getBannerList fills with the same list it passes to
        // showAdBanner, so the indices line up. The clicked ad is serialized to JSON and handed to
        // ClickDistributeHelper as AD_DATA for dispatch.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                ClickEventHelper.clickKeBanner(position);
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage((bannerList.get(position)).getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                String modelStr = MBAJsonUtils.objectToString(bannerList.get(position));
                ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(modelStr).click();
            }
        });
    }

    private void initGoodsAdapter() {
        adapter = new SmartBeanListAdapter();
        adapter.setFromMallList(true);
        recyclerView = findViewById(R.id.rv_goods);
        // Two columns by default, matching the initial type of 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The banner shows only when the first ad group has a non-empty list. A failed request leaves
     * its visibility unchanged.
     */
    public void getBannerList(){
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {

            @Override
            public void onSuccess(Boolean isCache, List<AdModel> adModelList) {
                if (adModelList != null && adModelList.size() != 0) {
                    if (adModelList.get(0).getList() != null && adModelList.get(0).getList().size() != 0) {
                        banner.setVisibility(View.VISIBLE);
                        bannerList.addAll(adModelList.get(0).getList());
                        banner.showAdBanner(adModelList.get(0).getList());
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        // Views must be bound and refreshHelper created before onRefreshData runs, because
        // getBeanList's callback uses empty_layout, scroll_view and refreshHelper.
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scroll_view = findViewById(R.id.scroll_view);
        scroll_view.setScrollViewListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout2 = findViewById(R.id.tab_layout2);
        cl_all_goods = findViewById(R.id.cl_all_goods);
        cl_all_goods2 = findViewById(R.id.cl_all_goods2);

        // Initial category, matching tab 0, which both rows select below.
        goodsType = StringFog.decrypt(new byte[]{}, new byte[]{});
        empty_layout = findViewById(R.id.empty_layout);

        // Both rows get the same tab list, so a tab index means the same category in either copy.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        tabList.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        tabList.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        tabLayout.setTabData(tabList);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);

        tabLayout2.setTabData(tabList);
        tabLayout2.setCurrentTab(0);
        tabLayout2.setOnTabSelectListener(this);

        // The pinned copy stays hidden until the inline row scrolls under the toolbar.
        cl_all_goods2.setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pages hold 10 items, and only load-more paging is enabled because pull-to-refresh is
        // switched off.
        refreshHelper = new MBARefreshHelper<>(refreshLayout,this,true);
        refreshHelper.setPageSize(10);
        refreshHelper.setRefreshEnable(false);
        refreshHelper.setLoadMoreEnable(true);
        iniWidget();
        initBanner();
        initGoodsAdapter();
        getBannerList();
        // Loads the first page, offset 0, for the initial category.
        onRefreshData(0,refreshHelper.getPageSize());
    }

    @Override
    protected int layoutId() {
        return 2131493123;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBeanInfo();
    }
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The inline row's on-screen Y is compared with the toolbar height. For example, with a
        // toolbar 150 pixels high and the row top at y=120, the pinned copy is shown and
        // switchType becomes 2.
        int[] outLocation = new int[2];
        cl_all_goods.getLocationOnScreen(outLocation);
        if (outLocation[1] < ToolBarManager.with(context).getToolbarHight()) {
            switchType = 2;
            cl_all_goods.setVisibility(View.GONE);
            cl_all_goods2.setVisibility(View.VISIBLE);
            // Maps goodsType back to a tab index so the newly shown copy highlights the same
            // category. Any value matching neither of the first two maps to index 2.
            if (goodsType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                tabLayout2.setCurrentTab(0);
            } else if (goodsType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                tabLayout2.setCurrentTab(1);
            } else {
                tabLayout2.setCurrentTab(2);
            }
        } else {
            switchType = 1;
            cl_all_goods2.setVisibility(View.GONE);
            cl_all_goods.setVisibility(View.VISIBLE);
            if (goodsType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                tabLayout.setCurrentTab(0);
            } else if (goodsType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                tabLayout.setCurrentTab(1);
            } else {
                tabLayout.setCurrentTab(2);
            }
        }
        // Carries the current list/grid state onto the toggle copy now on screen.
        if (switchType == 1){
            ivGoodsSwitch.setActivated(currenSwitch);
        } else {
            ivGoodsSwitch2.setActivated(currenSwitch);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Resets the page counter so later load-more calls continue from the first page of the new
        // category.
        refreshHelper.setPageNo(0);
        if (position == 0){
            // Each tab position maps to a category value that getBeanList sends with the request;
            // positions above 1 all use the third value.
            goodsType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (position == 1){
            goodsType = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            goodsType = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        if (switchType == 1){
            ivGoodsSwitch.setActivated(currenSwitch);
        } else {
            ivGoodsSwitch2.setActivated(currenSwitch);
        }
        onRefreshData(0,refreshHelper.getPageSize());
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onRefreshData(int i, int pageSize) {
        // The empty view is hidden before each load, and getBeanList shows it again only for an
        // empty first page.
        empty_layout.setVisibility(View.GONE);
        getBeanList(i,pageSize);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_switch:
                switchType = 1;
                // Flips this toggle: activated selects the single-column list (type 0), and
                // otherwise the two-column grid (type 1). Both toggles write the same fields, so
                // the latest click wins.
                ivGoodsSwitch.setActivated(!ivGoodsSwitch.isActivated());
                if (ivGoodsSwitch.isActivated()){
                    type = 0;
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    type = 1;
                    recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                }
                currenSwitch = ivGoodsSwitch.isActivated();
                setListType();
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_goods_switch_2:
                // Same handling as the inline toggle, but for the pinned copy.
                switchType = 2;
                ivGoodsSwitch2.setActivated(!ivGoodsSwitch2.isActivated());
                if (ivGoodsSwitch2.isActivated()){
                    type = 0;
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    type = 1;
                    recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                }
                currenSwitch = ivGoodsSwitch2.isActivated();
                setListType();
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_more_smart_bean:
                if (MBAAccountHelper.isLogin()){
                    // When logged in and a MySmartBeanActivity already exists, going back returns
                    // to it instead of opening another copy. Logged-out users are sent to a
                    // different route.
                    if (MBAContextManager.getInstance().isCreate(MySmartBeanActivity.class)){
                        onBackPressed();
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case R.id.tv_get_energy:
                // Only logged-out users are routed anywhere from this view.
                if (!MBAAccountHelper.isLogin()){
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            default:
                break;
        }
    }
}
