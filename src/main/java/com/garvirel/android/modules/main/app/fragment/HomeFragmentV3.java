/*
 * Builds a home screen made of a toolbar (search, scan, a welfare Lottie button and an
 * unread-message dot) above a TabLayout bound to a ViewPager of channel fragments. initView wires
 * the listeners and calls getHomeTab, whose ad callback first fills the parallel titles and
 * titlesKey arrays through isHasAdTab and then builds listFragment in the same order in
 * setTabFragment, drops two channel keys when DocChannelGuard reports them closed, attaches the
 * pager adapter and restores the saved tab. Tab selection, page scrolling and visibility changes
 * recolor the status bar, tab strip and toolbar from the selected key, the gray-theme flag and the
 * stored VIP info, and fire analytics and ad events keyed by titlesKey. titles, titlesKey and
 * listFragment must stay index-aligned, because each position lookup reads all three by the same
 * index.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.TabLayoutDataHolder;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.SaturationView;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentV3 extends MBABaseFragment1 implements View.OnClickListener,
        OnMBARefreshListener<WikiModel>, MBAPermissionHelper.OnRequestPermissionResult,
        HomeWikiFragment.OnRefreshResult, ViewPager.OnPageChangeListener {

    private MBARefreshLayout mRefreshLayout;
    private MBARefreshHelper<WikiModel> refreshHelper;
    private boolean bToNewsDetailPage;
    private LinearLayout ll_toolbar;
    private TextView toolbar_iv_search;
    private LottieAnimationView welfLottieView;
    /**
     * Unread-message dot; getHasNewMessage calls setPoint(0) when the server reports
     * has_new_message == 1 and setPoint(8) otherwise or when logged out.
     */
    private LittleRedPointView redPointView;
    /**
     * Fallback scroll target for scrollToTop; scrollToTop replaces it with the scroll view found
     * in the pager's current page whenever that page has a view.
     */
    private WikiVipScrollView scrollView;
    /**
     * Display texts of the tabs, index-aligned with titlesKey and listFragment; handed to
     * FmPagerAdapter as page titles.
     */
    private String[] titles;
    /**
     * Stable tab identifiers used for every key comparison (colors, events, scroll-to-top
     * dispatch); persisted through MBAAccountHelper.setTitlesKey so static code and scrollToTab2
     * can read them before this instance has built its tabs.
     */
    private String[] titlesKey;
    /**
     * Two HomeWikiFragment instances created in setTabFragment alongside, not inside, the pager
     * pages.
     */
    private HomeWikiFragment[] fragments;
    private TabLayout slidingTabLayout;
    /**
     * Pager pages in tab order; replaced wholesale by setTabFragment and refilled in place by
     * filterDocChannelTabsIfClosed and updateFragmentList.
     */
    private ArrayList<Fragment> listFragment;
    private HomeFragmentV2 homeFragmentV2;
    private AdHomeTabFragment adHomeTabFragment;
    private KeFragmentV3 keFragment;
    private ClassifyFragment2 wikiFragment;
    private DocChannelFragment docChannelFragment;
    private WikiChannelFragment wikiChannelFragment;
    private MbaJointExFragment mbaJointExFragment;
    private ProjectMbaFragment projectMbaFragment;
    private EBookChannelFragment eBookChannelFragment;
    private WelfareDailyFragment welfareDailyFragment;
    private ReportTabFragment reportTabFragment;
    /**
     * Last value passed to setUserVisibleHint; both popup paths check it before showing a dialog.
     */
    private boolean isVisibleToUser;
    boolean isFales;
    private CommonDialog commonDialog;
    /**
     * Cached VIP info string; setUserVisibleHint compares it with the stored value to detect a
     * membership change, and an empty or constant value selects the non-member colors.
     */
    private String memberStr;
    /**
     * Set by showAdDialog when it could not show its dialog, so the next time the fragment becomes
     * visible getConfig runs instead of the new-user popup path.
     */
    private boolean isNeedShowAdPop;
    /**
     * Filled in initView from MBAAccountHelper.getConfig() and read for the gray theme in every
     * recoloring branch, so those branches expect initView to have assigned it.
     */
    ConfigModel configModel;
    /**
     * Last flag given to scrollToTab; while true, onTabReselected skips its analytics and ad
     * events so a programmatic reselect is not counted as a user action.
     */
    private boolean isReselt;
    private String currentTab; // 记录当前用户停留的tab
    private ViewPager listViewPager;
    private List<WikiAudioMode> allWikiAudioListData;
    /**
     * Tab index to restore, set by setCurrentPosition and clamped into range by scrollToTab.
     */
    private int currentPosition = 0;

    /**
     * Current adapter; kept so updateFragmentList can clear its pages from the pager before
     * installing a new one.
     */
    FmPagerAdapter pagerAdapter;

    /**
     * Plain factory with no arguments; all state is built later in initView and the async tab
     * callback.
     */
    public static HomeFragmentV3 newInstance() {
        return new HomeFragmentV3();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_v3;
    }

    /**
     * Runs once the layout is inflated: finds and styles toolbar views, hooks click and page
     * listeners, starts the async tab load and then the config fetch, and applies the gray theme
     * last so the saturation filter covers the finished view.
     */
    @Override
    protected void initView(View view) {
        bToNewsDetailPage = true;
        isShowBottomFragment = false;
        // Starts with a white status bar; the tab and page callbacks later switch it to the
        // per-tab colors.
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.white), 0);
        ll_toolbar = view.findViewById(R.id.ll_toolbar);
        toolbar_iv_search = view.findViewById(R.id.toolbar_iv_search);
        // Rounds the search box to a 4.0f corner before it is given any background color.
        MBAViewUtil.setCorner(toolbar_iv_search, 4.0f);
        view.findViewById(R.id.toolbar_iv_search).setOnClickListener(this);
        view.findViewById(R.id.toolbar_iv_scan).setOnClickListener(this);
        welfLottieView = view.findViewById(R.id.lottieAnimationView);
        welfLottieView.setOnClickListener(this);
        // Once the welfare entry has been clicked, the Lottie animation is pinned to its first
        // frame with zero speed so it no longer plays.
        if (MBAAccountHelper.getWelfareIsClick()) {
            welfLottieView.setProgress(0.0f);
            welfLottieView.setSpeed(0.0f);
        }
        redPointView = view.findViewById(R.id.my_red_point);
        redPointView.setOnClickListener(this);
        scrollView = (WikiVipScrollView) view.findViewById(R.id.scrollView);
        slidingTabLayout = mView.findViewById(R.id.slidingTabLayout);
        slidingTabLayout.setSelectedTabIndicator(R.drawable.shape_funnel_line);
        slidingTabLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.c_f5f5f5));
        slidingTabLayout.setOnClickListener(this);
        listViewPager = mView.findViewById(R.id.listViewPager);
        // Page scroll events drive the per-frame recoloring in onPageScrolled; page selection
        // itself is left to the TabLayout listener below.
        listViewPager.addOnPageChangeListener(this);
        // Empty until getHomeTab's callback replaces it in setTabFragment, so code that reads it
        // before the ad request returns sees no pages rather than null.
        listFragment = new ArrayList<>();
        // Asynchronous: the tabs, pages and adapter only exist after the CourseService callback
        // runs, while the listener below is attached right away.
        getHomeTab();
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every other step reads titlesKey at this index, so the TabLayout's tabs must
                // match the key array one-to-one.
                int position = tab.getPosition();
                // Any tab except the ad tab (whose key is the literal empty string placed at index
                // 1 by isHasAdTab) posts an AdHomeTabFragment.EventBusType(true) event on
                // EventBus, and only while getWebJudioOpen is on.
                if (!titlesKey[position].isEmpty()) {
                    if (MBAAccountHelper.getWebJudioOpen()) {
                        EventBus.getDefault().post(new AdHomeTabFragment.EventBusType(true));
                    }
                }

                memberStr = MBAAccountHelper.getVipInfo();
                // Persisting the key here lets setUserVisibleHint and scrollToTab2 later recolor
                // and reselect the same tab.
                MBAAccountHelper.setHomeCurrentTab(titlesKey[position]);
                // The light branch applies to every key except one constant, and only while the
                // main screen's current tab is 0; that one key, or any key when another main tab
                // is current, goes to the member-dependent branch.
                if (!titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && MBAAccountHelper.getMainCurrentTab() == 0) {
                    // 更改状态栏颜色
                    if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                    } else {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.c_fbfbfd));
                    }
                    // 更改Tab背景色
                    slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));
                    ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));
                    // In the light branch the search box takes actionBar_bg_color so it stands out
                    // from the c_fbfbfd strip; the other branch gives it c_fbfbfd instead.
                    toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color.actionBar_bg_color));
                } else {
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));

                    // No VIP info (empty or equal to a constant) selects c_edf3f4 for the bars;
                    // any other value selects color_edf3f6.
                    if (memberStr.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.isEmpty(memberStr)) {
                        // 更改状态栏颜色
                        if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                        } else {
                            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.c_edf3f4));
                        }

                        // 更改Tab背景色
                        slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
                        ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
                    } else {
                        // 更改状态栏颜色
                        if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                        } else {
                            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.color_edf3f6));
                        }
                        // 更改Tab背景色
                        slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
                        ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
                    }
                }

                // Reapplies light-mode status bar text on the current activity after the
                // background color changes.
                StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
                // Because the tab is already selected when this callback runs, the tab.select()
                // inside scrollToTab is dispatched as a reselect; passing true makes
                // onTabReselected skip its events so they are fired only once, by the two calls
                // below.
                scrollToTab(position, true);
                setCustomEvent(position);
                setAdEvent(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Runs when the current tab is tapped again or selected again from code; it always
            // scrolls the tab's content to the top and fires the events only while isReselt is
            // false.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // 去掉 双重统计
                if (!isReselt) {
                    setCustomEvent(position);
                    setAdEvent(position);
                }
                scrollToTop(position);
            }
        });
        // Fetches server config; its callback may rebuild the tabs if the channel-closed state no
        // longer matches them.
        getConfig();
        // Assigns configModel from the cached config and, when its gray_theme equals a constant,
        // applies saturation 0.0f to the whole root view.
        if ((configModel = MBAAccountHelper.getConfig()).getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            SaturationView.getInstance().saturationView(view, 0.0f);
        }
    }

    /**
     * Fires analytics events for the tab at position: the first chain fires at most one event,
     * chosen by the first key that matches, and the second chain can add one more for two further
     * keys; a key matching nothing fires none. Expects titlesKey to be non-null and position to be
     * in range.
     */
    private void setCustomEvent(int position) {
        if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals("")) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Independent of the chain above, so a key matched in both chains produces two events for
        // one tab switch.
        if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same key dispatch as setCustomEvent, but fires AdEventUtil triggers; the first chain fires
     * at most one and the second can add one more, and an unmatched key fires nothing.
     */
    private void setAdEvent(int position) {
        if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals("")) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdEventUtil.eventTrigger(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches toolbar clicks by view id; params is only filled and used by the welfare case,
     * and any other id, including the tab layout's own listener, falls through to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.toolbar_iv_search:
                //点击搜索
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            // The camera check runs before the permission request so devices without a camera get
            // a toast and never see a permission prompt; the outcome of the request arrives in
            // onResult.
            case R.id.toolbar_iv_scan:
                //点击扫码
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (!hasCamera()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                MBAPermissionHelper permissionHelper = new MBAPermissionHelper();
                permissionHelper.requestCamaraPermisi(this);
                break;
            case R.id.my_red_point:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            // Requires login: logged-out users get a toast, a login click event and a route open,
            // and the animation state is left untouched.
            case R.id.lottieAnimationView:
                if (!MBAAccountHelper.isLogin()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // An earlier click keeps the animation at frame 0; a first click stops it at its
                // last frame (progress 1.0f). Saving the flag below makes initView and
                // setUserVisibleHint pin it at frame 0 from then on.
                if (MBAAccountHelper.getWelfareIsClick()) {
                    welfLottieView.setProgress(0.0f);
                    welfLottieView.setSpeed(0.0f);
                } else {
                    welfLottieView.setSpeed(0.0f);
                    welfLottieView.setProgress(1.0f);
                }
                MBAAccountHelper.saveWelfareIsClick(true);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The route receives the welfare-center URL from MBAUrlManager under a constant
                // key.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.welfareCenter());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Runs for every scroll frame of a swipe and recolors the bars from the page at position, the
     * index of the leftmost page on screen, so the colors switch as soon as a page boundary is
     * crossed. Unlike onTabSelected it does not check getMainCurrentTab.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!titlesKey[position].equals("") && MBAAccountHelper.getWebJudioOpen()) {
            EventBus.getDefault().post(new AdHomeTabFragment.EventBusType(true));
        }
        memberStr = MBAAccountHelper.getVipInfo();
        if (!titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
            } else {
                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.c_fbfbfd));
            }
            slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));
            ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));
            toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color.actionBar_bg_color));
        } else {
            toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context, R.color.c_fbfbfd));
            // The member test is inverted relative to onTabSelected, but the outcome is the same:
            // VIP info present gives color_edf3f6, otherwise c_edf3f4.
            if (!memberStr.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(memberStr)) {
                if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                } else {
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.color_edf3f6));
                }
                slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
                ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
            } else {
                if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                } else {
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.c_edf3f4));
                }
                slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
                ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
            }
        }
        StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
    }

    /**
     * Left empty because setupWithViewPager keeps the TabLayout in step with the pager, so
     * selection work happens in onTabSelected.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * A pull-to-refresh only refetches config; the tabs are rebuilt only when getConfig's channel
     * check finds a mismatch.
     */
    @Override
    public void onRefreshData(int page, int totalPage) {
        getConfig();
    }

    /**
     * Requests config from MainService; on success it reconciles the tabs with the channel-closed
     * flag, starts four KeDownloadHelper ad downloads and stores the VIP page popup setting; on
     * failure nothing changes.
     */
    public void getConfig() {
        BeanContext.getBean(MainService.class).config(new MBAUICallback<ConfigModel>() {
            @Override
            public void onSuccess(Boolean success, ConfigModel configModel) {
                // 频道开关状态与当前tab不一致时重新加载tab
                if (titlesKey != null) {
                    boolean currentClosed = DocChannelGuard.isClosed();
                    boolean hadChannelTab = containsDocOrReportTab();
                    // Equality means a mismatch: closed with the tabs still present (true == true)
                    // rebuilds them so filterDocChannelTabsIfClosed drops them, and open with the
                    // tabs already removed (false == false) rebuilds to bring them back. Both
                    // other combinations already match and keep the current tabs.
                    if (currentClosed == hadChannelTab) {
                        getHomeTab();
                    }
                }

                MBAAccountHelper.hasShowHomeDialog();
                TextUtils.equals(configModel.getModuleSwitch().getWelfare(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Runs on every successful config fetch, including those from refreshes and
                // deferred popups.
                KeDownloadHelper.get().downLoadWikiAdSource();
                //下载视频广告
                KeDownloadHelper.get().downLoadWikiAdVideoSource();
                //下载音频广告
                KeDownloadHelper.get().downLoadKeAdAudio();
                //下载视频广告
                KeDownloadHelper.get().downLoadKeAdVideo();
                // Only a non-null setting overwrites the stored one, so an absent field keeps the
                // previous value.
                if (configModel.getVipPage_present_pop() != null) {
                    MBAAccountHelper.setVIPPagePresentPop(configModel.vipPage_present_pop);
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        });

    }

    /**
     * True when titlesKey holds either of two constant channel keys; null keys count as absent,
     * which getConfig relies on before tabs exist.
     */
    private boolean containsDocOrReportTab() {
        String[] keys = titlesKey;
        if (keys == null) {
            return false;
        }
        for (String key : keys) {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(key)
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 频道关闭时，从tab中移除对应的标题和页面
     */
    private void filterDocChannelTabsIfClosed() {
        if (!DocChannelGuard.isClosed()) {
            return;
        }
        // Filtering removes by index across three collections, so it bails out unchanged unless
        // they are non-null and equal in length; a mismatch leaves every tab in place.
        if (titles == null || titlesKey == null || listFragment == null
                || titles.length != titlesKey.length || titles.length != listFragment.size()) {
            return;
        }
        List<String> keptTitles = new ArrayList<>();
        List<String> keptKeys = new ArrayList<>();
        List<Fragment> keptFragments = new ArrayList<>();
        // Order is preserved: for example, with 12 aligned entries where both channel keys are
        // present, the 10 others keep their relative order and their titles and fragments stay
        // paired.
        for (int i = 0; i < titlesKey.length; i++) {
            String key = titlesKey[i];
            if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(key)
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(key)) {
                keptTitles.add(titles[i]);
                keptKeys.add(titlesKey[i]);
                keptFragments.add(listFragment.get(i));
            }
        }
        titles = keptTitles.toArray(new String[0]);
        titlesKey = keptKeys.toArray(new String[0]);
        // listFragment is refilled in place rather than reassigned, so any holder of this same
        // list object sees the filtered pages.
        listFragment.clear();
        listFragment.addAll(keptFragments);
        // Persists the filtered keys so getIndex and scrollToTab2 see the same tab set as the
        // pager.
        MBAAccountHelper.setTitlesKey(titlesKey);
    }

    /**
     * Overrides the fallback scroll target; scrollToTop still replaces it whenever it finds a view
     * in the current page.
     */
    public void setScrollView(WikiVipScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Callback of the camera permission request started by the scan button; only a granted
     * permission opens the scan route for a result.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRefreshResult(boolean success) {

    }

    /**
     * On becoming visible: sets the first tab's text by the recommendation flag, runs one of the
     * popup paths, drops cached audio data if the VIP info changed, and 500 ms later recolors the
     * bars, re-pins the welfare animation and refreshes the unread dot.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            //设置第一个tab的标题
            if (slidingTabLayout != null) {
                TabLayout.Tab tab = slidingTabLayout.getTabAt(0);
                if (tab != null) {
                    if (MBAAccountHelper.GetRecommen()) {
                        tab.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tab.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // A popup deferred by showAdDialog takes precedence; the new-user popup is only
            // fetched when none is pending.
            if (isNeedShowAdPop) {
                getConfig();
            } else if (MBAAccountHelper.isapp_home_pop_newusershow()) {
                getAPP_HOME_POP_NEWUSER();
            }
            //会员权益数据
            if (!MBAAccountHelper.getVipInfo().equals(memberStr)) {
                memberStr = MBAAccountHelper.getVipInfo();
                allWikiAudioListData = null;
            }
            // The no-argument Handler binds to the calling thread's Looper; the Runnable reads
            // fields such as configModel, slidingTabLayout and memberStr when it runs, not when it
            // is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the tab whose key equals this constant gets the member-dependent colors
                    // here; other tabs keep whatever colors were last applied.
                    if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (!memberStr.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(memberStr)) {
                            if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                            } else {
                                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.color_edf3f6));
                            }
                            slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
                            ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edf3f6));
                        } else {
                            if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.mediumShadyGray2));
                            } else {
                                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.c_edf3f4));
                            }
                            // 更改Tab背景色
                            slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
                            ll_toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.c_edf3f4));
                        }
                    }
                    // 设置状态栏字体颜色
                    StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
                    if (MBAAccountHelper.getWelfareIsClick()) {
                        welfLottieView.setSpeed(0.0f);
                        welfLottieView.setProgress(0.0f);
                    }
                    // Refreshes the unread dot on every visible transition, after the delay.
                    getHasNewMessage();
                }
            }, 500);
        }
    }

    /**
     * Lets a parent inject the tab layout; scrollToTab and scrollToTab2 return early or look one
     * up when it is null.
     */
    public void setslidingTabLayout(TabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }

    /**
     * Logged-out users get the dot hidden without any network request.
     */
    private void getHasNewMessage() {
        if (!MBAAccountHelper.isLogin()) {
            if (redPointView != null) {
                redPointView.setPoint(8);
            }
            return;
        }

        BeanContext.getBean(MainService.class).hasNewMessage(null, null, new MBAUICallback<MessageHasNewModel>() {
            @Override
            public void onSuccess(Boolean success, MessageHasNewModel messageHasNewModel) {
                MBALoadingDialog.hideProgressDislog();
                // Only the exact value 1 shows the dot; any other value hides it.
                if (1 == messageHasNewModel.getHas_new_message()) {
                    redPointView.setPoint(0);
                } else {
                    redPointView.setPoint(8);
                }
            }

            // On failure the server message is toasted and the dot keeps its previous state.
            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 设备是否有摄像头
     */
    private boolean hasCamera() {
        // Needs the fragment attached to an activity. The three checks are ORed, so either of two
        // system-feature flags or a positive camera count from the legacy Camera API is enough.
        PackageManager packageManager = getActivity().getPackageManager();
        return packageManager.hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                packageManager.hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                Camera.getNumberOfCameras() > 0;
    }

    /**
     * Asks CourseService for ads under a constant slot. Every outcome calls isHasAdTab and then
     * setTabFragment with the same boolean, so the titles always match the pages built; the ad tab
     * exists only when a model of the matching type has a non-empty list.
     */
    private void getHomeTab() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean success, List<AdModel> list) {
                if (list == null || list.size() == 0) {
                    isHasAdTab(false);
                    setTabFragment(false);
                    return;
                }
                for (AdModel model : list) {
                    // The first model of the matching type decides the result; any later models
                    // are ignored because each branch returns.
                    if (model.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (model.getList().size() == 0) {
                            isHasAdTab(false);
                            setTabFragment(false);
                            return;
                        }
                        isHasAdTab(true);
                        setTabFragment(true);
                        // Must follow setTabFragment, since setTab uses adHomeTabFragment and tab
                        // 1, both created there, and only the first ad of the list is used.
                        setTab(model.getList().get(0));
                        return;
                    }
                }
                isHasAdTab(false);
                setTabFragment(false);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                isHasAdTab(false);
                setTabFragment(false);
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 查找 str 在标题数组中的位置，titles 为空时使用默认标题
     */
    public static int getIndex(String[] titles, String str) {
        // Local array that either points at the caller's titles or is rebuilt from constant sets
        // that mirror isHasAdTab's key layouts.
        String[] titlesKey;
        if (titles == null) {
            if (MBAAccountHelper.getTitlesKey().contains("")) {
                if (MBAAccountHelper.GetRecommen()) {
                    titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), "",
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})};
                } else {
                    titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), "",
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})};
                }
            } else if (MBAAccountHelper.GetRecommen()) {
                titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            } else {
                titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            }
        } else {
            // A non-null argument is searched as given; setTabFragment passes the display titles
            // here, not the keys.
            titlesKey = titles;
        }
        // Linear search returning the first matching index, or -1; setTabFragment indexes titles
        // with the result directly, so every title it looks up must be present.
        for (int i = 0; i < titlesKey.length; i++) {
            if (titlesKey[i].equals(str)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the reselect flag, clamps an invalid position to 0 (for example 15 or -1 with 12 keys
     * becomes 0), records it in currentPosition even when no tab layout is set, then persists the
     * key, marks main tab 0 and selects the tab.
     */
    public void scrollToTab(int position, boolean isReselt) {
        // 记录position
        this.isReselt = isReselt;
        if (titlesKey == null || position < 0 || position >= titlesKey.length) {
            position = 0;
        }
        currentPosition = position;
        if (slidingTabLayout == null) {
            return;
        }
        // tab数据尚未加载
        if (titlesKey == null || titlesKey.length == 0) {
            return;
        }
        MBAAccountHelper.setHomeCurrentTab(titlesKey[position]);
        MBAAccountHelper.setMainCurrentTab(0);

        TabLayout.Tab tab = slidingTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }

        // Tab 0 is also scrolled to the top here, on top of any reselect callback triggered by
        // select().
        if (position == 0) {
            scrollToTop(0);
        }
    }

    /**
     * 主页上任意切换
     */
    public void scrollToTab2(String s) {
        if (slidingTabLayout == null) {
            slidingTabLayout = TabLayoutDataHolder.getInstance().getTabLayout();
            if (slidingTabLayout == null) {
                return;
            }
        }
        MBAAccountHelper.setHomeCurrentTab(s);
        MBAAccountHelper.setMainCurrentTab(0);
        int currentIndex = 0;
        if (titlesKey == null) {
            titlesKey = MBAAccountHelper.getTitlesKey().split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // No break: the last matching index wins, and an unknown key leaves currentIndex at 0, so
        // the first tab is selected.
        for (int i1 = 0; i1 < titlesKey.length; i1++) {
            if (titlesKey[i1].equals(s)) {
                currentIndex = i1;
            }
        }
        TabLayout.Tab tab = slidingTabLayout.getTabAt(currentIndex);
        if (tab != null) {
            tab.select();
        }
        if (currentIndex == 0) {
            scrollToTop(0);
        }
    }

    /**
     * 置顶
     */
    public void scrollToTop(int position) {
        FragmentManager fm = getFragmentManager();
        // The tag is built from two constant pieces around the pager's id and current item; the
        // current page's scroll view becomes the fallback target even though dispatch below uses
        // the position argument.
        Fragment currentFm = fm.findFragmentByTag(StringFog.decrypt(new byte[]{}, new byte[]{}) + listViewPager.getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + listViewPager.getCurrentItem());
        if (currentFm != null && currentFm.getView() != null) {
            scrollView = (WikiVipScrollView) currentFm.getView().findViewById(R.id.scrollView);
        }

        if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            homeFragmentV2.scrollToTop();
        } else if (titlesKey[position].equals("")) {
            adHomeTabFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            keFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            wikiFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            docChannelFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            reportTabFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            mbaJointExFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            wikiChannelFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            projectMbaFragment.scrollToTop();
        } else if (titlesKey[position].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            eBookChannelFragment.scrollToTop();
        } else {
            // Keys without a dedicated fragment field, such as the two HomeWikiFragment pages,
            // fall back to scrolling scrollView to (0, 0).
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Maps a persisted tab key to its display title, then to that title's index in titles; a null
     * or empty key changes nothing. The first key's title also depends on the recommendation flag.
     */
    public void setCurrentPosition(String currentTab) {
        if (!MBAStringUtils.isEmpty(currentTab)) {
            this.currentTab = currentTab;
            String titleStr = "";
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                if (MBAAccountHelper.GetRecommen()) {
                    titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(currentTab)) {
                titleStr = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // A key matching no branch leaves titleStr empty, so the result is whatever index
            // getIndex finds for it, or -1, which scrollToTab later turns into 0.
            currentPosition = getIndex(titles, titleStr);
        }
    }

    /**
     * Swaps in a new page list while keeping the current titles, so the caller must pass pages in
     * the same order and count as titles.
     */
    public void updateFragmentList(List<Fragment> newFragList) {
        List<Fragment> list = new ArrayList<>();
        list.addAll(newFragList);
        if (!listFragment.isEmpty()) {
            listFragment.clear();
        }
        listFragment.addAll(list);
        if (pagerAdapter != null) {
            pagerAdapter.clear(listViewPager);
        }
        // Clearing the old adapter's pages and detaching it before the new adapter is set keeps
        // the pager from reusing the previous pages.
        listViewPager.setAdapter(null);
        // The new adapter receives the caller's list itself, while listFragment holds a copy of
        // its contents.
        pagerAdapter = new FmPagerAdapter(context.getSupportFragmentManager(), newFragList, titles);
        listViewPager.setAdapter(pagerAdapter);
        // Keeps every page but the current one alive off-screen; with one page or none the pager
        // default is left in place.
        if (listFragment.size() > 1) {
            listViewPager.setOffscreenPageLimit(listFragment.size() - 1);
        }
    }

    /**
     * Rebuilds all pages in the order isHasAdTab laid out the titles: 11 pages without the ad tab
     * and 12 with it, the ad page at index 1. Changing the order here without changing both title
     * arrays breaks every key-to-page lookup.
     */
    private void setTabFragment(boolean has) {
        listFragment = new ArrayList<>();
        // These two instances and the pager's two HomeWikiFragment pages are separate objects.
        fragments = new HomeWikiFragment[2];
        homeFragmentV2 = HomeFragmentV2.newInstance();
        listFragment.add(homeFragmentV2);
        if (has) {
            adHomeTabFragment = AdHomeTabFragment.newInstance();
            listFragment.add(adHomeTabFragment);
        }

        // 课堂
        keFragment = KeFragmentV3.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        listFragment.add(keFragment);

        // 分类
        wikiFragment = ClassifyFragment2.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        listFragment.add(wikiFragment);

        // DocChannel tab
        docChannelFragment = DocChannelFragment.newInstance();
        listFragment.add(docChannelFragment);
        // Report tab
        reportTabFragment = ReportTabFragment.newInstance();
        listFragment.add(reportTabFragment);
        // 频道
        wikiChannelFragment = WikiChannelFragment.newInstance();
        listFragment.add(wikiChannelFragment);

        // mba联考
        mbaJointExFragment = MbaJointExFragment.newInstance();
        listFragment.add(mbaJointExFragment);

        // The two HomeWikiFragment pages are each named by the title found for a constant key;
        // getIndex must find both titles.
        listFragment.add(HomeWikiFragment.newInstance(titles[getIndex(titles, StringFog.decrypt(new byte[]{}, new byte[]{}))]));
        listFragment.add(HomeWikiFragment.newInstance(titles[getIndex(titles, StringFog.decrypt(new byte[]{}, new byte[]{}))]));

        projectMbaFragment = ProjectMbaFragment.newInstance();
        listFragment.add(projectMbaFragment);
        eBookChannelFragment = EBookChannelFragment.newInstance();
        listFragment.add(eBookChannelFragment);

        fragments[0] = HomeWikiFragment.newInstance(titles[getIndex(titles, StringFog.decrypt(new byte[]{}, new byte[]{}))]);
        fragments[1] = HomeWikiFragment.newInstance(titles[getIndex(titles, StringFog.decrypt(new byte[]{}, new byte[]{}))]);

        // Filtering runs before the adapter exists so closed channels never become pages, although
        // their fragment fields below are still assigned.
        filterDocChannelTabsIfClosed();
        pagerAdapter = new FmPagerAdapter(context.getSupportFragmentManager(), listFragment, titles);
        // Keeping every page in memory keeps the fragment fields used by scrollToTop attached to
        // live views.
        listViewPager.setOffscreenPageLimit(listFragment.size());
        listViewPager.setAdapter(pagerAdapter);
        // Recreates the tabs from the adapter's titles, so the tab count follows the filtered
        // list.
        slidingTabLayout.setupWithViewPager(listViewPager);
        // currentTab may be null, in which case currentPosition keeps its previous value before
        // scrollToTab clamps it.
        setCurrentPosition(currentTab);
        scrollToTab(currentPosition, true);
        if (!MBAAccountHelper.getHomeCurrentTab().equals(currentTab)) {
            MBAAccountHelper.setHomeCurrentTab(currentTab);
        }
        // Hands the strip to child fragments, and to the shared holder used by scrollToTab2 when
        // this instance has no layout of its own.
        homeFragmentV2.setslidingTabLayout(slidingTabLayout);
        wikiChannelFragment.setslidingTabLayout(slidingTabLayout);
        wikiFragment.setslidingTabLayout(slidingTabLayout);
        wikiFragment.setLineLayout(ll_toolbar);
        TabLayoutDataHolder.getInstance().setTabLayout(slidingTabLayout);
    }

    /**
     * Builds the parallel arrays: with an ad tab, 12 entries with the literal empty key at index
     * 1; without, 11 entries. The recommendation flag chooses between two title sets, but the keys
     * do not depend on it.
     */
    private void isHasAdTab(boolean hasTabWeb) {
        if (hasTabWeb) {
            if (MBAAccountHelper.GetRecommen()) {
                titles = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), "",
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            } else {
                titles = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), "",
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            }
            titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), "",
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})};
        } else {
            if (MBAAccountHelper.GetRecommen()) {
                titles = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            } else {
                titles = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})};
            }

            titlesKey = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})};
        }
        // Persisting here, before setTabFragment filters, means the stored keys briefly include
        // closed channels until filterDocChannelTabsIfClosed saves its own result.
        MBAAccountHelper.setTitlesKey(titlesKey);
    }

    /**
     * Configures the ad page with the ad's URL and key, then gives tab 1 a custom view with the ad
     * image loaded through Glide.
     */
    private void setTab(AdModel adModel) {
        // 设置广告tab
        adHomeTabFragment.setWebUrl(adModel.getUrl(), adModel.getAd_key());
        TabLayout.Tab tabAd = slidingTabLayout.getTabAt(1);
        View tabAdV = LayoutInflater.from(context).inflate(R.layout.item_ad_tab, null);
        ImageView imageView = (ImageView) tabAdV.findViewById(R.id.ivHeaderIcon);
        Glide.with(context).load(adModel.getImage()).listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource,
                                           Object model,
                                           Target target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                // Bridges Glide's raw Object callback to the Drawable overload below.
                return onResourceReady((Drawable) resource,
                        model, target,
                        dataSource, isFirstResource);
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // After 300 ms the image view is sized so its width keeps the measured aspect at a
                // height of 30dp: for a 60x20 px view, ratio is 20/60 ≈ 0.333, and at density 3,
                // 90 px / 0.333 gives a width of 270 px. A zero measured width makes the ratio
                // infinite and the width 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int width = imageView.getWidth();
                        float ratio = (float) imageView.getHeight() / width;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = (int) (MBADimension.dip2px(30.0f) / ratio);
                        MBADimension.px2dip(params.width);
                        imageView.setLayoutParams(params);
                    }
                }, 300);
                // Returning false lets Glide place the drawable into the view itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default, so the tab keeps its
                // inflated layout without an image.
                return false;
            }
        }).into(imageView);
        tabAd.setCustomView(tabAdV);
    }

    /**
     * Fetches ads for a constant slot; each model of the matching type with a non-empty list calls
     * the dialog method, and a failed request is ignored.
     */
    private void getAPP_HOME_POP_NEWUSER() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean success, List<AdModel> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (AdModel model : list) {
                    if (model.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && model.getList().size() > 0) {
                        showAPP_HOME_POP_NEWUSERDialog(model.getList().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The dialog is built at once but shown only after 500 ms, and only if the fragment is still
     * visible, no other dialog is flagged globally and the image is not empty; each call replaces
     * the commonDialog field.
     */
    private void showAPP_HOME_POP_NEWUSERDialog(AdModel model) {
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {
                    if (!TextUtils.isEmpty(model.getImage())) {
                        commonDialog.show(model.getImage());
                    }
                }
            }
        }, 500);
    }

    /**
     * Defers by setting isNeedShowAdPop when the fragment is hidden or another dialog is showing;
     * otherwise it shows the dialog with a non-empty image, logs an event, records it as shown and
     * clears the flag. An empty image shows nothing and leaves the flag as it was.
     */
    private void showAdDialog(AdModel model) {
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true);
        if (!isVisibleToUser || Constant.GlobalField.hasDialogShow) {
            isNeedShowAdPop = true;
            return;
        }
        if (!TextUtils.isEmpty(model.getImage())) {
            // In debug mode 2 one constant fragment of the image URL is replaced by another before
            // the dialog loads it.
            if (MBAAccountHelper.debugMode() == 2) {
                model.setImage(model.getImage().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            commonDialog.show(model.getImage());
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setShowHomeDialog(true);
            isNeedShowAdPop = false;
        }
    }

}
