/*
 * Shows the user's document topics in three tabbed pages. Each page is a MyDocTopicListFragment
 * created with its own key and shown by a ViewPager under a SlidingTabLayout. The tab titles come
 * from string resources in the same order the fragments are added. refreshData lets other code
 * reload only the third page.
 */
package com.garvirel.android.modules.document.app.controller;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.document.app.fragment.MyDocTopicListFragment;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/doc/topic/list")
public class MyDocTopicListActivity extends MBABaseActivity {

    private SlidingTabLayout mTab;
    private ViewPager mPager;
    private MyDocTopicListFragment deleteFragment;
    private MyDocTopicListFragment passFragment;
    private MyDocTopicListFragment processingFragment;
    private List<MyDocTopicListFragment> fragmentList;
    private String[] tabTitles;

    /**
     * Fragments and titles must stay in the same order, because the tab layout pairs titles with
     * pages by position.
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        passFragment = MyDocTopicListFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        processingFragment = MyDocTopicListFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        deleteFragment = MyDocTopicListFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragmentList.add(passFragment);
        fragmentList.add(processingFragment);
        fragmentList.add(deleteFragment);
        tabTitles = new String[]{getString(R.string.pass), getString(R.string.verifing), getString(R.string.fail)};
        DocFragmentAdapter<MyDocTopicListFragment> myPagerAdapter = new DocFragmentAdapter<>(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(myPagerAdapter);
        // The limit equals the page count, so all three fragments stay alive while the user
        // switches tabs.
        mPager.setOffscreenPageLimit(fragmentList.size());
        mTab.setViewPager(mPager, tabTitles);
        // Starts on the first page, the one titled by R.string.pass.
        mTab.setCurrentTab(0);
    }

    @Override
    protected void initView() {
        // Records a custom analytics event each time the screen is built.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mPager = (ViewPager) findViewById(R.id.vp_list);
        mTab = (SlidingTabLayout) findViewById(R.id.stl_topMin);
        initFragmentList();
    }

    /**
     * Reloads only the fragment held in the third tab, whose title is R.string.fail.
     */
    public void refreshData() {
        deleteFragment.refreshData();
    }

    @Override
    protected int layoutId() {
        return R.layout.document_topic_list_activity;
    }
}
