/*
 * Runs the course or column playback screen on top of the shared MBAPlayer singleton. It reads the
 * course payload, the play list and the study plan kept in KePlayDataHelper, binds the player to
 * its PlayerView, and mirrors player callbacks (start, progress, pause, stop, completion, ad and
 * LeLink events) into the seek bar, thumbnail, overlays and the list fragment. Input comes from
 * click handlers, the seek bar, a gesture detector and three broadcast receivers for play, network
 * and timer events; the receivers are registered in initView and unregistered in onDestroy. When a
 * material starts or completes, planComplete reports it to StudyService and walks the saved plan
 * to pick the next material or show a finish dialog. Most handlers assume initView has already set
 * mbaPlayer and the views.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.flyco.tablayout.CommonTabLayout;
import com.lzy.okgo.model.Progress;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.KeDetaiActivity;
import com.garvirel.android.modules.ke.app.fragment.KeCommentFragmentV2;
import com.garvirel.android.modules.ke.app.fragment.KeListFragmentV2;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.dialog.SignUpNoticeDialog;
import com.garvirel.android.modules.ke.helper.CourseDownloadPopHelper;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.helper.PlayOptionHelper;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.receiver.MBATimerReceiver;
import com.garvirel.android.modules.ke.service.MBATimerService;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.app.view.CameraMarQueeView;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyHomePlanModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.receiver.NetStateReceiver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter destination under this path. The activity implements every listener
 * interface itself, so view clicks, touches, seek-bar moves, player events, receiver events, popup
 * choices, permission results and download progress all land on this one instance and share its
 * fields.
 */
