/*
 * Plays a vertically paged list of knowledge-point videos, one per page, through a single
 * NELivePlayer that follows whichever page snaps into view. initView requests the whole list,
 * either ordered or random. Once a page is on screen, initVideoView points this activity's control
 * fields at that page's views, and startPlay loads the item's URL into the player. Playback state
 * lives in shared fields: the player, the current model, a progress value saved through
 * KePlayDataHelper, and a seconds counter driven by a one-second Handler runnable that reports
 * listen time every 30 seconds. Network changes, taps, gestures and lifecycle stops all end in
 * playerPause or playerContinue, while changePlayViewOrientation and fullScreenShow resize the
 * same bound views for landscape.
 */
package com.garvirel.android.modules.main.app.controller;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KnowledgeDetailPlayerParentAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through ARouter at this path. The activity implements the player, seek bar, touch,
 * gesture and network callbacks itself, so every listener it registers is this same instance.
 */
@Route(path = "/main/knowledgedetailplayer/v2")
public class KnowledgeDetailPlayerActivity2 extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener, View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, NELivePlayer.OnVideoSizeChangedListener, NetStateReceiver.OnNetworkStateChangeListener {

    /**
     * Receives the whole item list once, from whichever list request initView chose.
     */
    private KnowledgeDetailPlayerParentAdapter adapter;
    private RecyclerView recyclerView;

    public View itemView;
    public TextView tvContentTime;
    public TextView tvTitle;
    private ImageView iv_back;
    public TextView tv_title_full;

    /**
     * Model of the item now loaded into the player, or null until the first list response.
     * startPlay, the share click and onVideoSizeChanged dereference it, so they rely on a response
     * having arrived.
     */
    private HomeSubKeModel currentPlaySubKeModel;

    /**
     * Kept in the same order as the adapter's data, so the scroll listener can index it by adapter
     * position.
     */
    protected List<HomeSubKeModel> mHomeSubKeModels = new ArrayList();
    protected LinearLayoutManager mLinearLayoutManager;
    public ConstraintLayout mPlayerContainer;
    private ConstraintLayout clVideoParent;
    private ConstraintLayout clDataParent;
    /**
     * Id of the current knowledge point, first read from the route parameters. It is the key
     * passed when saving progress and when updating the share count.
     */
    private String kp_id;
    private String order;
    private PlayerGestureListener playerGestureListener;
    private GestureDetectorCompat mDetector;
    private ConstraintLayout constraintCourseLayout;
    private TextView tvCourseTitle;
    private TextView tvCourseLearn;
    private View layoutQuestion;
    private View ivCourseImageMask;
    private ConstraintLayout clPlayViewParent;
    private RelativeLayout clVideo;
    private ImageView ivVideoPlayButton;
    private TextView tvVideoProgress;
    private TextView tvVideoMaxProgress;
    private TextView tvFullScreen;
    private SeekBar videoSeekBar;
    private ImageView ivVideoPlay;
    private LinearLayout ll_video_progress;
    private ConstraintLayout videoBottomControl;
    private TextView tvShare;
    private TextView tvDetail;
    private TextView tv_full_progress;
    private TextView tv_full_maxProgress;
    private ImageView ivfullscreen;
    /**
     * Seconds of playback since the last listen report. The tick runnable increments it, and it is
     * reset to 0 after each report attempt and when a new click log id arrives.
     */
    private int mMaterialListenPlaySecond;
    /**
     * Sent as the start time in each listen report; startPlay resets it to 0 when a log id
     * arrives.
     */
    private int mMaterialListenPlayStarttime;
    private PlayerView playerView;

    private NetStateReceiver netStateReceiver;
    private ConstraintLayout llNetState;
    private TextView playTvStateNote;
    private TextView playTvContinuePlay;
    private boolean continuePlay;
    /**
     * Set by onCompletion. While it is set, playerContinue reloads the item through startPlay
     * instead of calling start, and recordMaterialListenV2 stores a fixed value in the position
     * map in place of the player position.
     */
    private boolean playCompletion;
    private int shareNum;
    private TextView btnChaKan;
    /**
     * Allows only one share-count request in flight at a time; both callbacks of updateShare clear
     * it.
     */
    private boolean isRequest;
    private ConstraintLayout llTrailRead;
    private TextView playTvChakan;
    /**
     * Chooses where seekToRecord jumps: the saved progress when true, 0 when false. It starts from
     * the route parameters, is set true by playerContinue, and is set false when a scroll settles
     * on a new page.
     */
    private boolean isfromRecorm;
    protected boolean isSeeking;
    /**
     * Becomes true on the first onPrepared. From then on startPlay reuses the prepared player with
     * switchContentUrl instead of setDataSource.
     */
    protected boolean isPlayerIsReal;
    /**
     * Log id returned by knowledgePointClick. While it is empty, recordMaterialListenV2 stores the
     * position but sends no report.
     */
    private String log_id;
    private PlayReceiver playReceiver;
    private MBAPlayer mbaPlayer;
    private int mScrollY;
    private int mCurrentPlayScrollY;
    private int mCurrentPlayToScreenY;
    private int mScreenH;
    private ExpandTextView tvContent;
    private ImageView iv_thumb;

