/*
 * Hosts the user's course sections as four fragments in a pager with a sliding tab strip. An int
 * launch parameter picks the starting tab and which click event is logged, and setTab lets other
 * code switch tabs later.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.fragment.TabAllFragment;
import com.garvirel.android.modules.ke.app.fragment.TabCertificateFragment;
import com.garvirel.android.modules.ke.app.fragment.TabCourseFragment;
import com.garvirel.android.modules.ke.app.fragment.TabJobFragment;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends MBABaseActivity {

    /**
     * These values double as pager indices, in the order the fragments are added in initView.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_JOB = 2;
    public static final int TYPE_CERTIFICATE = 3;

    private SlidingTabLayout mTabs;
    private ViewPager mPager;

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_my_course;
    }

    @Override
    protected void initView() {

        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        String[] mTabTitles = new String[]{};

        mTabs = findViewById(R.id.tl_1);
        mTabs.setVisibility(View.VISIBLE);
        mPager = findViewById(R.id.vp_2);
        List<MBABaseFragment> fragments = new ArrayList<>();
        fragments.add(TabAllFragment.newInstance());
        fragments.add(TabCourseFragment.newInstance());
        fragments.add(TabJobFragment.newInstance());
        fragments.add(TabCertificateFragment.newInstance());
        mPager.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 covers all three neighbours of any page, so no tab fragment is destroyed
        // while swiping.
        mPager.setOffscreenPageLimit(4);
        mTabs.setViewPager(mPager, mTabTitles);

        // A value that matches none of the constants logs no event and leaves the first tab
        // selected.
        int position = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (position == TYPE_ALL) {
            // Passing false switches tabs without the scroll animation.
            mTabs.setCurrentTab(TYPE_ALL,false);
            ClickEventHelper.clickToMyCourse(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == TYPE_COURSE) {
            mTabs.setCurrentTab(TYPE_COURSE,false);
            ClickEventHelper.clickToCourse(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == TYPE_JOB) {
            mTabs.setCurrentTab(TYPE_JOB,false);
            ClickEventHelper.clickToHomework(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == TYPE_CERTIFICATE){
            // In this branch the event is logged before the tab switch, while the others switch
            // first.
            ClickEventHelper.clickToCertificatePage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTabs.setCurrentTab(TYPE_CERTIFICATE,false);
        }

    }

    /**
     * Has no bounds check, so position should be one of the TYPE constants.
     */
    public void setTab(int position) {
        mTabs.setCurrentTab(position,false);
    }
}
