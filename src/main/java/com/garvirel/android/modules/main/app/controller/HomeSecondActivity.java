/*
 * Shows a secondary home screen with a header row of search, camera, message and welfare buttons
 * above a tab strip whose tabs each page to a HomeWikiFragment. initView builds the tab titles and
 * one fragment per title, wires them into the ViewPager and tab layout, asks every fragment to
 * load data, then may jump to a tab named by a launch parameter. Page changes store the selected
 * index and report an analytics event, attaching the launch-origin value only to the first
 * reported event. Every resume re-queries the message service for logged-in users to show or hide
 * the red dot.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.fragment.HomeWikiFragment;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opened through the router by this path; initView reads its tab and origin values from the
 * inherited mParameters.
 */
@Route(path = "/home/second")
public class HomeSecondActivity extends MBABaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, HomeWikiFragment.OnRefreshResult, MBAPermissionHelper.OnRequestPermissionResult {

    /**
     * Holds the same fragment objects as the fragments array: this list feeds the adapter and
     * doRequest, while the array is indexed in parallel with titles.
     */
    private ArrayList<HomeWikiFragment> listWikiFragment;
    private ViewPager listViewPager;
    private SlidingTabLayout slidingTabLayout;
    private String[] titles;
    private HomeWikiFragment[] fragments;
    /**
     * Launch-origin value, attached to one page event and then cleared in onPageSelected.
     */
    private String eventFromPage;
    /**
     * Index of the most recently selected page, written by onPageSelected.
     */
    private int curListFragmentIndex;
    private LottieAnimationView welfLottieView;
    private String tab;
    private LittleRedPointView redPointView;

    @Override
    protected int layoutId() {
        return R.layout.activity_home_second;
    }

    @Override
    protected void initView() {
        // Rounds the search box corners by 4dp, converted to pixels for the drawable.
        GradientDrawableHelper.whit(findViewById(R.id.header_search)).setCornerRadius(MBADimension.dip2px(4));
        findViewById(R.id.header_search).setOnClickListener(this);
        findViewById(R.id.header_pic).setOnClickListener(this);
        welfLottieView = findViewById(R.id.welf_lottie);
        // A saved earlier click freezes the animation on its last frame: speed 0 stops playback
        // and progress 1 jumps to the end, matching what the click handler does.
        if (MBAAccountHelper.getWelfareIsClick()) {
            welfLottieView.setSpeed(0);
            welfLottieView.setProgress(1);
        }
        findViewById(R.id.welf_lottie).setOnClickListener(this);
        redPointView = findViewById(R.id.iv_messagehome_red);
        redPointView.setOnClickListener(this);
        // This button only closes the screen.
        findViewById(R.id.needgetmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        // Must run first: doRequest returns early on an empty fragment list, and the next lines
        // dereference slidingTabLayout and titles, which initListView creates.
        initListView();
        doRequest(0, 15);
        // Tab 0 is the default; it stays selected when no tab parameter is given or no title
        // matches it.
        slidingTabLayout.setCurrentTab(0, false);
        tab = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        eventFromPage = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A key with no mapping is kept unchanged and compared against the titles directly.
        if (!MBAStringUtils.isEmpty(tab)) {
            // Map the incoming tab key to the matching tab title
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tab)) {
                tab = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Linear search for the first title equal to the mapped value; for example, a match at
            // titles[3] calls scrollToTab(3) and stops.
            for (int i = 0; i < titles.length; i++) {
                if (tab.equals(titles[i])) {
                    scrollToTab(i);
                    break;
                }
            }
        }
    }


