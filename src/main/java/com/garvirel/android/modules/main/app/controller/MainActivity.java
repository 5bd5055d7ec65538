/*
 * Runs the app's main screen: four tab fragments in a ViewPager that is moved only from a
 * CommonTabLayout, plus startup checks, deep-link routing, the update download flow and
 * online-time tracking. Tab changes post EventBus events so the fragments can refresh, and record
 * the current tab in MBAAccountHelper. Incoming intents go through dealFromNewsApp, which either
 * checks a signed token and dispatches it, or switches to the tab named in mParameters. The update
 * chain runs checkUpdate, getUpdateApkInfo (stores info), showUpdateDialog, getChannle,
 * requestPermission and then onResult, which starts the download; progress comes back through
 * onDownloadProgress. The methods share homeTab, info, progressDialog, the back-press pair
 * isExit/time, and the global hasDialogShow flag that keeps the prompts from stacking.
 */
package com.garvirel.android.modules.main.app.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.garvirel.android.BuildConfig;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.LocalProgressModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.dialog.UpdateDialog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.PlayerState;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.R;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.dialog.DownloadProgressDialog;
import com.garvirel.android.modules.main.app.fragment.AdHomeTabFragment;
import com.garvirel.android.modules.main.app.fragment.AssessmentMatchFragment;
import com.garvirel.android.modules.main.app.fragment.ClassifyFragment2;
import com.garvirel.android.modules.main.app.fragment.FindFragment;
import com.garvirel.android.modules.main.app.fragment.HomeFragmentV3;
import com.garvirel.android.modules.main.app.fragment.KeFragmentV3;
import com.garvirel.android.modules.main.app.fragment.MyFragmentV3;
import com.garvirel.android.modules.main.app.fragment.MyStudyFragment;
import com.garvirel.android.modules.main.app.fragment.StudyHomeFragment2;
import com.garvirel.android.modules.main.app.fragment.WikiTabFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.google.GoogleOrderIsPay;
import com.garvirel.android.modules.main.app.interfaces.DownloadProgressListener;
import com.garvirel.android.modules.main.app.model.ApkDownLoadInfo;
import com.garvirel.android.modules.main.app.model.ApkVersionInfo;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.app.receiver.AlarmReceiver;
import com.garvirel.android.modules.main.app.receiver.DownLoadCompleteReceiver;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.DownLoadCenter;
import com.garvirel.android.modules.main.helper.MBARootCheckHelper;
import com.garvirel.android.modules.main.helper.NotificationDialog;
import com.garvirel.android.modules.main.helper.NotificationHelper;
import com.garvirel.android.modules.main.helper.PraiseDialog;
import com.garvirel.android.modules.main.helper.PraiseHelper;
import com.garvirel.android.modules.main.util.SignCheck;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.utils.AppChannelHelper;
import com.garvirel.framework.utils.BaiduyunUtil;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MD5Util;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;

import org.greenrobot.eventbus.EventBus;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered under an ARouter path so other modules can open it by route. It also receives
 * storage-permission results, tab-bar clicks and APK download progress through the interfaces it
 * implements.
 */
@Route(path = "/main/home")
public class MainActivity extends MBABaseActivity implements MBAPermissionHelper.OnRequestPermissionResult, OnTabSelectListener, DownloadProgressListener{

    /**
     * Assigned only in checkUpdate. getChannle reads it and is reached only from the update dialog
     * that this same chain opens, so it is set by then.
     */
    private MainService mainService;
    private CommonTabLayout mTabLayout;
    /**
     * One TabModel per entry of tabTitles, built in setTabView and handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private NoScrollViewPager vPager;

    /**
     * Parallel arrays indexed by tab position. Both icon arrays are created with tabTitles.length
     * entries and are not filled in setTabView, so every TabModel gets 0 for both icons.
     */
    private String[] tabTitles;
    private int[] unSeclects;
    private int[] selectIcons;

    /**
     * When true, onResume adds a WikiTabFragment overlay. setIvWikiHomeTab clears the flag and
     * removes the overlay.
     */
    private boolean isShowWikiTab = false;
    /**
     * Fragment-manager tag used to look up the wiki overlay, so it is added at most once and can
     * be found again for removal.
     */
    private static final String WIKI_FRGMENT_TAB= StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Order must match the tab titles and the index fields below: 0 home, 1 study home, 2 find, 3
     * my.
     */
    private List<MBABaseFragment> fragments;
    private HomeFragmentV3 homeFragment;
    private KeFragmentV3 keFragment;

