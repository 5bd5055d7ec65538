/*
 * A study home fragment that builds a top toolbar (search box, scan button, welfare animation,
 * message dot) and a three-page ViewPager bound to a sliding tab strip. Whether the user taps a
 * tab or swipes a page, the code saves the tab index through MBAAccountHelper and recolors the
 * toolbar, search box, status bar and tab strip. Tab 0 gets one palette and any other index gets a
 * second one. When the fragment becomes visible, it restores those colors from the saved index,
 * asks MainService whether there are new messages, and re-freezes the welfare animation. All
 * clicks go through one onClick, and the scan path finishes in onResult once camera permission is
 * granted.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.airbnb.lottie.LottieAnimationView;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * The class implements three listener interfaces so that one object receives view clicks,
 * ViewPager page events and the camera permission result.
 */
public class StudyHomeFragment2 extends MBABaseFragment1 implements View.OnClickListener, ViewPager.OnPageChangeListener, MBAPermissionHelper.OnRequestPermissionResult {
    /**
     * Holds the three tab labels; their order must match fragmentList, because the tab strip pairs
     * each title with the page at the same index.
     */
    private String[] titles;
    private ViewPager listViewPager;
    private SlidingTabLayout mTab;
    /**
     * Holds the pages in this order: index 0 is MyStudyFragment, 1 is AssessmentMatchFragment and
     * 2 is JoinClassFragment. scrollToTab and the recoloring code rely on these indices.
     */
    private List<Fragment> fragmentList;
    private MyStudyFragment myStudyFragment;
    private AssessmentMatchFragment adviceFragment;
    private JoinClassFragment joinClassFragment;
    private View iv_bg;
    /**
     * Holds the tab index last read from storage in setUserVisibleHint; the value -1 is handled
     * the same as 0.
     */
    private int currentPosition;
    private LinearLayout ll_toolbar;
    private TextView toolbar_iv_search;
    private LottieAnimationView welfLottieView;
    private LittleRedPointView redPointView;

    /**
     * Does nothing until mTab is set. Passing false to setCurrentTab switches without a smooth
     * scroll. The index is saved so that a later setUserVisibleHint picks the matching palette.
     */
    public void scrollToTab(int tabIndex) {
        if (mTab == null) {
            return;
        }
        mTab.setCurrentTab(tabIndex, false);
        MBAAccountHelper.setStudyHomeCurrentTab(tabIndex);
    }

