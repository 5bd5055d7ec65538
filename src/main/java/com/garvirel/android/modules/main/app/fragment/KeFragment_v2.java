/*
 * Hosts the course home screen: a banner over a tabbed pager of KeTabFragment pages, one page per
 * course category, inside a pull-to-refresh layout. Each refresh from MBARefreshHelper reloads the
 * banner and the category list and forwards the page and size to the selected tab. Category
 * results add a tab page for any cid not yet in the list. Each tab reports back through onResult,
 * which ends the refresh and load-more state. Banner clicks and page changes read
 * publicConverModel by position, so it must hold the list the banner is currently showing.
 */
package com.garvirel.android.modules.main.app.fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.listener.OnBannerListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.MBABanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.callback.CollapsedStatusListener;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnPageSelectedListener;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class KeFragment_v2 extends BaseLazyFragment implements OnMBARefreshListener,
        ViewPager.OnPageChangeListener, KeTabFragment.OnRefreshResult,
        View.OnClickListener, OnTabSelectListener {

    /**
     * Tab pages in pager order. Filled from restored fragments or created per new category cid,
     * and never removed, so its indexes match the pager positions.
     */
    private List<KeTabFragment> fragments;
    private ViewPager mPager;
    private SlidingTabLayout mTab;
    private PublicConverModel publicConverModel;
    private AppBarLayout appBarLayout;
    /**
     * Drives pull-to-refresh with this fragment as its listener; its refresh calls arrive in
     * onRefreshData(page, size).
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private MBABanner banner;
    private FmPagerAdapter pagerAdapter;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private boolean isVisibleToUser;
    /**
     * Position of the selected pager page, starting at 0; onRefreshData uses it to pick which tab
     * loads data.
     */
    private int curFragmentIndex;

    public static KeFragment_v2 newInstance() {

        return new KeFragment_v2();
    }

    @Override
    protected int layoutId() {

        return R.layout.fragment_ke;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.tv_see_more).setOnClickListener(this);
        refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        mPager = (ViewPager) view.findViewById(R.id.viewPager);
        mTab = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        mTab.setOnTabSelectListener(this);
        // The list must exist before initFragmentList fills it and before the first refresh reads
        // it.
        fragments = new ArrayList<>();
        // On recreation, restored tab fragments are collected first so setCategoryData matches
        // them by cid instead of adding duplicates.
        initFragmentList(savedInstanceState);
        mPager.addOnPageChangeListener(this);
        initBanner();
        // Starts the helper's first refresh once the views, listeners and banner are wired.
        refreshHelper.auroRefresh();
    }


    private void initFragmentList(Bundle savedInstanceState) {

        // On a fresh start nothing is added here; the list stays empty until the first category
        // response.
        if (savedInstanceState != null) {
            List<Fragment> list = getFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof KeTabFragment) {
                    KeTabFragment keTabFragment = (KeTabFragment) fragment;
                    // Restored instances are new objects, so the result callback has to be set
                    // again or their onResult would never reach this fragment.
                    keTabFragment.setOnRefreshResult(this);
                    fragments.add(keTabFragment);
                }
            }
        }
    }

    private void initBanner() {

        banner = (MBABanner) mView.findViewById(R.id.banner);
        ImageView ivClose = (ImageView) mView.findViewById(R.id.iv_banner_close);
        LinearLayout llLabel = (LinearLayout) mView.findViewById(R.id.llLabel);
        // The label row under the banner is always hidden on this screen.
        llLabel.setVisibility(View.GONE);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Analytics first, then the click is dispatched; every lookup uses position as an
                // index into the model the banner was built from.
                ClickEventHelper.clickKeBanner(position);
                ClickEventHelper.clickTocourseDetailPage(publicConverModel.getData().
                        get(position).getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The clicked item is serialized to JSON so ClickDistributeHelper can route it as
                // a COURSE_BANNER click.
                String dataModel = MBAJsonUtils.objectToString(publicConverModel.getData().
                        get(position));

                //Banner点击埋点
                BeanContext.getBean(CourseService.class).eventRecord(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        publicConverModel.getData().get(position).getBid());

                PublicConverModel.DataBeanX dataBeanX = publicConverModel.getData().get(position);
                // Records the item's data string as the app-wide source before the dispatch opens
                // the target.
                setFromSource(dataBeanX);
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.COURSE_BANNER)
                        .setDataModel(dataModel)
                        .click();
            }
        });
        banner.setOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {

                PublicConverModel.DataBeanX current = publicConverModel.getData().get(position);
                // Items with no data string, or whose params lack the expected key, are skipped
                // before the integer is read.
                if (TextUtils.isEmpty(current.getData())) {
                    return;
                }
                JSONObject data = current.getParams();
                if (!data.toJSONString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return;
                }
                int id = data.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The "see more" view only records a custom analytics event.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onRefreshData(int page, int size) {
        // Banner and categories reload on every refresh, not just the first one.
        getBannerList();
        getCategory();
        // On a first launch the list is still empty here, so this returns. Tabs appear when the
        // category response arrives. Example: refresh(1, size) with no tabs reloads only banner
        // and categories.
        if (fragments.size() == 0) {
            return;
        }
        // Only the visible tab loads; its onResult later ends the refresh.
        fragments.get(curFragmentIndex).requestData(page, size);

    }

    private void getCategory() {
        BeanContext.getBean(CourseService.class).getCategory(new MBAUICallback<KeTypeModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the spinner is stopped here. On success it keeps running until a tab
                // reports through onResult.
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean empty, List<KeTypeModel> data) {
                setCategoryData(data);
            }
        });
    }

    private void setCategoryData(List<KeTypeModel> data) {
        // Titles follow the server order. A fragment is added only for a cid not already present.
        // Example: tabs A,B and response A,B,C appends C, giving titles [A,B,C].
        String[] titles = new String[data.size()];

        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).getTitle();
            boolean result = false;
            for (KeTabFragment fragment : fragments) {
                if (TextUtils.equals(fragment.getCid(), data.get(i).getCid())) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                KeTabFragment keTabFragment = KeTabFragment.newInstance(data.get(i).getCid());
                keTabFragment.setOnRefreshResult(this);
                fragments.add(keTabFragment);
            }
        }
        // The adapter is created once; later responses only notify it so the existing pages are
        // kept.
        if (pagerAdapter == null) {
            pagerAdapter = new FmPagerAdapter(getFragmentManager(), fragments);
            mPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Keeps every tab page alive off screen, so switching tabs does not recreate them.
        mPager.setOffscreenPageLimit(fragments.size());
        mTab.setViewPager(mPager, titles);
        // An empty category list stops here, before getTitleView(0) would be called on a tab
        // layout with no titles.
        if (titles.length == 0) {
            return;
        }
        // The first title starts at 18 and bold. onPageSelected later switches sizes between 18
        // and 16 but leaves the bold flag alone.
        mTab.getTitleView(0).setTextSize(18);
        mTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every title is resized: 18 for the selected index and 16 for the others.
        curFragmentIndex = position;
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                mTab.getTitleView(position).setTextSize(18);
            } else {
                mTab.getTitleView(i).setTextSize(16);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any change in pager scroll state ends a pending refresh animation.
        refreshHelper.finishLoading();
    }

    @Override
    public void onResult(boolean isHasMore) {
        // Called by the active tab after its load: ends the refresh and tells the layout whether
        // more pages exist.
        refreshHelper.finishLoading();
        refreshLayout.finishLoadMore(isHasMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is allowed only while the app bar is fully expanded, so a pull gesture
        // does not compete with collapsing the header.
        appBarLayout.addOnOffsetChangedListener(new CollapsedStatusListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //AppBarLayout开始滚动不允许下拉刷新
                WikiViewHelper.setStateListAnimator(appBarLayout, state);
                refreshLayout.setEnableRefresh(state == State.EXPANDED);
            }
        });
    }

    /**
     * 获取上部Banner
     */
    public void getBannerList() {
        BeanContext.getBean(CourseService.class).getBannerList(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean empty, PublicConverModel data) {

                // The model is stored before the banner is shown, so the click and page listeners
                // index the same list the banner displays.
                publicConverModel = data;
                banner.showKeBanner(publicConverModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                refreshHelper.finishLoading();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    protected void lazyLoadData() {
        // Skips the ad request when the account helper reports the home dialog as already shown.
        if (MBAAccountHelper.hasShowKeHomeDialog())
            return;
        BeanContext.getBean(MainService.class).ketangpopad(new MBAUICallback<KeHomeAdModel>() {
            @Override
            public void onSuccess(Boolean empty, final KeHomeAdModel data) {
                // A dialog is attempted only for a non-null ad with a non-empty image.
                if (data != null && !TextUtils.isEmpty(data.getImage())) {
                    showAdDialog(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    private void showAdDialog(final KeHomeAdModel data) {

    }

    /**
     * 设置来源
     */
    private void setFromSource(PublicConverModel.DataBeanX data) {
        // The item's data string is passed to MbaApp as the current source.
        String url = data.getData();
        MbaApp.setFromSource(url);
    }



}