    private StudyHomeFragment2 studyHomeFragment;
    private FindFragment findFragment;
    private ClassifyFragment2 wikiFragment;
    /**
     * Tab indices used by the deep-link branches and the red-dot helpers. They must stay in step
     * with the order of fragments.
     */
    private int homeStudyIndex = 0 , keStudyIndex = 1 ,findIndex = 2,myIndex = 3;
    /**
     * Update download details, set when getUpdateApkInfo succeeds and read in onResult for the APK
     * URL and version.
     */
    private ApkDownLoadInfo info;

    @Override
    public void onTabSelect(int position) {
        // Passing false jumps straight to the page with no scroll animation.
        vPager.setCurrentItem(position,false);
        MBAAccountHelper.setMainCurrentTab(position);
        // On the study tab the event depends on the stored sub-tab: 0 posts the my-study refresh,
        // 1 posts the assessment event, and any other value posts nothing.
        if(position == 1){
            if(MBAAccountHelper.getStudyHomeCurrentTab() == 0){
                //我的学习
                MyStudyFragment.EventBusType eventBusType = new MyStudyFragment.EventBusType(true);
                EventBus.getDefault().post(eventBusType);
            }else if(MBAAccountHelper.getStudyHomeCurrentTab() == 1){
                //测评
                AssessmentMatchFragment.EventBusType eventBusType = new AssessmentMatchFragment.EventBusType(true, false);
                EventBus.getDefault().post(eventBusType);
            }
        }else if(position == 0){
            // equals is called on the stored home sub-tab, so a null stored value would throw
            // NullPointerException here. The two branches compare against different keys; a value
            // matching neither posts nothing.
            if(MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                KeFragmentV3.EventBusType eventBusType = new KeFragmentV3.EventBusType(true);
                EventBus.getDefault().post(eventBusType);
            }else if(MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                ClassifyFragment2.EventBusType eventBusType = new ClassifyFragment2.EventBusType(true);
                EventBus.getDefault().post(eventBusType);
            }
        }

        // Any tab other than home notifies the ad tab fragment, but only while the getWebJudioOpen
        // flag is on.
        if (position != 0) {
            if(MBAAccountHelper.getWebJudioOpen()){
                AdHomeTabFragment.EventBusType eventBusType = new AdHomeTabFragment.EventBusType(true);
                EventBus.getDefault().post(eventBusType);
            }
        }

        // Posted on every tab selection, whatever the position.
        FindFragment.EventBusType eventBusType=new FindFragment.EventBusType(true);
        EventBus.getDefault().post(eventBusType);

        // events holds four names, one per tab position. A position of 4 or more would throw
        // ArrayIndexOutOfBoundsException.
        CustomEventUtil.setCustomEvent(context,events[position]);
        // Asks for delivery popups again on every tab switch; getDelivery returns at once when the
        // user is not logged in.
        getDelivery();
    }

