/*
 * Drives the live-room player screen across three room statuses read from room_status: 1 (the
 * comments call it not started), 2 (live) and 3 (the live has ended and a replay may exist).
 * setLiveViewStyle is the entry point: it loads the room and the role from ViewModelManager, then
 * setViewStyle picks a layout per status and role. Visitors (role 2) watching a live room get an
 * NELivePlayer stream. Other roles during a live room get the video grid once audio permission is
 * granted. Ended rooms play back through MBAPlayer, which reports back to this object through
 * PlayReceiver broadcasts to the OnPlayListener callbacks. Most methods read roomInfoModel without
 * a null check, so setLiveViewStyle must have run before them.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.helper.LiveDataHelper;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.android.modules.livestreaming.interfaces.OnLivePlayClickListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as click, permission, seek-bar, network-state and both players' listener, so
 * every callback shares the fields below.
 */
public class LivePlayView implements View.OnClickListener, MBAPermissionHelper.OnRequestPermissionResult,
        OnPlayListener, NELivePlayer.OnPreparedListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnCompletionListener {

    private MBABaseActivity activity;

    //网易云相关
    private NELivePlayer neLivePlayer;
    private TextView tvRoomNumber, tvTotalTime, tvAutoPlay, tvStartPlay;
    /**
     * Read by layoutTimer's initializer; it works because field initializers run in textual order
     * and this line comes first.
     */
    private long HIED_DELAY_TIME = 2000;
    private CountdownView countdownView;
    private ConstraintLayout clFinish, clCountTime;
    /**
     * True only while the user drags the seek bar, so drag position rather than player progress
     * drives tvProgress.
     */
    private boolean isSeeking;
    private ImageView ivFullScreen, ivVideoPlay, ivThumb;
    private LiveRoomInfo.Room_infoEntity roomInfoModel;
    private TextView tvProgress, tvMaxProgress;
    private SeekBar seekBar;


    private PlayReceiver playReceiver;
    private NetStateReceiver netStateReceiver;
    private MBAPlayer mbaPlayer;
    private PlayerView playerView;
    /**
     * Set by bindPlayerView so onPlayStart attaches the view at most once per playback start.
     */
    private boolean isBindPlayerView;
    private VideoGridContainer mVideoGridContainer;
    private View vFullBlackBg;
    private ConstraintLayout clParent, clParentPlayer;
    private TextView tvFinish;
    private ConstraintLayout clControlParent;
    private TextView tvGuestLeave;
    /**
     * isPermission caches the audio-permission result; isNetData is true when the last
     * onStateChange had type 1, and setPlayerEnd then shows the network panel instead of
     * auto-starting; isHandStop records a user pause so a network change does not resume playback.
     */
    private boolean isPermission, isNetData, isHandStop;
    //管理者权限
    private int ruRole;
    private LiveRoomInfo roomInfo;
    private ProgressBar progressBar;
    private ViewModelManager viewModelManager;
    private ConstraintLayout clNetState;
    private TextView tvNeStateTip, tvContinuePlay;

    /**
     * Nearly every click is ignored while this is null, because onClick returns first.
     */
    public OnLivePlayClickListener listener;


    //是否显示播放控制界面
    private CountDownTimer layoutTimer = new CountDownTimer(HIED_DELAY_TIME, 1000) {
        // After HIED_DELAY_TIME (2000 ms) it hides the control layer; the 1000 ms ticks do
        // nothing, so only the end of the count matters.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Fades out rather than hiding at once; hideView sets GONE when the fade ends.
            hideView(clControlParent);
        }
    };

    //直播流切换定时器
    private CountDownTimer liveSwitchTimer = new CountDownTimer(Integer.MAX_VALUE, 3 * 1000) {
        // Polls every 3 s for roughly 24.8 days (Integer.MAX_VALUE ms), so in practice it runs
        // until cancelled by onCompletion or stopPlay.
        @Override
        public void onTick(long millisUntilFinished) {
            if (roomInfoModel == null) {
                return;
            }
            // Retries only for a visitor in a live room whose player has stalled and whose room
            // still reports a stream, by switching to the current URL and restarting.
            if (2 == roomInfoModel.getRoom_status() && 2 == ruRole) {
                if (neLivePlayer != null && !neLivePlayer.isPlaying()) {
                    if (roomInfoModel.getRoom_has_stream() != 0) {
                        neLivePlayer.switchContentUrl(roomInfo.getGetUrl());
                        neLivePlayer.start();
                        // The spinner stays up until onPrepared hides it.
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * initView runs here, so the activity's layout must already be inflated when this object is
     * built.
     */
    public LivePlayView(MBABaseActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * 播放器绑定播放页面
     */
    private void bindPlayerView() {
        // Set before attaching so later onPlayStart callbacks skip a second bind.
        isBindPlayerView = true;
        mbaPlayer.setUpView(playerView);
        progressBar.setVisibility(View.VISIBLE);
        // After a fixed 1 s delay the spinner is hidden and the player redraws into the freshly
        // attached view, whether or not playback has begun.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                mbaPlayer.refreshView();
            }
        }, 1000);
    }

    /**
     * 将直播信息转化为播放实体
     *
     * @return
     */
    private MaterialListModel convertLiveModel() {
        // Turns the current room into a one-item playlist for MBAPlayer and stores it where
        // startPlay reads it back, so it must run before startPlay.
        LiveRoomInfo liveRoomInfo = viewModelManager.get().getRoomInfo();
        if (liveRoomInfo == null) {
            return null;
        }
        // Without a play URL there is nothing to replay, so callers treat null as no replay
        // available.
        if (liveRoomInfo.getRoom_info().getRoom_play_url() == null) {
            return null;
        }
        List<MaterialListModel> materialListModels = new ArrayList<>();
        MaterialListModel materialListModel = new MaterialListModel();
        materialListModel.setId(liveRoomInfo.getRoom_info().getRoom_id());
        materialListModel.setSource(liveRoomInfo.getRoom_info().getRoom_play_url());
        materialListModel.setTitle(liveRoomInfo.getRoom_info().getRoom_title());

        // Uses room_play_times as the total time; setViewStyle shows that value as a count in
        // tvRoomNumber for ended rooms.
        materialListModel.setTotal_time(liveRoomInfo.getRoom_info().getRoom_play_times());
        materialListModel.setPlayType(StringFog.decrypt(new byte[]{}, new byte[]{}));

        materialListModel.setTeacherAvatar(liveRoomInfo.getRoom_info().getRoom_image());
        materialListModels.add(materialListModel);
        // Both the current item and a list holding only it are saved, replacing any earlier
        // playlist.
        KePlayDataHelper.saveCurPlayMaterial(materialListModel);
        KePlayDataHelper.savePlayMaterialList(materialListModels);
        return materialListModel;
    }

    /**
     * 隐藏播放状态布局
     */
    private void hidePlayStatus() {
        // Restarting the timer resets the 2 s countdown, so each show gives the controls a full 2
        // s.
        layoutTimer.start();
    }

    /**
     * 隐藏布局
     *
     * @param view
     */
    private void hideView(View view) {
        // Animates the view's property from 1 to 0 over 200 ms.
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 0f);
        animatorHide.setDuration(200);
        animatorHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is reset to 1 after GONE so the view is fully opaque the next time it is
                // made visible without animation.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
        animatorHide.start();
    }

    /**
     * Only looks up views and wires click handlers; room data is not read until setLiveViewStyle.
     */
    private void initView() {
        viewModelManager = viewModelManager.get();
        clParent = activity.findViewById(R.id.cl_parent);
        clParentPlayer = activity.findViewById(R.id.cl_parent_player);
        View clTop = activity.findViewById(R.id.cl_top);
        View ivBack = clTop.findViewById(R.id.toolbar_left_img);
        ivBack.setOnClickListener(this);

        ivFullScreen = (ImageView) activity.findViewById(R.id.iv_full_screen);
        vFullBlackBg = activity.findViewById(R.id.v_full_black_bg);
        //分享
        View tvShare = activity.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);

        //房间人数
        tvRoomNumber = activity.findViewById(R.id.tv_room_people_number);

        //控制布局父类
        clControlParent = activity.findViewById(R.id.cl_control_parent);

        //视频布局父类
        mVideoGridContainer = (VideoGridContainer) activity.findViewById(R.id.video_grid_container);


        //播放结束布局
        clFinish = (ConstraintLayout) activity.findViewById(R.id.cl_finish);
        //主播离开提示
        tvFinish = activity.findViewById(R.id.tv_finish);
        //回看
        tvCheckBack = activity.findViewById(R.id.tv_check_back);
        //总时长
        tvTotalTime = activity.findViewById(R.id.tv_total_time);

        //自动播放按钮
        tvAutoPlay = activity.findViewById(R.id.tv_auto_play);

        tvStartPlay = activity.findViewById(R.id.tv_start_play);

        clCountTime = activity.findViewById(R.id.cl_count_time);
        countdownView = activity.findViewById(R.id.countdown);

        playerView = (PlayerView) activity.findViewById(R.id.player_view);

        //主播离开提示
        tvGuestLeave = activity.findViewById(R.id.tv_guest_leave);
        ivThumb = activity.findViewById(R.id.iv_thumb);

        //直播网络状态提示
        clNetState = activity.findViewById(R.id.cl_net_state);
        tvNeStateTip = activity.findViewById(R.id.tv_continue_play_tip);
        tvContinuePlay = activity.findViewById(R.id.tv_continue_play);
        progressBar = activity.findViewById(R.id.progressBar);

        // Registered here and never unregistered in this class, so the listener lives as long as
        // ChatManager holds it.
        ChatManager.get().registerListener(chatRtmpListener);
        tvCheckBack.setOnClickListener(this);
        tvStartPlay.setOnClickListener(this);
        playerView.setOnClickListener(this);
        mVideoGridContainer.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        tvContinuePlay.setOnClickListener(this);

    }


    //房间人数刷新监听
    private ChatRtmpListener chatRtmpListener = new ChatRtmpListener() {
        // Updates the head count as chat reports it, with a fixed suffix appended.
        @Override
        public void onMemberCountUpdated(int memberCount) {
            tvRoomNumber.setText(memberCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * 嘉宾离开房间
     *
     * @param isLeave 是否离开房间
     */
    private void isShowGuestLeave(boolean isLeave) {
        // The leave text and the thumbnail always switch together here; other methods set them
        // separately when they need them apart.
        if (isLeave) {
            tvGuestLeave.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
        } else {
            tvGuestLeave.setVisibility(View.GONE);
            ivThumb.setVisibility(View.GONE);
        }
    }


    private void setAdminNoStart() {
        // A zero countdown hides the countdown layout; a non-zero one starts it and hides the
        // leave text.
        if (roomInfo.getCount_down() != 0) {
            countdownView.start(roomInfo.getCount_down());
            clCountTime.setVisibility(View.VISIBLE);
            tvGuestLeave.setVisibility(View.GONE);
        } else {
            clCountTime.setVisibility(View.GONE);
        }

        // The start controls appear only before the live starts; any other status hides the
        // countdown and both buttons.
        if (1 == roomInfoModel.getRoom_status()) {
            //管理者
            if (3 == ruRole) {
                //是否允许可以提前开播
                if (roomInfoModel.getRoom_start_type() == 0) {
                    tvAutoPlay.setVisibility(View.VISIBLE);
                    tvStartPlay.setVisibility(View.GONE);
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            //如果没有直播老师则开播，否则等于直播老师则开播
                            if (-1 != roomInfo.getRoom_info().getMaster_ru_id()) {
                                // A master id of -1 lets any manager trigger the start; otherwise
                                // only the user whose ru_id equals the master id sends the
                                // status-2 update.
                                if (roomInfo.getUser_info().getRu_id() == roomInfo.getRoom_info().getMaster_ru_id()) {
                                    LiveDataHelper.updateRoomInfo(viewModelManager.getRoomId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                LiveDataHelper.updateRoomInfo(viewModelManager.getRoomId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    tvAutoPlay.setVisibility(View.GONE);
                    tvStartPlay.setVisibility(View.VISIBLE);
                }
            } else {
                tvAutoPlay.setVisibility(View.GONE);
                tvStartPlay.setVisibility(View.GONE);

                // Visitors get no start controls; when their countdown ends they see the leave
                // notice in place of the countdown.
                if (ruRole == 2) {
                    //如果是访客则在倒计时结束后显示老师离开
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            isShowGuestLeave(true);
                            clCountTime.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            tvAutoPlay.setVisibility(View.GONE);
            tvStartPlay.setVisibility(View.GONE);
            clCountTime.setVisibility(View.GONE);
        }
    }

    private void setGuestAllLeave() {
        // Refreshes roomInfoModel from ViewModelManager before deciding, so it may differ from the
        // model set in setLiveViewStyle.
        if (viewModelManager.getRuRole() == 2) {
            roomInfoModel = viewModelManager.getRoomInfoModel();
            if (roomInfoModel == null) return;
            if (3 == roomInfoModel.getRoom_status()) {
                tvGuestLeave.setVisibility(View.GONE);
                ivThumb.setVisibility(View.VISIBLE);
            } else if (roomInfoModel.getRoom_has_stream() != 1 && !(neLivePlayer != null && neLivePlayer.isPlaying())) {
                progressBar.setVisibility(View.GONE);
                tvGuestLeave.setText(activity.getString(R.string.guest_leave_tip));
                isShowGuestLeave(true);
            } else {
                isShowGuestLeave(false);
            }
        } else {
            // Non-visitors only ever have the leave text hidden here, for not-started or ended
            // rooms.
            if (3 == roomInfoModel.getRoom_status() || 1 == roomInfoModel.getRoom_status()) {
                tvGuestLeave.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public hook taking the speaker state from outside; it acts only while the room is live and
     * otherwise hides the leave text.
     */
    public void setGuestAllLeave1(String speakManager) {
        roomInfoModel = viewModelManager.getRoomInfoModel();
        if (roomInfoModel == null) return;
        if (2 == roomInfoModel.getRoom_status()) {
            // Only an exact match of speakManager shows the second leave tip; any other value,
            // including null, hides the notice.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(speakManager)) {
                tvGuestLeave.setText(activity.getString(R.string.guest_leave_tip1));
                isShowGuestLeave(true);
            } else {
                isShowGuestLeave(false);
            }
        } else {
            tvGuestLeave.setVisibility(View.GONE);
        }
    }


    /**
     * 直播结束后状态
     */
    private void setPlayerEnd() {
        // Switches to the replay layout: the single player view, fullscreen button and replay
        // controls, with the head count hidden.
        playerView.setVisibility(View.VISIBLE);
        mVideoGridContainer.setVisibility(View.GONE);

        ivFullScreen.setVisibility(View.VISIBLE);

        // These views are looked up here, not in initView, so ivVideoPlay, tvProgress,
        // tvMaxProgress and seekBar stay null until the first replay.
        ConstraintLayout clEndPlay = (ConstraintLayout) activity.findViewById(R.id.cl_end_play);
        ivVideoPlay = activity.findViewById(R.id.iv_video_play);
        tvProgress = activity.findViewById(R.id.tv_play_progress);
        tvMaxProgress = activity.findViewById(R.id.tv_play_max_progress);
        seekBar = activity.findViewById(R.id.sb_progress_play);

        clEndPlay.setVisibility(View.VISIBLE);
        tvRoomNumber.setVisibility(View.GONE);


        ivVideoPlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // Builds and saves the replay item; with no play URL a toast is shown and playback is
        // skipped.
        MaterialListModel materialModel = convertLiveModel();
        if (materialModel == null) {
            //课件资源
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The null check on mbaPlayer makes the receivers register only once per object, even if
        // the replay is opened again.
        if (mbaPlayer == null) {
            mbaPlayer = MBAPlayer.get();
            //注册广播监听
            playReceiver = new PlayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playReceiver.setPlayListener(this);
            // PlayReceiver forwards MBAPlayer's broadcasts to the OnPlayListener methods below.
            activity.registerReceiver(playReceiver, intentFilter);

            //网络监听
            netStateReceiver = new NetStateReceiver();
            netStateReceiver.setOnNetworkStateChangeListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // NetStateReceiver reports to onStateChange.
            activity.registerReceiver(netStateReceiver, filter);
        }

        bindPlayerView();

        // If the last network state was type 1, playback waits behind the network panel; otherwise
        // it starts after 500 ms, giving bindPlayerView's attach a head start.
        if (isNetData) {//初始化弹窗
            clNetState.setVisibility(View.VISIBLE);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlay();
                }
            }, 500);
        }
        // Shows the controls and starts their 2 s auto-hide.
        togglePlayStatus();//判断播放状态，
    }


    /**
     * 网易云设置播放状态
     */
    private void setPlayerIng(String liveUrl) {
        // Live layout for visitors: the stream draws on playerView and the thumbnail is hidden
        // until onPrepared.
        playerView.setVisibility(View.VISIBLE);
        mVideoGridContainer.setVisibility(View.GONE);
        ivThumb.setVisibility(View.GONE);
        try {
            // A second call keeps the existing player; this return also skips the receiver
            // registration below.
            if (neLivePlayer != null) return;
            NESDKConfig config = new NESDKConfig();
            NELivePlayer.init(activity, config);
            neLivePlayer = NELivePlayer.create();
            neLivePlayer.setSurface(playerView.getSurface());
            neLivePlayer.setDataSource(liveUrl);
            // Preparation is asynchronous, and onPrepared starts playback once the stream is
            // ready.
            neLivePlayer.prepareAsync();//准备状态监听
            neLivePlayer.setOnPreparedListener(this);
            neLivePlayer.setOnCompletionListener(this);


            //启用直播切换定时器
            liveSwitchTimer.start();
        } catch (IOException e) {
            // If setDataSource throws, the error is only printed, but the receivers below are
            // still registered.
            e.printStackTrace();
        }
        // Registers the same receivers as setPlayerEnd, under the same once-only guard.
        if (mbaPlayer == null) {
            mbaPlayer = MBAPlayer.get();
            //注册广播监听
            playReceiver = new PlayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playReceiver.setPlayListener(this);
            activity.registerReceiver(playReceiver, intentFilter);

            //网络监听
            netStateReceiver = new NetStateReceiver();
            netStateReceiver.setOnNetworkStateChangeListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            activity.registerReceiver(netStateReceiver, filter);
        }
    }

    /**
     * 切换视频布局、播放布局
     *
     * @param isShowThumb
     */
    private void setVideoGridContainer(boolean isShowThumb) {
        // Shows the multi-video grid used by non-visitors and hands the container to
        // ViewModelManager for sharing.
        playerView.setVisibility(View.GONE);
        mVideoGridContainer.setVisibility(View.VISIBLE);
        mVideoGridContainer.setOnClickListener(this);
        viewModelManager.setmVideoGridContainer(mVideoGridContainer);
        // In a live room the thumbnail mirrors the leave text, so it covers the grid only while
        // the notice shows; before the start it always covers the grid.
        if (isShowThumb) {
            //主播是否离开
            if (tvGuestLeave.getVisibility() == View.VISIBLE) {
                ivThumb.setVisibility(View.VISIBLE);
            } else {
                ivThumb.setVisibility(View.GONE);
            }
        } else {
            ivThumb.setVisibility(View.VISIBLE);
        }
    }

    //控制不同播放状态界面显示
    private void setViewStyle() {
        // Picks the layout from status and role; statuses other than 1, 2 and 3 leave the screen
        // as it is.
        LiveNoStartView liveNoStartView = viewModelManager.getLiveNoStartView();
        if (1 == roomInfoModel.getRoom_status()) {
            //未开播
            tvRoomNumber.setVisibility(View.GONE);
            // Before the start, visitors get the not-started view, while other roles get the grid
            // and need audio permission before data is loaded.
            if (ruRole == 2) {
                ivFullScreen.setVisibility(View.VISIBLE);
                liveNoStartView.setAudienceNoStart(roomInfo);
            } else {
                ivFullScreen.setVisibility(View.GONE);
                liveNoStartView.setAdminNoStart();
                setVideoGridContainer(false);
                // With permission already granted data loads at once; otherwise onResult loads it
                // after the request.
                if (isPermission) {
                    getData();
                } else {
                    new MBAPermissionHelper().requestAudioPermisi(this);
                }
            }
        } else if (2 == roomInfoModel.getRoom_status()) {
            //直播中
            clCountTime.setVisibility(View.GONE);
            // Called for live and ended rooms too, presumably so the not-started view can take
            // down its own layout.
            liveNoStartView.setAdminNoStart();
            tvRoomNumber.setVisibility(View.VISIBLE);
            // Visitors watch the live stream; other roles join the grid after the permission
            // check.
            if (ruRole == 2) {
                ivFullScreen.setVisibility(View.VISIBLE);
                setPlayerIng(roomInfo.getGetUrl());
            } else {
                ivFullScreen.setVisibility(View.GONE);
                setVideoGridContainer(true);
                if (isPermission) {
                    getData();
                } else {
                    new MBAPermissionHelper().requestAudioPermisi(this);
                }
            }
        } else if (3 == roomInfoModel.getRoom_status()) {
            // Ended room: live playback, the video grid and the RTC channel are all torn down
            // before the replay or finish layout is chosen.
            clControlParent.setVisibility(View.VISIBLE);
            clCountTime.setVisibility(View.GONE);
            liveNoStartView.setAdminNoStart();
            ivThumb.setVisibility(View.VISIBLE);
            tvRoomNumber.setText(roomInfoModel.getRoom_play_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvRoomNumber.setVisibility(View.VISIBLE);

            if (neLivePlayer != null && neLivePlayer.isPlaying()) {
                neLivePlayer.stop();
            }
            if (mVideoGridContainer != null && mVideoGridContainer.getVisibility() == View.VISIBLE) {
                mVideoGridContainer.setVisibility(View.GONE);
                mVideoGridContainer.clearAllVideo();
            }
            if (viewModelManager.isJoinRtc()) viewModelManager.getRtcManager().rtcEngine().leaveChannel();
            MBAPlayer player = MBAPlayer.get();
            MaterialListModel materialModel = KePlayDataHelper.getCurPlayMaterial();
            // If MBAPlayer is already playing the current item and that item carries the expected
            // play type, the replay view is restored in place instead of showing the finish
            // screen.
            if (player != null && player.isPlaying() && materialModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(materialModel.getPlayType())) {
                setPlayerEnd();
                ivVideoPlay.setImageResource(R.drawable.iv_playing);
                clFinish.setVisibility(View.GONE);
            } else {
                ivFullScreen.setVisibility(View.GONE);
                clFinish.setVisibility(View.VISIBLE);
                // A replay needs room_replay 1 and a non-empty URL; then the finish panel shows
                // the total time, else only the end text shows.
                if (roomInfoModel.getRoom_replay() == 1 && !TextUtils.isEmpty(roomInfoModel.getRoom_play_url())) {
                    clFinish.setVisibility(View.VISIBLE);
                    //初始化总时长
                    tvFinish.setVisibility(View.GONE);
                    // The stored duration is in seconds; multiplying by 1000L converts to
                    // milliseconds in long arithmetic, e.g. 3725 becomes 3725000.
                    tvTotalTime.setText(DateFormatUtis.parseTimeHHmmss(roomInfoModel.getRoom_play_url_time() * 1000L));
                } else {
                    clFinish.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.VISIBLE);
                }
                if (playerView.getVisibility() == View.VISIBLE) {
                    playerView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 视频暂停/播放
     */
    private void startOrPauseMedia() {
        // Does nothing until setPlayerEnd or setPlayerIng has set mbaPlayer.
        if (mbaPlayer == null) return;
        // Three cases: playing pauses and marks a user pause, paused resumes and clears the mark,
        // and anything else starts from the saved item.
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
            isHandStop = true;
        } else if (mbaPlayer.isPause()) {
            isHandStop = false;
            mbaPlayer.start();
        } else {
            startPlay();
        }
    }


    /**
     * 播放视频
     */
    private void startPlay() {
        // While the network panel is up playback is held back; the continue button or
        // onStateChange type 2 hides it and starts again.
        if (clNetState.getVisibility() == View.VISIBLE) return;
        MaterialListModel materialModel = KePlayDataHelper.getCurPlayMaterial();
        // Plays only what convertLiveModel saved; a missing item or empty source shows a toast
        // instead.
        if (materialModel == null || TextUtils.isEmpty(materialModel.getSource())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        mbaPlayer.setPlaySource(materialModel);
    }

    /**
     *  切换布局方向
     */
    public void changePlayViewOrientation() {
        // Only landscape and portrait swap; any other requested orientation is left unchanged.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * 横屏展示
     */
    public void fullScreenShow() {
        // Proceeds only for an ended room or a visitor; other roles in a room not yet ended keep
        // their layout.
        if (3 != roomInfoModel.getRoom_status() && 2 != ruRole)
            return;

        //全屏显示之后视频不填充全屏
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) clParent.getLayoutParams();
        ConstraintLayout.LayoutParams clPlayParams = (ConstraintLayout.LayoutParams) clParentPlayer.getLayoutParams();
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Landscape keeps 16:9 using the screen height, e.g. a height of 1080 gives a width of
            // 1080 * 16 / 9 = 1920.
            clPlayParams.width = MBADimension.getScreenHight() * 16 / 9;
            clPlayParams.height = MBADimension.getScreenHight();
            clParams.height = MBADimension.getScreenHight();
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Portrait uses the full width and derives the height with integer division, e.g. a
            // width of 1080 gives 1080 * 9 / 16 = 607.
            clPlayParams.width = MBADimension.getScreenWith();
            clPlayParams.height = MBADimension.getScreenWith() * 9 / 16;
            clParams.height = MBADimension.getScreenWith() * 9 / 16;
        }
        clParentPlayer.setLayoutParams(clPlayParams);
        clParent.setLayoutParams(clParams);
    }

    /**
     * Loading of room data is left to the listener; with no listener set nothing loads.
     */
    public void getData(){
        if (listener != null) {
            listener.locationLayoutData();
        }
    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onClick(View v) {
        // With no listener every click is dropped, including those handled here without it.
        if (listener == null) return;
        switch (v.getId()) {
            //分享
            case R.id.tv_share:
                LiveDataHelper.share(activity);
                break;
            case R.id.toolbar_left_img:
                listener.back();
                break;
            //回看
            case R.id.tv_check_back:
                // The finish panel is hidden before the null check, so a missing room model leaves
                // neither panel nor replay.
                clFinish.setVisibility(View.GONE);
                if (viewModelManager.getRoomInfoModel() == null) return;
                setPlayerEnd();
                break;
            //开播
            case R.id.tv_start_play:
                // Manual start sends the status-2 update, the same call the auto-start countdown
                // makes.
                LiveDataHelper.updateRoomInfo(viewModelManager.getRoomId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            //内容部分点击,用于切换显示、隐藏
            case R.id.video_grid_container:
            case R.id.player_view:
                // Taps on the video area toggle the controls, except before the start.
                if (1 == roomInfoModel.getRoom_status()) {
                    return;
                }
                togglePlayStatus();
                break;
            //全屏切换
            case R.id.iv_full_screen:
                // Fullscreen is blocked for non-visitors in a live room, where the grid is shown.
                if (roomInfoModel.getRoom_status() == 2 && ruRole != 2)
                    return;
                changePlayViewOrientation();
                break;
            case R.id.iv_video_play:
                startOrPauseMedia();
                break;
            case R.id.tv_continue_play:
                // The button's current text chooses the action: one label opens another screen
                // through an Intent action, any other clears the network-change notice flag and
                // resumes.
                if(TextUtils.equals(tvContinuePlay.getText().toString(),StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    activity.startActivity(new Intent(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }else{
                    MBAAccountHelper.setNoticeNetChange(false);
                    clNetState.setVisibility(View.GONE);
                    startPlay();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCompletion(NELivePlayer player) {
        // NELivePlayer finished: a live room with no stream shows the leave notice; otherwise the
        // stored end message goes to the peer and the watchdog stops.
        if (roomInfoModel == null) return;
        //直播中且无推流
        if (2 == roomInfoModel.getRoom_status() && roomInfoModel.getRoom_has_stream() == 0) {
            tvGuestLeave.setText(activity.getString(R.string.guest_leave_tip));
            isShowGuestLeave(true);
        } else {
            String endRoomInfo = viewModelManager.getEndRoomInfoModel();
            // With no stored end message the watchdog keeps running.
            if (TextUtils.isEmpty(endRoomInfo)) {
                return;
            }
            liveSwitchTimer.cancel();
            ChatManager.get().sendMessagePeer(endRoomInfo);
        }
    }


    @Override
    public void onCurrentPlayProgress(long progress, long max, float speed, long buffer) {
        // Progress is shown only for ended rooms and only while the live activity is on top.
        if (3 == roomInfoModel.getRoom_status()) {
            Activity curActivity = MBAContextManager.getInstance().getCurActivity();
            if (!(curActivity instanceof LivePlayActivity)) {
                return;
            }
            if (tvMaxProgress != null) {
                // Values are cut to int because the duration helper and SeekBar take ints.
                tvMaxProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(max).intValue()));
            }

            if (tvProgress != null) {
                tvProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(progress).intValue()));
            }

            if (seekBar == null) return;
            // setMax runs only when the maximum changes, so steady progress updates only move the
            // thumb.
            if (seekBar.getMax() != max) {
                seekBar.setMax(Long.valueOf(max).intValue());
            }
            seekBar.setProgress(Long.valueOf(progress).intValue());
        }
    }


    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onLeLinkStart(MaterialListModel currentModel) {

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
    public void onLeLinkProgress(long progress, long max) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onPlayCompletion() {
        // Stops rather than loops once a replay reaches its end.
        mbaPlayer.stop();
    }

    @Override
    public void onPlayStart(MaterialListModel currentModel) {
        // The thumbnail hides on any playback start.
        ivThumb.setVisibility(View.GONE);
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        // The replay case binds the view only if bindPlayerView has not already run.
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            ivVideoPlay.setImageResource(R.drawable.iv_playing);
            if (!isBindPlayerView) bindPlayerView();
        } else if (2 == roomInfoModel.getRoom_status()) {
            if (neLivePlayer != null) {
                neLivePlayer.setMute(true);
            }
        }
    }

    /**
     * Stop, pause and error all show the pause icon, and only for ended rooms on the live
     * activity.
     */
    @Override
    public void onPlayStop() {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            ivVideoPlay.setImageResource(R.drawable.iv_video_pause);
        }
    }

    @Override
    public void onPlayPause() {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            ivVideoPlay.setImageResource(R.drawable.iv_video_pause);
        }
    }

    @Override
    public void onPlayError(int what, int extra) {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            ivVideoPlay.setImageResource(R.drawable.iv_video_pause);
        }
    }

    @Override
    public void onPlayInfo(int what, int extra) {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        // Toasts only for info code 801 and ignores the rest.
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity && what == 801) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Spinner hides on prepared and shows on preparing, again only for replays on the live
     * activity.
     */
    @Override
    public void onPlayPrepared() {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayPreparing() {
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (3 == roomInfoModel.getRoom_status() && curActivity instanceof LivePlayActivity) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRecordProgress(int progress) {

    }

    @Override
    public void onResult(boolean granted) {
        // The result is cached so later status changes in setViewStyle skip the request.
        isPermission = granted;
        if (granted) {
            getData();
        } else {
            // Denial shows a toast and closes the page, since the grid cannot run without audio.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ((LivePlayActivity) activity).pageFinish();
        }
    }

    /**
     * 直播源准备完毕
     *
     * @param player
     */
    @Override
    public void onPrepared(NELivePlayer player) {
        //启动播放
        neLivePlayer.start();
        //设置SurfaceView供播放器画面渲染
        neLivePlayer.setSurface(playerView.getSurface());
        //隐藏预览图
        ivThumb.setVisibility(View.GONE);
        // Preparation is done, so the loading spinner from the watchdog or first load goes away.
        progressBar.setVisibility(View.GONE);
    }


    /**
     * While dragging, the time text follows the thumb; player updates set it the rest of the time.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        //更新播放进度
        if (isSeeking)
            tvProgress.setText(CourseStringUtil.getMediaDuration(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * Seeking happens only on release, and only if the network is connected; otherwise the thumb
     * stays where the user left it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        int progress = seekBar.getProgress();
        mbaPlayer.seekTo(progress);
    }

    @Override
    public void onStateChange(int statusType) {
        // Recorded before the status check, so setPlayerEnd sees the latest state even when this
        // call does nothing else.
        isNetData = statusType == 1 ? true : false;
        // Network changes affect only replays of ended rooms.
        if (3 != roomInfoModel.getRoom_status()) return;
        // Returns early when connected, the notice flag is off and the player is not paused, so
        // only some changes reach the switch.
        if (MBANetworkUtil.isNetworkConnected() && !MBAAccountHelper.isNoticeNetChange() && !mbaPlayer.isPause()) {
            return;
        }

        switch (statusType) {
            // Types 1 and 3 pause playback and show the network panel, each with its own text.
            case 1:
                mbaPlayer.pause();
                tvNeStateTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clNetState.setVisibility(View.VISIBLE);
                break;
            // Type 2 hides the panel and resumes unless already playing or paused by the user.
            case 2:
                clNetState.setVisibility(View.GONE);
                if (mbaPlayer.isPlaying() || isHandStop) {
                    return;
                }
                startPlay();
                break;
            case 3:
                mbaPlayer.pause();
                tvNeStateTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clNetState.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Main entry from the activity; with no room info loaded it does nothing.
     */
    public void setLiveViewStyle() {
        roomInfo = viewModelManager.getRoomInfo();

        if (roomInfo == null) return;
        roomInfoModel = roomInfo.getRoom_info();
        ruRole = viewModelManager.getRuRole();
        // The room image shows as a thumbnail until a player hides it.
        ivThumb.setVisibility(View.VISIBLE);
        ImageLoader.load(roomInfoModel.getRoom_image()).into(ivThumb);
        // Order matters: setViewStyle picks the layout, setGuestAllLeave then sets the leave
        // notice, and setAdminNoStart sets the countdown and start controls.
        setViewStyle();
        setGuestAllLeave();
        setAdminNoStart();
    }


    /**
     * Sets the listener that onClick and getData need.
     */
    public void setOnBottomClickListener(OnLivePlayClickListener listener) {
        this.listener = listener;
    }


    /**
     * 停止播放,并且销毁播放器资源
     */
    public void stopPlay() {
        // Stops the live stream and the countdown, then nulls the countdown view and the watchdog
        // timer, so methods that use them must not run after this.
        if (neLivePlayer != null) {
            neLivePlayer.stop();
        }
        if (countdownView != null) {
            countdownView.stop();
            countdownView = null;
        }
        if (liveSwitchTimer != null) {
            liveSwitchTimer.cancel();
            liveSwitchTimer = null;
        }
    }

    /**
     * 切换播放状态
     */
    public void togglePlayStatus() {
        //未开播不需要切换
        if (1 == roomInfoModel.getRoom_status()) {
            // Not-started rooms have no controls to show.
            return;
        }
        // Shown controls start the 2 s hide timer; visible ones fade out now.
        if (clControlParent.getVisibility() == View.GONE) {
            clControlParent.setVisibility(View.VISIBLE);
            hidePlayStatus();
        } else {
            hideView(clControlParent);
        }
    }

    /**
     * activity已经重新展示设置播放状态
     */
    public void activityIsResume() {
        // Coming back to the foreground matters only for visitors.
        if (roomInfoModel == null) return;
        if (2 == ruRole) {
            //直播时，从后台切换到前台，取消播放器静音
            if (2 == roomInfoModel.getRoom_status()) {
                // Undoes the mute applied in onPlayStart during a live room.
                if (neLivePlayer != null)
                    neLivePlayer.setMute(false);

                //直播结束时，重新进入回看播放
            } else if (3 == roomInfoModel.getRoom_status() && mbaPlayer != null && roomInfoModel.getRoom_play_url() != null) {
                // For an ended room the replay item is rebuilt and saved again, then the view is
                // rebound and playback restarted; with no URL nothing happens.
                if (convertLiveModel() == null) {
                    return;
                }
                bindPlayerView();
                startPlay();
            }
        }
    }

    /**
     * Looked up in initView and opens the replay via onClick.
     */
    private TextView tvCheckBack;

}
