/*
 * Runs the launch screen: it may first send the user through a privacy-consent screen, then resets
 * many stored per-launch flags, requests a guide list and a splash banner in the background, and
 * after a fixed delay either shows the banner with a skip countdown or moves straight on. Control
 * flows from onCreate to initPageView (views, defaults, banner request, delayed step), then after
 * DELAY_TIME to doHandlerRunable, which chooses between doGoNext and showing the banner; a
 * countdown finish or a skip tap leads to doGoNext, then skip, then doFinish. The two network
 * callbacks fill adModel and appGuideModels, which are only read later, so a slow reply is simply
 * not used. The field action is set from the launch intent by setWidgetClick and read again in
 * doFinish and onDestroy.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.receiver.MyAppWidget;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.PraiseHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAAnalysisHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Banner returned by the splash request; it stays null until that callback runs, and
     * doHandlerRunable treats null as having no ad to show.
     */
    private BannerModel adModel;
    private ImageView ivImage, ivSf;
    private TextView tvSkip;
    /**
     * Milliseconds to wait after building the page before deciding whether to show the banner.
     */
    private final int DELAY_TIME = 2 * 1000;
    /**
     * Length of the banner countdown in milliseconds; the timer below ticks once every 1000 ms
     * within it.
     */
    private final int COUNT_DOWN_TIME = 3 * 1000;
    private final int REQUEST_CODE = 10002;
    /**
     * Starts empty rather than null, so doFinish and onDestroy can call equals on it even on the
     * privacy path, where setWidgetClick never runs.
     */
    String action = "";
    /**
     * Set by any matched widget action in setWidgetClick; isShowGuide then never opens the guide
     * screen for that launch.
     */
    private boolean isWidgetClick = false;
    private String userTagParam;
    /**
     * Starts as an empty list so isShowGuide's size check works before, or without, a successful
     * guide reply.
     */
    private List<AppGuideModel> appGuideModels = new ArrayList<>();
    /**
     * Read from storage in initDefaultData before skip marks the app as opened; when true, the
     * banner is never shown.
     */
    private boolean isFirstOpenApp;
    private boolean isOpenApp;
    /**
     * Written only by isShowGuide(); when true, doHandlerRunable does not load the banner or start
     * the countdown.
     */
    boolean isShowGuide = false;

    /**
     * Drives the skip label and, when it runs out, leaves the splash through doGoNext.
     */
    private CountDownTimer timer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so for example 2400 ms remaining shows as 2
            // between the two decoded text pieces.
            tvSkip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onFinish() {
            // Skips routing when the activity is already closing, so a finish in progress does not
            // open the next screen again.
            if (!isFinishing()) {
                //计时结束关闭页面
                doGoNext();
            }
        }
    };

    /**
     * Binds the three views; initPageView calls it first, so on the privacy path the views are
     * bound only after consent is given.
     */
    private void initview() {
        ivImage = findViewById(R.id.iv_image);
        ivSf = findViewById(R.id.iv_sf);
        tvSkip = findViewById(R.id.tv_skip);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both listeners are attached only in doHandlerRunable, so these cases fire only while the
        // banner is visible.
        switch (v.getId()) {
            case R.id.iv_image:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickImage();
                break;
            case R.id.tv_skip:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                //退出页面
                doGoNext();
                // Cancelling stops the countdown from calling doGoNext a second time when it would
                // have run out.
                timer.cancel();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout_activity_splash);

        // The guide request starts before the privacy check, so the list can already be filled by
        // the time isShowGuide reads it.
        getGuideData();

        if (MBAAccountHelper.isNeedPrivacyDialog()) {
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent intent = result.getData();
                    int resultCode = result.getResultCode();
                    // The result is acted on only when the result code matches
                    // AppPrivacyRightsActivity.RESULT_CODE and data came back; otherwise the
                    // callback does nothing.
                    if ((!action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                            && resultCode == AppPrivacyRightsActivity.RESULT_CODE && intent != null) {
                        boolean flag = intent.getBooleanExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                        // Consent given builds the page; consent refused closes every activity,
                        // with the call posted to the main looper.
                        if (flag) {
                            initPageView();
                        } else {
                            new Handler(Looper.getMainLooper()).post(() -> MBAContextManager.getInstance().finishAllActivity());

                        }
                    }
                }
            }).launch(new Intent(SplashActivity.this, AppPrivacyRightsActivity.class));
        } else {
            // Without the privacy screen, setWidgetClick runs after initPageView, so the defaults
            // are already reset and the delayed step is already scheduled when a widget action
            // opens its target.
            initPageView();
            //接收widget传递过来的action
            setWidgetClick();
        }
    }

    /**
     * Moves on only when the privacy screen is current or this activity is on top; if a widget
     * target or a banner page has been opened above it, the call does nothing.
     */
    private void doGoNext() {
        if (MBAContextManager.getInstance().getCurActivity() instanceof AppPrivacyRightsActivity) {
            skip();
        } else if (MBAContextManager.getInstance().isTopActivity(this)) {
            skip();
        }
    }

    private void doHandlerRunable() {
        // Example: no banner reply within the delay, an empty image URL, or a first launch each go
        // straight to doGoNext without showing anything.
        if (adModel == null || TextUtils.isEmpty(adModel.getImage()) || isFirstOpenApp) {
            doGoNext();
        } else {
            // May open the guide screen and set isShowGuide, in which case the banner and
            // countdown are left out.
            isShowGuide();
            if (!isShowGuide) {
                // The timer is null after onDestroy, so a delayed call arriving late returns here
                // without touching views.
                if (timer == null) return;
                if (TextUtils.isEmpty(adModel.getImage())) return;

                // Loads the banner with no placeholder, starts the 3-second countdown, then shows
                // the image and the skip label and hides the static view.
                ImageLoader.load(adModel.getImage())
                        .placeholder(0)
                        .into(ivImage);
                timer.start();
                ivImage.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.VISIBLE);
                // Rounds the skip label's corners with a radius of 25.
                MBAViewUtil.setCorner(tvSkip, 25.0F);
                ivSf.setVisibility(View.GONE);
                ivImage.setOnClickListener(this);
                tvSkip.setOnClickListener(this);
            }
        }
    }

    /**
     * Stores the banner on success; a failure leaves adModel null, which doHandlerRunable treats
     * as no ad.
     */
    private void getAdData() {
        BeanContext.getBean(WikiService.class).action_splash(new MBAUICallback<BannerModel>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean success, BannerModel data) {
                adModel = data;
            }
        });
    }

    /**
     * Replaces the guide list on success; a failure keeps the empty list, so no guide is shown.
     */
    private void getGuideData() {
        BeanContext.getBean(MainService.class).appGuideList(new MBAUICallback<AppGuideModel>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean success, List<AppGuideModel> data) {
                appGuideModels = data;
            }
        });
    }

    /**
     * Reads adModel without a null check; it is only reached through the image listener, which
     * doHandlerRunable attaches after confirming adModel and its image.
     */
    private void clickImage() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        // Records the banner's params as the source, then hands the banner to the click
        // distributor together with the two flags in the map, and logs the ad and entrance events.
        MbaApp.setFromSource(adModel.getParams());
        ClickDistributeHelper.getInstance().setDataType(DataType.BANNER).setDataModel(adModel).setMap(map).click();
        AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(adModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(adModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // For this banner type the timer keeps running and the splash stays open under the opened
        // page; the countdown's later doGoNext proceeds only if this activity is back on top.
        if (TextUtils.equals(adModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            //调转内部页面，返回时不退出广告页
            return;
        }
        // Cancels before finishing so onFinish cannot route a second time.
        timer.cancel();
        doFinish();
    }

    private void skip() {
        //内页跳转，关闭广告页
        isShowGuide();
        MBARouterManager.getInstance().openWithAnim(this, StringFog.decrypt(new byte[]{}, new byte[]{}), null, R.anim.slide_right_in, R.anim.slide_left_out);
        //更新是否第一次打开App状态
        MBAAccountHelper.setNoFirstOpenApp();
        doFinish();
    }


    //退出页面
    private void doFinish() {
        // Closes the activity with finish posted 1000 ms later instead of at once, using a Handler
        // on the calling thread's looper.
        if (!action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))|| !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Order matters: views must exist before the banner is shown, and initDefaultData sets
     * isFirstOpenApp before the delayed step reads it.
     */
    private void initPageView() {
        initview();
        initDefaultData();
        //获取闪屏页广告
        getAdData();
        //倒计时
        goNextStep();
    }

    private void goNextStep() {
        // Example: if the page is built at t=0, doHandlerRunable runs at t=2000; a banner reply
        // arriving at 2500 ms is stored but never shown.
        new Handler().postDelayed(() -> doHandlerRunable(), DELAY_TIME);
        MBAAnalysisHelper.setLauncherApp(true);

        MBAAccountHelper.saveWelfareIsClick(false);


    }

    /**
     * Resets stored per-launch state each time the page is built: dialog flags off, first-load
     * markers on, tabs back to their starting values, share counts, jump data and play records
     * cleared.
     */
    private void initDefaultData() {
        // 设置新装标识
        MBAAccountHelper.setNewInstall();
        // 提示网络切换提醒
        MBAAccountHelper.setNoticeNetChange(true);
        // 设置用于检测Wiki是否第一次加载
        MBAAccountHelper.setFirstLoadWiki(true);
        // 设置用于检测首页是否第一次加载
        MBAAccountHelper.setFirstLoadHome(true);

        // 设置弹窗标识
        MBAAccountHelper.setShowHomeDialog(false);
        MBAAccountHelper.saveWelfareIsClick(false);
        MBAAccountHelper.setShowGloalDialog(false);
        MBAAccountHelper.setShowKeHomeDialog(false);
        MBAAccountHelper.setShowKWikiAudioDialog(false);
        MBAAccountHelper.setShowWikiDialog(false);
        MBAAccountHelper.setShowDocDialog(false);
        MBAAccountHelper.setShowMBADialog(false);
        MBAAccountHelper.setShowNewsDialog(false);
        MBAAccountHelper.setShowKnowledgeDialog(false);
        MBAAccountHelper.setShowReportDialog(false);
        MBAAccountHelper.setShowEbookDialog(false);
        MBAAccountHelper.setShowIMBADialog(false);
        //手动停止播放/暂停视频标识
        MBAAccountHelper.setManualStopPlay(true);

        //是否停留在ke视频详情页
        MBAAccountHelper.setKeDetailVideoPlay(false);

        MBAAccountHelper.setHomeCurrentTab(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setMainCurrentTab(0);
        MBAAccountHelper.saveIsFromWidget(false);
        MBAAccountHelper.setStudyHomeCurrentTab(0);

        // 重置今天分享的次数
        MBAAccountHelper.resectWikiListTodayShareTimes();
        //清空跳转json和参数
        MBAAccountHelper.setSkipJson("");
        MBAAccountHelper.setSkipParam("");
        MBAAccountHelper.clearParam();
        PraiseHelper.launcherApp();
        KePlayDataHelper.enableDownloadFlag(0);
        KePlayDataHelper.clearPlaySpeedRecord();

        // Must be read here, before skip calls setNoFirstOpenApp.
        isFirstOpenApp = MBAAccountHelper.isFirstOpenApp();
        // On the first launch, sends an explicit broadcast to MyAppWidget, targeted by class,
        // through the application context.
        if (isFirstOpenApp) {
            Context context = MBAContextManager.getInstance().getApplication();
            Intent intent = new Intent();
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.setClass(context.getApplicationContext(), MyAppWidget.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(intent);
        }
        userTagParam = MBAAccountHelper.getUserTagParam();
    }

    /**
     * Shows the guide at most once per calendar day, and only to logged-out users who did not come
     * from a widget and only when the guide list is not empty; in any other case the flag keeps
     * its previous value.
     */
    private void isShowGuide() {
        if (DateFormatUtis.isToday1(MBAAccountHelper.getGuideSHowTime())) {
            isShowGuide = false;
        } else {
            if (!MBAAccountHelper.isLogin() && !isWidgetClick) {
                if (appGuideModels.size() > 0) {
                    isShowGuide = true;
                    Gson gson = new Gson();
                    String json = gson.toJson(appGuideModels);
                    Map<String, Object> map = new HashMap<>();
                    // Passes the whole guide list to the opened screen as one JSON string under a
                    // single key.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
        }


    }

    /**
     * Maps the launch intent's action to a target screen; branches that call finish close the
     * splash at once, while the others leave it running, so the delayed step still runs but
     * doGoNext does nothing while the target is on top.
     */
    private void setWidgetClick() {
        action = getIntent().getAction();
        Map<String, Object> map = new HashMap<>();

        if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            finish();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            // This local AdModel shadows the field, so the banner in adModel is not changed by
            // this branch.
            AdModel adModel = new AdModel();
            adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();

        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            // The current top activity, not this one, is used as the host for the result request.
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            //WIDGET:每日一词
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_DAILYWORD);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            //WIDGET:每日一词
            finish();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            //WIDGET:名人名言
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyWordActivity1.TYPE_AFAMOUS);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            //WIDGET:名人名言
            finish();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;

            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            AdModel adModel = new AdModel();
            adModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickDistributeHelper.getInstance().setDataModel(adModel).setDataType(DataType.AD_DATA).click();
            finish();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Saving the widget flag as true undoes the false that initDefaultData stored earlier
            // in the same launch, so the opened screen can read it.
            MBAAccountHelper.saveIsFromWidget(true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            finish();
        }else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBAAccountHelper.saveIsFromWidget(true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            finish();
        }else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isWidgetClick = true;
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBAAccountHelper.saveIsFromWidget(true);
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), (StringFog.decrypt(new byte[]{}, new byte[]{})), map);
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the timer to null afterwards makes a delayed doHandlerRunable that runs after
        // destruction return early at its null check.
        if (timer != null && (!action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || !action.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            timer.onFinish();
            timer = null;
        }
    }
}