    private void initListView() {
        slidingTabLayout = findViewById(R.id.mTabLayout);
        slidingTabLayout.setTabPadding(15);
        listViewPager = findViewById(R.id.listViewPager);
        listViewPager.addOnPageChangeListener(this);
        listWikiFragment = new ArrayList<>();
        titles = new String[]{
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})};
        // Sized from titles, so the array, the list and the tab labels all have eight entries with
        // matching indices.
        fragments = new HomeWikiFragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            HomeWikiFragment fragment = HomeWikiFragment.newInstance(titles[i]);
            fragment.setOnRefreshResult(this);
            listWikiFragment.add(fragment);
            fragments[i] = fragment;
        }
        DocFragmentAdapter<HomeWikiFragment> adapter = new DocFragmentAdapter<>(context.getSupportFragmentManager(), listWikiFragment);
        // A limit equal to the page count keeps every page alive on both sides of the current one,
        // so switching tabs does not recreate fragments or drop their loaded data.
        listViewPager.setOffscreenPageLimit(listWikiFragment.size());
        listViewPager.setAdapter(adapter);
        // The tab strip takes its labels from titles, one per adapter page in the same order.
        slidingTabLayout.setViewPager(listViewPager, titles);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        switch (v.getId()) {
            case R.id.header_search:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.header_pic:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The permission result comes back through onResult on this activity.
                MBAPermissionHelper permissionHelper = new MBAPermissionHelper();
                permissionHelper.requestCamaraPermisi(this);
                break;
            case R.id.iv_messagehome_red:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.welf_lottie:
                // Guests get a toast and are sent to another route, returning before the welfare
                // flag is saved, so the animation keeps playing.
                if (!MBAAccountHelper.isLogin()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Freezes the animation on its last frame and persists the flag, so the next
                // initView starts it frozen.
                welfLottieView.setSpeed(0);
                welfLottieView.setProgress(1);
                MBAAccountHelper.saveWelfareIsClick(true);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * Guarded because slidingTabLayout is null until initListView has run.
     */
    public void scrollToTab(int index) {
        if (slidingTabLayout == null) {
            return;
        }
        // Passing false switches tabs without the smooth-scroll animation.
        slidingTabLayout.setCurrentTab(index, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        curListFragmentIndex = position;
        // Only positions 0 to 6 map to an event; the eighth tab, position 7, leaves event empty,
        // so nothing is reported and eventFromPage is kept for a later selection.
        String event = "";
        if (position == 0) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (1 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (2 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (3 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (4 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (5 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (6 == position) {
            event = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // The origin value goes out with only the first reported page event and is nulled after
        // it; later selections send the event alone.
        if (!MBAStringUtils.isEmpty(event)) {
            if (MBAStringUtils.isEmpty(eventFromPage)) {
                CustomEventUtil.setCustomEvent(event);
            } else {
                CustomEventUtil.setCustomEvent(event, eventFromPage);
                eventFromPage = null;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPointerCaptureChanged(final boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResult(boolean isRequestDangerPermission) {
        if (isRequestDangerPermission) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRefreshResult(boolean isRefresh) {

    }

    /**
     * Loads every fragment with the same arguments; initView calls it with typeId 0 and cid 15.
     */
    private void doRequest(int typeId, int cid) {
        // No-op when called before initListView has filled the list.
        if (listWikiFragment.size() == 0) {
            return;
        }
        for (HomeWikiFragment fragment : listWikiFragment) {
            fragment.requestData(typeId, cid);
            // Type 0 also scrolls each fragment back to its top.
            if (typeId == 0) {
                fragment.scrollToTop1();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so the red dot reflects messages read on other screens.
        getHasNewMessage();


    }

    private void getHasNewMessage() {
        // Guests skip the request, and the red dot keeps whatever state it had.
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        BeanContext.getBean(MainService.class).hasNewMessage(null, null, new MBAUICallback<MessageHasNewModel>() {
            @Override
            public void onSuccess(Boolean status, MessageHasNewModel item) {
                // Both callbacks hide the shared loading dialog, so neither the success nor the
                // failure path leaves it showing.
                MBALoadingDialog.hideProgressDislog();
                // Only the value 1 shows the dot; any other value hides it.
                if (1 == item.getHas_new_message()) {
                    redPointView.setPoint(View.VISIBLE);
                } else {
                    redPointView.setPoint(View.GONE);
                }
            }

            @Override
            public void onFailure(int retcode, String retmsg) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the returned message is shown and the dot is left as it was.
                MBAToast.show(retmsg);
            }
        });
    }
}