    /**
     * Maps a tag to tab 0, 1 or 2, checking in order and stopping at the first match. A tag that
     * matches none of them leaves the current tab unchanged.
     */
    public void scrollToTab(String tabTag) {
        if (TextUtils.equals(tabTag, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            scrollToTab(0);
        } else if (TextUtils.equals(tabTag, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            scrollToTab(1);
        } else if (TextUtils.equals(tabTag, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            scrollToTab(2);
        }
    }

    /**
     * When the user is logged out, this calls setPoint(8) and returns without a request. Otherwise
     * the dot shows setPoint(0) only when has_new_message equals 1; any other value, for example 0
     * or 2, gives setPoint(8).
     */
    private void getHasNewMessage() {
        if (!MBAAccountHelper.isLogin()) {
            if (redPointView != null) {
                redPointView.setPoint(8);
            }
            return;
        }
        // Both request arguments are null. On failure, the message returned with the error is
        // shown as a toast and the dot keeps its previous state.
        BeanContext.getBean(MainService.class).hasNewMessage(null, null, new MBAUICallback<MessageHasNewModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, MessageHasNewModel messageHasNewModel) {
                MBALoadingDialog.hideProgressDislog();
                if (1 == messageHasNewModel.getHas_new_message()) {
                    redPointView.setPoint(0);
                } else {
                    redPointView.setPoint(8);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

    /**
     * Returns true if either of two system features is reported or Camera.getNumberOfCameras()
     * finds at least one camera. It reads the package manager through getActivity(), so the
     * fragment must be attached when this runs.
     */
    private boolean hasCamera() {
        PackageManager pm = getActivity().getPackageManager();

        return pm.hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{}))

                || pm.hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{}))

                || Camera.getNumberOfCameras() > 0;

    }

    /**
     * Looks up the toolbar views in mView and registers this fragment as click listener for
     * search, scan, the welfare animation and the red dot. If welfare was already clicked, the
     * animation is frozen at progress 0. It starts with the tab-0 palette.
     */
    private void intTopSearch() {
        ll_toolbar = mView.findViewById(R.id.ll_toolbar);
        toolbar_iv_search = mView.findViewById(R.id.toolbar_iv_search);
        MBAViewUtil.setCorner(toolbar_iv_search, 4);
        mView.findViewById(R.id.toolbar_iv_search).setOnClickListener(this);
        mView.findViewById(R.id.iv_saoyisao).setOnClickListener(this);
        welfLottieView = mView.findViewById(R.id.welf_lottie);
        welfLottieView.setOnClickListener(this);
        if (MBAAccountHelper.getWelfareIsClick()) {
            welfLottieView.setProgress(0);
            welfLottieView.setSpeed(0);
        }
        redPointView = mView.findViewById(R.id.red_point_view);
        redPointView.setOnClickListener(this);
        ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
        toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
    }

    /**
     * Builds the three pages on the child fragment manager. An offscreen limit equal to the page
     * count (3) keeps every page alive while the user swipes. It then binds the tab strip and
     * starts on tab 0 without animation.
     */
    private void intView() {
        mTab = mView.findViewById(R.id.tab_learn_layout);
        mTab.setTabPadding(15);
        mTab.setOnClickListener(this);
        mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
        iv_bg = mView.findViewById(R.id.iv_bg);
        listViewPager = (ViewPager) mView.findViewById(R.id.learn_vp_list);
        listViewPager.addOnPageChangeListener(this);
        fragmentList = new ArrayList();
        titles = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        myStudyFragment = MyStudyFragment.newInstance();
        adviceFragment = AssessmentMatchFragment.newInstance();
        joinClassFragment = JoinClassFragment.newInstance();
        fragmentList.add(myStudyFragment);
        fragmentList.add(adviceFragment);
        fragmentList.add(joinClassFragment);
        FragmentManager fm = getChildFragmentManager();

        FmPagerAdapter pagerAdapter = new FmPagerAdapter(fm, fragmentList);
        listViewPager.setAdapter(pagerAdapter);
        listViewPager.setOffscreenPageLimit(fragmentList.size());
        mTab.setViewPager(listViewPager, titles);
        mTab.setCurrentTab(0, false);
        // Hands the tab strip to MyStudyFragment so that page can reach it as well.
        myStudyFragment.setSlidingTabLayout(mTab);
        // Recolors when a tab is tapped. For example, position 2 takes the else branch and applies
        // the second palette. These branches repeat onPageSelected and setUserVisibleHint, so a
        // color change must be made in all three places.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                MBAAccountHelper.setStudyHomeCurrentTab(position);
                if (position == 0) {
                    ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
                    toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._6795F7));
                    mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
                } else {
                    ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
                    toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._0956C7));
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._144BB8));
                    mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
                }
                // Runs after either branch, so light status bar mode is applied again after every
                // color change.
                StatusBarUtil.setStatusBarLightMode1(context);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public static StudyHomeFragment2 newInstance() {
        return new StudyHomeFragment2();
    }

    /**
     * Calls intTopSearch first so that ll_toolbar and toolbar_iv_search exist before the tab
     * listener can recolor them.
     */
    protected void initView(View view) {
        intTopSearch();
        intView();
    }

    protected int layoutId() {

        return R.layout.fragment_study_home2;
    }

    @Override
    public void onClick(View view) {
        // The map is filled only by the welfare branch, where it carries the welfare center URL to
        // the router.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_saoyisao://扫一扫
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Without a camera, the user sees a toast and no permission request is made.
                if (!hasCamera()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // The answer comes back in onResult on this fragment, because the fragment is
                // passed as the callback.
                new MBAPermissionHelper().requestCamaraPermisi(this);
                break;
            case R.id.toolbar_iv_search://点击搜索
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.welf_lottie://福利中心点击事件
                // A logged-out user gets a toast, a login click event and a router jump. The
                // method returns before the welfare flag is saved, so the next click after login
                // still counts as the first.
                if (!MBAAccountHelper.isLogin()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Both branches set speed 0 and so freeze the animation. A first click jumps it to
                // progress 1, and a repeat click resets it to 0. Saving the flag below makes every
                // later visit take the first branch, as do intTopSearch and setUserVisibleHint.
                if (MBAAccountHelper.getWelfareIsClick()) {//点击过了
                    welfLottieView.setProgress(0);
                    welfLottieView.setSpeed(0);
                } else {

                    welfLottieView.setSpeed(0);
                    welfLottieView.setProgress(1);
                }
                MBAAccountHelper.saveWelfareIsClick(true);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.welfareCenter());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // Opening the message center does not clear the dot here; getHasNewMessage refreshes
            // it the next time the fragment becomes visible.
            case R.id.red_point_view://消息中心
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        MBAAccountHelper.setStudyHomeCurrentTab(position);
        if (position == 0) {
            ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
            toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._6795F7));
            mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
        } else {
            ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
            toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._0956C7));
            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._144BB8));
            mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
        }
        StatusBarUtil.setStatusBarLightMode1(context);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Replaces the strip used by scrollToTab and the recoloring code. intView assigns mTab itself,
     * so a value set before initView is overwritten.
     */
    public void setSlidingTabLayout(SlidingTabLayout tabLayout) {
        this.mTab = tabLayout;
    }

    /**
     * Runs only when the fragment becomes visible, and uses views created in initView. A saved
     * index of 0 or -1 gives the first palette; for example, a saved 2 gives the second. It then
     * refreshes the message dot and re-freezes the welfare animation if it was clicked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            currentPosition = MBAAccountHelper.getStudyHomeCurrentTab();
            if (currentPosition == 0 || currentPosition == -1) {
                ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
                toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._6795F7));
                mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._6795F7));
            } else {
                ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
                toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color._0956C7));
                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color._144BB8));
                mTab.setBackgroundColor(ContextCompat.getColor(context, R.color._144BB8));
            }
            StatusBarUtil.setStatusBarLightMode1(context);
            getHasNewMessage();
            if (MBAAccountHelper.getWelfareIsClick()) {
                welfLottieView.setSpeed(0);
                welfLottieView.setProgress(0);
            }
        }

    }

}
