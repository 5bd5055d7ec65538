/*
 * Shows a category's course list as one or more paged fragments, with a top banner image and, for
 * type 2, a membership prompt bar. initView reads the title, type and category id from the launch
 * parameters, sizes the banner and builds the fragments through initData. Paging state is shared
 * through curFragmentIndex: onPageSelected updates it and onRefreshData sends load requests to the
 * fragment at that index. Fragments report back through onResult, which stops the helper's loading
 * state.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.ke.app.fragment.KeTypeChildListFragment;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目列表
 */
@Route(path = "/ke/type/list")
public class KeTypeChildListActivity extends MBABaseActivity implements OnMBARefreshListener, ViewPager.OnPageChangeListener, KeTypeChildListFragment.OnRefreshResult {

    /**
     * Gets loading callbacks from refreshHelper and is told by onResult to end a load-more,
     * passing on whether it succeeded.
     */
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MBAMulModel> refreshHelper;

    private ImageView ivTop;

    /**
     * Indexed the same as the pager pages, so curFragmentIndex can pick the fragment that should
     * load data.
     */
    private List<KeTypeChildListFragment> listFragment;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    /**
     * Starts at 0, the pager's first page, until onPageSelected reports a change.
     */
    private int curFragmentIndex;

    private String title, categoryId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_ke_type_child_list;
    }

    @Override
    protected void initView() {

        title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        categoryId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        //设置标题
        ToolBarManager.with(context).setTitle(title);

        refreshLayout = findViewById(R.id.mba_srl_content);
        ivTop = findViewById(R.id.mba_iv_top);
        slidingTabLayout = findViewById(R.id.mba_tab_list);

        // The cast requires ivTop to sit directly in an AppBarLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (AppBarLayout.LayoutParams) ivTop.getLayoutParams();
        // Height equals half the screen width minus 30dp, for example (1080 - 90) / 2 = 495 px on
        // a 1080 px, density-3 screen.
        int width = (MBADimension.getScreenWith() - MBADimension.dip2px(30.0F)) / 2;
        lp.height = width;
        ivTop.setLayoutParams(lp);

        //初始化刷新助手
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        refreshHelper.setRefreshEnable(false);

        initData();
    }

    private void initData() {
        viewPager = findViewById(R.id.mba_vp_content);
        viewPager.addOnPageChangeListener(this);

        listFragment = new ArrayList<>();
        String[] mTabTitles;
        // Type 1 uses the tab strip; any other type gets a single untitled page and hides the top
        // view and the tabs.
        if (type == 1) {
            mTabTitles = new String[]{};
        } else {
            mTabTitles = new String[]{""};
            findViewById(R.id.mba_top_view).setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
        }
        // One fragment per tab title, each given its index and told to report results back to this
        // activity.
        for (int i = 0; i < mTabTitles.length; i++) {
            KeTypeChildListFragment listFragment = KeTypeChildListFragment.newInstance(type, categoryId, title, i);
            listFragment.setOnRefreshResult(this);
            this.listFragment.add(listFragment);
        }
        DocFragmentAdapter<KeTypeChildListFragment> adapter = new DocFragmentAdapter<>(getSupportFragmentManager(), listFragment);
        // Keeps every page in memory, so a page keeps its loaded list when the user switches away.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager, mTabTitles);
    }

    @Override
    public void onRefreshData(int page, int pageCount) {

        // Guards against an empty fragment list, where get() would throw.
        if (listFragment.size() == 0) return;
        listFragment.get(curFragmentIndex).requestData(page, pageCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        curFragmentIndex = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Ends any pending loading indicator when a swipe starts or settles, so it does not stay
        // on after the page changes.
        refreshHelper.finishLoading();

    }

    @Override
    public void onResult(boolean isSuccess) {
        refreshHelper.finishLoading();
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the prompt bar follows the current membership state after the
        // user comes back.
        initBottomVipOpen();
    }

    private void initBottomVipOpen() {

        // Shows the bar only for type 2 when getKeUserVipInfo returns false, and needs viewPager
        // to be set already.
        if (2 == type && !MBAAccountHelper.getKeUserVipInfo()) {

            findViewById(R.id.mba_ke_status_show_ll).setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams minLp = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
            // A 70dp bottom margin keeps the last list items above the prompt bar.
            minLp.bottomMargin = MBADimension.dip2px(70F);
            viewPager.setLayoutParams(minLp);

            // Registered on each resume, and each time it replaces the earlier listener.
            findViewById(R.id.mba_open_immediately).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //自定义事件
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Opens a router path with a one-entry parameter map.
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        } else {
            findViewById(R.id.mba_ke_status_show_ll).setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams minLp = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
            // Clears the margin added while the bar is shown, in case it was added on an earlier
            // resume.
            minLp.bottomMargin = MBADimension.dip2px(0F);
            viewPager.setLayoutParams(minLp);
        }
    }

    /**
     * Called from outside this activity to fill the banner; model must not be null.
     */
    public void setAdModel(final AdModel model) {

        if (MBAStringUtils.isEmpty(model.getImage())) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);

            ivTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Serializes the whole ad model to JSON and passes it to the click dispatcher
                    // as search data.
                    ClickDistributeHelper.getInstance().setDataType(DataType.SEARCH_DATA).setDataModel(
                            MBAJsonUtils.objectToString(model)
                    ).click();

                }
            });

            ImageLoader.load(model.getImage()).placeholder(0).isRoundNew().into(ivTop);
        }

    }

}
