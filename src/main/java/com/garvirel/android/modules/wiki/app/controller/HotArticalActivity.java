/*
 * Shows two RecommendFragment pages, one built with TYPE_WEEK and one with TYPE_MOST, under a
 * two-entry segment tab bar. Selecting a tab logs an event, moves the NoScrollViewPager to the
 * same position and records the click. The tab titles and the fragment list are matched only by
 * their index. One view registered in initView acts as the back control.
 */
package com.garvirel.android.modules.wiki.app.controller;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.fragment.RecommendFragment;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：WIKI热门文章
 */
@Route(path = "/wiki/hotartical")
public class HotArticalActivity extends MBABaseActivity implements OnTabSelectListener, View.OnClickListener {
    private SegmentTabLayout tabLayout;
    /**
     * The order must match fragmentList in initView, because onTabSelect uses the same position
     * both to index this array and to choose the pager page. Adding a tab therefore means adding
     * to both.
     */
    private String[] mTitles = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
    private NoScrollViewPager mPage;

    @Override
    protected int layoutId() {
        return 2131493035;
    }

    @Override
    protected void initView() {
        findViewById(2131299078).setOnClickListener(this);

        tabLayout = findViewById(2131299089);
        List<MBABaseFragment> fragmentList = new ArrayList<>();
        // Position 0 holds the weekly list and position 1 the overall list, in the same order as
        // mTitles.
        fragmentList.add(RecommendFragment.newInstance(RecommendFragment.TYPE_WEEK));
        fragmentList.add(RecommendFragment.newInstance(RecommendFragment.TYPE_MOST));

        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(this);

        mPage = findViewById(2131297282);
        mPage.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void onTabSelect(int position) {
        // Logs the selected tab's title before switching pages; for example, position 1 logs
        // mTitles[1] and then shows the TYPE_MOST page.
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), mTitles[position]);
        mPage.setCurrentItem(position);
        ClickEventHelper.cliclHotTab(position); //点击切换热门文章周榜-总榜
    }

    /**
     * Reselecting the tab that is already current does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        // Only the view registered in initView uses this listener, so any click here navigates
        // back.
        onBackPressed();
    }
}
