/*
 * Holds the tabbed discuss and question pages and a side container for the control and setting
 * fragments of a live room. Page changes write the page index into LiveBottomView.talkType and
 * call its fragmentChange, so the comment text follows the visible page. setFragmentData prepares
 * and registers the side fragments by role and room status. setSettingEnable, together with
 * LiveBottomView's setEnableStatus methods, shows one fragment in the container while keeping only
 * the matching bottom button activated. The bottom view, room id and room data all come from
 * ViewModelManager, so they must be registered there first.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveControlFragment;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveDiscussFragment;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveQuestionFragment;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveSettingFragment;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;

import java.util.ArrayList;

/**
 * @describe ViewPager + 设置 + 控制
 */
public class LiveFragmentView implements ViewPager.OnPageChangeListener {

    private MBABaseActivity activity;

    private ViewPager viewPager;
    private FrameLayout frameLayout;
    private SlidingTabLayout slidingTabLayout;

    private ViewModelManager viewModelManager;
    private ArrayList<BaseLazyFragment> fragments;

    private LiveControlFragment liveControlFragment;
    private LiveSettingFragment liveSettingFragment;
    /**
     * Taken once at construction; if not yet registered it stays null, page changes are then
     * ignored, and setSettingEnable requires it.
     */
    private LiveBottomView bottomView;
    /**
     * Captured once at construction and handed to LiveSettingFragment when that is first created.
     */
    private String roomId;
    private int ruRole;

    public LiveFragmentView(MBABaseActivity activity) {
        this.activity = activity;
        initView();
        initListener();
    }

    private void initListener() {
    }

    private void initView() {
        viewModelManager = ViewModelManager.get();
        bottomView = viewModelManager.getLiveBottomView();
        roomId = viewModelManager.getRoomId();

        slidingTabLayout = activity.findViewById(R.id.stl_tab);
        viewPager = activity.findViewById(R.id.vp_pager);
        frameLayout = activity.findViewById(R.id.fl_container);

        fragments = new ArrayList<>();
        // Titles follow the fragment order: index 0 discuss, 1 question, the same values
        // LiveBottomView reads as talkType.
        String mTitle[] = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        fragments.add(LiveDiscussFragment.newInstance());
        fragments.add(LiveQuestionFragment.newInstance());
        DocFragmentAdapter docFragmentAdapter = new DocFragmentAdapter(activity.getSupportFragmentManager(), fragments);
        // The limit equals the page count (2), so both pages stay alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(docFragmentAdapter);
        slidingTabLayout.setViewPager(viewPager, mTitle);
        // Starts on page 0 without animation.
        slidingTabLayout.setCurrentTab(0, false);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bottomView == null) {
            return;
        }
        // Position 1 is the question page, following the fragment order above.
        bottomView.talkType = position;
        bottomView.fragmentChange();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCurrentTab(int currentTab) {
        if (slidingTabLayout == null) {
            return;
        }
        // Selects the tab without animation; skipped if the tab layout was not found.
        slidingTabLayout.setCurrentTab(currentTab, false);
    }

    /**
     * @describe 获取数据设置Fragment
     */
    public void setFragmentData() {
        ruRole = viewModelManager.getRuRole();
        LiveRoomInfo.Room_infoEntity roomInfoModel = viewModelManager.getRoomInfoModel();
        // Role 2 or room status 3 gets no side fragments, matching LiveBottomView hiding the
        // control panel in those cases; roomInfoModel is read without a check, so room data must
        // be loaded first.
        if (2 == ruRole || 3 == roomInfoModel.getRoom_status()) {
            setFragmentsGone();
        } else {
            // Fragments are created once and reused, and re-registered with ViewModelManager on
            // each call.
            if (liveControlFragment == null) {
                liveControlFragment = new LiveControlFragment();
            }
            viewModelManager.setControlFragment(liveControlFragment);
            // Only role 3 gets a setting fragment, matching the setting button that only that role
            // shows.
            if (3 == ruRole) {
                if (liveSettingFragment == null) {
                    liveSettingFragment = LiveSettingFragment.newInstance(roomId);
                }
                viewModelManager.setSettingFragment(liveSettingFragment);
            }
        }
    }

    public void setFragmentsGone() {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @describe 设置按钮选中控制fragment
     */
    public void setSettingEnable(boolean status, boolean other) {
        // other picks the fragment: (true, true) clears the control button, shows the container
        // and places the setting fragment, while (false, true) hides the container and clears the
        // setting button. The chosen fragment must already exist from setFragmentData.
        if (status) {
            bottomView.setEnableStatus(other);
            frameLayout.setVisibility(View.VISIBLE);
            if (other) {
                activity.fragmentManager(R.id.fl_container, liveSettingFragment);
            } else {
                activity.fragmentManager(R.id.fl_container, liveControlFragment);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
            bottomView.setEnableStatus1(other);
        }
    }
}