    /**
     * Analytics event names indexed by tab position, used by onTabSelect.
     */
    String[] events = new String[]{StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
    /**
     * Reselecting the home tab stores a fixed home sub-tab key and scrolls homeFragment to it.
     * homeFragment exists from setTabView onward.
     */
    @Override
    public void onTabReselect(int position) {
        if (position == 0) {
            MBAAccountHelper.setHomeCurrentTab(StringFog.decrypt(new byte[]{}, new byte[]{}));
            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inherited base-activity flags, set before super.onCreate runs so they are in place for
        // it.
        isUseBaseLayout = false;
        isShowBottomFragment = false;//不需要自己的Tab
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Four entries are removed from the restored bundle before super.onCreate receives it, so
        // whatever the framework would restore from those keys is dropped.
        if(savedInstanceState != null){
            savedInstanceState.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            savedInstanceState.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            savedInstanceState.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
            savedInstanceState.remove(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Closes the screen with a toast when the signature check fails.
        if(!new SignCheck(this, StringFog.decrypt(new byte[]{}, new byte[]{})).check()){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }
        // WebView remote debugging follows the build type: on for debug builds, off otherwise.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        mTabLayout = findViewById(R.id.tab_layout);
        // Compares two string constants; the storage-permission check runs only when they differ.
        if(!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            BaiduyunUtil.checkStoragePerms(0,this,this);
        }
        // setTabView must run before dealFromUrlApp and the homeTab lookup below, because both use
        // mTabLayout, vPager and homeFragment.
        setTabView();
        isForceOut();
        dealFromUrlApp();
        showNotificationDialog();
        isShowRootTip();
        getWikiListWithAudio();
        // The Google order check runs only for the channel read from app meta-data that matches
        // this constant.
        if(MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            GoogleOrderIsPay.isGooglePay();
        }

        // A home sub-tab passed in the launch parameters is forwarded to homeFragment when it is
        // not empty.
        homeTab = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!MBAStringUtils.isEmpty(homeTab)) {
            homeFragment.setCurrentPosition(homeTab);
        }

        // After recreation the tab saved by onSaveInstanceState is restored under the same key,
        // and the update check is skipped.
        if (savedInstanceState != null) {
            int currentTab = savedInstanceState.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTabLayout.setCurrentTab(currentTab);
        } else {
            // 如果是海外版本去掉升级
            if (isAbroad(MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                return;
            }
            checkUpdate();
        }
        GlobalTiming();
        appOnlineTime();
    }

    /**
     * TextUtils.equals accepts null, so a missing channel simply gives false. Returns true for
     * either of two channel names.
     */
    private boolean isAbroad(String channel){
        return TextUtils.equals(channel, StringFog.decrypt(new byte[]{}, new byte[]{}))
                || TextUtils.equals(channel, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void getChannle(){
        // The server returns a map from channel name to Boolean. If this channel is true and
        // AppChannelHelper.openDownPage returns false, or if the channel is absent or false, the
        // in-app download path runs; a value that is not a Boolean would throw ClassCastException
        // on the cast. Failures are ignored.
        mainService.getChannelInfo(new MBAUICallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Boolean status, Map<String, Object> map) {
                String channle = MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if(map.get(channle) != null && (Boolean) map.get(channle)){
                    if(!AppChannelHelper.openDownPage(channle)){
                        requestPermission();
                        initDownloadReceiver();
                    }
                }else{
                    requestPermission();
                    initDownloadReceiver();
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * Registers a new DownLoadCompleteReceiver for three actions with this activity as its
     * listener, so download progress reaches onDownloadProgress.
     */
    private void initDownloadReceiver() {
        DownLoadCompleteReceiver task = new DownLoadCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        task.setListener(this);
        // Above API 33 the receiver is registered as not exported; older versions use the plain
        // overload.
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(task, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(task, filter);
        }

    }


    /**
     * Any exception from intent parsing, including those thrown on purpose in dealFromNewsApp,
     * shows a toast and closes every activity.
     */
    private void dealFromUrlApp() {
        try {
            dealFromNewsApp();
        } catch (Exception e) {
            e.printStackTrace();
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAContextManager.getInstance().finishAllActivity();
        }
    }

    /**
     * Home sub-tab key taken from the launch parameters. initView and the deep-link branches
     * overwrite it.
     */
    private String homeTab;
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first, because dealFromNewsApp reads getIntent() and would otherwise
        // see the old intent.
        setIntent(intent);
        dealFromUrlApp();
        super.onNewIntent(intent);
    }

    /**
     * On a rooted device a dialog that cannot be cancelled is shown; its right button closes every
     * activity.
     */
    private void isShowRootTip() {
        if (MBARootCheckHelper.isDeviceRooted()) {
            AskDialog dialog = AskDialog.with(context).setCancelAble(false).setParams(
                    StringFog.decrypt(new byte[]{}, new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            dialog.setOnRightClick(view -> {
                dialog.dismiss();
                MBAContextManager.getInstance().finishAllActivity();
            });
            dialog.show();
        }
    }

    /**
     * The result comes back in onResult through the OnRequestPermissionResult interface.
     */
    private void requestPermission() {
        MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
        mbaPermissionHelper.requestSDPermisi(this);
    }

    @Override
    public void onResult(boolean result) {
        // When permission is granted the APK download starts from info, which is set earlier in
        // the update chain. A denial does nothing.
        if(result){
            //允许权限回调
            DownLoadCenter.getInstance().updateApkByVisibility( info.getUrl(), info.getVersion());
        }
    }

    /**
     * Builds the four pages and the tab bar. The titles must follow the same order as the
     * fragments list.
     */
    private void setTabView() {
        vPager = findViewById(R.id.vPager);
        fragments = new ArrayList<>();
        homeFragment = HomeFragmentV3.newInstance();
        studyHomeFragment = StudyHomeFragment2.newInstance();
        findFragment = FindFragment.newInstance();
        fragments.add(homeFragment);
        fragments.add(studyHomeFragment);
        fragments.add(findFragment);
        fragments.add(MyFragmentV3.newInstance());

        mTabEntities = new ArrayList<>();
        tabTitles = new String[]{
                this.getString(R.string.main_title_xm_1),
                this.getString(R.string.main_title_xm_2),
                this.getString(R.string.main_title_xm_5),
                this.getString(R.string.main_title_xm_3)
        };

        selectIcons = new int[tabTitles.length];

        unSeclects = new int[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabModel(tabTitles[i], selectIcons[i], unSeclects[i]));
        }
        vPager.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 with only four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        vPager.setOffscreenPageLimit(4);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(this);

        // Sets the status-bar style for each page. Page 1 has no case, so it keeps whatever style
        // the previous page set.
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // isShowBottomFragment is set false in onCreate, so the wiki overlay is removed
                // here only if the inherited flag is turned on later.
                if(isShowBottomFragment){
                    setIvWikiHomeTab();
                }
                if (position != 0) {
                    if(MBAAccountHelper.getWebJudioOpen()){
                        AdHomeTabFragment.EventBusType eventBusType = new AdHomeTabFragment.EventBusType(true);
                        EventBus.getDefault().post(eventBusType);
                    }
                }

                switch (position) {
                    case 0:
                        // On home, a stored sub-tab equal to the constant gets light mode only;
                        // any other sub-tab also gets the common text color behind the status bar.
                        if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            StatusBarUtil.setStatusBarLightMode1(context);
                        }else{
                            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.common_text_color));
                            StatusBarUtil.setStatusBarLightMode1(context);
                        }
                        break;
                    case 2:
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.common_text_color));
                        StatusBarUtil.setStatusBarLightMode1(context);
                        break;
                    case 3:
                        // The my tab uses a translucent status bar; onResume leaves tab 3 out of
                        // light mode so that this setting is kept.
                        YCAppBar.translucentStatusBar(context, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides the badge on the find tab that showNew adds.
     */
    public void hideDot(){
        mTabLayout.hideMsg(findIndex);
    }
    /**
     * Turns the find-tab badge into a small dot: 6 dp square, blank text, no stroke.
     */
    public void showNew(){
        mTabLayout.showDot(findIndex);
        MsgView rtv_3_msg = mTabLayout.getMsgView(findIndex);

        // 设置背景颜色
        rtv_3_msg.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        // 设置文本
        rtv_3_msg.setText(" ");
        // 设置文本大小，单位sp
        rtv_3_msg.setTextSize(10);
        // 设置文本颜色
        rtv_3_msg.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        // 设置字体样式
        rtv_3_msg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 设置描边宽度
        rtv_3_msg.setStrokeWidth(MBADimension.dip2px(0));

        // 设置边距
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rtv_3_msg.getLayoutParams();

        params.width = MBADimension.dip2px(6);
        params.height = MBADimension.dip2px(6);
        // These margins are raw pixels, not dp. The negative left margin moves the dot to the
        // left, toward the tab label.
        params.topMargin = 5;
        params.leftMargin = -20;
        rtv_3_msg.setLayoutParams(params);
    }

    /**
     * Time in milliseconds of the last back press, used by exitApp.
     */
    long time;

    /**
     * Exits only on a second back press within 3000 ms. Example: a press at t=10000 finds more
     * than 3000 ms since time=0, so isExit is reset, set to true, and a toast is shown. A press at
     * t=12000 is 2000 ms later, so isExit stays true and every activity is closed. A press at
     * t=14500 instead would reset it again.
     */
    public void exitApp(){
        if(System.currentTimeMillis() - time > 3000){
            isExit =false;
        }
        time = System.currentTimeMillis();
        if (isExit) {
            MBAContextManager.getInstance().finishAllActivity();
        } else {
            isExit = true;
            MBAToast.show(getString(R.string.pass_tip_16));
        }
    }

    /**
     * super is not called, so back never closes this screen directly; it always goes through
     * exitApp.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    private boolean isExit = false;


    /**
     * The result is passed to all four fragments whichever one started the request, so each
     * fragment must ignore request codes it did not use.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments != null && fragments.size() > 0) {
            for (MBABaseFragment fragment : fragments) {
                fragment.activityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every tab except the my tab (index 3) gets light status-bar mode again when the screen
        // comes back.
        if(mTabLayout.getCurrentTab() != 3){
            StatusBarUtil.setStatusBarLightMode1(context);
        }

        getDelivery();
        boolean isNeedCheckNotification = MBAAccountHelper.getIsNeedCheckNotification();
        // The flag is cleared before the check, so the notification-enabled event is recorded at
        // most once each time the flag is set.
        if (isNeedCheckNotification) {
            MBAAccountHelper.setIsNeedCheckNotification(false);
            boolean notificationEnable = NotificationHelper.isNotificationEnable(context.getApplicationContext());
            if (notificationEnable) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        upLoadLocalKeProgress();
        if(isShowWikiTab) {
            // The tag lookup stops a duplicate overlay being added on repeated resumes.
            if (getSupportFragmentManager().findFragmentByTag(WIKI_FRGMENT_TAB) == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                WikiTabFragment wikiTabFragment = WikiTabFragment.newInstance();
                fragmentTransaction.add(R.id.fl_lag_container, wikiTabFragment, WIKI_FRGMENT_TAB);
                fragmentTransaction.show(wikiTabFragment);
                fragmentTransaction.commit();
            }
        }

        FindFragment.EventBusType eventBusType=new FindFragment.EventBusType(true);
        EventBus.getDefault().post(eventBusType);

        mTabLayout.getCurrentTab();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one initView reads to restore the tab.
        outState.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), mTabLayout.getCurrentTab());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressDialog is created lazily in onDownloadProgress, so it is still null if no
        // download has started.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the state has been saved. The
     * tag lookup returns null when no overlay was added, and then nothing is removed.
     */
    public void setIvWikiHomeTab() {
            if(isShowWikiTab) {
                isShowWikiTab = false;
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(WIKI_FRGMENT_TAB);
                if (fragmentTransaction != null && fragmentByTag != null) {
                    fragmentTransaction.remove(fragmentByTag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
    }


   /**
    * Two paths. A matching action is treated as a signed link: a null URI throws. A URI missing
    * any of three markers either returns quietly, when it contains a fourth marker, or throws.
    * Otherwise a query parameter is URL-decoded and parsed as JSON, and the first 10 characters of
    * MD5(token + HTTP_SIGN) must equal sign before the token is dispatched as AD_DATA. Any
    * exception, including a null parameter or a too-short hash, reaches dealFromUrlApp.
    */
   private void dealFromNewsApp() throws Exception {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(action)) {
            Uri uri = intent.getData();

            if (uri == null) {
                throw new Exception();
            }

            String uriStr = uri.toString();
            if (!(uriStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && uriStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && uriStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                if (!(uriStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    throw new Exception();
                }
                return;
            }

            JSONObject jsonObject = MBAJsonUtils.urlToJson(uriStr);
            if (jsonObject == null) {
                throw new Exception();
            }
            String string = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String decode = URLDecoder.decode(string, StringFog.decrypt(new byte[]{}, new byte[]{}));
            JSONObject toJSONObject = MBAJsonUtils.toJSONObject(decode);
            String token = toJSONObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String sign = toJSONObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String localSign = MD5Util.getMD5Code(token + MBAAccountHelper.HTTP_SIGN);
            if (MBAStringUtils.isEmpty(localSign)) {
                throw new Exception();
            }
            // For example, a 32-character hex MD5 keeps only its first 10 characters, so sign must
            // be exactly those 10 characters.
            String substring = localSign.substring(0, 10);
            if (sign == null || !sign.equals(substring)) {
                throw new Exception();
            }
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(token).click();
           return;
        }else{
            // Without the action, getParams fills mParameters. A null tab parameter means the
            // screen was opened without routing parameters.
            getParams();
            String IndexTab = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (IndexTab == null){
                return; //这事说明，不是通过参数进入主页面
            }
            // Home routing moves both the tab bar and the pager, hides the tab's badge, then maps
            // the sub-tab key to a scroll target. A key that matches nothing scrolls nowhere but
            // still returns.
            if(TextUtils.equals(IndexTab, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                //处理跳转首页各个分类页面的代码
                if(mTabLayout != null){
                    mTabLayout.setCurrentTab(homeStudyIndex);
                    vPager.setCurrentItem(homeStudyIndex);
                    mTabLayout.hideMsg(homeStudyIndex);
                    homeTab = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!MBAStringUtils.isEmpty(homeTab)) {
                        if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                || homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            homeFragment.scrollToTab2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }else if(TextUtils.equals(IndexTab, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                //处理跳转课页面各个分类页面的代码
                if(mTabLayout != null){
                    // Study routing works the same way as home but scrolls studyHomeFragment; only
                    // three keys are mapped.
                    mTabLayout.setCurrentTab(keStudyIndex);
                    vPager.setCurrentItem(keStudyIndex);
                    mTabLayout.hideMsg(keStudyIndex);
                    homeTab = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!MBAStringUtils.isEmpty(homeTab)) {
                        if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            studyHomeFragment.scrollToTab(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            studyHomeFragment.scrollToTab(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (homeTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            studyHomeFragment.scrollToTab(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }else if(TextUtils.equals(IndexTab, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                // The find and my tabs have no sub-tabs; routing only switches the tab and hides
                // its badge.
                if(mTabLayout != null) {
                    mTabLayout.setCurrentTab(findIndex);
                    vPager.setCurrentItem(findIndex);
                    mTabLayout.hideMsg(findIndex);
                }
            }else if(TextUtils.equals(IndexTab, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                if(mTabLayout != null) {
                    mTabLayout.setCurrentTab(myIndex);
                    vPager.setCurrentItem(myIndex);
                    mTabLayout.hideMsg(myIndex);
                }
            }
        }
    }

    /**
     * The forced-logout screen is shown once, because the flag is cleared right after it starts.
     * The vip and course data below are requested only for logged-in users.
     */
    private void isForceOut() {
        if (MBAAccountHelper.getIsForceOut()) {
            Intent intent = new Intent(context, ForceLoginOutActivity.class);
            startActivity(intent);
            MBAAccountHelper.setIsForceOut(false);
        }

        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        getMBAVipInfo();
        getMBAKeVipInfo();
        getMyCourseData();
    }

    private void checkUpdate() {
        // Sets the shared mainService field that the rest of the update chain uses.
        mainService = BeanContext.getBean(MainService.class);
        mainService.getServerApkVersionInfo(new MBAUICallback<ApkVersionInfo>() {
            @Override
            public void onSuccess(Boolean b, ApkVersionInfo result) {
                // An update is fetched only when the server's Android version code is higher than
                // the installed one. For example, 120 on the server against 118 installed fetches
                // the update info; an equal or lower code shows the praise prompt instead.
                if (result.getAndroid() > MBAAppUtils.getVersionCode()) {
                    getUpdateApkInfo(result.getAndroid());
                }else{
                    showPraiseDialog();
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    private DownloadProgressDialog progressDialog;

    private void getUpdateApkInfo(int version) {
        mainService.getServerApkUpdateInfo(version, new MBAUICallback<ApkDownLoadInfo>() {
            @Override
            public void onSuccess(Boolean status, ApkDownLoadInfo result) {
                info = result;
                showUpdateDialog();
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    private void showUpdateDialog() {
        // Any APK left at the download path is deleted before the dialog appears. The right button
        // starts the channel check and download.
        String downPath = context.getExternalFilesDir(null) +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + Environment.DIRECTORY_DOWNLOADS + StringFog.decrypt(new byte[]{}, new byte[]{});
        deleteSingleFile(downPath);
        UpdateDialog dialog = UpdateDialog.with(context).setParams(info);
        dialog.setOnRightClick(view -> {
            dialog.dismiss();
            getChannle();
        });
        dialog.show();
        // Marks that a dialog is showing, so the notification and praise prompts are held back.
        Constant.GlobalField.hasDialogShow = true;
    }

    /**
     * Returns true only when the path names an existing regular file that was deleted. Directories
     * and missing paths give false.
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + filePath + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return true;
            } else {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + filePath + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            }
        } else {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + filePath + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    private void showNotificationDialog() {
        boolean notificationEnable = NotificationHelper.isNotificationEnable(context.getApplicationContext());
        boolean openNotificationDialog = PraiseHelper.isOpenNotificationDialog();
        // Shown only when notifications are off, PraiseHelper allows the prompt, and no other
        // dialog has set hasDialogShow.
        if(!notificationEnable && openNotificationDialog && !Constant.GlobalField.hasDialogShow){
            NotificationDialog.with(this).show();
        }
    }

    private void showPraiseDialog() {
        boolean enableShowPraiseDialog = PraiseHelper.isEnableShowPraiseDialog();
        // Reached from checkUpdate when no update exists. The prompt is also held back by
        // hasDialogShow.
        if(enableShowPraiseDialog && !Constant.GlobalField.hasDialogShow){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            PraiseDialog.with(this).show();
        }
    }

    public void upLoadLocalKeProgress() {
        boolean networkConnected = MBANetworkUtil.isNetworkConnected();
        // Skips the upload with no network or with no locally stored progress records.
        if(!networkConnected) return;
        List<LocalProgressModel> localDataList = LocalProgressModel.getLocalDataList();
        if(localDataList.isEmpty()) return;
        MBAJsonUtils.objectToString(localDataList);
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.materialListenBatch(localDataList);
    }

    @Override
    public void onStateChange1(int downLoadStatus) {

    }

    @Override
    public void onDownloadProgress(boolean isShow,boolean init, int downLoadStatus, int progress) {
        // The dialog is created and shown on the first progress callback; later callbacks only
        // update it.
        if (progressDialog == null) {
            progressDialog = DownloadProgressDialog.with(context);
            progressDialog.show();
        }
        progressDialog.setProgress(init, isShow, downLoadStatus, progress);
    }

    private void getDelivery() {
        if(!MBAAccountHelper.isLogin()) return;
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.delivery(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean status, List<AdModel> list) {
                // Only the first ad in the returned list is shown, and only when the list is not
                // empty.
                if (list != null && list.size() > 0) {
                    CommonDialog.with(context,StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(list.get(0),true,true).show(list.get(0).getImage());
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    private void getWikiListWithAudio() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.wikiAudioAllItemsName(new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean status, List<String> list) {
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    /**
     * Schedules a broadcast to AlarmReceiver that starts now and repeats every 5000 ms of elapsed
     * real time, waking the device. The same intent and request code 0 give an equal
     * PendingIntent, so calling this again replaces the earlier alarm.
     */
    private void GlobalTiming() {
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PendingIntent pi = null;
        // From Android S the intent is only immutable; older versions also use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_IMMUTABLE);
        }
        long triggerAtTime = SystemClock.elapsedRealtime();
        //定时任务
        AlarmManager manager = (AlarmManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,triggerAtTime, 5000L, pi);
    }

    /**
     * Reports an online-time milestone; the server response is ignored.
     */
    private void appOnline(int time){
        BeanContext.getBean(MainService.class).apponline(time, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject result) {

            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    private void appOnlineTime(){
        // A 24-hour countdown that ticks every 5000 ms and restarts itself in onFinish, so it
        // keeps running as long as the process lives.
        CountDownTimer timer = new CountDownTimer( 86400000, 5 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
                if(!MBAAccountHelper.isLogin()) return;
                PlayerState playerState = MBAPlayer.get().getCurrentState();
                // A tick counts only when the user is logged in, and, while the app is in the
                // background, only when the player state matches the constant.
                if (AlarmReceiver.isBackground(context) && !playerState.toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                ConfigModel config = MBAAccountHelper.getConfig();
                if(config.getOnlineEvent() == null) return;
                int[] onlineEvent = config.getOnlineEvent();
                // Each tick adds 5 for a 5000 ms interval, so the counter tracks seconds. Example:
                // a stored 55 becomes 60, and if onlineEvent contains 60, appOnline(60) reports
                // it.
                int app_online_time = MBAAccountHelper.getUserInfo2().getApp_online_time();
                MBAAccountHelper.saveTime(DateFormatUtis.formatCurDateType1());
                if(DateFormatUtis.isToday1(MBAAccountHelper.getCurrentTime())) {
                    app_online_time = app_online_time + 5;
                    userInfo2.setApp_online_time(app_online_time);
                }else{
                    userInfo2.setApp_online_time(0);// 跨天重新
                }
                for (int i = 0; i < onlineEvent.length; i++) {
                    // Comparing the string forms of the two ints is the same as comparing the
                    // values, so each matching configured milestone triggers one report.
                    if((onlineEvent[i]+"").equals(app_online_time+"")){
                        appOnline(app_online_time);
                    }
                }
                //重新保存
                MBAAccountHelper.saveUserInfo2(userInfo2);
            }
            @Override
            public void onFinish() {
                //倒计时结束后重新开始计时
                this.start();
            }
        };
        timer.start();
    }

}