    /**
     * Last known position per kp_id. Being static, the map is shared by every instance of this
     * activity in the process.
     */
    private static Map<String, Long> currentPlaySubKePlayerTimes = new HashMap<>();
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    /**
     * Last fully visible adapter position the scroll listener acted on. Starting at -1 means the
     * first settled scroll is always handled; a later settle on the same page returns early.
     */
    int thisPosition = -1;
    private int position = 0;

    private Handler handler = new Handler();
    /**
     * One-second playback tick. It is scheduled by startMaterialListenPlayTimer and removed by
     * stopMaterialListenPlayTimer.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on every tick, so the thumbnail and the centre play button stay hidden while
            // the video plays.
            iv_thumb.setVisibility(View.GONE);
            ivVideoPlayButton.setVisibility(View.GONE);

            mMaterialListenPlaySecond++;

            //定时录制
            if (mMaterialListenPlaySecond > 30) {
                btnChaKan.setVisibility(View.VISIBLE);
            }
            // At 30 counted seconds the tick sends a report and sets the counter to 0. The reset
            // here covers the case where recordMaterialListenV2 returns before its own reset, for
            // example when log_id is empty, so a report is attempted every 30 ticks.
            if (mMaterialListenPlaySecond >= 30) {
                recordMaterialListenV2();
                mMaterialListenPlaySecond = 0;
            }

            // The runnable reschedules itself, so the chain keeps running until
            // handler.removeCallbacks removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 暂停
     */
    public void playerPause(boolean showToast) {
        // The keep-screen-on flag is cleared before the null check, so the screen may sleep even
        // when no player exists.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (neLivePlayer == null) {
            return;
        }
        //保存关键
        KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
        // The progress saved just above lets seekToRecord return to this point later.
        neLivePlayer.pause();
        ivVideoPlayButton.setVisibility(View.VISIBLE);
        ivVideoPlayButton.setImageResource(R.drawable.ic_player_play);
        // In landscape with the fullscreen play icon showing, the icon switches to the play glyph
        // and the full title appears; otherwise the icon is hidden.
        if (ivVideoPlay.getVisibility() == View.VISIBLE && context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ivVideoPlay.setImageResource(R.drawable.ic_play2);
            tv_title_full.setVisibility(View.VISIBLE);
        } else {
            ivVideoPlay.setVisibility(View.GONE);
        }
        iv_back.setVisibility(View.VISIBLE);
        // Stopping the tick keeps paused time out of the listen count.
        stopMaterialListenPlayTimer();
        videoBottomControl.setVisibility(View.VISIBLE);
    }


    /**
     * Three-second countdown that auto-hides the landscape controls. onFinish fades them out only
     * if the video is still playing. hidePlayStatus starts it, and changePlayViewOrientation
     * cancels it when returning to portrait.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            //不做操作
        }

        @Override
        public void onFinish() {
            if (null != neLivePlayer && neLivePlayer.isPlaying()) {
                hideView(videoBottomControl);
                hideView(iv_back);
                hideView(tv_title_full);
            }
        }
    };

    /**
     * Auto-hide applies only while the requested orientation is landscape.
     */
    private void hidePlayStatus() {
        if (context.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            timer.start();
        }
    }

    //渐隐后隐藏view
    private void hideView(View v) {
        // Animates the property named by the decrypted constant from 1 to 0 over 200 ms. On end
        // the view is set to GONE and its alpha is restored to 1, so a later
        // setVisibility(VISIBLE) shows it fully opaque.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, StringFog.decrypt(new byte[]{}, new byte[]{}), 1.0f, 0f);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
                v.setAlpha(1.0f);
            }
        });
        objectAnimator.start();
    }

    @Override
    public void onVideoSizeChanged() {

    }

    /**
     * Loads count items starting at page and chooses the item to play. If kp_id is set, the first
     * matching item and its index are used. If kp_id is empty, item 0 is used and its id is
     * adopted as kp_id.
     */
    private void requestKnowledgePointListData(int page, int count) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getKnowledgePointList(page, count, new MBAUICallback<HomeSubKeModel>() {

            @Override
            public void onSuccess(Boolean isLoadMore, List<HomeSubKeModel> list) {

                if (!TextUtils.isEmpty(kp_id)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (kp_id.equals(list.get(i).getKp_id())) {
                            currentPlaySubKeModel = list.get(i);
                            position = i;
                            break;
                        }
                    }

                } else {
                    currentPlaySubKeModel = list.get(0);
                    kp_id = currentPlaySubKeModel.getKp_id();
                    position = 0;
                }

                // When no item matches kp_id, a toast is shown and item 0 plays, while position
                // keeps its previous value (0 on first load).
                if (currentPlaySubKeModel == null) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    currentPlaySubKeModel = list.get(0);
                }

                mHomeSubKeModels.addAll(list);

                adapter.setActivity(KnowledgeDetailPlayerActivity2.this);
                adapter.addDataList(list);

                // The scroll is applied first and the lookup is posted, so it runs after the
                // RecyclerView has laid out the target child. The child index is the adapter
                // position minus the first visible position; for example, position 5 with first
                // visible 5 gives child 0. If no child is found, nothing is bound or played.
                recyclerView.scrollToPosition(position);
                final int currentPosition = position;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = layoutManager.getChildAt(currentPosition - layoutManager.findFirstVisibleItemPosition());
                        if (view != null) {
                            initVideoView(view);
                            startPlay();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                // Besides the toast, the screen closes when the message equals one decrypted
                // constant or contains another.
                if (msg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))||msg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The RecyclerView's own LinearLayoutManager, fetched in initView. It is used to turn adapter
     * positions into child views.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Same flow as requestKnowledgePointListData but against the random-list endpoint. An
     * unmatched kp_id here shows no toast and leaves currentPlaySubKeModel unchanged.
     */
    private void requestKnowledgePointRandomListData(int page, int count) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getKnowledgePointRandomList(page, count, new MBAUICallback<HomeSubKeModel>() {

            @Override
            public void onSuccess(Boolean isLoadMore, List<HomeSubKeModel> list) {

                if (!TextUtils.isEmpty(kp_id)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (kp_id.equals(list.get(i).getKp_id())) {
                            currentPlaySubKeModel = list.get(i);
                            position = i;
                            break;
                        }
                    }

                } else {
                    currentPlaySubKeModel = list.get(0);
                    kp_id = currentPlaySubKeModel.getKp_id();
                    position = 0;
                }

                mHomeSubKeModels.addAll(list);

                MBABaseActivity context1 = KnowledgeDetailPlayerActivity2.this.context;
                adapter.setActivity(KnowledgeDetailPlayerActivity2.this);
                adapter.addDataList(list);

                recyclerView.scrollToPosition(position);

                final int currentPosition = position;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = layoutManager.getChildAt(currentPosition - layoutManager.findFirstVisibleItemPosition());
                        if (view != null) {
                            initVideoView(view);
                            startPlay();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                if (msg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))||msg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    onBackPressed();
                }
            }
        });
    }

    private void requestKnowledgePointDetail() {
        // Replaces the current model with the server's detail for kp_id; a failure only shows a
        // toast.
        BeanContext.getBean(KeService.class).getKnowledgePointDetail(kp_id, new MBAUICallback<HomeSubKeModel>() {
            @Override
            public void onSuccess(Boolean isLoadMore, HomeSubKeModel list) {
                currentPlaySubKeModel = list;
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    private void startMaterialListenPlayTimer() {
        // Existing callbacks are removed first, so repeated starts never leave two chains running,
        // which would count each second twice.
        stopMaterialListenPlayTimer();
        handler.postDelayed(runnable, 1000);
    }

    private void stopMaterialListenPlayTimer() {
        handler.removeCallbacks(runnable);
    }

    private NELivePlayer neLivePlayer;

    /**
     * Does nothing while a player exists. releaseVideoView nulls the field, so the next startPlay
     * creates a fresh player. Real-time callbacks are requested every 1000 ms, and a PlayReceiver
     * forwards broadcasts to this activity's OnPlayListener methods.
     */
    private void initVideoPlayer() {
        if (neLivePlayer != null) {
            return;
        }
        try {
            //创建播放器
            NESDKConfig metaConfig = new NESDKConfig();
            NELivePlayer.init(context, metaConfig);
            neLivePlayer = NELivePlayer.create();
            neLivePlayer.setOnPreparedListener(this);
            neLivePlayer.setOnCurrentRealTimeListener(1000, this);
            neLivePlayer.setOnCompletionListener(this);
            neLivePlayer.setOnVideoSizeChangedListener(this);
            neLivePlayer.setSyncOpen(true);

            mbaPlayer = MBAPlayer.get();

            playReceiver = new PlayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playReceiver.setPlayListener(this);
            // Above API 33, a runtime-registered receiver must declare whether it is exported, so
            // the NOT_EXPORTED flag is passed there.
            if (Build.VERSION.SDK_INT > 33) {
                context.registerReceiver(playReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(playReceiver, intentFilter);
            }
        } catch (Exception e) {
            // A setup failure is only printed and can leave neLivePlayer null; startPlay checks
            // for that before loading a URL.
            e.printStackTrace();
        }
    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onPlayStart(MaterialListModel model) {

    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onPlayInfo(int i, int i1) {

    }

    @Override
    public void onPrepared(NELivePlayer player) {
        // The surface is attached only once the player is prepared. seekToRecord then applies any
        // saved start point.
        isPlayerIsReal = true;
        neLivePlayer.setSurface(playerView.getSurface());
        //显示播放进度信息
        videoBottomControl.setVisibility(View.VISIBLE);
        seekToRecord();
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onRefreshData(int page, int crslesson) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a user drag changes the time label here; during playback the label is written by
        // onCurrentRealTime.
        if (isSeeking) {
            // 在拖动进度条的时候修改当前进度时间
            tvVideoProgress.setText(CourseStringUtil.getMediaDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the data panel is hidden, the large progress readout is shown, and the
        // bar grows to 4 dp with a larger thumb. onStopTrackingTouch reverses each change.
        isSeeking = true;
        clDataParent.setVisibility(View.GONE);
        ll_video_progress.setVisibility(View.VISIBLE);
        videoSeekBar.setMaxHeight(MBADimension.dip2px(4));
        videoSeekBar.setThumb(ContextCompat.getDrawable(videoSeekBar.getContext(), R.drawable.shape_thumb1));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;

        int currentProgress = seekBar.getProgress();
        // The bar's max is set to the player duration and its progress to player positions, so the
        // value maps directly to a seekTo position.
        neLivePlayer.seekTo(currentProgress);

        // The data panel returns only in portrait, because landscape keeps it hidden.
        if (context.getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT) {
            clDataParent.setVisibility(View.VISIBLE);
        }

        ll_video_progress.setVisibility(View.GONE);
        videoSeekBar.setMaxHeight(MBADimension.dip2px(2));
        videoSeekBar.setThumb(ContextCompat.getDrawable(videoSeekBar.getContext(), R.drawable.shape_thumb));
    }

    /**
     * 继续播放
     */
    public void continuePlay() {
        // When the button text equals a decrypted constant, the button starts an activity for a
        // decrypted intent action instead of resuming.
        if (TextUtils.equals(playTvContinuePlay.getText().toString(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            startActivity(new Intent(StringFog.decrypt(new byte[]{}, new byte[]{})));
            return;
        }

        continuePlay = true;
        // Turning off the network-change notice stops onStateChange from pausing again with the
        // same prompt.
        MBAAccountHelper.setNoticeNetChange(false);
        llNetState.setVisibility(View.GONE);
        playerContinue();
    }

    /**
     * Sets the overlay message and button text, pauses, and then shows the overlay.
     */
    private void noNetConnect() {
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playerPause(true);

        llNetState.setVisibility(View.VISIBLE);
    }

    private void wifiConnect() {
        llNetState.setVisibility(View.GONE);
    }

    /**
     * Pauses first, then shows the overlay with its own message. onStateChange calls this for the
     * case marked as a switch to non-wifi.
     */
    private void pauseTip() {
        playerPause(false);

        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llNetState.setVisibility(View.VISIBLE);
    }

    private void playerContinue() {
        // Keep-screen-on is set before the null check, mirroring playerPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (neLivePlayer == null) {
            return;
        }
        MBAAccountHelper.setManualStopPlay(true);
        // After completion the item is loaded again through startPlay rather than resumed; the
        // flag is cleared after that call.
        if (playCompletion) {
            startPlay();
            playCompletion = false;
            return;
        }
        neLivePlayer.start();
        ivVideoPlayButton.setVisibility(View.GONE);
        // The app-wide MBAPlayer is paused so it does not play alongside this video.
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        if (ivVideoPlay.getVisibility() == View.VISIBLE && context.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            ivVideoPlay.setImageResource(R.drawable.ic_player_plus);
        } else {
            ivVideoPlay.setVisibility(View.GONE);
        }

        startMaterialListenPlayTimer();
        // Setting this flag makes seekToRecord jump to the saved progress.
        isfromRecorm = true;
        seekToRecord();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_knowledge_detail_player2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs a custom event and clears fullscreen mode before the base class creation runs.
        isShowBottomFragment = false;
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    //横竖屏切换后调整播放布局
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the portrait or landscape sizes to the views bound by initVideoView, so a page
        // must already be bound when the configuration changes.
        fullScreenShow();
    }

    @Override
    protected void initView() {
        YCAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // The route parameters read here, under decrypted keys, are kp_id, order and isfromRecorm.
        kp_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        order = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isfromRecorm = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title_full = (TextView) findViewById(R.id.tv_title_full);
        //默认隐藏全屏标题
        tv_title_full.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In landscape, back restores the portrait controls and rotates instead of
                // leaving. In portrait it saves progress, reports listen time and only then
                // releases the player, because recordMaterialListenV2 reads the player position.
                if (getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                    clDataParent.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.VISIBLE);
                    ivfullscreen.setVisibility(View.GONE);
                    changePlayViewOrientation();
                } else {
                    MBAViewUtil.hideSoftInput(context);
                    KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
                    recordMaterialListenV2();
                    releaseVideoView();
                    onBackPressed();
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Keeps up to five off-screen item views cached.
        recyclerView.setItemViewCacheSize(5);
        adapter = new KnowledgeDetailPlayerParentAdapter();
        //获取到布局管理器
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setAdapter(adapter);
        // An order equal to the decrypted constant selects the ordered list, anything else the
        // random one. Both fetch up to 999 items from page 0 in a single request, so order must be
        // non-null here.
        if (order.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            requestKnowledgePointListData(0, 999);
        } else {
            requestKnowledgePointRandomListData(0, 999);
        }
        //设置屏幕 滑动一页的功能
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        //滑动停止后播放当前完全可见的条目

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // PagerSnapHelper settles each scroll on a single page. In landscape, scrolling is
                // stopped so the fullscreen video cannot change pages.
                if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    recyclerView.stopScroll();
                } else {
                    switch (newState) {
                        // 滑动停止
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (layoutManager != null) {
                                MBALoadingDialog.showProgressDialog(context);
                                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                //获取第一个可见view的位置
                                int positionFirst = layoutManager.findFirstVisibleItemPosition();
                                //获取第后一个可见view的位置
                                layoutManager.findLastVisibleItemPosition();
                                //获取完全可见的View
                                int position = layoutManager.findLastCompletelyVisibleItemPosition();
                                // After a snap, the last completely visible position is the
                                // settled page. If it equals thisPosition, for example after a
                                // small drag that snapped back, nothing is reloaded.
                                if (position == thisPosition)
                                    return;

                                thisPosition = position;
                                KnowledgeDetailPlayerActivity2.this.position = position;
                                // Converts the adapter position to a child index; for example,
                                // position 4 with first visible 3 gives child 1.
                                int findItemPosition = position - positionFirst;
                                if (layoutManager != null && layoutManager.getChildAt(findItemPosition) != null && layoutManager.getChildAt(findItemPosition).findViewById(R.id.player_view) != null) {
                                    // A newly settled page starts from 0, because seekToRecord
                                    // checks this flag.
                                    isfromRecorm = false;
                                    initVideoView(layoutManager.getChildAt(findItemPosition));
                                    //进入展开播放状态 获取目前播放到的数据
                                    currentPlaySubKeModel = mHomeSubKeModels.get(thisPosition);
                                    startPlay();
                                    kp_id = currentPlaySubKeModel.getKp_id();
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    private void initVideoView(View view) {
        // Rebinds every per-page control field to children of the given item view, so after a
        // scroll all control and listener code acts on the newly visible page.
        clVideo = (RelativeLayout) view.findViewById(R.id.cl_video);
        clPlayViewParent = (ConstraintLayout) view.findViewById(R.id.cl_play_view_parent);
        ivVideoPlayButton = (ImageView) view.findViewById(R.id.iv_video_play_button);
        tvVideoProgress = (TextView) view.findViewById(R.id.tv_video_progress);
        tvVideoMaxProgress = (TextView) view.findViewById(R.id.tv_video_max_progress);
        tv_full_progress = (TextView) view.findViewById(R.id.tv_full_progress);
        tv_full_maxProgress = (TextView) view.findViewById(R.id.tv_full_max_progress);
        videoSeekBar = (SeekBar) view.findViewById(R.id.video_seek_bar);
        ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
        playerView = (PlayerView) view.findViewById(R.id.player_view);
        ll_video_progress = (LinearLayout) view.findViewById(R.id.ll_video_progress);
        videoBottomControl = (ConstraintLayout) view.findViewById(R.id.video_bottom_control);
        playTvStateNote = (TextView) view.findViewById(R.id.play_tv_state_note);
        playTvContinuePlay = (TextView) view.findViewById(R.id.play_tv_continue_play);
        llNetState = (ConstraintLayout) view.findViewById(R.id.ll_net_state);
        videoBottomControl.setVisibility(View.VISIBLE);
        GradientDrawableHelper.whit(playTvContinuePlay).setCornerRadius(100);

        llTrailRead = (ConstraintLayout) view.findViewById(R.id.ll_trail_read);
        playTvChakan = (TextView) view.findViewById(R.id.play_tv_chakan);
        playTvChakan.setOnClickListener(this);
        clDataParent = view.findViewById(R.id.cl_data_parent);
        btnChaKan = view.findViewById(R.id.btn_chakan);
        // The thumbnail and this button are hidden on every bind; the tick runnable can make the
        // button visible.
        btnChaKan.setVisibility(View.GONE);
        iv_thumb = view.findViewById(R.id.iv_thumb);
        iv_thumb.setVisibility(View.GONE);
        tvDetail = view.findViewById(R.id.tv_detail);
        tvShare = view.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvFullScreen = view.findViewById(R.id.tv_full_screen);
        MBAViewUtil.setCorner(tvFullScreen, 14);
        tvFullScreen.setOnClickListener(this);
        ivfullscreen = view.findViewById(R.id.iv_fullscreen);
        ivfullscreen.setOnClickListener(this);

        // Each call creates and registers a new NetStateReceiver for this page.
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(netStateReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(netStateReceiver, mFilter);
        }

        // Must run last, because setClickListener dereferences the fields bound above and builds
        // the gesture detector.
        setClickListener(this);
    }

    /**
     * Toggles the requested orientation and swaps the portrait chrome (data panel, detail, share)
     * for the landscape controls and progress labels, or the reverse.
     */
    public void changePlayViewOrientation() {
        if (context.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            context.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            clDataParent.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
            ivfullscreen.setVisibility(View.GONE);
            ivVideoPlay.setVisibility(View.GONE);
            tv_full_progress.setVisibility(View.GONE);
            tv_full_maxProgress.setVisibility(View.GONE);
            // Cancels a pending auto-hide, so controls cannot fade out after returning to
            // portrait.
            if (null != timer) {
                timer.cancel();
            }
        } else if (context.getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT) {
            context.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            clDataParent.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
            ivfullscreen.setVisibility(View.VISIBLE);
            ivfullscreen.setImageDrawable(ContextCompat.getDrawable(ivfullscreen.getContext(), R.drawable.ke_fullscreen));
            ivVideoPlay.setVisibility(View.VISIBLE);
            tv_full_progress.setVisibility(View.VISIBLE);
            tv_full_maxProgress.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 停止播放
     */
    public void releaseVideoView() {
        // Stops and releases the player, then nulls the field so initVideoPlayer creates a new
        // one, and stops the tick.
        if (neLivePlayer == null) {
            return;
        }
        neLivePlayer.stop();
        neLivePlayer.release();
        neLivePlayer = null;
        stopMaterialListenPlayTimer();
    }

    @Override
    protected void onStop() {
        // Pauses whenever the activity leaves the foreground, which also saves progress and stops
        // the tick.
        super.onStop();
        playerPause(true);
    }

    public void seekToRecord() {
        // Reads one saved progress, not a value per kp_id. A missing or 0 progress means no seek.
        // Otherwise, with isfromRecorm true and saved progress 42000, the player seeks to 42000;
        // with it false, it seeks to 0.
        CurPlayProgressModel curPlayProgress = KePlayDataHelper.getCurPlayProgress();
        if (curPlayProgress != null && curPlayProgress.getProress() != 0) {
            curPlayProgress.getKey();
            if (!isfromRecorm) {
                neLivePlayer.seekTo(0);
            } else {
                neLivePlayer.seekTo(curPlayProgress.getProress());
            }
            ivVideoPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * 开始记录播放========
     */
    private void recordMaterialListenV2() {
        // First stores the item's position in the static map. A network report is sent only when
        // counted seconds are nonzero and log_id is present.
        if (currentPlaySubKeModel == null)
            return;

        if (playCompletion) {
            currentPlaySubKePlayerTimes.put(currentPlaySubKeModel.getKp_id(), Long.valueOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
        } else {
            currentPlaySubKePlayerTimes.put(currentPlaySubKeModel.getKp_id(), neLivePlayer.getCurrentPosition());
        }

        if (mMaterialListenPlaySecond == 0) {
            return;
        }

        if (MBAStringUtils.isEmpty(log_id)) {
            return;
        }

        HomeSubKeModel currentModel = currentPlaySubKeModel;
        String courseId = "";
        String courseType = "";
        if (currentModel.getCourse() != null) {
            // The course type sent has a decrypted substring removed. Course id and type stay
            // empty strings when the model has no course.
            courseType = currentModel.getCourse().getType().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            courseId = currentModel.getCourse().getCid();
        }

        // The last argument converts the position from milliseconds to whole seconds, rounding up;
        // for example, 12300 ms gives ceil(12.3) = 13. The response is ignored.
        BeanContext.getBean(CourseService.class).MaterialListenV2(
                log_id,
                currentModel.getMaterial_id(),
                courseId,
                mMaterialListenPlaySecond,
                courseType,
                mMaterialListenPlayStarttime,
                (int) Math.ceil(neLivePlayer.getCurrentPosition() / 1000.0),
                new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isLoadMore, JSONObject object) {
                        super.onSuccess(isLoadMore, object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

        mMaterialListenPlaySecond = 0;
    }


    @Override
    public void onPlayError(int errorCode, int playType) {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayPrepared() {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onCompletion(NELivePlayer player) {
        // The completion flag is set before reporting, so the map stores the fixed completion
        // value. playerPause then saves progress and stops the tick.
        playCompletion = true;
        recordMaterialListenV2();
        playerPause(true);
    }

    @Override
    public void onCurrentRealTime(long l) {
        // Invoked by the player every 1000 ms and directly by startPlay with 0 to reset the
        // labels; the UI updates are posted to the main thread. While the network overlay is
        // visible, each tick pauses the player again.
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                if (llNetState.getVisibility() == View.VISIBLE) {
                    playerPause(false);
                }
                tvVideoProgress.setText(CourseStringUtil.getMediaDuration((Long.valueOf(l)).intValue()));
                tvVideoMaxProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMediaDuration((Long.valueOf(neLivePlayer.getDuration()).intValue())));
                tv_full_progress.setText(CourseStringUtil.getMediaDuration((Long.valueOf(l)).intValue()));
                tv_full_maxProgress.setText(CourseStringUtil.getMediaDuration((Long.valueOf(neLivePlayer.getDuration()).intValue())));

                if (videoSeekBar == null)
                    return;

                // The bar's max is reapplied from the player duration whenever it differs from the
                // tick value. The progress set below is saved on every tick.
                if (videoSeekBar.getMax() != l) {
                    videoSeekBar.setMax((Long.valueOf(neLivePlayer.getDuration())).intValue());
                }
                videoSeekBar.setProgress((Long.valueOf(l)).intValue());

                //保存关键
                KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
            }
        });
    }

    @Override
    public void onCurrentPlayProgress(long l, long l1, float v, long l2) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the player view go to the gesture detector, which calls back into the
        // onGesture methods.
        return mDetector.onTouchEvent(event);
    }

    @Override
    public void onGestureSingleClick() {
        // 单击的时候控制进度条的显示/隐藏状态
        if (context.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, a single tap toggles the control bar, and showing it also schedules
            // auto-hide and shows the back button and title. In portrait, a tap toggles play and
            // pause.
            if (videoBottomControl.getVisibility() == View.GONE) {
                videoBottomControl.setVisibility(View.VISIBLE);
                hidePlayStatus();
                tv_title_full.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);
            } else {
                videoBottomControl.setVisibility(View.GONE);
            }
        } else {
            if (neLivePlayer.isPlaying()) {
                playerPause(true);
            } else {
                playerContinue();
            }
        }
    }

    @Override
    public void onGestureDoubleClick() {
        // A double tap toggles play and pause in either orientation, unlike the single tap.
        if (neLivePlayer.isPlaying()) {
            playerPause(true);
        } else {
            playerContinue();
        }
    }


    @Override
    public void onGestureLeftTB(float distance) {

    }

    @Override
    public void onGestureRightTB(float distance) {

    }

    @Override
    public void onGestureDown() {

    }

    @Override
    public void onGestureUpdateVideoTime(int progress) {

    }

    @Override
    public void onRecordProgress(int i) {

    }

    @Override
    public void onLeLinkStart(MaterialListModel model) {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkProgress(long progress, long totalDuration) {

    }

    @Override
    public void onStateChange(int netWorkState) {
        // Ignored until a player exists. The case numbers follow NetStateReceiver, and the
        // meanings in the comments below are taken as they stand.
        if (neLivePlayer == null) {
            return;
        }
        switch (netWorkState) {
            case 1:
                //切换到非wifi
                if (MBAAccountHelper.isNoticeNetChange() && MBANetworkUtil.getNetWorkType() == 1) {
                    // The prompt appears only while the notice flag is set and the network type
                    // equals 1. The flag is cleared first, so the prompt is not repeated.
                    MBAAccountHelper.setNoticeNetChange(false);
                    pauseTip();
                }
                break;
            case 3: //切换到无网络
                continuePlay = false;
                noNetConnect();

                break;
            case 2: //连接wifi 断开wifi等操作
                continuePlay = false;
                wifiConnect();

                break;
        }

    }

    /**
     * Resizes the bound video container for the requested orientation. Landscape sizes it at 16:9
     * of the screen height; for example, height 1080 gives width 1080*16/9 = 1920. Portrait
     * restores match-parent width and wrap-content height.
     */
    public void fullScreenShow() {
        Activity activity = context;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideo.getLayoutParams();

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) clPlayViewParent.getLayoutParams();

        if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams1.topMargin = 0;
            layoutParams.width = MBADimension.getScreenHight() * 16 / 9;
            layoutParams.height = MBADimension.getScreenHight();
            clVideo.setLayoutParams(layoutParams);

            //设置全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            hidePlayStatus();
            tvTitle.setVisibility(View.GONE);
            tv_title_full.setVisibility(View.VISIBLE);
            if (neLivePlayer.isPlaying()) {
                ivVideoPlay.setImageResource(R.drawable.ic_player_plus);
            } else {
                ivVideoPlay.setImageResource(R.drawable.ic_play2);
            }
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            clVideo.setLayoutParams(layoutParams);
            // The portrait gesture area is screen width by width*16/9; for example, 1080 gives
            // 1080 x 1920.
            playerGestureListener.setVideoWH(MBADimension.getScreenWith(), MBADimension.getScreenWith() * 16 / 9);

            //取消全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // A title scrolled above the top (negative y) removes the top margin. Otherwise the
            // player sits a quarter of the screen height down; for example, 2400 / 4 = 600.
            if (tvTitle.getY() < 0) {
                layoutParams1.topMargin = 0;
            } else {
                layoutParams1.topMargin = MBADimension.getScreenHight() / 4;
            }
            tvTitle.setVisibility(View.VISIBLE);
            tv_title_full.setVisibility(View.GONE);
        }
        clPlayViewParent.setLayoutParams(layoutParams1);
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int width, int height, int sarNum, int sarDen) {
        // The video is scaled to fit. The player area goes full height when the style equals the
        // decrypted constant, the video is taller than wide, or the screen is landscape. Otherwise
        // it uses a half-screen layout with a 16:9 gesture area; for example, width 1080 gives
        // 1080 x 607.
        if (playerView == null) {
            return;
        }
        //设置视频分辨率
        playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FIT);

        int widthPixels = MBADimension.getScreenWith();

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) clPlayViewParent.getLayoutParams();

        if (currentPlaySubKeModel.getKp_style().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || height > width || context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //全屏播放
            layoutParams1.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.topMargin = 0;
            playerGestureListener.setVideoWH(width, widthPixels * 16 / 9);

        } else { //半屏
            layoutParams1.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.topMargin = MBADimension.getScreenHight() / 4;

            playerGestureListener.setVideoWH(widthPixels, widthPixels * 9 / 16);
        }

        clPlayViewParent.setLayoutParams(layoutParams1);
    }

    public void playStatus() {
        // Toggles play and pause; does nothing without a player.
        if (neLivePlayer == null) {
            return;
        }
        if (neLivePlayer.isPlaying()) {
            playerPause(true);
        } else {
            playerContinue();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so its callbacks complete, and every returning
        // result also triggers a share-count update.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        updateShare();
    }

    private void updateShare() {
        // While a request is in flight, further calls return at once, so a share that triggers
        // several callbacks is counted once.
        if (isRequest)
            return;
        isRequest = true;

        BeanContext.getBean(KeService.class).updateShare(kp_id, new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean isLoadMore, JSONObject object) {
                isRequest = false;
                // The label is updated only when the response field equals the decrypted constant.
                // A label equal to one constant becomes 1, and a label containing another constant
                // is left as is. Otherwise the label is parsed and incremented, for example "7"
                // becomes 8.
                if (object.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    String negativeMsg = tvShare.getText().toString();
                    if (negativeMsg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        shareNum = 1;
                    } else {
                        negativeMsg = tvShare.getText().toString();
                        if (negativeMsg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            tvShare.setText(negativeMsg);
                            return;
                        }
                        shareNum = Integer.parseInt(tvShare.getText().toString()) + 1;
                    }
                    tvShare.setText(NumberUtil.format(shareNum));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequest = false;
                MBAToast.show(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_play: //点击播放
            case R.id.iv_video_play_button:
                // The play controls respond only while the trial-read overlay is hidden.
                if (llTrailRead.getVisibility() == View.GONE) {
                    playStatus();
                }
                break;
            case R.id.play_tv_continue_play:
                continuePlay();
                break;
            case R.id.tv_share:

                String url = this.currentPlaySubKeModel.getShare_url();
                String imageurl = this.currentPlaySubKeModel.getMaterial_image();
                String title = this.currentPlaySubKeModel.getKp_title();

                // Builds the share dialog from the current model's URL, image and title. Both a
                // share result and a refresh click call updateShare, and isRequest collapses them
                // into one request.
                ShareDialogV3 shareDialog2 = ShareDialogV3.with(this, ShareDialogV3.ShareType.MomentPubic).setParams(url, imageurl, title, "").setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), this.currentPlaySubKeModel.getKp_title(), this.currentPlaySubKeModel.getKp_id()).setShareListener(new MBAShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        updateShare();
                    }
                }).setShareRefreshClickListener(new ShareRefreshClickListener() {
                    @Override
                    public void onClickShare() {
                        updateShare();
                    }
                });
                shareDialog2.show();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            case R.id.tv_full_screen:
            case R.id.iv_fullscreen: //全屏
                changePlayViewOrientation();
                break;
            case R.id.tv_detail:  //跳转到课件页面
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Stops the tick and saves progress right away. After 500 ms it reports listen
                // time, opens the decrypted route with kp_id, and finishes the activity named by a
                // decrypted constant.
                stopMaterialListenPlayTimer();
                KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordMaterialListenV2();
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), kp_id);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        MBAContextManager.getInstance().finishActivity(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }, 500);
                break;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The seek bar and touch listeners are always this activity whatever listener is passed. A
        // new gesture listener and detector are built for each bound page.
        ivVideoPlayButton.setOnClickListener(clickListener);
        ivVideoPlay.setOnClickListener(clickListener);
        tvDetail.setOnClickListener(clickListener);
        videoSeekBar.setOnSeekBarChangeListener(this);
        playerView.setOnTouchListener(this);
        playTvContinuePlay.setOnClickListener(clickListener);
        playerGestureListener = new PlayerGestureListener(this, context);
        mDetector = new GestureDetectorCompat(context, playerGestureListener);
    }

    public void setcurrentModel(HomeSubKeModel currentModel) {
    }


    /**
     * 更新播放 开始
     */
    public void startPlay() {
        // Sets the thumbnail, the title and keep-screen-on. Without a network it stops after a
        // toast, before any player is created.
        ImageLoader.load(currentPlaySubKeModel.getMaterial_image()).into(iv_thumb);
        iv_thumb.setVisibility(View.GONE);
        tv_title_full.setText(currentPlaySubKeModel.getKp_title());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAAccountHelper.setManualStopPlay(true);

        initVideoPlayer();
        // initVideoPlayer must come before this call, because onCurrentRealTime reads the player
        // duration.
        onCurrentRealTime(0);
        //log 日志
        HomeSubKeModel currentModel = currentPlaySubKeModel;
        // The click log runs asynchronously. Until log_id arrives, recordMaterialListenV2 sends no
        // report; a failure sets log_id to empty.
        BeanContext.getBean(KeService.class).knowledgePointClick(currentModel.getKp_id(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadMore, JSONObject object) {
                KnowledgeDetailPlayerActivity2.this.log_id = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mMaterialListenPlaySecond = 0;
                mMaterialListenPlayStarttime = 0;
            }

            @Override
            public void onFailure(int code, String msg) {
                KnowledgeDetailPlayerActivity2.this.log_id = "";
            }
        });
        // If player setup failed, the method stops here after sending the click log.
        if (neLivePlayer == null) {
            return;
        }
        // A player that has already been prepared switches its content URL; a fresh one gets a
        // data source. A failure here is only printed.
        String url = currentModel.getMaterial_src();
        try {
            //播放器装入url 进行播放
            if (isPlayerIsReal) {
                neLivePlayer.switchContentUrl(url);
            } else {
                neLivePlayer.setDataSource(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MBALoadingDialog.hideProgressDislog();
        playerView.setVisibility(View.VISIBLE);
        //播放器准备
        neLivePlayer.prepareAsync();
        // start follows prepareAsync directly, and the surface and saved seek are applied later in
        // onPrepared.
        neLivePlayer.start();
        ivVideoPlay.setVisibility(View.GONE);
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        // The tick starts counting listen time for the new item.
        startMaterialListenPlayTimer();
        mCurrentPlayScrollY = mScrollY;
        int[] windowLocation = new int[2];
        mCurrentPlayToScreenY = windowLocation[1];

        // The fullscreen button and title show only when the item's style differs from the
        // decrypted constant.
        if (!currentPlaySubKeModel.getKp_style().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvFullScreen.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvFullScreen.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
    }

}
