/*
 * Shows a two-tab ranking screen in which a segment tab bar picks which of two RankFragment pages
 * the view pager displays. initView builds the fragment list and the tab titles in the same order,
 * so a tab's index is also the pager's page index, and onTabSelect passes that index straight to
 * the pager. The back icon is the only view wired to this activity's click listener, so onClick
 * can treat any click as a back press.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.flyco.tablayout.SegmentTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.wiki.appgame.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/game/rank")
public class GameRankActivity extends MBABaseActivity implements OnTabSelectListener, View.OnClickListener {
    /**
     * Two titles, one per fragment; their order must match the fragment order in initView, because
     * the selected tab index is used directly as the pager item.
     */
    private String mTitles[] = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};

    private SegmentTabLayout tabLayout;

    private NoScrollViewPager mPage;

    @Override
    protected int layoutId() {
        return R.layout.activity_game_rank;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.color_1790ff), 0);

        findViewById(R.id.ivBack).setOnClickListener(this);
        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);

        // Page 0 is RankFragment.newInstance(2) and page 1 is RankFragment.newInstance(1), so the
        // first title labels the fragment built with 2.
        final List<MBABaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankFragment.newInstance(2));
        fragmentList.add(RankFragment.newInstance(1));

        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(this);

        mPage = (NoScrollViewPager) findViewById(R.id.viewPage);
        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager(), fragmentList);
        mPage.setAdapter(adapter);
    }

    @Override
    public void onTabSelect(int position) {
        // The tab index maps one-to-one onto the pager index, e.g. tapping the second tab shows
        // page 1.
        mPage.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        // No view ID is checked because ivBack is the only view registered with this listener.
        onBackPressed();
    }
}