@Route(path = "/course/play/v2")
public class KePlayActivityV2 extends MBABaseActivity implements
        OnTabSelectListener, View.OnClickListener, OnPlayListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener,
        PlayOptionHelper.OnOptionClickLitener, MBAPermissionHelper.OnRequestPermissionResult,
        MBATimerReceiver.TimerListener, FileDownLoadListener.KeDownloadListener,
        PlayerGestureListener.VideoGestureListener, View.OnTouchListener {

    /**
     * Supplies the layout resource; every view id looked up in initWidget and initTabAndFragment
     * must exist in it.
     */
    @Override
    protected int layoutId() {
        return R.layout.activity_ke_play_v2;
    }

    /**
     * Value 1 means courseBean holds the payload and value 2 means columnBean does. Getters such
     * as isVipListen and hasCoursePay return false for any other value, and the keDataLoadHelper
     * course type is derived from it.
     */
    private int activityDataType;// 传递进来的是课程或者专栏
    /**
     * Id of the course or column detail, not of a single material. It keys the per-course play
     * speed, the comment lookup, the router parameters and sharing. It is also compared with
     * mbaPlayer.getCurrentPlayId() to decide whether to offer the comment prompt.
     */
    private String courseId;// 播放的ID

    /**
     * Main and ad surfaces handed to mbaPlayer in bindPlayerView. playerView also feeds touches to
     * the gesture detector through onTouch.
     */
    private PlayerView playerView, adplayerView;
    private boolean isBindPlayerView;
    private ProgressBar progressBar;
    private LinearLayout llProgressTimeTip;
    private TextView tvCurrentTimeTip, tvTotalTimeTip;
    /**
     * UI View
     */
    private View llPreviewListenEnd;// 试听课播放完版权遮罩
    private TextView tvPreviewListenTitle;
    private TextView tvPreviewListenNote;
    private ImageView ivVideoPlayButton;
    private SeekBar seekBarVideoProgress;
    private CircleProgressBar cpb;
    private TextView tvVideoMaxProgress, tvVideoProgress;
    private TextView tv_manuscript, tvPlayTime, tvPlaySpeed, tvFullPlayTime, tvFullPlaySpeed;
    private ImageView imageDownload;
    private ImageView fullImageDownload;
    private ImageView imageShare;
    private ImageView ivSpeedIcon;
    private ImageView ivTimeIcon;
    private TextView tvVipListen;//试听课
    private TextView tvBuy;
    private TextView tvGroupBook;
    private ImageView ivTvPlay;
    private ImageView ivAudioModel;
    private ImageView ivFullScreen;
    private ImageView ivCloseComment;
    private ImageView ivThumbImage;
    private ImageView ivGestures;
    private ImageView ivBarLight;
    private ProgressBar progressBarLight;
    private LinearLayout layoutVideoControl;
    /**
     * Cached from clPlayView in bindPlayerView. fullScreenShow writes its height on every
     * orientation change, so bindPlayerView has to run before the first configuration change
     * reaches this activity.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    private ConstraintLayout flBack;
    private ConstraintLayout clComment;
    private ConstraintLayout clBrightness, cl_cpb, cl_share_moment;
    private TextView tv_share_moment;
    private RelativeLayout clPlayView, rlFullPlayTime, rlFullPlaySpeed;
    private NoScrollViewPager mPager;
    private View llNetState;
    private TextView play_tv_stateNote, play_tv_continuePlay, play_tv_AudioModel;
    private CameraMarQueeView tvMarqueeOne;
    private TextView tvLeLinkName;
    private TextView tvQuitLeLink;
    private LinearLayout llLeLinkParent;
    private LinearLayout llAudioModelParent;
    private TextView tvQuitAudioModel;
    private View parentLayout;
    /**
     * mData
     */
    private CourseBean courseBean;
    private CourseColumnBean columnBean;
    /**
     * Plan parsed from the JSON passed in. getPlanList reads its plan date and
     * resultStudyPlanFinish matches saved plans against its plan id.
     */
    private RemotePlanModel curPlanModel;
    /**
     * Filled on the io thread by getDownloadCourseAllSize. Modules with no materials, or whose
     * type equals a fixed string, are removed while sizes are summed.
     */
    private List<ColumnListModel> allCourseList;
    /**
     * Modules that are not yet fully downloaded, collected by getDownloadCourseAllSize and
     * consumed by runDownloadCourseAll. The whole-course download therefore depends on the size
     * step having run first.
     */
    private List<ColumnListModel> allDownloadCourseList;
    /**
     * Helper/Tool
     */
    private KeListFragmentV2 keListFragment;
    private MBAPlayer mbaPlayer;
    /**
     * Non-null only while the speed popup is open. clickPlaySpeed and ckickPostTime keep at most
     * one of the two popups open, and onOptionClick nulls the reference when the popup reports
     * back.
     */
    private PlayOptionHelper speedPopuWindow;
    /**
     * Same open/closed convention as speedPopuWindow, but for the timer popup.
     */
    private PlayOptionHelper playTimePopuWindow;
    /**
     * Created lazily in goDownload, only for whole-course downloads. Single-material downloads use
     * KeDownloadHelper.get() directly.
     */
    private KeDownloadHelper keDownloadHelper;
    private PlayerGestureListener playerGestureListener;
    private GestureDetectorCompat mDetector;
    private Window window;
    /**
     * data
     */
    private PlayReceiver playReceiver;
    private NetStateReceiver netStateReceiver;
    private MBATimerReceiver timerReceiver;
    private String eventName, playCourseId;
    /**
     * -1 until onStop records the requested orientation, and restored from saved state in
     * onCreate. onResume forces landscape when the value is 0, which equals
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
     */
    private int activityOrientation = -1;
    /**
     * Drives the share-moment countdown ring. onDestroy cancels it if it is still running.
     */
    ValueAnimator animator;
    /**
     * Total life of the auto-hide countdown, 2000 ms. Field initializers run in textual order, so
     * this must stay above the timer field; otherwise the timer would be built with 0.
     */
    private long HIED_DELAY_TIME = 2000;
    /**
     * Time of the last accepted call to canChange, used for its one-second debounce.
     */
    private long lastChanged;
    /**
     * Window brightness captured at the start of a left-side vertical drag. Each move is applied
     * relative to this baseline rather than to the previous move.
     */
    private float oldCurrentBrightness;
    /**
     * Pending seek offset from a horizontal drag, in the same units as the seek bar. 0 means
     * nothing is pending. onTouch applies it on release and then resets it to 0.
     */
    private int gestureVideoTime = 0;
    /**
     * Stream volume captured at the start of a right-side vertical drag, used as the baseline for
     * every later move in that drag.
     */
    private float oldCurrentVolume;
    /**
     * Download choice returned by the download popup before the permission request. goDownload
     * reads it after permission is granted: 1 downloads all pending modules, any other value
     * downloads only the current material.
     */
    private int downloadType;
    /**
     * True when the last onStateChange carried state 1. Together with the stored download flag, it
     * decides whether downloadPop asks for confirmation before requesting permission.
     */
    private boolean isData;
    /**
     * Set on gesture down. The first volume or brightness callback that sees it captures its
     * baseline and clears it, so each drag captures its baseline exactly once.
     */
    private boolean isGestureDown;
    /**
     * Argument for isLandscape that selects audio-mode styling.
     */
    private static final int AUDIO_MODEL_PLAY = 2;
    /**
     * Argument for isLandscape used by the TV-play icon.
     */
    private static final int LE_LINK_PLAY = 1;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. onProgressChanged updates the
     * time label only during a user drag, not when setSeekBarTime moves the bar.
     */
    private boolean isSeeking;
    /**
     * Set to true only when every material in the play list has both a source and an audio source.
     * Several places check it before showing audio-mode controls.
     */
    private boolean isCanAudioModel;
    /**
     * Last value returned by KePlayDataHelper.showAudioImages. onPlayStart resets the thumbnail to
     * the default image only while this is still null.
     */
    private Object curShowImageId;

    // 延时隐藏播放控制栏
    private CountDownTimer timer = new CountDownTimer(HIED_DELAY_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            hideView(layoutVideoControl);
            hideView(flBack);
        }
    };

    /**
     * The base-activity flags and defineFullScreen are set before super.onCreate runs. The saved
     * orientation is restored only when MBANightModeUtil.getCurMode() returns false; otherwise
     * activityOrientation stays -1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isSetStatusBarColor = false;
        isUpdateNightMode = false;
        isFullScreen = true;
        defineFullScreen();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && !MBANightModeUtil.getCurMode()) {
            activityOrientation = savedInstanceState.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提示确认后申请权限
     */
    private void checkDownload() {
        // Confirming stores the download flag as 1, so downloadPop skips this dialog from then on
        // and goes straight to requestPermission.
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{},
                new byte[]{})).setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KePlayDataHelper.enableDownloadFlag(1);
                askDialog.dismiss();
                requestPermission();
            }
        }).show();
    }

    /**
     * Installed on playerView and ivThumbImage. On finger up or cancel it ends any drag: it hides
     * the volume/brightness panel and applies the pending seek, clamped to [0, max]. For example,
     * progress 10000 with offset -15000 gives -5000, which is clamped to 0. A paused player is
     * resumed after the seek. Every event, including up and cancel, is still passed to mDetector,
     * and its result is returned.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isGestureDown = false;
            if (isDragBrightness == true) {
                clBrightness.setVisibility(View.GONE);
                isDragBrightness = false;
            }
            if (gestureVideoTime != 0) {
                llProgressTimeTip.setVisibility(View.GONE);
                int progress = seekBarVideoProgress.getProgress();
                progress += gestureVideoTime;
                if (progress < 0) {
                    progress = 0;
                } else if (progress > seekBarVideoProgress.getMax()) {
                    progress = seekBarVideoProgress.getMax();
                }
                mbaPlayer.seekTo(progress);
                if (mbaPlayer.isPause()) {
                    startOrPauseMedia();
                }
                gestureVideoTime = 0;
            }
        }
        return mDetector.onTouchEvent(ev);
    }

    /**
     * Tab 0 is the material list and tab 1 the comments, matching the fragment order in
     * initTabAndFragment. The pager switches without animation, and the click is reported for
     * analytics.
     */
    @Override
    public void onTabSelect(int position) {
        bottomControlVisibable(position == 0);
        mPager.setCurrentItem(position, false);
        ClickEventHelper.clickKePlayTab(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void bottomControlVisibable(boolean visible) {
    }

    /**
     * With true, the controls are pinned visible: the auto-hide timer is cancelled, a common
     * background is shown, the full-screen, TV and audio icons are hidden, and the stored LeLink
     * device name is shown if there is one. With false, the normal controls come back, auto-hide
     * restarts, and the local player seeks to the seek-bar position. That position was last
     * updated by onLeLinkProgress, so playback continues from where the remote playback reached.
     */
    private void leLinkPlayStyle(boolean isPlay) {
        if (isPlay) {
            ivThumbImage.setVisibility(View.VISIBLE);
            ivThumbImage.setImageResource(R.drawable.bg_aplayer_common);
            ivFullScreen.setVisibility(View.GONE);
            llLeLinkParent.setVisibility(View.VISIBLE);
            ivTvPlay.setVisibility(View.GONE);
            ivAudioModel.setVisibility(View.GONE);
            timer.cancel();
            layoutVideoControl.setVisibility(View.VISIBLE);
            flBack.setVisibility(View.VISIBLE);
            String leLinkName = MBAAccountHelper.getLeLinkName();
            if (!TextUtils.isEmpty(leLinkName)) {
                tvLeLinkName.setText(leLinkName);
            }
        } else {
            ivThumbImage.setVisibility(View.GONE);
            ivThumbImage.setImageResource(R.drawable.icon_load_bg_faild);
            ivFullScreen.setVisibility(View.VISIBLE);
            llLeLinkParent.setVisibility(View.GONE);
            ivTvPlay.setVisibility(View.VISIBLE);
            if (isCanAudioModel) ivAudioModel.setVisibility(View.VISIBLE);
            togglePlayStatus();
            timer.start();
            mbaPlayer.seekTo(seekBarVideoProgress.getProgress());
        }
    }

    /**
     * Entering audio mode pins the controls like LeLink mode and shows the audio-mode bar. Leaving
     * restores the controls and restarts auto-hide. The thumbnail is hidden only for non-audio
     * materials, because audio materials keep showing their image. The audio icon returns only
     * when isCanAudioModel allows it.
     */
    private void audioModelPlayStyle(boolean isPlay) {
        MaterialListModel ince = getCurPlayMaterial();
        if (isPlay) {
            ivThumbImage.setVisibility(View.VISIBLE);
            ivThumbImage.setImageResource(R.drawable.bg_aplayer_common);
            ivFullScreen.setVisibility(View.GONE);
            timer.cancel();
            layoutVideoControl.setVisibility(View.VISIBLE);
            flBack.setVisibility(View.VISIBLE);
            llAudioModelParent.setVisibility(View.VISIBLE);
            ivAudioModel.setVisibility(View.GONE);
            ivTvPlay.setVisibility(View.GONE);
        } else {
            if (!ince.isAudio()) ivThumbImage.setVisibility(View.GONE);
            ivThumbImage.setImageResource(R.drawable.icon_load_bg_faild);
            ivFullScreen.setVisibility(View.VISIBLE);
            togglePlayStatus();
            timer.start();
            llAudioModelParent.setVisibility(View.GONE);
            if (isCanAudioModel) ivAudioModel.setVisibility(View.VISIBLE);
            ivTvPlay.setVisibility(View.VISIBLE);
            isShowLeLinkIcon(ince);
        }
    }

    /**
     * Returns without change for a null material; otherwise it hides ivTvPlay.
     */
    public void isShowLeLinkIcon(MaterialListModel ince) {
        if (ince == null) return;
        if (ince.isAudio()) {
            ivTvPlay.setVisibility(View.GONE);
        } else {
            ivTvPlay.setVisibility(View.GONE);
        }
    }

    // 延时隐藏播放控制栏
    private void hidePlayStatus() {
        timer.start();
    }

    /**
     * Animates the named float property from 1 to 0 over 200 ms. When the animation ends, the view
     * is set to GONE and its alpha is reset to 1, so the next setVisibility(VISIBLE) shows it
     * fully opaque.
     */
    private void hideView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 0f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                view.setAlpha(1);
            }
        });
        animator.start();
    }

    /**
     * True when vip equals either of two fixed strings; the comparison is null-tolerant through
     * TextUtils.equals.
     */
    private boolean getVipListen(String vip) {
        return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip);
    }

    /**
     * Type 0 styles only the group-book button and leaves the buy and VIP buttons as they are.
     * Type 1 shows only the VIP button with a gradient and full corners. Type 2 shows buy and VIP
     * side by side, with the corner radii split so they join into one pill. Type 3 shows only the
     * buy button. Any other value changes nothing.
     */
    private void setBottomStyle(int type) {
        Paint tp = tvVipListen.getPaint();
        int radius = MBADimension.dip2px(4);
        int[] colors = new int[]{
                ContextCompat.getColor(context, R.color.ffC265FC),
                ContextCompat.getColor(context, R.color.ffAB60FE),
        };
        switch (type) {
            case 0:
                tvGroupBook.setVisibility(View.VISIBLE);
                tvGroupBook.setTextSize(18);
                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.ffFBF8FF)
                        .setCornerRadius(radius, radius, radius, radius);
                break;
            case 1:
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvVipListen.setTextSize(18);
                tvVipListen.setTextColor(ContextCompat.getColor(context, R.color.ffffffff));
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                        .setCornerRadius(radius, radius, radius, radius);
                break;
            case 2:
                tvGroupBook.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setTextColor(ContextCompat.getColor(context, R.color.ffffffff));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);
                tvBuy.setTextColor(ContextCompat.getColor(context, R.color.ff262626));
                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.ffFFD631)
                        .setCornerRadius(radius, 0, radius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                        .setCornerRadius(0, radius, 0, radius);
                break;
            case 3:
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.ffBB9EFF)
                        .setCornerRadius(radius, radius, radius, radius);
                break;
        }
    }


    /**
     * 未报名时显示购买按钮；非vip&&课程可试听&&课程没报名时播放广告
     */
    private void setVipListenVisibility() {
        // The ad flag is written through MBAAccountHelper rather than kept in a field here.
        // fullScreenShow calls this again when returning to portrait, restoring the buy button
        // that landscape hid.
        if (!hasCoursePay()) {
            setBottomStyle(3);
        }
        if (!MBAAccountHelper.isKeVip() && isVipListen() && !hasCoursePay()) {
            MBAAccountHelper.setIsKePlayAd(true);
        } else {
            MBAAccountHelper.setIsKePlayAd(false);
        }
    }

    /**
     * Reads the vip field from the course or column detail according to activityDataType. It
     * returns false when the matching bean is missing or the type is neither 1 nor 2.
     */
    public boolean isVipListen() {
        if (activityDataType == 1) {
            if (courseBean == null) return false;
            String vip = courseBean.getData().getCourse_detail().getVip();
            return getVipListen(vip);
        } else if (activityDataType == 2) {
            if (columnBean == null) return false;
            String vip = columnBean.getData().getColumn_detail().getVip();
            return getVipListen(vip);
        }
        return false;
    }

    private boolean hasCourseGroupBook() {
        boolean ret = false;
        if (activityDataType == 1) {
            if (courseBean == null) return false;
            if (courseBean.getData().getGb_set() != null && !TextUtils.isEmpty(courseBean.getData().getGb_set().getHas_gb_id())) {
                ret = true;
            }
        } else if (activityDataType == 2) {
            if (columnBean == null) return false;
            if (columnBean.getData().getGb_set() != null && !TextUtils.isEmpty(columnBean.getData().getGb_set().getHas_gb_id())) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Signed up means the signup field equals a fixed string. The result gates the buy button, the
     * ad flag, downloading, the manuscript button and the flags given to both fragments.
     */
    private boolean hasCoursePay() {
        if (activityDataType == 1) {
            if (courseBean == null) return false;
            return TextUtils.equals(courseBean.getData().getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (activityDataType == 2) {
            if (columnBean == null) return false;
            return TextUtils.equals(columnBean.getData().getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Any type other than a course reads the column announcement, and an empty string is returned
     * when the bean is missing.
     */
    private String getNotice() {
        if (isCourse()) {
            if (courseBean == null) return "";
            return courseBean.getData().getCourse_detail().getAnnouncement();
        } else {
            if (columnBean == null) return "";
            return columnBean.getData().getColumn_detail().getAnnouncement();
        }
    }

    public boolean isCourse() {
        return activityDataType == 1;
    }

    /**
     * Hides the network notice and hands the current material to the player. When there is no
     * current material it returns before the keep-screen-on flag is set.
     */
    private void startPlay() {
        llNetState.setVisibility(View.GONE);
        MaterialListModel ince = getCurPlayMaterial();
        if (ince == null) return;
        mbaPlayer.setPlaySource(ince);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
    }

    private void initNetNoticeShow() {
        llNetState.setVisibility(View.GONE);
    }

    /**
     * Reads the same KePlayDataHelper value as getCurMaterial, so the two always agree at any
     * moment.
     */
    private MaterialListModel getCurPlayMaterial() {
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial();
        return materialListModel;
    }

    @Override
    protected void onResume() {
        // window is first assigned here. onResume also rebinds playerView to the shared player and
        // re-runs the comment query, so they are refreshed every time the screen comes back.
        super.onResume();
        bottomControlVisibable(true);
        if (activityOrientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        window = getWindow();
        bindPlayerView(getCurPlayMaterial());
        getCourseComment();
    }

    /**
     * Leaves landscape first when necessary. For AUDIO_MODEL_PLAY (2) it then applies
     * audioModelPlayStyle(true) in either orientation.
     */
    private void isLandscape(int type) {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (LE_LINK_PLAY == type) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            } else if (AUDIO_MODEL_PLAY == type) {
                audioModelPlayStyle(true);
            }
        } else {
            if (LE_LINK_PLAY == type) {
            } else if (AUDIO_MODEL_PLAY == type) {
                audioModelPlayStyle(true);
            }
        }
    }

    /**
     * Queries the server only when the player's current id differs from courseId or the player has
     * not recorded a comment (getIsAlreadyComment() != 1). A show value of 1 displays the comment
     * bubble and flags the player; onBackPressed later reads that flag. A failure clears only the
     * player flag and leaves the bubble as it is.
     */
    private void getCourseComment() {
        if (mbaPlayer == null) return;
        if (!mbaPlayer.getCurrentPlayId().equals(courseId) || mbaPlayer.getIsAlreadyComment() != 1) {
            String courseType = keDataLoadHelper.getCourseType(activityDataType);
            BeanContext.getBean(CourseService.class)
                    .getCourseCommentShow(courseType, courseId,
                            new MBAUICallback<NormalDataModel>() {
                                @Override
                                public void onSuccess(Boolean status, NormalDataModel normalDataModel) {
                                    if (normalDataModel.getShow() == 1) {
                                        clComment.setVisibility(View.VISIBLE);
                                        mbaPlayer.setShowComment(true);
                                    } else {
                                        clComment.setVisibility(View.GONE);
                                        mbaPlayer.setShowComment(false);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    mbaPlayer.setShowComment(false);
                                }
                            });
        }
    }

    /**
     * Playback is paused and stopped before any dialog appears. Status 1: the left button plays
     * materialNext when it differs from the current material, otherwise it resolves the plan; the
     * right button drops the saved plan and plays the next item. Status 0: the same left button,
     * but the right button clears saved progress and replays the current material. Status -1: the
     * left button opens a fixed route, the right button behaves as in status 1. Status -2: the
     * left button finishes, the right button plays materialNext. Any other status only stops
     * playback.
     */
    private void showFinishDialog(int status, MaterialListModel materialNext) {
        mbaPlayer.pause();
        mbaPlayer.stop();
        if (status == 1) {
            AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setCancelAble(false);
            askDialog.setOnleftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    if (materialNext != null && !TextUtils.equals(materialNext.getId(), getCurPlayMaterial().getId())) {
                        mbaPlayer.setPlaySource(materialNext);
                    } else {
                        resultStudyPlanFinish(getCurPlayMaterial().getId());
                    }
                }
            });
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    KePlayDataHelper.savePlanModel(null);
                    mbaPlayer.playNext();
                }
            });
            askDialog.show();
        } else if (status == 0) {
            AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setCancelAble(false);
            askDialog.setOnleftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    if (materialNext != null && !TextUtils.equals(materialNext.getId(), getCurPlayMaterial().getId())) {
                        mbaPlayer.setPlaySource(materialNext);
                    } else {
                        resultStudyPlanFinish(getCurPlayMaterial().getId());
                    }
                }
            });
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    KePlayDataHelper.clearCurPlayProgress();
                    mbaPlayer.setPlaySource(getCurMaterial());
                }
            });
            askDialog.show();
        } else if (status == -1) {
            AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setCancelAble(false);
            askDialog.setOnleftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    KePlayDataHelper.savePlanModel(null);
                    mbaPlayer.playNext();
                }
            });
            askDialog.show();

        } else if (status == -2) {
            // Unlike the other three branches, this dialog is left cancelable.
            final AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setOnleftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    finish();
                }
            });
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    KePlayDataHelper.savePlanModel(null);
                    mbaPlayer.setPlaySource(materialNext);
                }
            });
            askDialog.show();
        }
    }

    /**
     * Reports a task material as completed. A result field equal to 1 opens the task URL through
     * the router; any other value opens a route carrying the task cid and the plan serialized as
     * JSON. Failures are ignored.
     */
    private void complete(StudyMaterialModel planMaterialModel, RemotePlanModel studyPlanModel) {
        /**
         * 然后服务器完成材料
         */
        BeanContext.getBean(StudyService.class).completeMaterial(StringFog.decrypt(new byte[]{}, new byte[]{}), planMaterialModel.getMaterial_id(), (planMaterialModel.getPlanId()) + "", studyPlanModel.getPlanDate(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean ret, JSONObject result) {
                int isFinish;
                isFinish = result.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (isFinish == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), planMaterialModel.getTask_url());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + planMaterialModel.getTaskModel().getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(studyPlanModel));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Builds a keDataLoadHelper request from the material's item id and type, the plan and the
     * material id, bound to this activity as context.
     */
    private void requestNextCoursePlan(StudyMaterialModel materialNext, RemotePlanModel nextStudyPlanModel) {
        keDataLoadHelper.get().setCid(materialNext.getItem_id())
                .setType(materialNext.getItem_type())
                .setRemotePlanModel(nextStudyPlanModel)
                .setMaterialId(materialNext.getMaterial_id())
                .setActivity(context).doFinish().request();
    }

    /**
     * Finds the current plan by plan id in the saved list, then the finished material by id. The
     * next material is the following one in the same plan, or the first of the next plan after a
     * plan's last material. At the last material of the last plan, the -2 dialog appears if any
     * skipped item exists, otherwise the plan list is refetched. A next material with
     * is_start_course 0 is skipped: materialId becomes its id and the inner loop continues. For
     * example, with materials A, B, C where B has not started, finishing A moves on to C.
     */
    private void resultStudyPlanFinish(String materialId) {
        getCurPlayMaterial();
        List<RemotePlanModel> planModelList = KePlayDataHelper.getAllPlanModelList();
        boolean speicalNext = false;
        for (int i = 0; i < planModelList.size(); i++) {
            RemotePlanModel studyPlanModel = planModelList.get(i);
            if (studyPlanModel.getPlan_id() == curPlanModel.getPlan_id()) {
                for (int j = 0; j < studyPlanModel.getPlan_material().size(); j++) {
                    StudyMaterialModel planMaterialModel = studyPlanModel.getPlan_material().get(j);
                    if (TextUtils.equals(materialId, planMaterialModel.getMaterial_id())) {
                        StudyMaterialModel materialNext = null;
                        RemotePlanModel nextStudyPlanModel = null;
                        // The last plan and its last material: nothing follows in the saved list.
                        if (i == planModelList.size() - 1 && (j == studyPlanModel.getPlan_material().size() - 1)) {
                            // 最终完成了一个线性学习计划
                            if (speicalNext) {
                                showFinishDialog(-2, getCurMaterial());
                            } else {
                                getPlanList(null);
                            }
                        } else if (j == studyPlanModel.getPlan_material().size() - 1) {
                            // 最后一门课已经上过了
                            studyPlanModel = planModelList.get(i + 1);
                            nextStudyPlanModel = studyPlanModel;
                            materialNext = nextStudyPlanModel.getPlan_material().get(0);
                        } else {
                            // 开始上一门课
                            nextStudyPlanModel = studyPlanModel;
                            materialNext = studyPlanModel.getPlan_material().get(j + 1);
                        }

                        // Null only after the final-plan branch, whose work continues
                        // asynchronously or through the dialog.
                        if (materialNext == null)
                            return;

                        if (materialNext.getIs_start_course() == 0) {
                            speicalNext = true;
                            materialId = materialNext.getMaterial_id();
                            continue;
                        }
                        // Task materials are not played. Those with a URL are completed on the
                        // server; the others open the task route and close this screen.
                        if (materialNext.isTask()) {
                            //任务
                            if (!TextUtils.isEmpty(materialNext.getTask_url())) {
                                complete(materialNext, studyPlanModel);
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + materialNext.getTaskModel().getCid());
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(studyPlanModel));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                finish();
                            }
                        } else {
                            requestNextCoursePlan(materialNext, nextStudyPlanModel);
                        }
                        return;
                    }
                }
            }
        }
    }

    private MaterialListModel getCurMaterial() {
        return KePlayDataHelper.getCurPlayMaterial();
    }

    /**
     * 1.根据计划日期获取计划
     * 2.将所有计划保存到本地
     * 3.取出第一门课，在当前播放列表中则直接播放，否则请求该课程
     */
    private void getPlanList(MBAUICallback<StudyHomePlanModel> callback) {
        // When callback is non-null, the default handling below is skipped entirely and the caller
        // receives the result; isPlanEmpty relies on this. By default, an empty list shows the -1
        // dialog. Otherwise all plans are saved and the first plan's first material is chosen. If
        // that material belongs to the column or course now loaded, it is played from the current
        // play list; if not, requestNextCoursePlan loads it. Failures are ignored.
        String planDate = curPlanModel.getPlanDate();
        BeanContext.getBean(StudyService.class).getUserPlanByDay(planDate, callback == null ? new MBAUICallback<StudyHomePlanModel>() {
            @Override
            public void onSuccess(Boolean ret, StudyHomePlanModel result) {
                if (result.getPlan_list().isEmpty()) {
                    showFinishDialog(-1, null);
                } else {
                    KePlayDataHelper.saveAllPlanModelList(result.getPlan_list());
                    RemotePlanModel planModel = result.getPlan_list().get(0);
                    StudyMaterialModel materialNext = planModel.getPlan_material().get(0);
                    // Items whose type equals a fixed string are matched by column id, and all
                    // others by course id. Both paths store the plan and clear saved progress
                    // before choosing.
                    if (TextUtils.equals(materialNext.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        KePlayDataHelper.clearCurPlayProgress();
                        KePlayDataHelper.savePlanModel(planModel);
                        if (TextUtils.equals(materialNext.getItem_id(), getCurMaterial().getColumnId())) {
                            List<MaterialListModel> playMaterialList = KePlayDataHelper.getPlayMaterialList();
                            MaterialListModel curPlayMaterial = gettMaterial(materialNext.getMaterial_id(), playMaterialList);
                            // The column matches but the material is not in the play list, so a
                            // fixed route is opened instead of playing.
                            if (curPlayMaterial == null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                return;
                            }
                            mbaPlayer.setPlaySource(curPlayMaterial);
                            return;
                        }
                    } else {
                        KePlayDataHelper.savePlanModel(planModel);
                        KePlayDataHelper.clearCurPlayProgress();
                        if (TextUtils.equals(materialNext.getItem_id(), getCurMaterial().getCourseId())) {
                            List<MaterialListModel> playMaterialList = KePlayDataHelper.getPlayMaterialList();
                            MaterialListModel curPlayMaterial = null;
                            curPlayMaterial = gettMaterial(materialNext.getMaterial_id(), playMaterialList);
                            mbaPlayer.setPlaySource(curPlayMaterial);
                            return;
                        }
                    }
                    requestNextCoursePlan(materialNext, planModel);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        } : callback);
    }

    /**
     * Linear search by id that returns the first match, or null when none is found.
     * TextUtils.equals treats two null ids as equal.
     */
    private MaterialListModel gettMaterial(String materialId, List<MaterialListModel> playMaterialList) {
        for (MaterialListModel materialListModel : playMaterialList) {
            if (TextUtils.equals(materialListModel.getId(), materialId)) {
                return materialListModel;
            }
        }
        return null;
    }

    @Override
    protected void initView() {
        // Order matters. Payload and course id are read first, because widget setup
        // (setVipListenVisibility) and the fragments use them. Receivers come after the widgets,
        // because they attach touch listeners to playerView and ivThumbImage. initPlay comes last,
        // because it styles views and reads the play list.
        initPlayData();
        initWidget();
        initTabAndFragment();
        initReceiver();
        initPlay();
        // Static flag set on MiniPlayFragment, read outside this class.
        MiniPlayFragment.isComeToPlayActivity = true;
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    // 接收传递进来的数据
    private void initPlayData() {
        // The preview-ended flag on the shared player is cleared before anything else. The plan is
        // saved even when its JSON does not parse. A missing payload or a payload without data
        // redirects to the detail screen and leaves courseId unassigned.
        MBAPlayer.get().resetPreviewListenEnded();
        activityDataType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playCourseId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String planModelJson = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        eventName = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        curPlanModel = MBAJsonUtils.jsonToModel(planModelJson, RemotePlanModel.class);
        KePlayDataHelper.savePlanModel(curPlanModel);
        String json = KePlayDataHelper.getCurPlayCourse();
        if (activityDataType == 1) {
            courseBean = MBAJsonUtils.jsonToModel(json, CourseBean.class);
            if (courseBean == null || courseBean.getData() == null) {
                clickDetail();
                return;
            } else {
                courseId = courseBean.getData().getCourse_detail().getId();
            }
        } else if (activityDataType == 2) {
            columnBean = MBAJsonUtils.jsonToModel(json, CourseColumnBean.class);
            if (columnBean == null || columnBean.getData() == null) {
                clickDetail();
                return;
            } else {
                courseId = columnBean.getData().getColumn_detail().getId();
            }
        }
    }


    private void initWidget() {
        parentLayout = findViewById(R.id.parentLayout);
        playerView = (PlayerView) findViewById(R.id.playerView);
        // Ad surface; bindPlayerView passes it to the player alongside playerView.
        adplayerView = (PlayerView) findViewById(R.id.adplayerView);
        tv_manuscript = (TextView) findViewById(R.id.tv_manuscript);
        tv_manuscript.setOnClickListener(this);
        GradientDrawableHelper.whit(tv_manuscript)
                .setCornerRadius(50f);

        tvPlayTime = (TextView) findViewById(R.id.tv_play_time);
        ivTimeIcon = (ImageView) findViewById(R.id.iv_play_time_icon);
        View rlPlayTime = findViewById(R.id.rl_play_time);
        rlPlayTime.setOnClickListener(this);
        GradientDrawableHelper.whit(rlPlayTime)
                .setCornerRadius(50f)
                .setStroke(1, R.color.fff1f1f1);

        rlFullPlayTime = (RelativeLayout) findViewById(R.id.rl_full_play_time);
        tvFullPlayTime = (TextView) findViewById(R.id.tv_full_play_time);
        rlFullPlayTime.setOnClickListener(this);
        GradientDrawableHelper.whit(rlFullPlayTime)
                .setCornerRadius(50f)
                .setStroke(1, R.color.fff1f1f1);

        tvPlaySpeed = (TextView) findViewById(R.id.tv_play_speed);
        ivSpeedIcon = (ImageView) findViewById(R.id.iv_play_speed_icon);
        View rlPlaySpeed = findViewById(R.id.rl_play_speed);
        rlPlaySpeed.setOnClickListener(this);
        GradientDrawableHelper.whit(rlPlaySpeed)
                .setCornerRadius(50f)
                .setStroke(1, R.color.fff1f1f1);

        rlFullPlaySpeed = (RelativeLayout) findViewById(R.id.rl_full_play_speed);
        tvFullPlaySpeed = (TextView) findViewById(R.id.tv_full_play_speed);
        rlFullPlaySpeed.setOnClickListener(this);
        GradientDrawableHelper.whit(rlFullPlaySpeed)
                .setCornerRadius(50f)
                .setStroke(1, R.color.fff1f1f1);

        imageDownload = (ImageView) findViewById(R.id.iv_download);
        fullImageDownload = (ImageView) findViewById(R.id.full_iv_download);
        imageDownload.setOnClickListener(this);
        fullImageDownload.setOnClickListener(this);
        imageShare = (ImageView) findViewById(R.id.iv_share);
        imageShare.setOnClickListener(this);
        layoutVideoControl = (LinearLayout) findViewById(R.id.ll_video_comtrol);
        flBack = (ConstraintLayout) findViewById(R.id.fl_back);
        llNetState = findViewById(R.id.ll_no_net_state);
        llNetState.setOnClickListener(this);
        play_tv_stateNote = (TextView) findViewById(R.id.play_tv_stateNote);
        play_tv_continuePlay = (TextView) findViewById(R.id.play_tv_continuePlay);
        play_tv_AudioModel = (TextView) findViewById(R.id.play_tv_AudioModel);
        llPreviewListenEnd = findViewById(R.id.ll_preview_listen_end);
        tvPreviewListenTitle = (TextView) findViewById(R.id.tv_preview_listen_title);
        tvPreviewListenNote = (TextView) findViewById(R.id.tv_preview_listen_note);
        View tvRePlay = findViewById(R.id.tv_replay);
        // The replay button in the preview-end overlay is always hidden here.
        tvRePlay.setVisibility(View.GONE);
        ivVideoPlayButton = (ImageView) findViewById(R.id.iv_video_play_button);
        seekBarVideoProgress = (SeekBar) findViewById(R.id.seekbar_video_progress);
        tvVideoMaxProgress = (TextView) findViewById(R.id.tv_max_progress);
        tvVideoProgress = (TextView) findViewById(R.id.tv_max_video_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        clComment = findViewById(R.id.cl_comment);
        ivCloseComment = findViewById(R.id.iv_close_comment);
        clPlayView = findViewById(R.id.cl_play_view);
        tvMarqueeOne = (CameraMarQueeView) findViewById(R.id.tv_marquee_one);
        tvMarqueeOne.setVisibility(View.VISIBLE);
        // The marquee shows the logged-in username. onCurrentPlayProgress restarts its scroll at
        // five-minute marks of playback.
        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
        tvMarqueeOne.setText(userInfo.getUsername());

        cl_share_moment = (ConstraintLayout) findViewById(R.id.cl_share_moment);
        cl_share_moment.setOnClickListener(this);
        cl_cpb = (ConstraintLayout) findViewById(R.id.cl_cpb);
        tv_share_moment = findViewById(R.id.tv_share_moment);
        cpb = findViewById(R.id.cpb);
        cpb.setProgressFormatter(null);

        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvGroupBook = (TextView) findViewById(R.id.tv_group_book);
        tvVipListen = (TextView) findViewById(R.id.tv_vip_listen);
        // Called only after the buy, group-book and VIP views have been found, because it restyles
        // them.
        setVipListenVisibility();
        ivThumbImage = (ImageView) findViewById(R.id.iv_video_thumbimage);
        ivThumbImage.setOnClickListener(this);
        ivFullScreen = findViewById(R.id.iv_fullScreen);
        ivFullScreen.setOnClickListener(this);
        tvVipListen.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvGroupBook.setOnClickListener(this);
        ivVideoPlayButton.setOnClickListener(this);
        seekBarVideoProgress.setOnSeekBarChangeListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        play_tv_continuePlay.setOnClickListener(this);
        play_tv_AudioModel.setOnClickListener(this);
        GradientDrawableHelper.whit(play_tv_continuePlay).setCornerRadius(100);
        GradientDrawableHelper.whit(play_tv_AudioModel)
                .setCornerRadius(100)
                .setStroke(MBADimension.dip2px(1), R.color.ffE0E0E0)
                .setColor(R.color.ffF9F9F9);
        TextView tvClickGoToDetail = (TextView) findViewById(R.id.tv_click_go_to_detail);
        tvClickGoToDetail.setOnClickListener(this);
        LinearLayout.LayoutParams cp =
                (LinearLayout.LayoutParams) tvClickGoToDetail.getLayoutParams();
        // One third of the screen width minus 30 dp. For example, if dip2px(30) returns 90 on a
        // screen 1080 px wide, the width is (1080 - 90) / 3 = 330 px.
        cp.width = (MBADimension.getScreenWith() - MBADimension.dip2px(30)) / 3;
        tvClickGoToDetail.setLayoutParams(cp);
        llLeLinkParent = (LinearLayout) findViewById(R.id.ll_letv_parent);
        tvLeLinkName = (TextView) findViewById(R.id.tv_link_device_name);
        tvQuitLeLink = (TextView) findViewById(R.id.tv_quit_link_letv);
        ivTvPlay = (ImageView) findViewById(R.id.iv_tv_play);
        ivAudioModel = (ImageView) findViewById(R.id.iv_audi_model);
        llAudioModelParent = (LinearLayout) findViewById(R.id.ll_audio_model_parent);
        tvQuitAudioModel = (TextView) findViewById(R.id.tv_quit_audio_model);
        ivTvPlay.setOnClickListener(this);
        ivAudioModel.setOnClickListener(this);
        tvQuitAudioModel.setOnClickListener(this);

        tvQuitLeLink.setOnClickListener(this);
        GradientDrawableHelper.whit(tvQuitLeLink).setColor(R.color.ff262626).setCornerRadius(MBADimension.dip2px(2));

        GradientDrawableHelper.whit(tvQuitAudioModel).setColor(R.color.ff262626).setCornerRadius(MBADimension.dip2px(2));

        ivGestures = (ImageView) findViewById(R.id.iv_gesture);
        ivGestures.setOnClickListener(this);

        clBrightness = (ConstraintLayout) findViewById(R.id.cl_brightness);
        progressBarLight = (ProgressBar) findViewById(R.id.progressBarLight);
        ivBarLight = (ImageView) findViewById(R.id.iv_bar_light);
        GradientDrawableHelper.whit(clBrightness)
                .setColor(R.color.ff1a1a1a)
                .setCornerRadius(MBADimension.dip2px(4));

        GradientDrawableHelper.whit(progressBarLight)
                .setColor(R.color.ff333333);
        llProgressTimeTip = (LinearLayout) findViewById(R.id.ll_progress_time_tip);
        tvCurrentTimeTip = (TextView) findViewById(R.id.tv_current_time_tip);
        tvTotalTimeTip = (TextView) findViewById(R.id.tv_total_time_tip);
        GradientDrawableHelper.whit(llProgressTimeTip)
                .setColor(R.color.ff1a1a1a)
                .setCornerRadius(MBADimension.dip2px(4));
    }

    /**
     * Builds two tabs, the material list and the comments, in the same order that onTabSelect and
     * bottomControlVisibable assume. Both fragments receive the signup state as it stands at
     * creation. An offscreen limit of 2 keeps both fragments alive while switching.
     */
    private void initTabAndFragment() {
        mPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        CommonTabLayout tableLayout = (CommonTabLayout) findViewById(R.id.tableLayout);
        List<MBABaseFragment> fragmentList = new ArrayList<>();
        String[] tabTitles = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        ArrayList<CustomTabEntity> tabModels = new ArrayList<>();
        tabModels.add(new TabModel(tabTitles[0]));
        tabModels.add(new TabModel(tabTitles[1]));
        tableLayout.setTabData(tabModels);
        tableLayout.setOnTabSelectListener(this);

        boolean hasPay = hasCoursePay();
        keListFragment = KeListFragmentV2.newInstance(hasPay, activityDataType, courseId);
        KeCommentFragmentV2 keCommentFragmentV2 = KeCommentFragmentV2.newInstance(courseId, getNotice(), hasPay);
        fragmentList.add(keListFragment);
        fragmentList.add(keCommentFragmentV2);
        FmPagerAdapter viewPageradapter = new FmPagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(viewPageradapter);
        mPager.setOffscreenPageLimit(2);
    }

    /**
     * 初始化
     */
    private void initPlay() {
        // Clearing the manual-stop flag lets onStateChange resume playback automatically. The
        // activity is attached to the shared player, and the preview-end overlay is reset.
        MBAAccountHelper.setManualStopPlay(false);
        mbaPlayer = MBAPlayer.get();
        mbaPlayer.attactActivity(this);
        if (llPreviewListenEnd != null) {
            llPreviewListenEnd.setVisibility(View.GONE);
        }
        String playType = mbaPlayer.getPlayType();
        // When the play type equals a fixed string, the sleep-timer record and its origin are
        // reset to 0, which optionTimeShow treats as off.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(playType)) {
            KePlayDataHelper.recordPlayTime(0L);
            KePlayDataHelper.saveOriginPlayTime(0);
        }
        ivThumbImage.setVisibility(View.VISIBLE);
        MaterialListModel curPlayMaterial = getCurPlayMaterial();
        mbaPlayer.setLoacl(curPlayMaterial);
        initDownloadShow(curPlayMaterial.getId());
        isShowLeLinkIcon(curPlayMaterial);
        // The shared player may already be playing when this screen opens. In that case the view
        // is bound now, the speed label is refreshed, the auto-hide timer starts, and the list
        // fragment is told which material is current; otherwise onPlayStart does this later.
        if (mbaPlayer.isPlaying()) {
            hidePlayStatus();
            resetSpeed();
            bindPlayerView(curPlayMaterial);
            ivVideoPlayButton.setImageResource(R.drawable.icon_video_pause);
            ivThumbImage.setVisibility(curPlayMaterial.isAudio() ? View.VISIBLE : View.GONE);
            if (keListFragment == null) return;
            keListFragment.postDelayedCurPlaySourse(curPlayMaterial);
        }
        // The stored timer record goes through optionTimeShow, which also starts or stops
        // MBATimerService as a side effect.
        long time = KePlayDataHelper.getPlayTimeRecord();
        tvPlayTime.setText(optionTimeShow(time));
        tvFullPlayTime.setText(optionTimeShow(time));
        isShowAudioModeIcon();
        // The gesture hint image is shown only the first time this screen is ever opened; the flag
        // is persisted right after.
        if (MBAAccountHelper.isAlreadyShowGestures()) {
            ivGestures.setVisibility(View.GONE);
        } else {
            ivGestures.setVisibility(View.VISIBLE);
            MBAAccountHelper.setIsAlreadyShowGestures(true);
        }
    }

    /**
     * Audio mode is offered only if every material in the play list has both a source and an audio
     * source. The first material missing either hides the icon and returns, leaving
     * isCanAudioModel false. An empty play list enables the mode. If the player is already in
     * audio mode, the pinned audio style is applied instead of showing the icon.
     */
    private void isShowAudioModeIcon() {
        List<MaterialListModel> playMaterialList = KePlayDataHelper.getPlayMaterialList();
        for (MaterialListModel model : playMaterialList) {
            if (TextUtils.isEmpty(model.getSource()) || TextUtils.isEmpty(model.getAudio_source())) {
                ivAudioModel.setVisibility(View.GONE);
                return;
            }
        }
        isCanAudioModel = true;
        if (mbaPlayer.isAudioModelPlay()) {
            audioModelPlayStyle(true);
        } else {
            ivAudioModel.setVisibility(View.VISIBLE);
        }
    }

    private void initReceiver() {
        // Player events from outside the activity arrive through this receiver, which calls back
        // into the OnPlayListener methods.
        playReceiver = new PlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playReceiver.setPlayListener(this);
        // From API 34, registering a context receiver for non-system broadcasts requires an
        // explicit exported flag. This receiver is exported; the network and timer receivers below
        // are not.
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(playReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(playReceiver, filter);
        }
        /**
         * 检测网络状态
         */
        netStateReceiver = new NetStateReceiver();
        // Network changes are routed to onStateChange.
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        netFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        netFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(netStateReceiver, netFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netStateReceiver, netFilter);
        }

        //播放计时
        timerReceiver = new MBATimerReceiver();
        // Timer ticks are routed to timerValue.
        timerReceiver.setListener(this);
        IntentFilter timerFilter = new IntentFilter();
        timerFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(timerReceiver, timerFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timerReceiver, timerFilter);
        }
        /**
         *  手势识别
         */
        playerView.setOnTouchListener(this);
        ivThumbImage.setOnTouchListener(this);
        playerGestureListener = new PlayerGestureListener(this, this);
        mDetector = new GestureDetectorCompat(this, playerGestureListener);
        // The gesture area is treated as the screen width with a 16:9 height. For example, 1080 ×
        // 9 / 16 = 607 in integer arithmetic.
        int videoW = MBADimension.getScreenWith();
        int videoH = videoW * 9 / 16;
        playerGestureListener.setVideoWH(videoW, videoH);

        clComment.setOnClickListener(this);
        ivCloseComment.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onStop() {
        super.onStop();
        // The requested orientation is recorded before portrait is forced, so onResume can return
        // to landscape. From Android 9, onSaveInstanceState runs after onStop, so the saved value
        // is this recorded one. Keep-screen-on is dropped only when nothing is playing.
        activityOrientation = getRequestedOrientation();
        bottomControlVisibable(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!mbaPlayer.isPlaying() && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除保持屏幕常亮
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if initReceiver created it. The player is detached
        // from this activity, and any running share animation is cancelled.
        super.onDestroy();
        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
        }
        if (mbaPlayer != null) {
            mbaPlayer.detachedActivity();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-lays out the player area for the new orientation.
        super.onConfigurationChanged(newConfig);
        fullScreenShow();
    }

    private void fullScreenShow() {
        // When getCurMode() is true, canChange debounces relayouts to one per second.
        // Short-circuit evaluation means lastChanged is updated only in that case.
        if (MBANightModeUtil.getCurMode() && !canChange()) return;
        // Landscape makes the player full screen height, shows the full-screen time, speed and
        // download controls, and hides the buy and VIP buttons. Portrait restores the bottom
        // buttons and the 16:9 height. Any other requested orientation only reapplies the current
        // layoutParams.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            layoutParams.height = MBADimension.getScreenHight();
            bottomControlVisibable(true);
            rlFullPlayTime.setVisibility(View.VISIBLE);
            rlFullPlaySpeed.setVisibility(View.VISIBLE);
            fullImageDownload.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.GONE);
            tvVipListen.setVisibility(View.GONE);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            setVipListenVisibility();
            rlFullPlayTime.setVisibility(View.GONE);
            rlFullPlaySpeed.setVisibility(View.GONE);
            fullImageDownload.setVisibility(View.GONE);
            int sh = defaultPlayViewWith();
            layoutParams.height = sh;
            bottomControlVisibable(false);
        }
        clPlayView.setLayoutParams(layoutParams);
    }

    /**
     * Accepts at most one call per second. For example, with lastChanged at 0, calls at 5000 ms
     * and 5500 ms return true and false, and a call at 6200 ms returns true again. The first call
     * after launch always passes because lastChanged starts at 0.
     */
    public boolean canChange() {
        if (System.currentTimeMillis() - lastChanged > 1000) {
            lastChanged = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One params map is built per click and only the router cases fill it. A return and a
        // break in the switch behave the same, since nothing follows it.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.cl_comment:
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(activityDataType));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.cl_share_moment:
                // The share-moment route receives a one-element JSON array describing the course
                // and current material, plus the same ids and title as separate parameters.
                JSONObject obj = new JSONObject();
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurPlayMaterial().getTitle());
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(activityDataType));
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurMaterial().getId());
                JSONArray array = new JSONArray();
                array.add(obj);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), array.toJSONString());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurPlayMaterial().getTitle());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurPlayMaterial().getId());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.full_iv_download:
            case R.id.iv_download:
                clickDownloadButton();
                break;
            case R.id.iv_fullScreen:
                if (getCurMaterial() == null) return;
                changePlayViewOrientation();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_video_play_button:
                startOrPauseMedia();
                break;
            // No break here: the notice's audio-mode button first restores the control bar and
            // hides the notice, then falls through to the shared audio-mode handling below.
            case R.id.play_tv_AudioModel:
                layoutVideoControl.setVisibility(View.VISIBLE);
                llNetState.setVisibility(View.GONE);
            case R.id.iv_audi_model:
                // Audio mode is refused without a network connection; otherwise the player
                // switches and isLandscape(2) applies the pinned style.
                if (!MBANetworkUtil.isNetworkConnected()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    mbaPlayer.initAudioModelPlay();
                    isLandscape(2);
                }
                break;
            case R.id.iv_close_comment:
                clComment.setVisibility(View.GONE);
                break;
            case R.id.iv_gesture:
                ivGestures.setVisibility(View.GONE);
                break;
            case R.id.iv_video_thumbimage:
            case R.id.playerView:
                togglePlayStatus();
                break;
            case R.id.iv_tv_play:
                isLandscape(1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.play_tv_continuePlay:
                // When the button carries the label onStateChange sets for one network state, a
                // fixed intent action is started instead of playing. Otherwise the net-change
                // notice flag is cleared, so the next connectivity change does not stop playback
                // again.
                if (TextUtils.equals(play_tv_continuePlay.getText().toString(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    startActivity(new Intent(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    return;
                } else {
                    MBAAccountHelper.setNoticeNetChange(false);
                }
                layoutVideoControl.setVisibility(View.VISIBLE);
                llNetState.setVisibility(View.GONE);
                startPlay();
                break;
            case R.id.rl_full_play_speed:
            case R.id.rl_play_speed:
                clickPlaySpeed();
                break;
            case R.id.rl_full_play_time:
            case R.id.rl_play_time:
                ckickPostTime();
                break;
            case R.id.tv_buy:
                clickApply();
                break;
            case R.id.tv_click_go_to_detail:
                if (!MBANetworkUtil.isNetworkConnected()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                clickDetail();
                break;
            case R.id.tv_group_book:
                if (!MBANetworkUtil.isNetworkConnected()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                clickDetail();
                break;
            case R.id.tv_vip_listen:
                clickVipListen();
                break;
            case R.id.tv_manuscript:
                if (keListFragment == null) return;
                keListFragment.clickManuscript();
                break;
            case R.id.tv_quit_audio_model:
                stopAudioModelPlay(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStateChange(int state) {
        // isData is updated for every state before any branching, and downloadPop reads it later.
        isData = state == 1;
        MaterialListModel material = getCurPlayMaterial();
        mbaPlayer.setLoacl(material);
        // Checks run in order: a local file that was not manually stopped always plays. A
        // connected network with no pending notice, no manual stop and no pause, or an active
        // LeLink, also plays. Only otherwise does the specific state decide.
        if (mbaPlayer.isLocal() && !MBAAccountHelper.isManualStopPlay()) {
            startPlay();
        } else if ((MBANetworkUtil.isNetworkConnected() && !MBAAccountHelper.isNoticeNetChange() && !MBAAccountHelper.isManualStopPlay() && !mbaPlayer.isPause()) || mbaPlayer.isLeLinking()) {
            startPlay();
        } else {
            switch (state) {
                // State 1: a local file still plays. A network file leaves audio mode, pauses and
                // shows the notice, offering audio mode when it is available.
                case 1:
                    if (mbaPlayer.isLocal()) {
                        startPlay();
                        return;
                    }
                    if (mbaPlayer.isAudioModelPlay()) {
                        stopAudioModelPlay(false);
                    }
                    mbaPlayer.pause();
                    play_tv_stateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    play_tv_continuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    layoutVideoControl.setVisibility(View.GONE);
                    llNetState.setVisibility(View.VISIBLE);
                    if (isCanAudioModel) play_tv_AudioModel.setVisibility(View.VISIBLE);
                    break;
                // State 2 hides the notice and plays unless the user stopped playback manually.
                case 2:
                    llNetState.setVisibility(View.GONE);
                    if (MBAAccountHelper.isManualStopPlay()) {
                        return;
                    }
                    startPlay();
                    break;
                // State 3 does nothing for local files. For network files it pauses and shows the
                // notice without the audio-mode option. Other state values do nothing.
                case 3:
                    if (mbaPlayer.isLocal()) {
                        return;
                    }
                    play_tv_stateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    play_tv_continuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    play_tv_AudioModel.setVisibility(View.GONE);
                    mbaPlayer.pause();
                    llNetState.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 切换播放视图方向
     */
    public void changePlayViewOrientation() {
        // The comment bubble is made INVISIBLE, not GONE, in landscape. Returning to portrait
        // re-shows it only when its state is still INVISIBLE, so a bubble the user closed (GONE)
        // stays closed.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullScreen.setImageDrawable(ContextCompat.getDrawable(ivFullScreen.getContext(), R.drawable.full_screen));
            if (clComment.getVisibility() == View.INVISIBLE) {
                clComment.setVisibility(View.VISIBLE);
            }
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivFullScreen.setImageDrawable(ContextCompat.getDrawable(ivFullScreen.getContext(), R.drawable.quit_fullscreen));
            if (clComment.getVisibility() == View.VISIBLE) {
                clComment.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void clickApply() {
        // If a detail activity is alive, result code 10011 with the purchase flag, type and id is
        // returned to it and this screen closes. Otherwise the detail route is opened with the
        // same data and this screen still closes.
        if (MBAContextManager.getInstance().isCreate(KeDetaiActivity.class)) {
            Intent intent = new Intent();
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            setResult(10011, intent);
            finish();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            finish();
        }
    }

    private void clickDetail() {
        // A live detail screen for the same id gets result code 10 with the current material id. A
        // live detail screen for another id leads to a new detail route while this screen stays
        // open. With no detail screen, the route opens and this screen finishes.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (MBAContextManager.getInstance().isCreate(KeDetaiActivity.class)) {
            if (MBAAccountHelper.getKeDetailId().equals(courseId)) {
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurPlayMaterial().getId());
                setResult(10, intent);
                finish();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            finish();
        }
    }

    private void clickVipListen() {
        // Same pattern as clickApply, with result code 10012 for the VIP path.
        ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (MBAContextManager.getInstance().isCreate(KeDetaiActivity.class)) {
            Intent intent = new Intent();
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            setResult(10012, intent);
            finish();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isCourse() ? 1 : 2);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            finish();
        }
    }

    private void ckickPostTime() {
        // Timer and speed choices are blocked during LeLink playback. A second tap closes the
        // timer popup. Opening it closes the speed popup first, so at most one is open, and the
        // arrow icons are set to match.
        if (mbaPlayer.isLeLinking()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (playTimePopuWindow == null) {
            if (speedPopuWindow != null) {
                speedPopuWindow.dismiss();
                speedPopuWindow = null;
            }
            ivSpeedIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            ivTimeIcon.setImageResource(R.drawable.icon_play_arrow);
            playTimePopuWindow = PlayOptionHelper.with(context).setDataType(PlayOptionHelper.DataType.TIME)
                    .setLandscape(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .setFocus(courseId)
                    .setClickLitener(this).show(parentLayout);
        } else {
            ivTimeIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            playTimePopuWindow.dismiss();
            playTimePopuWindow = null;
        }
    }

    private void clickPlaySpeed() {
        // Mirror of ckickPostTime for the speed popup.
        if (mbaPlayer.isLeLinking()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (speedPopuWindow == null) {
            if (playTimePopuWindow != null) {
                playTimePopuWindow.dismiss();
                playTimePopuWindow = null;
            }
            ivTimeIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            ivSpeedIcon.setImageResource(R.drawable.icon_play_arrow);
            speedPopuWindow = PlayOptionHelper.with(context).setDataType(PlayOptionHelper.DataType.SPEED)
                    .setLandscape(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .setFocus(courseId)
                    .setClickLitener(this).show(parentLayout);
        } else {
            ivSpeedIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            speedPopuWindow.dismiss();
            speedPopuWindow = null;
        }
    }

    private void resetSpeed() {
        // Only the labels are refreshed from the per-course stored speed; the player's speed is
        // not changed here.
        float speed = KePlayDataHelper.getPlaySpeed(courseId);
        tvPlaySpeed.setText(optionNameShow(speed));
        tvFullPlaySpeed.setText(optionNameShow(speed));
    }

    private void initDownloadShow(String materialid) {
        // Ids other than the current material are ignored, so a finished download of another
        // material does not change the icon. The icon shows downloaded only when the helper
        // reports every part as downloaded.
        if (!TextUtils.equals(materialid, getCurMaterial().getId())) return;
        KeDownloadModel model = KeDownloadModel.get(materialid);
        boolean dowload = KeDownloadHelper.isAllDownload(model);
        imageDownload.setImageResource(dowload ? R.drawable.icon_has_download : R.drawable.icon_download);
        fullImageDownload.setImageResource(dowload ? R.drawable.icon_has_download : R.drawable.icon_download);
    }

    // 倍速、定时选择
    @Override
    public void onOptionClick(PlayOptionHelper.DataType type, String focus, float data) {
        // An empty focus means the popup closed without a choice; the popup reference is still
        // cleared so the next tap reopens it. A chosen speed is applied to the player and saved
        // per course.
        if (type == PlayOptionHelper.DataType.SPEED) {
            ivSpeedIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            speedPopuWindow = null;
            if (TextUtils.isEmpty(focus)) return;
            tvPlaySpeed.setText(optionNameShow(data));
            tvFullPlaySpeed.setText(optionNameShow(data));
            mbaPlayer.setPlaybackSpeed(data);
            KePlayDataHelper.savePlaySpeed(courseId, data);
        } else if (type == PlayOptionHelper.DataType.TIME) {
            ivTimeIcon.setImageResource(R.drawable.icon_play_arrow_fold);
            playTimePopuWindow = null;
            if (TextUtils.isEmpty(focus)) return;
            tvPlayTime.setText(optionTimeShow(data));
            tvFullPlayTime.setText(optionTimeShow(data));
            KePlayDataHelper.recordPlayTime(0L);
            KePlayDataHelper.saveOriginPlayTime(data);
            // Values from 1 to 60, such as 15, 30 or 60, are stored as an absolute deadline: for
            // 15 that is now + 15 × 60 × 1000 = now + 900000 ms. The values -1 and 0, and anything
            // above 60, are stored as they are.
            if (data != -1 && data != 0 && data <= 60) {
                KePlayDataHelper.recordPlayTime((long) (data * 60 * 1000) + System.currentTimeMillis());
            } else {
                KePlayDataHelper.recordPlayTime((long) data);
            }
        }
    }

    // 按钮点击之后显示文字
    private String optionNameShow(float data) {
        // Exact float comparisons work here because 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0 are all
        // exactly representable in binary. Any other speed keeps the default label.
        String ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (data == 0.75) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (data == 1.0f) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (data == 1.25) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (data == 1.5) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (data == 1.75) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (data == 2.0f) {
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        return ret;
    }

    //计划定时器样式
    private String optionTimeShow(float data) {
        // Besides choosing the label, this starts or stops MBATimerService. Value 0 stops the
        // service if it is running. Any non-zero value starts it, including a stored deadline
        // passed in from initPlay. Only -1, 15, 30 and 60 get specific labels.
        String ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (data == 0) {
            if (MBAAppUtils.isServiceRunning(MBATimerService.class.getName())) {
                stopService(new Intent(context, MBATimerService.class));
            }
            ret = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            startService(new Intent(context, MBATimerService.class));
            if (data == -1) {
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (data == 15) {
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (data == 30) {
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (data == 60) {
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
        return ret;
    }


    private int defaultPlayViewWith() {
        // Height for a 16:9 player at full screen width. For example, 1080 gives 607.
        return MBADimension.getScreenWith() * 9 / 16;
    }

    /**
     * 保存屏幕方向
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), activityOrientation);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Auto-hide is cancelled while dragging; during LeLink the timer is already cancelled.
        isSeeking = true;
        if (!mbaPlayer.isLeLinking()) {
            timer.cancel();
        }
    }

    /**
     * True while the volume/brightness panel is shown by setBarLightStyle; onTouch hides the panel
     * and clears this on release.
     */
    private boolean isDragBrightness = false;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isSeeking) {
            tvVideoProgress.setText(CourseStringUtil.getMediaDuration(progress));
        }
    }


    /**
     * Auto-hide restarts except in LeLink and audio modes, where the controls stay pinned. The
     * seek is applied only with a network connection or a local file, and LeLink uses its own
     * remote seek. Otherwise a toast is shown and the bar keeps the dragged position until the
     * next progress update.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!mbaPlayer.isLeLinking() && !mbaPlayer.isAudioModelPlay()) {
            timer.start();
        }
        isSeeking = false;
        if (MBANetworkUtil.isNetworkConnected() || mbaPlayer.isLocal()) {
            int progress = seekBar.getProgress();
            if (mbaPlayer.isLeLinking()) {
                mbaPlayer.setLeLinkSeek(progress);
            } else {
                mbaPlayer.seekTo(progress);
            }
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPlayStart(MaterialListModel material) {
        // The thumbnail is reset to the default image only before any progress image has been
        // chosen.
        if (curShowImageId == null) ivThumbImage.setImageResource(R.drawable.icon_load_bg_faild);
        initDownloadShow(material.getId());
        initNetNoticeShow();
        resetSpeed();
        // A start reveals the controls and then lets them auto-hide. The audio style matches
        // whatever mode the player started in.
        togglePlayStatus();
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_pause);
        audioModelPlayStyle(mbaPlayer.isAudioModelPlay());
        // If the list fragment were null, the remaining steps, including the view binding, layout
        // and plan reporting, would all be skipped.
        if (keListFragment == null) return;
        keListFragment.setCurPlaySourse(material);
        keListFragment.setStart(true);
        if (cl_share_moment.getVisibility() == View.VISIBLE) cl_share_moment.setVisibility(View.GONE);
        // Only video materials need the surface bound; audio materials keep the thumbnail instead.
        if (!material.isAudio()) {
            isBindPlayerView = true;
            bindPlayerView(material);
        }
        fullScreenShow();
        planComplete(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Uses window directly, which onResume assigns.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
    }

    private void bindPlayerView(MaterialListModel material) {
        // The player area is reset to the portrait 16:9 height, and both surfaces are handed to
        // the shared player. A null material stops after this layout work.
        isBindPlayerView = true;
        playerView.setOnClickListener(this);
        layoutParams = (ConstraintLayout.LayoutParams) clPlayView.getLayoutParams();
        layoutParams.height = defaultPlayViewWith();
        clPlayView.setLayoutParams(layoutParams);
        mbaPlayer.setUpView(playerView);
        mbaPlayer.setUpAdView(adplayerView);
        if (material == null) return;
        progressBar.setVisibility(View.VISIBLE);
        // The spinner shows for one second on the main thread. For video, the thumbnail is then
        // hidden unless LeLink or audio mode still needs it, and the player view is refreshed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (material.isAudio()) return;
                if (!mbaPlayer.isLeLinking() && !mbaPlayer.isAudioModelPlay()) {
                    ivThumbImage.setVisibility(View.GONE);
                }
                mbaPlayer.refreshView();
            }
        }, 1000);
    }

    private void planComplete(String type) {
        /**
         * 从本地取出计划
         */
        RemotePlanModel planModel = KePlayDataHelper.getPlanModel();
        // Nothing is reported without a saved plan, or when DateFormatUtis says the plan date
        // needs no study.
        if (planModel == null) return;
        String planId = "" + planModel.getPlan_id();
        String materialId = getCurMaterial().getId();
        String planDate = planModel.getPlanDate();
        if (!DateFormatUtis.isNeedStudyPlan(planDate)) return;
        /**
         * 然后服务器完成材料
         */
        BeanContext.getBean(StudyService.class).completeMaterial(StringFog.decrypt(new byte[]{}, new byte[]{}), materialId, planId, planDate, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean ret, JSONObject result) {
                // In play-only-current mode, the play type is reset and the plan is not advanced.
                if (mbaPlayer.onlyPlayCurrent()) {
                    mbaPlayer.resetPlayType(getCurMaterial());
                    return;
                }
                int isFinish = result.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MaterialListModel incePlayMaterial = KePlayDataHelper.getNextPlayMaterial(getCurMaterial());
                // For the type matched here, only a finished plan item stops playback and goes to
                // the status-1 dialog. For other types, a finished item with a different next
                // material plays that material directly; everything else goes through isPlanEmpty
                // with the server's finish value.
                if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (isFinish == 1) {
                        mbaPlayer.stop();
                        isPlanEmpty(1, incePlayMaterial);
                    }
                } else {
                    if (incePlayMaterial != null && isFinish == 1) {
                        if (!TextUtils.equals(incePlayMaterial.getId(), getCurPlayMaterial().getId())) {
                            mbaPlayer.setPlaySource(incePlayMaterial);
                        } else {
                            isPlanEmpty(isFinish, incePlayMaterial);
                        }
                    } else {
                        isPlanEmpty(isFinish, incePlayMaterial);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Passes its own callback, so getPlanList's default handling does not run. An empty plan list
     * shows the -1 dialog; otherwise the dialog uses status i.
     */
    private void isPlanEmpty(int i, MaterialListModel incePlayMaterial) {
        getPlanList(new MBAUICallback<StudyHomePlanModel>() {
            @Override
            public void onSuccess(Boolean ret, StudyHomePlanModel studyHomePlanModel) {
                if (studyHomePlanModel.getPlan_list().isEmpty()) {
                    showFinishDialog(-1, incePlayMaterial);
                } else {
                    showFinishDialog(i, incePlayMaterial);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void onPlayStop() {
        // The preview-end overlay is shown only when the player says the preview has ended.
        playStopShow();
        if (mbaPlayer != null && mbaPlayer.isPreviewListenEnded()) {
            showPreviewListenEnd();
        }
    }

    /**
     * Leaves audio mode in the player first, then restores the normal controls.
     */
    private void stopAudioModelPlay(boolean isFull) {
        mbaPlayer.stopAudioModelPlay(isFull);
        audioModelPlayStyle(false);
    }

    private void playStopShow() {
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_play);

        // Only the play icon is reset if the list fragment is missing.
        if (keListFragment == null) return;
        keListFragment.setStart(false);
    }

    @Override
    public void onPlayCompletion() {
        planComplete(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onAdPlayStart() {
        // INVISIBLE instead of GONE keeps the control row's layout steady while the ad plays;
        // onAdPlayComplete restores it.
        seekBarVideoProgress.setVisibility(View.INVISIBLE);
        ivVideoPlayButton.setVisibility(View.INVISIBLE);
        tvVideoProgress.setVisibility(View.INVISIBLE);
        tvVideoMaxProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdPlayComplete() {
        seekBarVideoProgress.setVisibility(View.VISIBLE);
        ivVideoPlayButton.setVisibility(View.VISIBLE);
        tvVideoProgress.setVisibility(View.VISIBLE);
        tvVideoMaxProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLeLinkStart(MaterialListModel material) {
        // The remote playback continues from the recorded position, and the plan is reported as on
        // a local start.
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_pause);
        leLinkPlayStyle(true);
        initDownloadShow(material.getId());
        initNetNoticeShow();
        resetSpeed();
        mbaPlayer.seekToRecord();
        planComplete(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (keListFragment == null) return;
        keListFragment.setCurPlaySourse(material);
        keListFragment.setStart(true);
    }

    @Override
    public void onLeLinkProgress(long currentPos, long total) {
        // A progress callback that arrives while the player no longer reports linking re-applies
        // the LeLink style.
        if (!mbaPlayer.isLeLinking()) {
            leLinkPlayStyle(true);
        }
        setSeekBarTime(currentPos, total);
    }

    @Override
    public void onLeLinkPause() {
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_play);
    }

    @Override
    public void onLeLinkStop() {
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_play);
        leLinkPlayStyle(false);
    }

    @Override
    public void onLeLinkCompletion() {
        ivVideoPlayButton.setImageResource(R.drawable.icon_video_play);
        planComplete(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPlayPause() {
        playStopShow();
    }

    // 视频播放进度回调 currentPos 当前播放的时间 duration 视频总时长 rate 当前播放进度
    @Override
    public void onCurrentPlayProgress(long currentPos, long duration, float rate, long offsetMin) {
        // Progress images follow the position except in audio mode. Seek updates and marquee
        // timing need local playback actively playing. The marquee restarts only for logged-in
        // users past 5 seconds. At 1x or slower, it restarts when the position in seconds is an
        // exact multiple of 300. Above 1x, any second within 2 of a multiple of 300 counts, such
        // as 298 through 302, because faster playback may step over the exact second.
        if (!mbaPlayer.isAudioModelPlay()) {
            curShowImageId = KePlayDataHelper.showAudioImages(ivThumbImage, currentPos);
        }
        if (mbaPlayer.isLeLinking() || !mbaPlayer.isPlaying()) return;
        setSeekBarTime(currentPos, duration);
        if (MBAAccountHelper.isLogin() && currentPos > 5000) {
            int playValue = (int) (currentPos / 1000);
            float speedSize = KePlayDataHelper.getPlaySpeed(courseId);
            if (speedSize > 1f) {
                if (!(playValue % 300 == 0 || (playValue + 1) % 300 == 0 || (playValue - 1) % 300 == 0 || (playValue + 2) % 300 == 0 || (playValue - 2) % 300 == 0)) {
                    return;
                }
                tvMarqueeOne.startScroll();
            } else if (playValue % 300 == 0) {//每隔5分钟停止当前滚动，开始下一次滚动
                tvMarqueeOne.startScroll();
            }
        }
    }

    private void setSeekBarTime(long currentPos, long duration) {
        if (tvVideoMaxProgress != null) {
            // Durations are narrowed to int, which holds positions up to about 24.8 days in
            // milliseconds. The maximum is reset only when the duration changes.
            tvVideoMaxProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
            tvTotalTimeTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
        }
        if (tvVideoProgress != null)
            tvVideoProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(currentPos).intValue()));
        if (seekBarVideoProgress == null) return;
        if (seekBarVideoProgress.getMax() != duration)
            seekBarVideoProgress.setMax(Long.valueOf(duration).intValue());
        seekBarVideoProgress.setProgress(Long.valueOf(currentPos).intValue());
    }

    // 播放准备中
    @Override
    public void onPlayPreparing() {
        // Preparing shows the thumbnail and spinner; onPlayPrepared hides the spinner and leaves
        // the thumbnail for bindPlayerView or the progress images.
        ivThumbImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    // 播放准备就绪
    @Override
    public void onPlayPrepared() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPlayError(int what, int extra) {
        playStopShow();
    }

    private void showPreviewListenEnd() {
        // Hides the control bar so play cannot be pressed under the overlay. startOrPauseMedia
        // shows this overlay again whenever the preview has ended.
        if (llPreviewListenEnd == null) return;
        tvPreviewListenTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String noteStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        tvPreviewListenNote.setText(noteStr);
        llPreviewListenEnd.setVisibility(View.VISIBLE);
        layoutVideoControl.setVisibility(View.GONE);
    }

    @Override
    public void onPlayInfo(int what, int extra) {
        // Buffering start and end toggle the spinner only while playing, so they do not fight the
        // preparing spinner.
        if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mbaPlayer.isPlaying()) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mbaPlayer.isPlaying()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void togglePlayStatus() {
        // Has no effect in LeLink or audio mode, where the controls stay pinned. Otherwise it
        // shows both bars and schedules auto-hide, or fades them out.
        if (!mbaPlayer.isLeLinking() && !mbaPlayer.isAudioModelPlay()) {
            if (layoutVideoControl.getVisibility() == View.GONE) {
                layoutVideoControl.setVisibility(View.VISIBLE);
                flBack.setVisibility(View.VISIBLE);
                hidePlayStatus();
            } else {
                hideView(layoutVideoControl);
                hideView(flBack);
            }
        }
    }

    @Override
    public void onRecordProgress(int progress) {
        // Refreshes the list on each progress record. In portrait, the share countdown triggers
        // when the list copy of the current material reaches a radio of 98 or more, unless the
        // current material already reports 100. The break leaves only the inner loop.
        if (keListFragment == null) return;
        keListFragment.refreshDatas();
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            List<ColumnListModel> courseList = KePlayDataHelper.getCourseList();
            MaterialListModel curPlayMaterial = getCurPlayMaterial();
            if (curPlayMaterial.getRadio() == 100) return;
            for (int i = 0; i < courseList.size(); i++) {
                List<MaterialListModel> materialList = courseList.get(i).getMaterial_list();
                for (int j = 0; j < materialList.size(); j++) {
                    if (materialList.get(j).getId().equals(curPlayMaterial.getId())
                            && materialList.get(j).getRadio() >= 98) {
                        simulateProgress(curPlayMaterial.getId());
                        break;
                    }
                }
            }
        }
    }

    // 学完后展示分享动态的倒计时入口
    private void simulateProgress(String materialId) {
        // Runs at most once per material, because ids are kept through MBAAccountHelper, and never
        // while the entry is already showing. Over 14000 ms the ring goes from 0 to 100: at value
        // 29 the caption slides out, and at 100 the whole entry hides and the animator cancels.
        if (cl_share_moment.getVisibility() == View.VISIBLE) return;
        if (MBAAccountHelper.getRecordProgress().contains(materialId)) return;
        MBAAccountHelper.setRecordProgress(materialId);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) cl_share_moment.getLayoutParams();
        cl_cpb.setBackground(ContextCompat.getDrawable(cl_cpb.getContext(), R.drawable.bg_share_moment_cpb));
        shareParams.width = MBADimension.dip2px(152f);
        cl_share_moment.setLayoutParams(shareParams);
        cl_share_moment.setVisibility(View.VISIBLE);
        tv_share_moment.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofInt(0, 100);
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        cpb.setProgress(value);
                        if (value == 29) {
                            Animation hideAnimation = AnimationUtils.loadAnimation(tv_share_moment.getContext(), R.anim.share_moment_out);
                            tv_share_moment.setAnimation(hideAnimation);
                            tv_share_moment.setVisibility(View.GONE);
                        } else if (value == 100) {
                            cl_share_moment.setVisibility(View.GONE);
                            animation.cancel();
                        }
                    }
                });
            }
        });
        animator.setDuration(14000);
        animator.start();
    }

    public void showManuscript(boolean show) {
        // The manuscript button needs both the caller's request and a signed-up course.
        tv_manuscript.setVisibility(show && hasCoursePay() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onError(Progress progress) {

    }

    /**
     * 下载完成回调
     */
    @Override
    public void onFinish(File file, Progress progress) {
        // Looks up the finished task by its tag, refreshes the download icon if it belongs to the
        // current material, and redraws the list.
        KeDownloadModel model = KeDownloadModel.get(progress.tag);
        if (model != null) {
            initDownloadShow(model.getMaterialId());
        }
        if (keListFragment == null) return;
        keListFragment.notifyDataSetChanged();
    }

    @Override
    public void onRemove(Progress progress) {

    }

    @SuppressLint("CheckResult")
    public void getDownloadCourseAllSize() {
        // Runs on the io scheduler with the result delivered on the main thread. allSize[0] totals
        // the file sizes of all kept materials, and allSize[1] is the current material's size. For
        // an empty course list both entries stay null, which shows a toast instead of the popup.
        MBALoadingDialog.showProgressDialog(context);
        Observable.create(new ObservableOnSubscribe<Long[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long[]> emitter) throws Exception {
                allCourseList = KePlayDataHelper.getCourseList();
                Long[] allSize = new Long[2];
                if (allCourseList == null || allCourseList.size() == 0) {
                    emitter.onNext(allSize);
                } else {
                    long sizeAll = 0L;
                    long sizeSingle = 0L;
                    allDownloadCourseList = new ArrayList<>();
                    KePlayDataHelper.getDownLoadCourse();
                    MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
                    Iterator<ColumnListModel> iterator = allCourseList.iterator();
                    while (iterator.hasNext()) {
                        ColumnListModel model = iterator.next();
                        // Modules whose type equals a fixed string, or that have no materials, are
                        // removed from the course list and not counted.
                        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType()) || model
                                .getMaterial_list() == null || model
                                .getMaterial_list().size() == 0) {
                            iterator.remove();
                        } else {
                            for (MaterialListModel materialListModel : model.getMaterial_list()) {
                                if (!hasDownload(model)) allDownloadCourseList.add(model);
                                sizeAll += materialListModel.getFile_size();
                                if (curPlayMaterial != null && curPlayMaterial.getId().equals(materialListModel.getId())) {
                                    sizeSingle += materialListModel.getFile_size();
                                }
                            }
                        }
                    }
                    allSize[0] = sizeAll;
                    allSize[1] = sizeSingle;
                    emitter.onNext(allSize);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Long[]>() {
            @Override
            public void accept(Long[] allSize) {
                MBALoadingDialog.hideProgressDislog();
                if (allSize[0] == null) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    downloadPop(allSize);
                }
            }
        });
    }

    private void downloadPop(Long[] allSize) {
        CourseDownloadPopHelper.with(context).setModelSize(allSize).show().setOnDownloadClickListener(new CourseDownloadPopHelper.OnDownloadClickListener() {
            @Override
            public void downloadClick(int type) {
                // The choice is stored for goDownload before any dialog or permission request.
                downloadType = type;
                int enableDownload = KePlayDataHelper.getEnableDownloadFlag();
                boolean isDatas = isData;
                // The confirmation dialog appears only for state 1 while the download flag is
                // still 0; otherwise permission is requested directly.
                if (isDatas && enableDownload == 0) {
                    checkDownload();
                } else {
                    requestPermission();
                }
            }
        });
    }

    private boolean hasDownload(ColumnListModel model) {
        // A null module counts as downloaded, so it is never queued.
        if (model == null) return true;
        return KeDownloadHelper.isAllDownload(model.getId());
    }

    private void clickDownloadButton() {
        final boolean hasCoursePay = hasCoursePay();
        // Unsigned users get the sign-up dialog, whose button goes to clickApply.
        if (!hasCoursePay) {
            SignUpNoticeDialog.with(context)
                    .setSignUpClickLister(new SignUpNoticeDialog.SignUpClickLister() {
                        @Override
                        public void onClickDialogSignUp() {
                            clickApply();
                        }
                    }).show();
            return;
        }
        MaterialListModel curDownLoadMaterial = KePlayDataHelper.getCurPlayMaterial();
        // Materials with getGetVoiceUrl() equal to 1 get a toast instead of the download popup.
        if (curDownLoadMaterial.getGetVoiceUrl()==1) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            getDownloadCourseAllSize();
        }

    }

    @SuppressLint("CheckResult")
    public void runDownloadCourseAll() {
        MBALoadingDialog.showProgressDialog(context);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on the io scheduler. An empty pending list emits -1 for a toast. Otherwise
                // each module starts downloading with the column title and logo, or the course
                // logo and an empty title for course payloads.
                if (allDownloadCourseList.size() == 0) {
                    emitter.onNext(-1);
                } else {
                    for (ColumnListModel model : allDownloadCourseList) {
                        String title = "";
                        String squarelogo;
                        if (columnBean != null) {
                            title = columnBean.getData().getColumn_detail().getTitle();
                            squarelogo = columnBean.getData().getColumn_detail().getSquare_logo();
                        } else {
                            squarelogo = courseBean.getData().getCourse_detail().getSquare_logo();
                        }
                        keDownloadHelper.startDownload(title, squarelogo, model);
                    }
                    emitter.onNext(1);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer i) {
                MBALoadingDialog.hideProgressDislog();
                if (-1 == i) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    MBAToast.showWhiteToast(StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.toast_icon_done);
                    keListFragment.noticeAdapter(-1);
                }
            }
        });

    }

    public void share() {
        String shareUrl, thumbImage, title, desc;
        // Share data comes from the course detail for type 1 and from the column detail for every
        // other type.
        if (activityDataType == 1) {
            shareUrl = courseBean.getData().getCourse_detail().getShare_url();
            thumbImage = courseBean.getData().getCourse_detail().getThumb_image();
            title = courseBean.getData().getCourse_detail().getTitle();
            desc = courseBean.getData().getCourse_detail().getTitle_description();
        } else {
            shareUrl = columnBean.getData().getColumn_detail().getShare_url();
            thumbImage = columnBean.getData().getColumn_detail().getThumb_image();
            title = columnBean.getData().getColumn_detail().getTitle();
            desc = columnBean.getData().getColumn_detail().getTitle_description();
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        ShareDialogV3.with(context, ShareDialogV3.ShareType.BillAndMoment)
                .setParams(shareUrl, thumbImage, title, desc)
                .setBillParam(courseId, keDataLoadHelper.getCourseType(activityDataType))
                .setMomentParams(keDataLoadHelper.getCourseType(activityDataType), title, courseId).show();
    }

    private void requestPermission() {
        // The result arrives in onResult; only a grant proceeds to goDownload.
        MBAPermissionHelper helper = new MBAPermissionHelper();
        helper.requestSDPermisi(this);
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            goDownload();
        }
    }


    private void goDownload() {
        // Choice 1 downloads every pending module from the size step. Any other choice downloads
        // only the current material, and shows a toast instead if that material is missing or
        // already downloaded.
        if (this.downloadType == 1) {
            if (keDownloadHelper == null)
                keDownloadHelper = KeDownloadHelper.get().setKeDownloadListener(this);
            runDownloadCourseAll();
        } else {
            ColumnListModel downloadCourseModel = KePlayDataHelper.getDownLoadCourse();//播放的课程
            MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
            if (curPlayMaterial == null) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            KeDownloadModel model = KeDownloadModel.get(curPlayMaterial.getId());
            if (model != null && model.isDownloaded()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                String title = "";
                String squarelogo;
                if (columnBean != null) {
                    title = columnBean.getData().getColumn_detail().getTitle();
                    squarelogo = columnBean.getData().getColumn_detail().getSquare_logo();
                } else {
                    squarelogo = courseBean.getData().getCourse_detail().getSquare_logo();
                }
                KeDownloadHelper.get().setKeDownloadListener(this).startDownloadMaterial(title, squarelogo, downloadCourseModel, curPlayMaterial);
                MBAToast.showWhiteToast(StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.toast_icon_done);
                keListFragment.noticeAdapter(-1);
            }

        }
    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onGestureDoubleClick() {
        // A double tap toggles playback, and a single tap toggles the controls.
        startOrPauseMedia();
    }

    @Override
    public void onGestureSingleClick() {
        togglePlayStatus();
    }

    @Override
    public void onGestureDown() {
        isGestureDown = true;
    }

    @Override
    public void onGestureRightTB(float saddleHeight) {
        // Volume is baseline + (-saddleHeight × max), clamped to [0, max]. For example, with max
        // 15, baseline 5 and saddleHeight -0.2, volume = 5 + 3 = 8. Zero switches the panel to the
        // mute icon.
        AudioManager audioManager = (AudioManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (isGestureDown) {
            oldCurrentVolume = currentVolume;
            isGestureDown = false;
        }
        int volume = (int) (oldCurrentVolume + (-saddleHeight * maxVolume));
        if (volume < 0) {
            volume = 0;
        } else if (volume > maxVolume) {
            volume = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        if (volume == 0) {
            setBarLightStyle(maxVolume, volume, R.drawable.icon_no_voice);
        } else {
            setBarLightStyle(maxVolume, volume, R.drawable.icon_voice);
        }
    }

    @Override
    public void onGestureLeftTB(float scale) {
        // screenBrightness -1 means the window follows the system setting; a negative baseline is
        // mapped to half its magnitude, so -1 becomes 0.5. The result is baseline - scale, clamped
        // to [0.1, 1]. For example, 0.5 - (-0.2) = 0.7, which the panel shows as 7 of 10.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (isGestureDown) {
            oldCurrentBrightness = params.screenBrightness;
            isGestureDown = false;
        }
        if (oldCurrentBrightness < 0) {
            oldCurrentBrightness = -oldCurrentBrightness / 2;
        }
        float brightness = oldCurrentBrightness - scale;
        params.screenBrightness = brightness;
        if (params.screenBrightness > 1) {
            params.screenBrightness = 1;
        } else if (params.screenBrightness < 0.1) {
            params.screenBrightness = (float) 0.1;
        }
        getWindow().setAttributes(params);
        setBarLightStyle(10, (int) (params.screenBrightness * 10), R.drawable.icon_sun);
    }

    @Override
    public void onGestureUpdateVideoTime(int offsetVideoTime) {
        // Shows the target time while dragging: the current progress plus the offset, capped at
        // the duration. The offset is only stored here; onTouch applies it on release and also
        // clamps it at 0.
        if (llProgressTimeTip.getVisibility() == View.GONE) {
            llProgressTimeTip.setVisibility(View.VISIBLE);
        }
        long totalTime = seekBarVideoProgress.getProgress() + offsetVideoTime;
        if (totalTime > mbaPlayer.getDuration()) totalTime = mbaPlayer.getDuration();
        tvCurrentTimeTip.setText(CourseStringUtil.getMediaDuration(Long.valueOf(totalTime).intValue()));
        gestureVideoTime = offsetVideoTime;
    }

    /**
     * Shared by the volume and brightness gestures; marking the panel as dragged lets onTouch hide
     * it on release.
     */
    private void setBarLightStyle(int max, int progress, int drawableId) {
        isDragBrightness = true;
        clBrightness.setVisibility(View.VISIBLE);
        progressBarLight.setMax(max);
        progressBarLight.setProgress(progress);
        ivBarLight.setImageResource(drawableId);
    }

    private void startOrPauseMedia() {
        if (mbaPlayer == null) return;
        // Once the preview has ended, play is never resumed here; the end overlay is shown
        // instead.
        if (mbaPlayer.isPreviewListenEnded()) {
            // 显示结束界面
            showPreviewListenEnd();
            return;
        }
        // Records whether this tap is a manual stop, which onStateChange respects. During LeLink
        // only this flag changes. Otherwise the player pauses, resumes, or, when neither playing
        // nor paused, starts the current material from scratch.
        MBAAccountHelper.setManualStopPlay(mbaPlayer.isPlaying());
        if (!mbaPlayer.isLeLinking()) {
            if (mbaPlayer.isPlaying()) {
                mbaPlayer.pause();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除保持屏幕常亮
                }
            } else if (mbaPlayer.isPause()) {
                mbaPlayer.start();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
                }
            } else {
                mbaPlayer.setPlaySource(getCurMaterial());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and re-shows a bubble hidden by rotation.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (clComment.getVisibility() == View.INVISIBLE) {
                clComment.setVisibility(View.VISIBLE);
            }
        } else {
            // The comment prompt appears once: setting the current play id makes the next back
            // press skip this check.
            if (!mbaPlayer.getCurrentPlayId().equals(courseId) && mbaPlayer.isShowComment() && clComment.getVisibility() == View.VISIBLE) {
                mbaPlayer.setCurrentPlayId(courseId);
                showCommentCourseTip();
                return;
            }
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除保持屏幕常亮
            }
            // When the main activity exists, result 10 with the current material id is returned;
            // otherwise the default back handling applies.
            if (MBAContextManager.getInstance().isMainCreate()) {
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), getCurPlayMaterial().getId());
                setResult(10, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showCommentCourseTip() {
        AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{},
                new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The left button calls onBackPressed again, which now passes the prompt check because the
        // play id was set before the dialog.
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(activityDataType));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
        askDialog.show();
    }

    /**
     * Builds a JSON array whose first entry pairs a fixed key and value with the cover string.
     * Each material ware entry then adds its time and picture. Without a material, or without
     * ware, only the first entry is returned.
     */
    public String getBannerImages() {
        String cover = StringFog.decrypt(new byte[]{}, new byte[]{});
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cover);
        array.add(obj);
        MaterialListModel model = getCurPlayMaterial();
        if (model != null) {
            List<MaterialListModel.MaterialWareBean> bannerArray = model.getMaterial_ware();
            if (bannerArray == null) {
                return array.toJSONString();
            }
            for (MaterialListModel.MaterialWareBean bannerItem : bannerArray) {
                JSONObject obj1 = new JSONObject();
                obj1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerItem.getTime());
                obj1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bannerItem.getPicture());
                array.add(obj1);
            }
        }
        return array.toJSONString();
    }

    @Override
    public void timerValue(long time) {
        // A remaining time of zero or less resets both timer labels and drops keep-screen-on if
        // nothing is playing. Any positive time is formatted into both labels.
        if (time <= 0) {
            tvPlayTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvFullPlayTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!mbaPlayer.isPlaying()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除保持屏幕常亮
            }
            return;
        }
        tvPlayTime.setText(CourseStringUtil.timeParse1((int) time));
        tvFullPlayTime.setText(CourseStringUtil.timeParse1((int) time));
    }

}
