/*
 * Shows one knowledge point as a video with a list of random related knowledge points below it.
 * initView reads kp_id, builds the list and player views, then requests the detail; on success the
 * model becomes currentPlaySubKeModel and dealCurrentPlayModelAfter fills the header, starts
 * playback and reloads the list from index 0. A single NELivePlayer is created lazily and reused,
 * while a once-a-second runnable counts listened seconds that recordMaterialListenV2 reports every
 * 60 seconds and whenever the item is left, finished or switched. Lifecycle pauses, network
 * broadcasts and broadcasts from the shared MBAPlayer all end in playerPause, and playerContinue
 * resumes or, after completion, restarts.
 */
package com.garvirel.android.modules.main.app.controller;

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

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.HomeSubKnowledgeAdapter;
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
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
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
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章详情
 */
@Route(path = "/main/knowledgedetailplayer")
public class KnowledgeDetailPlayerActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener, View.OnTouchListener,
        PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener,
        NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NELivePlayer.OnVideoSizeChangedListener, NetStateReceiver.OnNetworkStateChangeListener {


    /**
     * Static, so it is shared by every instance of this activity for the life of the process.
     * recordMaterialListenV2 writes the last player position in milliseconds under each kp_id, or
     * a fixed constant once the item has played to the end.
     */
    private static Map<String, Long> currentPlaySubKePlayerTimes = new HashMap<>();
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * onProgressChanged shows the thumb position as the time label instead of waiting for
     * onCurrentRealTime.
     */
    protected boolean isSeeking;
    /**
     * Set by the first onPrepared. From then on startPlay reuses the prepared player through
     * switchContentUrl instead of calling setDataSource again.
     */
    protected boolean isPlayerIsReal;
    //player
    private NELivePlayer neLivePlayer;
    /**
     * Registered in initVideoPlayer with this activity as its listener, so onPlayStart and
     * onPlayPrepared can pause the video here when the other player starts.
     */
    private PlayReceiver playReceiver;
    /**
     * Shared player from MBAPlayer.get(). Every start or resume of this video pauses it, so the
     * two never play sound at the same time.
     */
    private MBAPlayer mbaPlayer;
    private PlayerView playerView;
    //VideoGestureListener
    private PlayerGestureListener playerGestureListener;
    /**
     * Fed by onTouch with touches on playerView. It is built in setClickListener, so no touch may
     * be routed before initVideoView has run.
     */
    private GestureDetectorCompat mDetector;
    //cl
    private RelativeLayout clVideo;
    //视频布局
    private RecyclerView recyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    private MBARefreshLayout refreshLayout;
    private ConstraintLayout constraintCourseLayout;
    private HomeSubKnowledgeAdapter keAdapter;
    private NetStateReceiver netStateReceiver;
    private ImageView ivShortVideo;
    private TextView btnChaKan;
    private ConstraintLayout llNetState;
    private TextView playTvStateNote;
    private TextView playTvContinuePlay;
    private ConstraintLayout llTrailRead;
    private TextView playTvChakan;
    /**
     * Launch parameter used for the detail request and as the key under which KePlayDataHelper
     * saves seek progress. Playing a list item does not change it.
     */
    private String kp_id;
    /**
     * Returned by knowledgePointClick each time a play starts, and set to empty on failure.
     * recordMaterialListenV2 sends nothing while it is empty.
     */
    private String log_id;
    /**
     * Read from the launch parameters and set true by a list item click. Every playerPause clears
     * it. seekToRecord restores saved progress only while it is false.
     */
    private boolean isfromRecorm = false;
    private MBARefreshHelper refreshHelper;
    ////////////////////////////////////////////
    private int mMaterialListenPlaySecond;
    private int mScreenH;
    private int mCurrentPlayScrollY;
    private int mScrollY;
    private int mCurrentPlayToScreenY;
    /**
     * Passed unchanged to MaterialListenV2 as the start time. The shown code only ever assigns it
     * 0, in the knowledgePointClick success callback.
     */
    private int mMaterialListenPlayStarttime;
    private View layoutQuestion;
    public View itemView;
    /**
     * Replaced by the adapter's list after every list load, so startPlay(int) can index it with
     * the adapter position of a click.
     */
    protected List<HomeSubKeModel> mHomeSubKeModels = new ArrayList<>();
    /**
     * Item currently shown and played, set by the detail response or a list click. Most methods
     * dereference it without a null check, so they expect the detail to have loaded.
     */
    private HomeSubKeModel currentPlaySubKeModel;
    public ConstraintLayout mPlayerContainer;
    /**
     * Set by onCompletion. While it is true, recordMaterialListenV2 stores a constant instead of
     * the position, and playerContinue restarts through startPlay and then clears it.
     */
    private boolean playCompletion;


    /**************************************************/
    //header views
    private ImageView iv_thumb;
    //图片
    private ImageView ivCourseImage;
    private View ivCourseImageMask;
    //文字内容
    private TextView tvCourseTitle;//课程名
    public TextView tvTitle;//标题
    private TextView tvCourseLearn;
    public TextView tvContentTime;
    //播放相关
    private ImageView ivFullscreen;
    private ImageView ivVideoPlay;
    private ImageView ivVideoBack;
    private ImageView ivVideoPlayButton;
    private ImageView ivShare;
    //互动
    private TextView tvLikeNum;
    private TextView tvCommentNum;
    private TextView tvCollectNum;
    private TextView tvShareNum;
    //进度条+时间
    private TextView tvVideoProgress;
    private TextView tvVideoMaxProgress;
    private SeekBar videoSeekBar;
    private LinearLayout videoBottomControl;
    //////////////////////////////////////////


    //暂停 隐藏控制条
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // do nothing
        }

        @Override
        public void onFinish() {
            // Fires 3 seconds after hidePlayStatus starts the timer. The controls are faded out
            // only if the video is still playing, so a paused video keeps them visible.
            // playerPause cancels the timer.
            if (neLivePlayer != null && neLivePlayer.isPlaying()) {
                hideView(videoBottomControl);
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_knowledge_detail_player;
    }

    /**
     * The list adapter and every header and player view must exist before
     * requestKnowledgePointDetail, because its callback writes into them.
     */
    @Override
    protected void initView() {
        YCAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_181818));
        kp_id = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        isfromRecorm = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = (MBARefreshLayout) findViewById(R.id.refreshLayout);
        // Calls back onRefreshData for the first page and for each further page when loading more.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        initAdapter();
        initTopView();
        requestKnowledgePointDetail();
    }


    /**
     * Set false by a list click and true by onPrepared. seekToRecord jumps to saved progress only
     * when this is true and isfromRecorm is false.
     */
    private boolean isPause = false;

    @Override
    public void onRefreshData(int page, int everyPage) {
        // page is passed as the start index: index 0 replaces the list and any other value appends
        // to it.
        requestKnowledgePointRandomListData(page, everyPage);//知识点随机列表
    }

    /**
     * Plays the list item at an adapter position. With no network it shows a toast and stops. If
     * the item has the current kp_id it does nothing.
     */
    protected void startPlay(int position) {
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (mHomeSubKeModels.get(position).getKp_id().equals(currentPlaySubKeModel.getKp_id())) {
            return;
        }
        //关闭视频上次学习（从其他地方进来）
        recordMaterialListenV2();

        currentPlaySubKeModel = mHomeSubKeModels.get(position);
        dealCurrentPlayModelAfter();
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer nelivePlayer, int width, int height, int sarNum, int sarDen) {
        // The size is stored in MBAAccountHelper before the playerView check, so it is kept even
        // when there is no view to resize.
        MBAAccountHelper.setCurrentPlayVideoWidth(width);
        MBAAccountHelper.setCurrentPlayVideoHeight(height);

        if (playerView == null) {
            return;
        }
        //图片按原比例
        if (currentPlaySubKeModel.getKp_style().equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            // A kp_style equal to this one constant keeps the video's own aspect ratio (NONE).
            // Every other style is scaled with FILL.
            playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.NONE);
        } else {
            // 默认 VideoScaleMode.FILL 适应屏幕
            playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FILL);
        }
    }


    /**
     * 视频播放
     */
    private void startPlay() {
        //防止播放时锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag is set before this check, so after an offline return it stays
        // set until playerPause clears it.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAAccountHelper.setManualStopPlay(true);
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Creates the player only on the first call. If creation threw, neLivePlayer stays null
        // and the method stops below, after the click request has already been sent.
        initVideoPlayer();
        HomeSubKeModel model = currentPlaySubKeModel;
        // Asynchronous: log_id and the reset counters arrive after playback has started, so
        // seconds counted before the response are dropped.
        BeanContext.getBean(KeService.class).knowledgePointClick(model.getKp_id(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                log_id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mMaterialListenPlaySecond = 0;
                mMaterialListenPlayStarttime = 0;
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                log_id = "";
            }
        });
        if (neLivePlayer == null) {
            return;
        }
        String materialSrc = model.getMaterial_src();
        try {
            // Any exception from either call is only printed, and the code still goes on to
            // prepareAsync and start.
            if (isPlayerIsReal) {
                neLivePlayer.switchContentUrl(materialSrc);
            } else {
                neLivePlayer.setDataSource(materialSrc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //展示视频播放View
        playerView.setVisibility(View.VISIBLE);
        // start is called right after prepareAsync. onPrepared later attaches the surface, shows
        // the controls and seeks to the saved progress.
        neLivePlayer.prepareAsync();
        neLivePlayer.start();

        //隐藏中间播放按钮，修改播放按钮样式
        ivVideoPlay.setVisibility(View.GONE);
        ivVideoPlayButton.setImageResource(R.drawable.icon_course_stop);
        //停止外放
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        //开启教材视听作答时长统计定时器
        startMaterialListenPlayTimer();

        mCurrentPlayScrollY = mScrollY;
        int[] location = new int[2];
        mCurrentPlayToScreenY = location[1];

    }
    /**
     * Created without an explicit looper, so it posts to the thread that constructs the activity.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // One tick per second of playing. Each tick also hides the thumbnail.
            mMaterialListenPlaySecond++;
            iv_thumb.setVisibility(View.GONE);
            // Equality means btnChaKan appears once per counting cycle. Because the count returns
            // to 0 at 60, it would match again after 92 seconds of continuous play.
            if (mMaterialListenPlaySecond == 32) {
                btnChaKan.setVisibility(View.VISIBLE);
            }
            // Reset here as well because recordMaterialListenV2 returns early without resetting
            // when log_id is empty. Example: after 60 ticks, 60 seconds are reported and counting
            // starts again from 0.
            if (mMaterialListenPlaySecond >= 60) {
                recordMaterialListenV2();
                mMaterialListenPlaySecond = 0;
            }
            // The runnable reposts itself, so only removeCallbacks in stopMaterialListenPlayTimer
            // ends the chain.
            handler.postDelayed(this, 1000);
        }
    };

    private void startMaterialListenPlayTimer() {
        // Removes any pending tick first so that only one chain runs. Two chains would count two
        // seconds for each real second.
        stopMaterialListenPlayTimer();
        handler.postDelayed(runnable, 1000);
    }

    private void stopMaterialListenPlayTimer() {
        handler.removeCallbacks(runnable);
    }

    private void dealCurrentPlayModelAfter() {
        // Order matters: the views are filled before startPlay so onVideoSizeChanged and the
        // controls see the new model. The related list is then reloaded from index 0, replacing
        // the old list.
        setPlayViewData();
        startPlay();
        //从相关文章中获取推荐文章
        requestKnowledgePointRandomListData(0, 15);
    }

    private void hidePlayStatus() {
        // start() on a running CountDownTimer begins again from 3 seconds, so each call delays the
        // hiding.
        timer.start();
    }


    private void initAdapter() {
        recyclerView = findViewById(R.id.recyclerView);

        TextView tvSimilarArticle = findViewById(R.id.tv_similar_article);
        tvSimilarArticle.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        keAdapter = new HomeSubKnowledgeAdapter();
        keAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //是否是从推荐过来的
                isfromRecorm = true;
                // Together with isfromRecorm being true, this makes seekToRecord on the next
                // prepare seek to 0 instead of to saved progress.
                isPause = false;
                //播放具体课程内容
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                btnChaKan.setVisibility(View.GONE);
                startPlay(position);
                // Hides the end-of-video overlay, which otherwise blocks the play and fullscreen
                // clicks and double-tap resume.
                llTrailRead.setVisibility(View.GONE);
                videoBottomControl.setVisibility(View.VISIBLE);

            }
        });
        recyclerView.setAdapter(keAdapter);
    }

    private void initTopView() {

        //课程栏
        constraintCourseLayout = findViewById(R.id.constraintCourseLayout);
        constraintCourseLayout.setOnClickListener(this);
        // Stays hidden until setPlayViewData finds an item with a title.
        constraintCourseLayout.setVisibility(View.GONE);

        tvTitle = findViewById(R.id.tv_title);

        ivCourseImage = findViewById(R.id.iv_course_image);
        ivCourseImageMask = findViewById(R.id.constraintCourseImageLayout);
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvCourseLearn = findViewById(R.id.tv_course_learn);
        btnChaKan = findViewById(R.id.btn_chakan);
        MBAViewUtil.setCorner(ivCourseImageMask, 8);
        MBAViewUtil.setCorner(constraintCourseLayout, 8);
        MBAViewUtil.setCorner(btnChaKan, 4);
        btnChaKan.setVisibility(View.GONE);
        //基本信息&互动人数
        tvLikeNum = findViewById(R.id.tv_like_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvCollectNum = findViewById(R.id.tv_collect_num);
        tvShareNum = findViewById(R.id.tv_share_num);
        initVideoView();
    }

    private void initVideoPlayer() {

        // Only one player instance per activity. releaseVideoView nulls it, which would let a
        // later call create a new one.
        if (neLivePlayer != null) {
            return;
        }

        try {
            NESDKConfig neSDKConfig = new NESDKConfig();
            NELivePlayer.init(context, neSDKConfig);
            neLivePlayer = NELivePlayer.create();
            neLivePlayer.setOnPreparedListener(this);
            // Asks for onCurrentRealTime every 1000 ms, which drives the time labels and the seek
            // bar.
            neLivePlayer.setOnCurrentRealTimeListener(1000, this);
            neLivePlayer.setOnCompletionListener(this);
            neLivePlayer.setOnVideoSizeChangedListener(this);
            neLivePlayer.setSyncOpen(true);
            mbaPlayer = MBAPlayer.get();
            //监听mediaplayer启动
            playReceiver = new PlayReceiver();
            IntentFilter playFilter = new IntentFilter();
            playFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playReceiver.setPlayListener(this);

            // On API levels above TIRAMISU, a runtime receiver is registered with
            // RECEIVER_NOT_EXPORTED. Older levels use the plain overload.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) context.registerReceiver(playReceiver, playFilter, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(playReceiver, playFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideoView() {
        clVideo = findViewById(R.id.cl_video);
        ivVideoPlayButton = findViewById(R.id.iv_video_play_button);
        tvVideoProgress = findViewById(R.id.tv_video_progress);
        tvVideoMaxProgress = findViewById(R.id.tv_video_max_progress);
        videoSeekBar = findViewById(R.id.video_seekbar);
        ivFullscreen = findViewById(R.id.iv_fullscreen);
        ivVideoPlay = findViewById(R.id.iv_video_play);
        playerView = findViewById(R.id.yx_vod_player);
        ivVideoBack = findViewById(R.id.iv_video_back);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setVisibility(View.VISIBLE);
        ivShortVideo = findViewById(R.id.iv_short_video);
        ivShortVideo.setVisibility(View.VISIBLE);
        iv_thumb = findViewById(R.id.iv_thumb);
        videoBottomControl = findViewById(R.id.video_bottom_control);
        playTvStateNote = findViewById(R.id.play_tv_state_note);
        playTvContinuePlay = findViewById(R.id.play_tv_continue_play);
        llNetState = findViewById(R.id.ll_net_state);
        // The controls stay hidden until onPrepared or a list click shows them.
        videoBottomControl.setVisibility(View.GONE);

        //绘制按钮背景
        GradientDrawableHelper.whit(playTvContinuePlay).setCornerRadius(100);
        llTrailRead = findViewById(R.id.ll_trail_read);
        playTvChakan = findViewById(R.id.play_tv_chakan);
        playTvChakan.setOnClickListener(this);
        // Must run after all the views above are found, because it attaches listeners to them and
        // builds the gesture detector.
        setClickListener(this);
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Same API-level split as the play receiver. Its callbacks arrive in onStateChange.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) registerReceiver(netStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(netStateReceiver, filter);
    }

    //淡出后隐藏
    private void hideView(View view) {
        // Fades the view from 1 to 0 over 200 ms. On the end it hides the view and restores alpha
        // to 1, so a later setVisibility(VISIBLE) shows it fully opaque.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 0f);
        alpha.setDuration(200);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
        alpha.start();
    }

    /**
     * Called from onConfigurationChanged. It branches on the requested orientation, not on the new
     * configuration.
     */
    public void fullScreenShow() {
        Activity activity = context;
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideo.getLayoutParams();
            // Landscape keeps a 16:9 box filling the screen height. Example: a height of 1080
            // gives a width of 1080 * 16 / 9 = 1920.
            layoutParams.width = MBADimension.getScreenHight() * 16 / 9;
            layoutParams.height = MBADimension.getScreenHight();
            clVideo.setLayoutParams(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 竖屏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideo.getLayoutParams();
            layoutParams.width = MBADimension.getScreenWith();
            // Portrait fills the width at 16:9 with integer division. Example: a width of 1080
            // gives 9720 / 16 = 607.
            layoutParams.height = MBADimension.getScreenWith() * 9 / 16;
            clVideo.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPrepared(NELivePlayer nelivePlayer) {
        // From here startPlay switches URLs on this player instead of setting a new data source.
        isPlayerIsReal = true;
        neLivePlayer.setSurface(playerView.getSurface());
        hidePlayStatus();
        videoBottomControl.setVisibility(View.VISIBLE);
        // Must be set before seekToRecord, which only restores saved progress while isPause is
        // true.
        isPause = true;
        seekToRecord();

    }


    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait. Otherwise listening is reported before the
        // player is released, because the report reads the player position.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //当前为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //判断当前页是否隐藏短视频按钮
            if (!currentPlaySubKeModel.getKp_style().equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                //显示短视频按钮
                ivShortVideo.setVisibility(View.VISIBLE);
            }
        } else {
            recordMaterialListenV2();
            releaseVideoView();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Its return value is not checked, so every click below runs whatever it returns.
        ClickTimeUtil.canClick();
        switch (v.getId()) {
            case R.id.constraintCourseLayout:
            // The course bar and this button share one branch: both open the item's landing page
            // through ClickDistributeHelper when an item is present.
            case R.id.play_tv_chakan://广告
                HomeSubKeModel.HomeSubKeModelItem adValue = currentPlaySubKeModel.item;
                String data = null;
                if (adValue != null) {
                    data = MBAJsonUtils.objectToString(adValue.landingpage);
                    ClickDistributeHelper.getInstance().setDataModel(data).setDataType(DataType.AD_DATA).click();
                }
                break;
            case R.id.iv_share://分享
                clickShare();
                break;
            case R.id.iv_fullscreen://全屏
                // Rotation and play are blocked while the end-of-video overlay is showing.
                if (llTrailRead.getVisibility() == View.GONE) {
                    changePlayViewOrientation();
                }
                break;
            case R.id.iv_video_back: //返回按钮
                KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
                onBackPressed();
                break;
            case R.id.iv_video_play_button: //播放按钮
            case R.id.iv_video_play:
                if (llTrailRead.getVisibility() == View.GONE) {
                    playStatus();
                }
                break;
            //图文
            case R.id.iv_short_video:
                // Counting stops and progress is saved at once. The report, the navigation with
                // the current kp_id and the finish of a named activity run 500 ms later.
                stopMaterialListenPlayTimer();
                KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //记录上次播放进度
                        recordMaterialListenV2();
                        //跳转到视频详情
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), currentPlaySubKeModel.getKp_id());
                        params.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), true);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        MBAContextManager.getInstance().finishActivity(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                }, 500);

                break;
            case R.id.play_tv_continue_play: //继续播放
                continuePlay();
                break;

        }
    }

    public void continuePlay() {
        // The button text, set by pauseTip or noNetConnect, chooses the action. One text starts an
        // intent with a fixed action; any other text clears the network notice and resumes.
        String spacoButtonName = playTvContinuePlay.getText().toString();
        if (TextUtils.equals(spacoButtonName, StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            startActivity(new Intent(StringFog.decrypt(new byte[]{},
                    new byte[]{})));
        } else {
            MBAAccountHelper.setNoticeNetChange(false);
            llNetState.setVisibility(View.GONE);
            playerContinue();
        }
    }

    //切换横竖屏
    public void changePlayViewOrientation() {
        // Toggles the requested orientation and swaps the icon. If the orientation is neither
        // portrait nor landscape, nothing happens.
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏切换为竖屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullscreen.setImageDrawable(ContextCompat.getDrawable(ivFullscreen.getContext(), R.drawable.icon_course_enlarge));
            // Returning to portrait shows the short-video button again, except for the one
            // kp_style for which setPlayViewData also hides fullscreen.
            if (!currentPlaySubKeModel.getKp_style().equals(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                //显示短视频按钮
                ivShortVideo.setVisibility(View.VISIBLE);
            }
            return;
        } else if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //竖屏切换为横屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivShortVideo.setVisibility(View.GONE);
            ivFullscreen.setImageDrawable(ContextCompat.getDrawable(ivFullscreen.getContext(), R.drawable.course_fullscreen));
            return;
        }
    }

    //教材详情播放
    public void playStatus() {
        // Does nothing until the player exists. Otherwise it pauses a playing video and resumes a
        // stopped one.
        if (neLivePlayer == null) {
            return;
        }
        if (neLivePlayer.isPlaying()) {
            //播放器暂停
            playerPause(true);
        } else {
            playerContinue();
        }
    }

    @Override
    public void onCurrentRealTime(long curTime) {
        // The player callback is moved onto the UI thread before touching views. Times are
        // milliseconds, and the seek bar max is set to the duration in milliseconds, so progress
        // and seekTo share that unit.
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                tvVideoProgress.setText(CourseStringUtil.getMediaDuration((int) Long.valueOf(curTime).intValue()));
                tvVideoMaxProgress.setText(CourseStringUtil.getMediaDuration((int) Long.valueOf(neLivePlayer.getDuration()).intValue()));
                if (videoSeekBar == null) {
                    return;
                }
                if (videoSeekBar.getMax() != curTime) {
                    videoSeekBar.setMax((int) Long.valueOf(neLivePlayer.getDuration()).intValue());
                }
                videoSeekBar.setProgress((int) Long.valueOf(curTime).intValue());
            }
        });
    }

    @Override
    public void onCompletion(NELivePlayer nelivePlayer) {
        // Leaves landscape first so the end overlay is shown in the portrait layout.
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //当前为横屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playCompletion = true;
        // Reports before playerPause so the seconds counted so far are still set when the report
        // reads them.
        recordMaterialListenV2();
        playerPause(true);
        //停止统计教材视听作答时长
        stopMaterialListenPlayTimer();
        MBAToast.show(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The overlay blocks play, fullscreen and double-tap resume until a list item is clicked.
        llTrailRead.setVisibility(View.VISIBLE);
        ivVideoPlay.setVisibility(View.GONE);
        videoBottomControl.setVisibility(View.GONE);
    }

    //记录教材视听作答v2
    private void recordMaterialListenV2() {
        //记录当前播放的课程播放进度
        if (currentPlaySubKeModel == null) {
            return;
        }

        if (playCompletion) {
            // After completion, a constant is stored instead of the player position.
            currentPlaySubKePlayerTimes.put(currentPlaySubKeModel.getKp_id(), Long.valueOf(StringFog.decrypt(new byte[]{},
                    new byte[]{})));
        } else {
            currentPlaySubKePlayerTimes.put(currentPlaySubKeModel.getKp_id(), neLivePlayer.getCurrentPosition());
        }

        // With no seconds counted, only the position map is updated and no request is sent.
        if (mMaterialListenPlaySecond == 0) {
            return;
        }
        if (MBAStringUtils.isEmpty(log_id)) {
            return;
        }
        HomeSubKeModel keModel = currentPlaySubKeModel;
        String courseId = "";
        String courseType = "";
        // The course id and type stay empty strings when the item has no course. The type has one
        // constant substring removed.
        if (keModel.getCourse() != null) {
            courseType = keModel.getCourse().getType().replace(StringFog.decrypt(new byte[]{},
                    new byte[]{}), "");
            courseId = keModel.getCourse().getCid();

        }

        // The position in milliseconds is converted to whole seconds, rounded up. Example: 12345
        // ms becomes 12.345 and then 13.
        long currentPosition = (long) Math.ceil((neLivePlayer.getCurrentPosition() * 1.0) / 1000);
        BeanContext.getBean(CourseService.class).MaterialListenV2(log_id, keModel.getMaterial_id(), courseId, mMaterialListenPlaySecond, courseType, mMaterialListenPlayStarttime, (int) currentPosition, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                super.onSuccess(aBoolean, data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
        // Reset as soon as the request is sent, not on its result. The failure callback does
        // nothing.
        mMaterialListenPlaySecond = 0;
    }


    private void releaseVideoView() {
        // Stop, release and null, in that order, so no later call reaches a released player
        // through this field.
        if (neLivePlayer == null) {
            return;
        }
        neLivePlayer.stop();
        neLivePlayer.release();
        neLivePlayer = null;
        //退出界面时停止统计教材视听作答时长
        stopMaterialListenPlayTimer();
    }

    //请求知识点详情
    private void requestKnowledgePointDetail() {
        // On failure it shows the error and leaves through onBackPressed. Because
        // currentPlaySubKeModel and the player are still null there, the report and the release
        // both return early.
        BeanContext.getBean(KeService.class).getKnowledgePointDetail(kp_id, new MBAUICallback<HomeSubKeModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, HomeSubKeModel data) {
                currentPlaySubKeModel = data;
                dealCurrentPlayModelAfter();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBAToast.show(errMsg);
                onBackPressed();
            }
        });
    }

    /**
     * A start index of 0 replaces the adapter data and any other index appends. An empty page
     * calls finishLoadMore(true).
     */
    private void requestKnowledgePointRandomListData(int aStartIndex, int count) {
        BeanContext.getBean(KeService.class).getKnowledgePointRandomList(aStartIndex, count, new MBAUICallback<HomeSubKeModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                MBAToast.show(errMsg);
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<HomeSubKeModel> data) {
                refreshHelper.finishLoading();
                if (aStartIndex == 0) {
                    keAdapter.setDataList(data);
                } else {
                    keAdapter.addDataList(data);
                }
                mHomeSubKeModels = keAdapter.getDataList();
                refreshLayout.finishLoadMore(data.size() == 0);
            }
        });
    }


    private void setPlayViewData() {
        HomeSubKeModel model = currentPlaySubKeModel;
        tvTitle.setText(model.getKp_title());
        HomeSubKeModel.HomeSubKeModelItem modelItem = model.item;
        // The course bar appears only when the item has a non-empty title. The thumbnail is also
        // loaded only in that case.
        if (modelItem == null || TextUtils.isEmpty(modelItem.title)) {
            constraintCourseLayout.setVisibility(View.GONE);
        } else {
            constraintCourseLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(modelItem.logo).isRoundNew(8).into(ivCourseImage);
            ImageLoader.load(model.getMaterial_image()).into(iv_thumb);
            tvCourseLearn.setText(modelItem.sub_title);
            tvCourseTitle.setText(modelItem.title);
        }
        //判断类型
        if (model.getKp_style().equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            ivFullscreen.setVisibility(View.GONE);
        } else {
            ivFullscreen.setVisibility(View.VISIBLE);
        }
        // The four interaction counts are formatted with NumberUtil.format1.
        tvLikeNum.setText(NumberUtil.format1(model.getKp_upvotes()));
        tvCommentNum.setText(NumberUtil.format1(model.getKp_comments()));
        tvCollectNum.setText(NumberUtil.format1(model.getKp_collect()));
        tvShareNum.setText(NumberUtil.format1(model.getKp_share()));
    }


    public void clickShare() {
        // Shares the item's share URL, image and title. The moment share also carries kp_id and a
        // constant.
        ShareDialogV3
                .with(context, ShareDialogV3.ShareType.MomentPubic)
                .setParams(currentPlaySubKeModel.getShare_url(),
                        currentPlaySubKeModel.getMaterial_image(),
                        currentPlaySubKeModel.getKp_title(), "")
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), currentPlaySubKeModel.getKp_title(), currentPlaySubKeModel.getKp_id())
                .show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only while the user drags. Otherwise onCurrentRealTime sets this label each second.
        if (isSeeking) {
            tvVideoProgress.setText(CourseStringUtil.getMediaDuration((int) progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        int progress = seekBar.getProgress();
        // The bar's max is the duration in milliseconds, so the thumb position is passed to seekTo
        // directly.
        neLivePlayer.seekTo(progress);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    /**
     * Attaches one click listener to every player control, this activity as the seek bar and touch
     * listener, and builds the gesture detector.
     */
    public void setClickListener(View.OnClickListener listener) {
        ivVideoPlayButton.setOnClickListener(listener);
        ivFullscreen.setOnClickListener(listener);
        ivVideoPlay.setOnClickListener(listener);
        ivVideoBack.setOnClickListener(listener);
        ivShare.setOnClickListener(listener);
        videoSeekBar.setOnSeekBarChangeListener(this);
        ivShortVideo.setOnClickListener(listener);
        playerView.setOnTouchListener(this);
        playTvContinuePlay.setOnClickListener(listener);
        playerGestureListener = new PlayerGestureListener(this, context);
        mDetector = new GestureDetectorCompat(context, playerGestureListener);
        //播放器区域尺寸
        int videoWidth = MBADimension.getScreenWith();
        // The gesture area is a 16:9 box across the screen width. Example: 1080 gives 607.
        int videoHeight = videoWidth * 9 / 16;
        playerGestureListener.setVideoWH(videoWidth, videoHeight);
    }

    private void wifiConnect() {
        // Only hides the network notice. Playback does not resume until the user resumes it.
        llNetState.setVisibility(View.GONE);
    }

    private void pauseTip() {
        // Pauses and shows the notice whose button text continuePlay later reads.
        playerPause(false);
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        llNetState.setVisibility(View.VISIBLE);
    }

    private void noNetConnect() {
        playTvStateNote.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playerPause(true);
        llNetState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fullScreenShow();
    }

    /**
     * Statuses 0 to 3 map to ignore, pauseTip, wifiConnect and noNetConnect. Nothing happens
     * before the player has been created.
     */
    @Override
    public void onStateChange(int status) {
        if (neLivePlayer == null) {
            return;
        }
        switch (status) {
            case 0:
                break;
            case 1:
                pauseTip();
                break;
            case 2:
                wifiConnect();
                break;
            case 3:
                noNetConnect();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited flags are set before super.onCreate. FLAG_FULLSCREEN is cleared right
        // after defineFullScreen.
        this.isShowBottomFragment = false;
        this.isUpdateNightMode = false;
        this.isFullScreen = true;//是否全屏显示
        defineFullScreen();
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {//run in ui thread
        super.onStop();
        //回到后台停止播放
        playerPause(true);
    }

    public void playerPause(boolean isChangeData) {
        // Cleared even when there is no player, undoing the flag set at the start of startPlay.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (neLivePlayer == null) {
            return;
        }
        // Cleared so that the next seekToRecord restores the saved progress.
        isfromRecorm = false;
        // Saves the seek bar position in milliseconds under kp_id for seekToRecord.
        KePlayDataHelper.saveCurPlayProgress(kp_id, videoSeekBar.getProgress());
        neLivePlayer.pause();
        //修改视频播放View状态
        ivVideoPlay.setVisibility(View.VISIBLE);
        //修改播放按钮
        ivVideoPlayButton.setImageResource(R.drawable.icon_course_play);
        //停止统计教材视听作答时长
        stopMaterialListenPlayTimer();
        // Cancelling the hide countdown keeps the controls visible while paused.
        timer.cancel();
        videoBottomControl.setVisibility(View.VISIBLE);
    }

    public void seekToRecord() {
        // Reads the last saved progress through KePlayDataHelper. A null result or a progress of 0
        // means no seek.
        CurPlayProgressModel data = KePlayDataHelper.getCurPlayProgress();

        if (data == null) {
            return;
        }

        if (data.getProress() == 0) {
            return;
        }

        data.getKey();
        //再来一条不获取视频播放进度
        if (!isfromRecorm && isPause) {
            neLivePlayer.seekTo(data.getProress());
        } else {
            neLivePlayer.seekTo(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same pause as onStop, so the video is paused whenever the activity loses the foreground.
        playerPause(true);
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onRecordProgress(int timeSecond) {

    }

    /******************************gesture callback********************************************/

    @Override
    public void onGestureRightTB(float distanceDelta) {
    }

    @Override
    public void onGestureLeftTB(float distanceDelta) {

    }

    @Override
    public void onGestureDown() {

    }

    @Override
    public void onGestureSingleClick() {
        // A single tap shows or hides the controls. A double tap toggles playback.
        togglePlayStatus();

    }

    private void togglePlayStatus() {
        // Shown controls also restart the 3-second countdown, which hides them again only if the
        // video is playing.
        if (videoBottomControl.getVisibility() == View.GONE) {
            videoBottomControl.setVisibility(View.VISIBLE);
            //隐藏视频控制
            hidePlayStatus();
        } else {
            videoBottomControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGestureDoubleClick() {
        // Resume is blocked while the end-of-video overlay is showing, matching the play button.
        if (neLivePlayer.isPlaying()) {
            //播放器暂停
            playerPause(true);

        } else {
            if (llTrailRead.getVisibility() == View.GONE) {
                playerContinue();
            }

        }
    }

    private void playerContinue() {
        if (neLivePlayer == null) {
            return;
        }
        MBAAccountHelper.setManualStopPlay(true);
        // After completion, a full startPlay runs: a new click request, a new log_id and a
        // switched URL. The flag is cleared only after that.
        if (playCompletion) {
            startPlay();
            playCompletion = false;
        } else {
            neLivePlayer.start();
            //修改视频播放View状态
            ivVideoPlay.setVisibility(View.INVISIBLE);
            //修改播放按钮
            ivVideoPlayButton.setImageResource(R.drawable.icon_course_stop);
            if (mbaPlayer.isPlaying()) {
                mbaPlayer.pause();
            }
            //开启教材视听作答时长统计定时器
            startMaterialListenPlayTimer();
            hidePlayStatus();
            // Restores the progress that playerPause saved, which is near the current position
            // unless the item changed.
            seekToRecord();
        }

    }

    @Override
    public void onGestureUpdateVideoTime(int updateTime) {

    }

    /************************** PlayReceiver play callback *************************************/
    @Override
    public void onPlayStart(MaterialListModel m) {
        // The shared player started, so this video is paused to avoid two sources playing at once.
        playerPause(true);
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayPrepared() {
        // Same as onPlayStart: preparing the shared player also pauses this video.
        playerPause(true);
    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onPlayError(int what, int extra) {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onCurrentPlayProgress(long progress, long playedDuration, float count, long bufferProgress) {

    }

    @Override
    public void onLeLinkStart(MaterialListModel materialListModel) {

    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onLeLinkProgress(long progress, long countSelf) {

    }
}
