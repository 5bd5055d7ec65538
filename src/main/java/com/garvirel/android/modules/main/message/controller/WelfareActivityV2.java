/*
 * Hosts three welfare centre fragments in a ViewPager behind a SlidingTabLayout, recolouring the
 * tab strip and logging a custom event as pages change. initView finds the tab and pager, then
 * initFragmentList builds the fragments, hands each the shared tab layout and this activity, and
 * may jump to a tab named by a launch parameter. getData then fetches one WelfareitemModel and
 * passes it to all three fragments. onResume repeats that fetch whenever isNeedRefresh has been
 * set. The fragment fields must exist before getData's callback runs, which the call order in
 * initView ensures.
 */
package com.garvirel.android.modules.main.message.controller;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.fragment.NewWelfareCentreFragment;
import com.garvirel.android.modules.document.app.fragment.StudyWelfareCentreFragment;
import com.garvirel.android.modules.document.app.fragment.VipWelfareCentreFragment;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/***
 *@content  福利中心页面
 */
@Route(path = "/welfare/v2/list")
public class WelfareActivityV2 extends MBABaseActivity {
    private ViewPager mPager;
    private SlidingTabLayout mTab;
    private String[] tabTitles;
    /**
     * Last successful response, stored before it is handed to the fragments.
     */
    private WelfareitemModel welfareitemModel;
    /**
     * Public so other code can request a reload; onResume checks it, calls getData and clears it,
     * so each setting triggers at most one refetch.
     */
    public boolean isNeedRefresh;
    /**
     * Created in initFragmentList and reused by getData to deliver the model, together with the
     * two fields below.
     */
    private VipWelfareCentreFragment fragment;
    private StudyWelfareCentreFragment studyFragment;
    private NewWelfareCentreFragment newFragment;
    private NestedScrollView scrollView;
    private int mScrollY;

    /**
     * Must run after mTab and mPager are found, since it wires both and reads the launch
     * parameters.
     */
    private void initFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        fragment = VipWelfareCentreFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        studyFragment = StudyWelfareCentreFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        newFragment = NewWelfareCentreFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // All three fragments receive this activity's SlidingTabLayout instance through their
        // public mTab field.
        fragment.mTab = mTab;
        studyFragment.mTab = mTab;
        newFragment.mTab = mTab;
        fragment.setActivity(this);
        studyFragment.setActivity(this);
        newFragment.setActivity(this);
        fragments.add(fragment);
        fragments.add(studyFragment);
        fragments.add(newFragment);
        // Titles are matched to fragments by position, so their order must follow the add calls
        // above.
        tabTitles = new String[]{getString(2131820547), getString(2131820546), getString(2131820545)};
        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // A limit of 3 for three fragments keeps all of them alive while swiping, so each keeps
        // its state and the model set by getData.
        mPager.setOffscreenPageLimit(fragments.size());
        // SlidingTabLayout needs the adapter set first and exactly one title per page; with three
        // fragments and three titles the counts agree.
        mTab.setViewPager(mPager, tabTitles);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a drag i is the index of the leftmost visible page; this first call sets
                // a base colour, which one of the branches below replaces when i is 0, 1 or 2.
                mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                if (i == 0) {
                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else if (i == 1) {
                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else if (i == 2) {
                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the page changes by swipe; each branch then
                // logs an event and applies that page's background, text and indicator colours.
                mTab.setCurrentTab(i);
                mTab.setIndicatorCornerRadius(0.5f);
                if (i == 0) {

                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    mTab.setTextSelectColor(ContextCompat.getColor(context, 2131099830));
                    mTab.setTextUnselectColor(ContextCompat.getColor(context, 2131099752));
                    mTab.setIndicatorColor(ContextCompat.getColor(context, 2131099830));
                } else if (i == 1) {

                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    mTab.setTextSelectColor(ContextCompat.getColor(context, 2131099788));
                    mTab.setTextUnselectColor(ContextCompat.getColor(context, 2131099751));
                    mTab.setIndicatorColor(ContextCompat.getColor(context, 2131099788));
                } else if (i == 2) {

                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    mTab.setTextSelectColor(ContextCompat.getColor(context, 2131099876));
                    mTab.setTextUnselectColor(ContextCompat.getColor(context, 2131099753));
                    mTab.setIndicatorColor(ContextCompat.getColor(context, 2131099876));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Optional launch parameter choosing the starting tab; an empty value leaves page 0 shown,
        // and a value matching none of the three strings also yields item 0.
        String fargment_name = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!MBAStringUtils.isEmpty(fargment_name)) {
            int item = 0;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(fargment_name)) {
                item = 0;
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(fargment_name)) {
                item = 1;
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(fargment_name)) {
                item = 2;
            }
            scrollToTab(item);
        }
    }


    /**
     * Success hands the same model instance to all three fragments; failure hides the loading
     * dialog and shows the server's message.
     */
    public void getData() {
        BeanContext.getBean(MainService.class).welfareitem(new MBAUICallback<WelfareitemModel>() {
            @Override
            public void onFailure(int i, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean aBoolean, WelfareitemModel data) {

                welfareitemModel = data;
                fragment.setWelfareitemModel(welfareitemModel);
                studyFragment.setWelfareitemModel(welfareitemModel);
                newFragment.setWelfareitemModel(welfareitemModel);
            }
        });
    }

    /**
     * Does nothing until initView has assigned mTab; passing false switches without the
     * smooth-scroll animation.
     */
    public void scrollToTab(int index) {
        if (mTab == null) {
            return;
        }
        mTab.setCurrentTab(index, false);
    }

    @Override
    protected int layoutId() {
        return 2131493937;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mTab = findViewById(2131300343);
        mPager = findViewById(2131300267);
        initFragmentList();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after the request starts, not when the response arrives, so a
        // later resume refetches only if it is set again.
        if (isNeedRefresh) {
            getData();
            isNeedRefresh = false;
        }
    }
}
