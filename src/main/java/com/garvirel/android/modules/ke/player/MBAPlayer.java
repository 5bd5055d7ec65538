/*
 * Drives course and wiki playback through a single shared NELivePlayer, reached through get().
 * setPlaySource picks a source URL, fetching a voice URL from CourseService first when the
 * material asks for one. playSource then either switches the URL on the live player or re-creates
 * and prepares it, and onPrepared starts playback and jumps to the saved position. Progress
 * arrives every second from the player, or from screen-casting updates, and flows into
 * statisticsPlayTime, which uploads listen time in chunks and starts the completion flow
 * (study-plan check, optional ad on a second player, then autoPlayNext through the static
 * dataList). Every state change sets playState and is announced through sendBroadcast; headset,
 * timer, network and audio-focus callbacks all re-enter the same pause, start and setPlaySource
 * methods.
 */
package com.garvirel.android.modules.ke.player;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.model.TvMessageDeatail;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.helper.TvLelinkHelper;
import com.garvirel.android.modules.ke.listener.IUIUpdateListener;
import com.garvirel.android.modules.ke.player.model.PlayerState;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.receiver.HeadsetButtonReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.receiver.MBATimerReceiver;
import com.garvirel.android.modules.ke.service.NotificationService;
import com.garvirel.android.modules.main.app.fragment.ClassifyFragment2;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.StudyHomeMessageEvent;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.HandlerHelper;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAAnalysisHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is registered as the callback for every player event, the sleep timer, the headset
 * buttons and network changes, so all of them read and write the same playState and curPlayModel.
 */
public class MBAPlayer extends BasePlayer implements NELivePlayer.OnInfoListener, NELivePlayer.OnVideoSizeChangedListener,
    NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnBufferingUpdateListener, NELivePlayer.OnErrorListener,
    NELivePlayer.OnCompletionListener, MBATimerReceiver.TimerListener, HandlerHelper.HandleMsgListener, NetStateReceiver.OnNetworkStateChangeListener {
    /**
     * Static and replaced by initPlayer, which initStartPlay calls for each full re-prepare, so
     * hold no outside reference to an old instance.
     */
    private static NELivePlayer neLivePlayer;
    /**
     * Playlist that getPosition, autoPlayNext, skipAndPlayNext and the previous-item methods index
     * into; get() refills it from the cached list, and autoPlayNext swaps in the wiki audio list
     * when a wiki item is playing.
     */
    private static List<MaterialListModel> dataList = new ArrayList<MaterialListModel>();
    /**
     * Written by local player callbacks and by casting updates alike, and read by
     * isPlaying/isPause, so the two playback paths share one state.
     */
    private PlayerState playState = PlayerState.IDLE; //播放器状态
    private PlayerView playerView;
    private PlayerView adPlayerView;
    /**
     * Last buffering percent from onBufferingUpdate, forwarded with every progress broadcast in
     * onCurrentRealTime.
     */
    private int bufferingPercent;
    /**
     * Set by release() and cleared by start(); while set, the network-state handler does not
     * restart playback.
     */
    private boolean stopPlayer;
    private boolean isError;
    /**
     * Copied from the playSource argument and read later in onPrepared to choose between start()
     * and stop(), because preparing is asynchronous.
     */
    private boolean isPlayNow = true;
    private int retryCount;

    /**
     * Material that every progress, statistics and completion step reports against; set in
     * playSource only after the duplicate-wiki check passes.
     */
    private MaterialListModel curPlayModel;
    /**
     * Filled by getvoiceurl's callback and used by playSource in place of the model's own source
     * whenever getGetVoiceUrl() == 1.
     */
    private String voiceUrl;
    private AudioFocusManager audioFocusManager;
    /**
     * Set by setLoacl for each new source; when true, onStateChange ignores network changes.
     */
    private boolean isLoacl;
    private Context context;
    private Activity activity;
    private HeadsetButtonReceiver headsetButtonReceiver;
    private NetStateReceiver netStateReceiver;

    /**
     * Headset buttons map to next, previous and toggle; each goes through the same methods the UI
     * uses.
     */
    private HeadsetButtonReceiver.onHeadsetListener onHeadsetListener = new HeadsetButtonReceiver.onHeadsetListener() {
        @Override
        public void doPlayNext() {
            playNext();
        }

        @Override
        public void doPlayPrevious() {
            playPrevious();
        }

        // A press while neither playing nor paused (stopped, idle, completed) reloads the
        // persisted current material rather than resuming, since the player may hold no prepared
        // source.
        @Override
        public void playOrPause() {
            if (isPlaying()) {
                pause();
            } else if (isPause()) {
                start();
            } else {
                MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
                setPlaySource(curPlayMaterial);
            }
        }
    };

    // 投屏状态回调
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        // Status codes from the casting helper; the stopping cases also clear isLeLinking so local
        // progress callbacks and audio-focus handling resume control.
        @Override
        public void onUpdate(int what, TvMessageDeatail detail) {
            switch (what) {
                case 11:
                    playState = PlayerState.STOPPED;
                    isLeLinking = false;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    break;
                case 20:
                    MBALoadingDialog.hideProgressDislog();
                    playState = PlayerState.PLAYING;
                    isLeLinking = true;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    break;
                case 21:
                    playState = PlayerState.PAUSED;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    break;
                case 23:
                    playState = PlayerState.STOPPED;
                    isLeLinking = false;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    break;
                case 25:
                    // This case carries progress, not a state change, so playState is left
                    // untouched here.
                    setLeLinkProgress(detail);
                    break;
                case 26:
                    playState = PlayerState.STOPPED;
                    isLeLinking = false;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    // Same stop handling as the cases above, plus a toast to the user.
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case 27:
                    playState = PlayerState.PLAYING;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Course id of the last courseListen call; syncRecord compares against it so the course-level
     * call fires once per course change, not once per material.
     */
    private String lastCourseId;
    /**
     * True while the casting device reports playback; onCurrentRealTime, audio focus and
     * onStateChange all return early while it is set.
     */
    private boolean isLeLinking;
    /**
     * Separate player used only for ads, created in playAdAudioOrVideo and nulled by
     * releaseMediaPlayer; null when no ad is loaded.
     */
    private NELivePlayer adLivePlayer;
    private TvLelinkHelper mLelinkHelper;
    /**
     * Guard that drops any playSource call arriving within 1000 ms of the previous one.
     */
    private boolean isQuickNetCall = false;
    /**
     * Guards onCompletion for 2000 ms, because it can be reached both from the SDK and from
     * onCurrentRealTime near the end of a track.
     */
    private boolean isQuickNetCall1 = false;  //是否连续调两次oncompletion

    // 是否以音频模式播放
    private boolean isAudioModelPlay;

    private boolean isShowComment;

    private int isAlreadyComment;

    /**
     * Position in seconds where the current statistics window began; -1 means no window yet, and
     * commitCourseData and the wiki submit reset it to -1 after each upload.
     */
    private int startTime = -1;

    private String playType;

    /**
     * Set when recording a preview listen fails; setPlaySource then refuses every new source while
     * a preview person key is still stored.
     */
    private boolean previewListenEnded; // 试听结束标志

    // 是否只播放当前一篇
    public boolean onlyPlayCurrent() {
        // Reads the stored play-time record; the value -1 means the user chose to stop after the
        // current item, which autoPlayNext, whenWikiCompleteData and planComplete all honour.
        return KePlayDataHelper.getPlayTimeRecord() == -1;
    }

    @Override
    public boolean isLeLinking() {
        return isLeLinking;
    }

    public boolean isLocal() {
        return isLoacl;
    }

    @Override
    public boolean isPlaying() {
        return playState == PlayerState.PLAYING;
    }

    @Override
    public boolean isPause() {
        return playState == PlayerState.PAUSED;
    }

    public boolean isCompletion() {
        return playState == PlayerState.COMPLETION;
    }

    public MaterialListModel getCurPlayModel() {
        return curPlayModel;
    }

    public PlayerState getPlayState(){
        return playState;
    }

    public String getPlayType(){
        return playType;
    }

    private String currentPlayId = "";

    public String getCurrentPlayId() {
        return currentPlayId;
    }

    public void setCurrentPlayId(String currentPlayId) {
        this.currentPlayId = currentPlayId;
    }

    /**
     * Falls back to the persisted material and caches it; when nothing is persisted it returns a
     * fresh empty model without caching it, so callers never get null.
     */
    public MaterialListModel getCurPlaySourse() {
        if (curPlayModel == null) {
            MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
            if (curPlayMaterial == null) {
                return new MaterialListModel();
            }
            curPlayModel = curPlayMaterial;
        }
        return curPlayModel;
    }

    /**
     * Runs once, on the first get() call; it builds the player and then registers the timer and
     * network receivers on the application context, so they outlive any Activity.
     */
    private MBAPlayer() {
        context = MBAContextManager.getInstance().getApplication().getApplicationContext();
        // 初始化播放器
        initPlayer();

        // 耳机按键监听
        headsetButtonReceiver = new HeadsetButtonReceiver();
        headsetButtonReceiver.setOnHeadsetListener(onHeadsetListener);

        //清除原来的播放记录
        KePlayDataHelper.recordPlayTime(0L);
        KePlayDataHelper.saveOriginPlayTime(0F);

        // The timer receiver calls timerValue; its action filter is a fixed constant.
        timerReceiver = new MBATimerReceiver();
        timerReceiver.setListener(MBAPlayer.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Above API 33 (Android 14 and later) runtime receivers must be registered with an export
        // flag, hence the three-argument overload.
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > 33) {
            // 4 is the value of Context.RECEIVER_NOT_EXPORTED, so only broadcasts from this app
            // reach the receiver.
            context.registerReceiver(timerReceiver, filter, 4);
            //将receiver添加进上下文中
        } else {
            context.registerReceiver(timerReceiver, filter);
        }

        // 网络状态变化监听
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(MBAPlayer.this);
        IntentFilter mIntentFilter=new IntentFilter();
        // Three fixed actions are routed to NetStateReceiver, which reports state codes to
        // onStateChange.
        mIntentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIntentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIntentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (SDK_INT > 33) {
            context.registerReceiver(netStateReceiver, mIntentFilter, 4);
            //将receiver添加进上下文中
        } else {
            context.registerReceiver(netStateReceiver, mIntentFilter);
        }
    }

    /**
     * The JVM initializes this holder class once, on first access, so the constructor runs lazily
     * and only once.
     */
    private static class MBAPlayerHolder {
        private static MBAPlayer INSTANCE = new MBAPlayer();
    }

    /**
     * Reloads dataList from the cache on every call, so any caller of get() sees the latest stored
     * playlist.
     */
    public static MBAPlayer get() {
        getDataList();
        return MBAPlayerHolder.INSTANCE;
    }

    // 从缓存的播放列表刷新数据
    private static void getDataList() {
        // Clears and refills the static list in place instead of assigning a new one.
        List<MaterialListModel> playMaterialList = KePlayDataHelper.getPlayMaterialList();
        dataList.clear();
        dataList.addAll(playMaterialList);
    }

    /**
     * Called from the constructor and again from initStartPlay; each call creates a new player and
     * re-attaches every listener, so all callbacks keep arriving after a re-prepare.
     */
    private void initPlayer() {
        // 播放器sdk初始化
        NESDKConfig config = new NESDKConfig();
        NELivePlayer.init(context, config);
        neLivePlayer = NELivePlayer.create();

        neLivePlayer.setOnPreparedListener(this);
        neLivePlayer.setOnInfoListener(this);
        neLivePlayer.setHardwareDecoder(true);

        neLivePlayer.setOnVideoSizeChangedListener(this);
        // Progress is reported every 1000 ms, which is what makes the 999 ms end-of-track check in
        // onCurrentRealTime and the per-second statistics counter work.
        neLivePlayer.setOnCurrentRealTimeListener(1000, this);
        neLivePlayer.setOnBufferingUpdateListener(this);
        neLivePlayer.setOnErrorListener(this);
        neLivePlayer.setOnCompletionListener(this);
        neLivePlayer.setSyncOpen(true);
    }

    @Override
    public void setUpView(PlayerView playerView) {
        this.playerView = playerView;
    }

    public void setUpAdView(PlayerView adPlayerView) {
        this.adPlayerView = adPlayerView;
    }

    public void attactActivity(Activity activity) {
        this.activity = activity;
    }

    public void detachedActivity() {
        this.activity = null;
    }

    /**
     * Attaches the bound view's surface to the player so video renders; a no-op until setUpView
     * has supplied a view.
     */
    public void refreshView() {
        if (playerView == null) {
            return;
        }
        neLivePlayer.setSurface(playerView.getSurface());
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlaySource(MaterialListModel model) {
        setPlaySource(model, true);
    }

    @Override
    public void setPlaySource(MaterialListModel model, boolean isPlayNow) {
        setPlaySource(model, isPlayNow, false);
    }

    @Override
    public void setPlaySource(MaterialListModel model, boolean isPlayNow, boolean phoneClick) {
        setPlaySource(model, isPlayNow, phoneClick, false);
    }

    // 需要先获取语音地址的素材，先请求地址再播放
    @Override
    public void setPlaySource(MaterialListModel model, boolean isPlayNow, boolean phoneClick, boolean isAudioPlay) {
        // After a preview has ended, only a cleared preview person key lets a new source through;
        // the end flag is then reset.
        if (previewListenEnded) {
            if (!TextUtils.isEmpty(KePlayDataHelper.getPreviewListenPersonKey())) {
                return;
            }
            previewListenEnded = false;
        }
        // Request type defaults to one constant and switches to the column constant when the
        // material belongs to a column.
        String type = StringFog.decrypt(new byte[]{}, new byte[]{});
        if(model.getGetVoiceUrl() == 1){
            if (model.getColumnId() != null) {
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Playback continues asynchronously in the callback once the URL arrives; phoneClick
            // is passed along as needPlayNext.
            getvoiceurl(model,model.getId(),type,model.getColumnId(),phoneClick,isAudioPlay);
        }else {
            playSource(model,isPlayNow,phoneClick,isAudioPlay);
        }
    }


    /**
     * Same column-or-not choice as in setPlaySource, but made from curPlayModel for the upload
     * request.
     */
    private String cType() {
        String type;
        if (TextUtils.isEmpty(curPlayModel.getColumnId())) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return type;
    }

    /**
     * On a null response or a failure nothing plays; on success the URL is stored in voiceUrl
     * before playSource reads it.
     */
    private void getvoiceurl(MaterialListModel model, String id, String cType, String cId, boolean needPlayNext, boolean isAudioPlay) {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getvoiceurl(id, cType, cId, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                if(data == null){
                    return;
                }
                voiceUrl = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                playSource(model,isPlayNow,needPlayNext,isAudioPlay);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Chooses the source in order: audio-mode audio, model source, voice URL, then a downloaded
     * local file. It then decides between only switching the URL, staying idle offline, or a full
     * re-prepare through initStartPlay.
     */
    private void playSource(MaterialListModel model, boolean isPlayNow, boolean phoneClick, boolean isAudioPlay) {
        // 防止连续点击
        if (isQuickNetCall) {
            return;
        } else {
            isQuickNetCall = true;
            // Example: two taps 300 ms apart both reach here, and the second returns early because
            // the flag is cleared only 1000 ms after the first.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isQuickNetCall = false;
                }
            }, 1000);
        }


        // 数据空表处理
        if (model == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Stored before any early return, so later statistics and network handling see this
        // model's play type even if it never starts.
        playType = model.getPlayType();
        this.isPlayNow = isPlayNow;

        /*---------------------------------*/
        /*  优先处理当前已设置为音频模式播放  */
        /*---------------------------------*/
        String source = "";
        // Audio mode needs both a non-empty audio source and a connection; otherwise it falls back
        // to the video source and turns audio mode off for later calls.
        if (isAudioModelPlay) {
            // 如果当前model有音频文件并且是有网络状态，准备播放音频文件
            if (!TextUtils.isEmpty(model.getAudio_source()) && MBANetworkUtil.isNetworkConnected()) {
                source = model.getAudio_source();
            } else {
                source = model.getSource();
                // 如果以上条件不满足，则切换为视频模式播放
                isAudioModelPlay = false;
            }
        } else { // 如果当前model没有处于音频模式
            source = model.getSource();
        }

        // A material that needs a fetched voice URL always plays that URL, overriding the
        // audio/video choice above.
        if (model.getGetVoiceUrl() == 1) {
            source = voiceUrl;
        }

        // 没有播放源时，跳转到下一篇
        if (TextUtils.isEmpty(source) && phoneClick) {
            // The debounce flag is cleared first so the recursive setPlaySource made by
            // skipAndPlayNext is not rejected as a double tap.
            isQuickNetCall = false;
            skipAndPlayNext(model);
            return;
        }

        // Recomputed for every new source so onStateChange knows whether network loss matters for
        // this item.
        setLoacl(model);

        // 有已下载的本地文件时优先播放本地文件
        KeDownloadModel downloadModel = KeDownloadModel.get(model.isWiki() ? StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getId()
            : model.getId());
        // Wiki downloads are keyed by a fixed prefix plus the id, others by the id alone; the
        // local file wins only when its path exists on disk and the record is marked downloaded.
        if (downloadModel != null) {
            String localPath = downloadModel.getLocalPath();
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists() && downloadModel.isDownloaded()) {
                source = localPath;
            } else if (!isNetEnable()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // Starts the notification service if it is not running before any playback path, including
        // the ones that do not play now.
        startService();

        // 同一微课正在播放时不重复处理
        if (!isAudioPlay && isTheSameSource(model) && isPlaying() && model.isWiki()) {
            return;
        }
        // Assigned only after the duplicate-wiki check, so returning there keeps the running item
        // as current.
        curPlayModel = model;

        // 不立即播放时只切换播放地址
        if (!isPlayNow) {
            // Deferred play: the URL is swapped on the live player and the material is persisted,
            // but nothing is prepared, so state stays PREPARING until a later start.
            playState = PlayerState.PREPARING;
            switchContentUrl(source);
            KePlayDataHelper.saveCurPlayMaterial(model);
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            return;
        }

        //        如果当前没有网络，错误提示，更新播放队列，不播放
        if (!isNetEnable()) {
            // Offline: the same deferred handling as above, after warning the user.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            switchContentUrl(source);
            KePlayDataHelper.saveCurPlayMaterial(model);
            playState = PlayerState.PREPARING;
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            return;
        }

        // The then-branch is empty, so the local column listen sync runs for everything except a
        // wiki item with that fixed play type.
        if(model.isWiki()&&model.getPlayType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){}else {
            KePlayDataHelper.synoLocalColumnListListen(model.getId());
        }

        // 验证播放器是否是播放状态下
        if (isPlaying() || isPause()) {
            // While the player is active and the item has no download record, the URL is switched
            // in place instead of resetting and re-preparing the player.
            if (downloadModel == null) {
                playState = PlayerState.PREPARING;
                switchContentUrl(source);
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                return;
            }
        }

        // 当前播放器如果正在做广告播放，则销毁当前播放器
        if (adLivePlayer != null && adLivePlayer.isPlaying()) {
            // An ad still playing is torn down first so the main player can take over.
            playState = PlayerState.COMPLETION;
            releaseMediaPlayer();
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
        }

        // 准备开始播放
        initStartPlay(source);
    }

    // 播放准备好回调
    @Override
    public void onPrepared(NELivePlayer nelp) {
        // Restores the statistics start time stored for this material, so a window begun before a
        // re-prepare continues.
        startTime = MBAAnalysisHelper.getStatisticsPlayStartTime(curPlayModel.getId());
        // 申请音频焦点
        setAudioFocusManager();

        retryCount = 0;

        // 发送广播
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());

        // Reads the flag stored by playSource, so a prepare started with isPlayNow false ends
        // stopped rather than playing.
        if (isPlayNow) {
            start();
        } else {
            stop();
        }

        // 播放器准备就绪之后，跳转到之前听的位置
        seekToRecord();
        // 增加听微课音频的播放次数
        recordWikiPlayCount();

        // 未绑定播放视图时不刷新
        if (playerView == null) {
            return;
        }
        refreshView();
    }

    // 记录播放微课音频的播放次数
    private void recordWikiPlayCount() {
        // Each prepare of a wiki item logs one play; -1 is passed as the duration for this
        // count-only call.
        if (curPlayModel != null && curPlayModel.isWiki()) {
            MainService newsService = BeanContext.getBean(MainService.class);
            newsService.audioListenLog(curPlayModel.getId(), StringFog.decrypt(new byte[]{}, new byte[]{}), -1);
        }
    }

    @Override
    public boolean onInfo(NELivePlayer nelp, int what, int arg2) {
        // Returns true so the SDK treats the info event as handled; what and arg2 are forwarded
        // unchanged in the broadcast.
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), what);
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), arg2);
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
        return true;
    }


    /**
     * 播放出错回调
     */
    @Override
    public boolean onError(NELivePlayer mp, int what, int extra) {
        // After broadcasting the error, a failed local source loses its download record so the
        // next attempt streams instead.
        isError = true;
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), what);
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), extra);
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);

        sendErrorLog(what, extra);
        // 删除下载记录
        deleteLocalFile(mp);
        return true;
    }

    private void sendErrorLog(int what, int extra) {
        // Error reports are sent only when connected; nothing is queued for later.
        if (!MBANetworkUtil.isNetworkConnected()) {
            return;
        }
        String errInfo = StringFog.decrypt(new byte[]{}, new byte[]{}) + what + StringFog.decrypt(new byte[]{}, new byte[]{}) + extra;
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.playErrorLog(errInfo, curPlayModel.getId(), curPlayModel.getSource(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean result, NormalDataModel data) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    // 是否为当前播放的同一素材
    private boolean isTheSameSource(MaterialListModel model) {
        // Compares ids only, against getCurPlaySourse, which can fall back to the persisted
        // material.
        return TextUtils.equals(getCurPlaySourse().getId(), model.getId());
    }

    private void deleteLocalFile(NELivePlayer mp) {
        // Needs a non-empty data source; the download record is removed only when the source
        // contains neither of the two fixed markers.
        if (mp == null || MBAStringUtils.isEmpty(mp.getDataSource())) {
            return;
        }

        // 数据源不含这两个标记时，删除对应的下载记录
        if (!mp.getDataSource().contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !mp.getDataSource().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            // Looks the record up with the same key rule as playSource: a fixed prefix plus id for
            // wiki items, the bare id otherwise.
            KeDownloadModel keDownloadModel = null;
            keDownloadModel = KeDownloadModel.get(curPlayModel.isWiki() ? StringFog.decrypt(new byte[]{}, new byte[]{}) + curPlayModel.getId()
                : curPlayModel.getId());
            if (keDownloadModel != null) {
                keDownloadModel.delete();
            }
        }
    }

    /**
     * Acts only when a casting helper exists, then marks playback stopped and casting over.
     */
    private void disConnect() {
        if (mLelinkHelper == null) {
            return;
        }
        playState = PlayerState.STOPPED;
        isLeLinking = false;
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
    }

    private void initStartPlay(final String playUrl) {
        try {
            // reset() runs on the old instance; initPlayer then replaces neLivePlayer, so the data
            // source and prepare go to the new one.
            neLivePlayer.reset();
            // 重新初始化播放器
            initPlayer();

            neLivePlayer.setDataSource(playUrl);
            neLivePlayer.prepareAsync();
            playState = PlayerState.PREPARING;
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 延迟检查，仍处于停止状态则重新开始播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms later on the calling thread's Looper (the no-argument Handler needs
                // one); while the state is STOPPED it re-prepares the same URL, and each retry
                // schedules another check.
                if (!isPlaying() && playState == PlayerState.STOPPED) {
                    initStartPlay(playUrl);
                }
            }
        }, 2000l);
    }

    private boolean isNetEnable() { //检测网络连接状态
        return MBANetworkUtil.isNetworkConnected();
    }

    @Override
    public long getCurrentPosition() {
        return neLivePlayer.getCurrentPosition();
    }

    @Override
    public long getCachedPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return neLivePlayer.getDuration();
    }

    @Override
    public float getCurrentPositionPercent() {
        return 0f;
    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }

    @Override
    public PlayerState getCurrentState() {
        return playState;
    }

    public void setIsAlreadyComment(int i) {
        this.isAlreadyComment = i;
    }

    public int getIsAlreadyComment() {
        return isAlreadyComment;
    }

    @Override
    public void pause() {
        neLivePlayer.pause();
        playState = PlayerState.PAUSED;
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
    }

    @Override
    public void seekTo(long msec) {
        // A no-op before the player exists.
        if (neLivePlayer == null) {
            return;
        }
        // Example: duration 600000 ms and a target of 597000 ms differ by 3000 ms, at most 5000,
        // so playback restarts from 0 instead of ending at once.
        if (Math.abs((double) getDuration() - (double) msec) <= 5000) { //如果接近最后5s，seek0
            msec = 0;
        }
        neLivePlayer.seekTo(msec);
    }

    public void seekToRecord() {
        // A missing record or a saved position of 0 means there is nothing to restore.
        CurPlayProgressModel curPlayProgress = KePlayDataHelper.getCurPlayProgress();
        if (curPlayProgress == null || curPlayProgress.getProress() == 0) {
            return;
        }
        // 当前播放的是记录里的播放的歌曲
        if (TextUtils.equals(curPlayProgress.getKey(), curPlayModel.getId())) {
            // Restores only when the saved key is the current material's id; while casting, the
            // position goes to the casting seek instead of the local player.
            if (isLeLinking) {
                setLeLinkSeek((int) curPlayProgress.getProress());
            } else {
                seekTo(curPlayProgress.getProress());
            }
        }
    }

    public void setLeLinkSeek(int pro) {// 投屏跳转，当前为空实现
    }

    private void setLeLinkProgress(TvMessageDeatail detail) {
        // Ignored after completion or with no current model, so late casting updates cannot reopen
        // a finished item.
        if (playState == PlayerState.COMPLETION) {
            return;
        }
        if (curPlayModel == null) {
            return;
        }
        // Any progress update marks casting as active, which keeps onCurrentRealTime out of the
        // statistics while casting.
        isLeLinking = true;
        // 投屏进度：[0] 总时长，[1] 当前位置
        long[] progress = (long[]) detail.obj;
        final long duration = progress[0];
        final long position = progress[1];
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                Bundle bundle = new Bundle();
                bundle.putLong(StringFog.decrypt(new byte[]{}, new byte[]{}), duration);
                bundle.putLong(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            }
        });
        // Uses the same statistics, start-time and progress-save steps as onCurrentRealTime, fed
        // by the casting position in ms.
        if (isPlaying()) {
            statisticsPlayTime(false, (int) (position / 1000));
        }
        if (startTime == -1) {
            startTime = (int) (position / 1000);
            MBAAnalysisHelper.statisticsPlayStartTime(startTime, curPlayModel.getId());
        }
        // Progress is saved only past 5 s and while PLAYING, so a brief start does not overwrite
        // an earlier saved position.
        if (position > 5000 && playState == PlayerState.PLAYING) {
            KePlayDataHelper.saveCurPlayProgress(curPlayModel.getId(), position);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        neLivePlayer.setPlaybackSpeed(speed);
    }

    @Override
    public void start() {

        // Does nothing while the account helper flags detail video playback, so no other path can
        // start audio over it.
        if (MBAAccountHelper.isKeDetailVideoPlay()) {
            return;
        }
        // A fixed action is broadcast before starting, independent of the state broadcast at the
        // end.
        Intent intent = new Intent();
        intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        context.sendBroadcast(intent);

        // Speed is re-applied on each start because a re-prepared player does not keep the
        // previous speed setting.
        resetSpeed();

        stopPlayer = false;
        isError = false;
        neLivePlayer.start();
        playState = PlayerState.PLAYING;
        KePlayDataHelper.savePlayStatus(1);
        KePlayDataHelper.saveCurPlayMaterial(curPlayModel);

        if (curPlayModel.isWiki()) {
            KePlayDataHelper.saveCurPlayMaterialWiki(curPlayModel);
            EventBus.getDefault().post(new ClassifyFragment2.EventBusType(false, true));
        } else {
            // Keeps the screen on for course playback; this needs a current Activity from the
            // context manager.
            MBAContextManager.getInstance().getCurActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Course listen records are synced on each start, through syncRecord's own filters.
        syncRecord(curPlayModel);

        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
    }

    private void resetSpeed() {

        // Falls back to the persisted material when none is current.
        if (curPlayModel == null) {
            curPlayModel = KePlayDataHelper.getCurPlayMaterial();
        }
        String columnId = curPlayModel.getColumnId();
        String cId = TextUtils.isEmpty(columnId) ? curPlayModel.getCourseId() : columnId;
        // All wiki items share one fixed speed key; course items use the column id, or the course
        // id when there is no column.
        float playSpeed = KePlayDataHelper.getPlaySpeed(curPlayModel.isWiki() ? StringFog.decrypt(
            new byte[]{}, new byte[]{}) : cId);
        setPlaybackSpeed(playSpeed);
    }

    @Override
    public void stop() {
        // Broadcasts STOPPED whatever the previous state was.
        neLivePlayer.stop();
        playState = PlayerState.STOPPED;
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
    }

    @Override
    public void switchContentUrl(String playUrl) {
        // Swaps the URL on the existing player without a reset or a listener re-setup.
        neLivePlayer.switchContentUrl(playUrl);
    }

    @Override
    public void setBufferSize(int bufferSize) {
        neLivePlayer.setBufferSize(bufferSize);
    }

    @Override
    public void setVolume(float leftVolume) {
        neLivePlayer.setVolume(leftVolume);
    }

    @Override
    public void setMute(boolean isMute) {
        neLivePlayer.setMute(isMute);
    }

    // 播放完毕回调
    @Override
    public void onCompletion(NELivePlayer nelp) {

        // 防止连续点击
        if (isQuickNetCall1) {
            return;
        } else {
            // Example: the progress callback at 299100 ms of 300000 triggers this, and the SDK's
            // own callback a moment later is dropped because the flag is still set.
            isQuickNetCall1 = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isQuickNetCall1 = false;
                }
            }, 2000);
        }
        // 接近结尾才视为播放完成
        if (Math.abs(getDuration() - getCurrentPosition()) <= 5000) {
            // Only an end within 5000 ms of the duration counts; an earlier completion callback
            // leaves state and statistics unchanged.
            statisticsPlayTime(true, (int) (getDuration() / 1000));
            playState = PlayerState.COMPLETION;
            // Only one fixed play type gets the completion broadcast here; the others are handled
            // through statisticsPlayTime's completion path.
            if (curPlayModel.getPlayType() != null && curPlayModel.getPlayType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            }
        }
    }

    // 播放进度回调
    @Override
    public void onCurrentRealTime(final long realTime) {
        // Skipped while casting or completed, or with no model; casting progress comes from
        // setLeLinkProgress instead.
        if (isLeLinking) {
            return;
        }
        if (playState == PlayerState.COMPLETION) {
            return;
        }
        if (curPlayModel == null) {
            return;
        }
        // Called about once per second, so the statistics counter behind statisticsPlayTime
        // advances one tick per callback while PLAYING.
        if (isPlaying()) {
            statisticsPlayTime(false, (int) (getCurrentPosition() / 1000));
        }
        // The first tick after a reset opens a new statistics window at the current second.
        if (startTime == -1) {
            startTime = (int) (getCurrentPosition() / 1000);
            MBAAnalysisHelper.statisticsPlayStartTime(startTime, curPlayModel.getId());
        }
        // Same 5 s and PLAYING rule as for casting progress.
        if (realTime > 5000 && playState == PlayerState.PLAYING) {
            KePlayDataHelper.saveCurPlayProgress(curPlayModel.getId(), realTime);
        }
        // Broadcast on the UI thread with the position, duration and buffering percent.
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                Bundle bundle = new Bundle();
                bundle.putLong(StringFog.decrypt(new byte[]{}, new byte[]{}), realTime);
                bundle.putLong(StringFog.decrypt(new byte[]{}, new byte[]{}), getDuration());
                bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), bufferingPercent);
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            }
        });
        // 非微课播放到最后一秒内视为完成
        if (!curPlayModel.isWiki() && getDuration() > 1 && realTime + 999 >= getDuration()) {
            // For non-wiki items, the last second counts as the end, e.g. duration 300000 and
            // realTime 299100 gives 300099 ≥ 300000. The 2 s guard in onCompletion stops it from
            // running twice.
            onCompletion(neLivePlayer);
        }
    }

    // 视频尺寸变化回调
    @Override
    public void onVideoSizeChanged(NELivePlayer nelp, int width, int height, int sarNum, int sarDen) {
        // Video size is recorded globally even without a bound view.
        MBAAccountHelper.setCurrentPlayVideoWidth(width);
        MBAAccountHelper.setCurrentPlayVideoHeight(height);

        if (playerView == null) {
            return;
        }

        // FIT keeps the aspect ratio in the main view; the ad view uses FILL.
        playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FIT);
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
    }

    @Override
    public void onBufferingUpdate(NELivePlayer nelp, int percent) {
        // Only stored; it is read in the next progress broadcast.
        bufferingPercent = percent;
    }

    @Override
    public void timerValue(long value) {
        // The timer reports the remaining time; at zero or below it pauses anything not already
        // stopped and clears the stored timer value.
        if (value <= 0 && playState != PlayerState.STOPPED) {
            pause();
            KePlayDataHelper.saveOriginPlayTime(0F);
        }
    }

    // 音频焦点监听，释放前仅注册一次
    private void setAudioFocusManager() {
        // Focus is requested once per lifetime of the focus manager; release() nulls it so the
        // next onPrepared requests focus again.
        if (audioFocusManager != null) {
            return;
        }
        audioFocusManager = new AudioFocusManager(context);
        audioFocusManager.requestAudioFocus(new AudioFocusManager.AudioListener() {
            @Override
            public void doPause() {

                // 如果当前处于投屏情况
                if (isLeLinking) {
                    return;
                }

                // Status 1 is stored when focus loss pauses active playback, and doPlay resumes
                // only with that status.
                if (isPlaying()) {
                    KePlayDataHelper.savePlayStatus(1);
                    pause();
                } else { // 未在播放时记录状态
                    // Status 3 records that nothing was playing when focus was lost, so regaining
                    // focus starts nothing.
                    KePlayDataHelper.savePlayStatus(3);
                }
            }

            @Override
            public void doPlay() {
                // 如果当前处于投屏情况
                if (isLeLinking) {
                    return;
                }

                // 之前因失去焦点而暂停时，继续播放
                if (isPause() && KePlayDataHelper.getPlayStatus() == 1) {
                    start();
                }
            }
        });
    }

    @Override
    public void playNext() {
        // Manual next always asks to continue, so the only-current mode resets instead of
        // advancing.
        autoPlayNext();
    }

    private void autoPlayNext() {
        autoPlayNext(true);
    }

    public void autoPlayNext(boolean needPlayNext) {
        //如果是微课，需要重新获取下数据
        if(curPlayModel.isWiki()){
            // Wiki playback steps through the audio playlist, replacing the static list reference.
            dataList = KePlayDataHelper.getPlayMaterialListAudio();
        }
        // getPosition returns 0 when the current item is not in the list, so advancing then starts
        // from index 1.
        int position = getPosition();

        //        如果播放的是当前列表最后一项
        if (position == dataList.size() - 1) {
            //如果是微课，并且有智能推荐，那么从头查找下一首
            if (dataList.get(position).isWiki() && WikiAudioReadListModel.getIsShowSmartPlay()) {
                // At the end of a wiki list with smart play on, position -1 makes the loop below
                // start at index 0.
                position = -1;
            } else {
                // At the end of any other list it stops with a toast and, if casting, ends casting
                // and broadcasts.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (isLeLinking) {
                    isLeLinking = false;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                }
                return;
            }
        }

        //如果只播放当前一篇，重置播放标记
        if (onlyPlayCurrent() && needPlayNext) {
            // In only-current mode a normal advance just resets the play marker; nothing new
            // starts.
            resetPlayType(KePlayDataHelper.getCurPlayMaterial());
        } else {
            // Plays the first later item that passes both filters; if none passes, the loop ends
            // and playback simply stops.
            for (int i = position+1; i <= dataList.size() - 1; i++) {
                MaterialListModel neededMaterial = dataList.get(i);
                // 智能推荐队列里的微课，且列表中还有推荐之外的素材，跳过
                if (neededMaterial.isWiki() && WikiAudioReadListModel.getIsShowSmartPlay()
                    && WikiAudioReadListModel.isInSmartPlayList(neededMaterial.getId()) && isContinueSmartPlay()) {
                    continue;
                }
                // 没有播放源的微课，跳过
                if (neededMaterial.isWiki() && MBAStringUtils.isEmpty(neededMaterial.getSource())) {
                    continue;
                }
                // 顺序播放下一篇
                setPlaySource(neededMaterial, true, true);
                break;
            }
        }
    }

    private void skipAndPlayNext(MaterialListModel model) {
        // Falls back to index 0 when the model is not found, so the next candidate is index 1.
        int current = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(model.getId(), dataList.get(i).getId())) {
                current = i;
                break;
            }
        }
        // Example: a 5-item list with the model at index 4 gives next 5, which wraps to 0 only for
        // a wiki item with smart play on.
        int next = current + 1;
        if (next >= dataList.size()) {
            // 已是最后一项，只有开启智能推荐的微课从头开始
            if (!model.isWiki() || !WikiAudioReadListModel.getIsShowSmartPlay()) {
                return;
            }
            next = 0;
        }
        setPlaySource(dataList.get(next), true, true);
    }

    // 列表中存在不在智能推荐队列里的素材时返回 true
    public boolean isContinueSmartPlay() {
        // True as soon as one playlist id is missing from the smart-play list; an empty playlist
        // gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (WikiAudioReadListModel.getSmartPlayList().indexOf(dataList.get(i).getId()) == -1) {
                return true;
            }
        }
        return false;
    }

    // 播放上一个
    @Override
    public void playPrevious() {
        // No source check here, unlike clickPlayPre; when the current item is not found, position
        // 0 shows the first-item toast.
        int position = getPosition();
        if (position == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        //如果播放的不是第一项
        int previousPosition = position - 1;
        setPlaySource(dataList.get(previousPosition));
    }

    public void clickPlayPre() {
        int position = getPosition();
        if (position == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Walks backwards to the nearest item with a source; if even index 0 has none, it shows a
        // toast and plays nothing.
        for (int i = position - 1; i >= 0; i--) {
            MaterialListModel materialListModel = dataList.get(i);
            if (!TextUtils.isEmpty(materialListModel.getSource())) {
                setPlaySource(materialListModel, true, true);
                return;
            }
            if (i == 0) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
    }

    // 恢复播放列表的播放标记
    public void resetPlayType(MaterialListModel model) {
        // Persists the material, zeroes the play-time record and broadcasts a fixed action with 0,
        // leaving the player STOPPED.
        KePlayDataHelper.saveCurPlayMaterial(model);
        KePlayDataHelper.recordPlayTime(0L);
        Intent intent = new Intent();
        intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        context.sendBroadcast(intent);
        playState = PlayerState.STOPPED;
    }

    @Override
    public void release() {
        // Audio mode is cleared first so the next source goes through the normal audio/video
        // choice.
        isAudioModelPlay = false;
        if (adLivePlayer != null) {
            releaseMediaPlayer();
        }
        if (neLivePlayer == null) {
            return;
        }
        // Set so that network restoration in onStateChange does not restart playback after
        // release.
        stopPlayer = true;
        neLivePlayer.stop();

        //放开音频焦点
        if (audioFocusManager != null) {
            // Nulling the manager lets the next onPrepared register a new focus listener.
            audioFocusManager.releaseAudioFocus();
            audioFocusManager = null;
        }

        if (context == null) {
            return;
        }

        // The notification service is started with the fixed extra set to 10, then play status 4
        // is stored.
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), 10);
        context.startService(intent);
        KePlayDataHelper.savePlayStatus(4);
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityResume() {
    }

    public boolean isPreviewListenEnded() {
        return previewListenEnded;
    }

    public void resetPreviewListenEnded() {
        previewListenEnded = false;
    }

    public boolean isShowComment() {
        return isShowComment;
    }

    public void setShowComment(boolean showComment) {
        this.isShowComment = showComment;
    }
    /**
     * Final and assigned once in the constructor, where it is registered on the application
     * context.
     */
    private final MBATimerReceiver timerReceiver;

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void initAudioModelPlay() {
        // Turns audio mode on, then reloads the persisted material with isAudioPlay true, which
        // skips the duplicate-wiki check in playSource so the switch happens even mid-play.
        isAudioModelPlay = true;
        setPlaySource(KePlayDataHelper.getCurPlayMaterial(), true, true, true);
    }

    @Override
    public boolean isAudioModelPlay() {
        return isAudioModelPlay;
    }

    public void stopAudioModelPlay(boolean replay) {
        // With replay, the persisted material is reloaded with audio mode off, so its video source
        // is chosen.
        isAudioModelPlay = false;
        if (replay) {
            setPlaySource(KePlayDataHelper.getCurPlayMaterial(), true, true, true);
        }
    }

    public void setLoacl(MaterialListModel model) {
        // Uses the same key rule as playSource; local means a record exists and the helper
        // confirms every part is downloaded.
        KeDownloadModel downloadModel = KeDownloadModel.get(model.isWiki() ? StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getId()
            : model.getId());
        isLoacl = downloadModel != null && KeDownloadHelper.isAllDownload(downloadModel);
    }

    private void startService() {
        // Skipped when already running, so repeated playSource calls do not restart the service.
        boolean serviceRunning = MBAAppUtils.isServiceRunning(NotificationService.class.getName());
        if (serviceRunning) {
            return;
        }
        Intent intent = new Intent(context, NotificationService.class);
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 34 on, the service is started with startForegroundService.
        if (sdkVersion >= 34) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void sendBroadcast(String type, Bundle bundle) {
        // Every state notice uses this one action; the type goes into the given bundle under a
        // fixed key, so the caller's bundle is modified.
        Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
        context.sendBroadcast(intent);
    }

    private void releaseMediaPlayer() {
        // Callers must check adLivePlayer for null first; release() and the ad path both do.
        adLivePlayer.stop();
        adLivePlayer.release();
        adLivePlayer = null;
    }

    public RemotePlanModel getPlanModel() {
        return KePlayDataHelper.getPlanModel();
    }

    private int getPosition() {
        // Returns the first index whose id matches the current source, or 0 when none does.
        int position = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (isTheSameSource(dataList.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }

    // 同步课程与素材的收听记录
    private void syncRecord(MaterialListModel model) {
        if (model == null) {
            return;
        }
        // Skipped entirely for one fixed playType, which is read from the field rather than from
        // the model.
        if (playType != null && playType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        String id = model.getId();
        String courseId = model.getCourseId();
        int isListen = model.getIs_listen();
        String columnId = model.getColumnId();
        String modelPlayType = model.getPlayType();
        // Materials whose play type is either of two fixed values are not synced.
        if (!TextUtils.equals(modelPlayType, StringFog.decrypt(new byte[]{}, new byte[]{}))
            && !TextUtils.equals(modelPlayType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Example: three materials of course A in a row give one courseListen call and three
            // materialListen calls.
            if (!TextUtils.equals(lastCourseId, courseId)) {
                lastCourseId = courseId;
                BeanContext.getBean(CourseService.class).courseListen(courseId);
            }
            PlayPositionModel.saveModel(columnId, courseId, id, 0);
            BeanContext.getBean(CourseService.class).materialListen(id, courseId, isListen);
        }
    }

    // 记录播放时间，音频播放类型也需要
    private void statisticsPlayTime(boolean isCompletion, int currentTime) {
        // Nothing is recorded before a window is open at second 0; after that a call continues at
        // any second.
        if (startTime == -1) {
            if (currentTime == 0) {
                return;
            }
        }

        if (playType != null && playType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return;
        }
        if (playType != null && playType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return;
        }


        // Counter kept by the analytics helper for this material; it advances with each progress
        // tick, and multiples of speedTime trigger an upload.
        int currentTimer = MBAAnalysisHelper.statisticsPlayTime(curPlayModel.getId());

        float speed = TextUtils.isEmpty(curPlayModel.getColumnId()) ? KePlayDataHelper.getPlaySpeed(curPlayModel.getCourseId()) : KePlayDataHelper.getPlaySpeed(curPlayModel.getColumnId());
        // Above normal speed the upload period halves: speed 1.5 gives 30 ticks, speed 1.0 gives
        // 60.
        int speedTime = speed > 1 ? 30 : 60;

        // 当前播放器id
        String id = curPlayModel.getId();
        String cId = getCid();
        // 播放完成后的数据清空
        if (isCompletion) {
            // At the end of a wiki item the completion flow runs first, and only logged-in users
            // also log the remainder (currentTimer % speedTime).
            if (curPlayModel.isWiki()) {
                whenWikiCompleteData();
                if (!MBAAccountHelper.isLogin()) {
                    return;
                }
                MainService newsService = BeanContext.getBean(MainService.class);
                newsService.audioListenLog(id, "", currentTimer % speedTime);
            } else {
                // Course completion is processed only for a null play type; a guest skips the
                // upload and goes straight to whenComplete.
                if (curPlayModel.getPlayType() == null){
                    if (!MBAAccountHelper.isLogin()) {
                        whenComplete();
                    } else {
                        commitCourseData(isCompletion, id, cId, currentTime, currentTimer % speedTime);
                    }
                }
            }
        }
        // 定时记录发出的提交
        else {
            // Example: at speed 1.0, counter values 60, 120 and so on trigger a periodic submit.
            if (currentTimer % speedTime == 0) { //播放多少秒时限时提交一次数据，重新开始计时开始
                if (!MBAAccountHelper.isLogin()) {
                    return;
                }
                // Wiki submits use the clamped window length instead of the counter, then reset
                // the window.
                if (curPlayModel.isWiki()) {
                    // 微课要把currentTimer进行处理
                    currentTimer = getSubmitDuration(startTime, currentTime);

                    MainService newsService = BeanContext.getBean(MainService.class);
                    newsService.audioListenLog(id, "", currentTimer);
                    startTime = -1;
                    MBAAnalysisHelper.statisticsPlayStartTime(-1, id);
                } else {
                    // For course items, the speedTime value is what gets broadcast as the record
                    // time.
                    commitCourseData(isCompletion, id, cId, currentTime, speedTime);
                }
            }

        }
    }

    // 提交课程播放时长并同步本地进度
    private void commitCourseData(boolean isCompletion, String id, String cId, int currentTime, int recordTime) {
        // The clamped duration is both uploaded and added to the local column progress.
        int submitDuration = getSubmitDuration(startTime, currentTime);
        uploadProgress(isCompletion, id, cId, currentTime, submitDuration);
        KePlayDataHelper.synoLocalColumnListProgress(id, submitDuration);
        // The reset comes after uploadProgress, which reads startTime synchronously, so the
        // request still carries this window's start.
        startTime = -1;
        MBAAnalysisHelper.statisticsPlayStartTime(-1, id);
        Bundle bundle = new Bundle();
        // Broadcasts recordTime: the period length for periodic submits, or the remainder at
        // completion.
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), recordTime);
        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
    }

    private void uploadProgress(final boolean isComplete, String id, String cId, int currentTime, int duration) {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        // On success a completing item runs whenComplete; on failure it still completes and
        // advances, skipping the study-plan and ad steps.
        courseService.MaterialListenV2(id, cId, duration, cType(), startTime, currentTime, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                super.onSuccess(result, data);
                if (isComplete) {
                    whenComplete();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (isComplete) {
                    playState = PlayerState.COMPLETION;
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    autoPlayNext();
                }
            }
        });
        // Runs for every upload, whatever the upload result.
        recordPreviewListenIfNeeded(cId, duration);
    }

    // 试听时记录时长，记录失败则结束试听
    private void recordPreviewListenIfNeeded(String cId, int duration) {
        // Applies only while a preview person key is stored; otherwise nothing is recorded.
        String personKey = KePlayDataHelper.getPreviewListenPersonKey();
        if (TextUtils.isEmpty(personKey)) {
            return;
        }
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.recordPreviewListen(personKey, duration, cId, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure ends the preview: the flag blocks later setPlaySource calls and
                // playback pauses.
                previewListenEnded = true;
                pause();
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            }
        });
    }

    private String getCid() {
        // Same column-first choice as cType, returning the id instead of a type.
        if (TextUtils.isEmpty(curPlayModel.getColumnId())) {
            return curPlayModel.getCourseId();
        }
        return curPlayModel.getColumnId();
    }

    // 提交时长处理
    private int getSubmitDuration(int startTime, int currentTime) {
        // Both arguments are in seconds, so the difference is the window length.
        int submitDuration = currentTime - startTime;

        float minute = (float) submitDuration / 60;


        // 安全校验
        boolean invalid = minute > 2.5 || minute < 0.5;
        // Only windows of 30 to 150 s pass; e.g. 10 s (0.17 min) or 180 s (3 min) are replaced by
        // 60, while 90 s stays 90.
        submitDuration = invalid ? 60 : submitDuration;

        return submitDuration;
    }

    private boolean isAudioUrlPlay;
    private boolean isVoiceUrl;

    private void whenComplete() {
        // Marks completion and clears the saved progress so the next play of this item starts at
        // 0.
        RemotePlanModel usingPlanModel = getPlanModel();
        // 修改播放器状态
        playState = PlayerState.COMPLETION;
        KePlayDataHelper.clearCurPlayProgress();

        /*-------------------------------------*/
        /*    如果有备课，验证备课是否有效，完成备课数据上传    */
        /*-------------------------------------*/
        if (usingPlanModel != null && DateFormatUtis.isNeedStudyPlan(usingPlanModel.getPlanDate())) {
            // A valid study plan defers the decision by 1000 ms instead of advancing at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without an attached Activity the plan is completed here; with one, only a
                    // broadcast is sent.
                    if (activity == null) {
                        planComplete();
                    } else {
                        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    }
                }
            }, 1000);
        }
        //如果是普通课程 如果需要播放广告
        else if (needPlayKeAd()) {
            // The ad is chosen as audio when isAudioUrlPlay is set, otherwise video on the ad
            // view.
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            // 声音广告

            if (isAudioUrlPlay) {
                playAdAudioOrVideo(2);
            } else {

                // 视频广告
                playAdAudioOrVideo(3);
            }
            // 普通课程继续正常播放下一个
        } else {
            // While casting the completion broadcast is skipped, but the advance still happens.
            if (!isLeLinking) {
                sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            }
            autoPlayNext();
        }
    }

    private boolean canPlayAd() {
        //如果是微课，并且不是VIP，就要播放广告
        return curPlayModel.isWiki() && !MBAAccountHelper.isVip();
    }

    private boolean needPlayKeAd() {
        //如果是普通课程，并且开关打开，就要播放广告
        return !curPlayModel.isWiki() && MBAAccountHelper.getIsKePlayAd();
    }

    private void playAdAudioOrVideo(int type) {
        //如果当前正在播放广告
        if (adLivePlayer != null && adLivePlayer.isPlaying()) {
            releaseMediaPlayer();
        }
        try {
            // 播放器sdk初始化
            NESDKConfig config = new NESDKConfig();
            // The ad uses its own player instance, so the main player's listeners and state are
            // left alone.
            NELivePlayer.init(context, config);
            adLivePlayer = NELivePlayer.create();
            adLivePlayer.setSyncOpen(true);
            File adSource;

            // Types 1 and 4 are wiki audio and video ads, 2 is the course audio ad, and anything
            // else is the course video ad drawn on adPlayerView.
            if (type == 1) {
                // 如果播放微课音频才广告
                // 获取广告的音频本地文件
                adSource = getLocalAdSource();
                // 如果没有广告，去尝试从服务器获取
                if (adSource == null || !adSource.exists()) {
                    KeDownloadHelper.get().downLoadWikiAdSource();
                }
            } else if (type == 4) {
                // 如果播放微课视频才广告
                // 获取广告的视频本地文件
                adSource = getLocalAdVideoSource();
                // 如果没有广告，去尝试从服务器获取
                if (adSource == null || !adSource.exists()) {
                    KeDownloadHelper.get().downLoadWikiAdVideoSource();
                }
            } else if (type == 2) {  //音频广告
                //如果是点播课，播放音频广告
                adSource = getLocalKeAdAudioSource();
                // 如果没有广告，去尝试从服务器获取
                if (adSource == null || !adSource.exists()) {
                    KeDownloadHelper.get().downLoadKeAdAudio();
                }
            } else {      //视频广告
                // Only this branch binds a surface before prepare, so the video ad needs
                // adPlayerView to be set.
                adLivePlayer.setSurface(adPlayerView.getSurface());
                adPlayerView.setVisibility(View.VISIBLE);
                adLivePlayer.setOnVideoSizeChangedListener(new NELivePlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen) {
                        // The main view is hidden once the ad reports its size and shown again
                        // when the ad completes or fails.
                        playerView.setVisibility(View.INVISIBLE); //隐藏原播放器，展示广告播放器
                        MBAAccountHelper.setCurrentPlayVideoWidth(width);
                        MBAAccountHelper.setCurrentPlayVideoHeight(height);
                        if (adPlayerView == null) {
                            return;
                        }
                        adPlayerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FILL);
                    }
                });
                // 获取广告的视频本地文件
                adSource = getLocalKeAdVideoSource();
                // 如果没有广告，去尝试从服务器获取
                if (adSource == null || !adSource.exists()) {
                    KeDownloadHelper.get().downLoadKeAdVideo();
                }
            }
            // 本地没有广告文件时，有网络则播放下一篇
            if (adSource == null || !adSource.exists()) {
                // A missing ad file starts a download for next time; playback then advances only
                // when online, and otherwise stays on the finished item.
                if (isNetEnable()) {
                    autoPlayNext();
                }
                return;
            }
            // Prepares from the local file path; nothing streams from the network.
            adLivePlayer.setDataSource(adSource.getPath());
            adLivePlayer.prepareAsync();
            // The surface is re-bound on prepare so the audio ad types also draw into the ad view
            // when it exists.
            adLivePlayer.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
                @Override
                public void onPrepared(NELivePlayer nelp) {
                    if (adPlayerView != null) {
                        adLivePlayer.setSurface(adPlayerView.getSurface());
                    }
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    adLivePlayer.start();
                }
            });
            // After the ad the views are swapped back, and the next item plays when online.
            adLivePlayer.setOnCompletionListener(new NELivePlayer.OnCompletionListener() { // 广告播放完毕回调
                @Override
                public void onCompletion(NELivePlayer nelp) {
                    if (adPlayerView != null) {
                        adPlayerView.setVisibility(View.INVISIBLE);
                    }
                    if (playerView != null) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                    sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
                    if (isNetEnable()) {
                        autoPlayNext();
                    }
                }
            });
        } catch (IOException e) {
            // On an IOException the main view is restored and a broadcast sent; nothing advances.
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
            e.printStackTrace();
        }
    }

    private File getLocalKeAdAudioSource() {
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config == null) {
            return null;
        }
        ConfigModel.KeAdAudio adAudio = config.getKetang_ad_audio();
        if (adAudio == null) {
            return null;
        }

        String path = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String url = adAudio.getUrl();
        // The URL must contain the fixed separator: lastIndexOf then gives the suffix start, and
        // -1 would make substring throw.
        int index = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String suffix = url.substring(index);
        // The file name carries the configured version, so a new version in the config points to a
        // new file and an older cached file is ignored.
        String newName = StringFog.decrypt(new byte[]{}, new byte[]{}) + adAudio.getVersion() + suffix;

        // Returns the file only when it is already on disk; downloading is left to the caller.
        File adFile = new File(path, newName);
        if (adFile.exists()) {
            return adFile;
        }
        return null;
    }

    private File getLocalKeAdVideoSource() {
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config == null) {
            return null;
        }
        ConfigModel.KeAdVideo adVideo = config.getKetang_ad_video();
        if (adVideo == null) {
            return null;
        }

        String path = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String url = adVideo.getUrl();
        int index = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String suffix = url.substring(index);
        String newName = StringFog.decrypt(new byte[]{}, new byte[]{}) + adVideo.getVersion() + suffix;

        File adFile = new File(path, newName);
        if (adFile.exists()) {
            return adFile;
        }
        return null;
    }

    private File getLocalAdSource() {
        // Same naming and existence rule as the course ad lookups, reading the wiki audio ad
        // config.
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config == null) {
            return null;
        }
        ConfigModel.AdAudio adAudio = config.getAudio_ad_audio();
        if (adAudio == null) {
            return null;
        }

        String path = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String url = adAudio.getUrl();
        int index = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String suffix = url.substring(index);
        String newName = StringFog.decrypt(new byte[]{}, new byte[]{}) + adAudio.getVersion() + suffix;

        File adFile = new File(path, newName);
        if (adFile.exists()) {
            return adFile;
        }
        return null;
    }

    public File getLocalAdVideoSource() {
        // Same rule again, reading the wiki video ad config through the same AdAudio type.
        ConfigModel config = MBAAccountHelper.getConfig();
        if (config == null) {
            return null;
        }
        ConfigModel.AdAudio adAudio = config.getAudio_ad_video();
        if (adAudio == null) {
            return null;
        }

        String path = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String url = adAudio.getUrl();
        int index = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String suffix = url.substring(index);
        String newName = StringFog.decrypt(new byte[]{}, new byte[]{}) + adAudio.getVersion() + suffix;

        File adFile = new File(path, newName);
        if (adFile.exists()) {
            return adFile;
        }
        return null;
    }

    private void whenWikiCompleteData() {
        // 修改播放器状态
        playState = PlayerState.COMPLETION;
        // Clears the saved progress so a replay starts at 0, as in whenComplete.
        KePlayDataHelper.clearCurPlayProgress();

        sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());

        // Only-current mode gets an extra broadcast, but the ad/advance step below still runs, and
        // autoPlayNext then resets the marker.
        if (onlyPlayCurrent()) {
            sendBroadcast(StringFog.decrypt(new byte[]{}, new byte[]{}), new Bundle());
        }
        if (canPlayAd()) {
            // 开始广告播放
            playAdAudioOrVideo(1);
        } else {
            autoPlayNext();
        }
    }

    private void planComplete() {
        // With no plan nothing happens; otherwise the server decides through status whether
        // playback continues.
        RemotePlanModel usingPlanModel = getPlanModel();
        if (usingPlanModel == null) {
            return;
        }

        String planId = usingPlanModel.getPlan_id() + "";
        String nid = curPlayModel.getId();
        String planDate = usingPlanModel.getPlanDate();

        StudyService studyService = BeanContext.getBean(StudyService.class);
        studyService.completeMaterial(StringFog.decrypt(new byte[]{}, new byte[]{}), nid, planId, planDate, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject data) {
                // 返回值为1时播放下一篇，否则停止
                int status = data.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // 只播放当前一篇时重置播放标记
                if (onlyPlayCurrent()) {
                    resetPlayType(curPlayModel);
                } else {
                    // Advances only when status is 1 and the next material differs from the
                    // current one; otherwise the player is stopped.
                    MaterialListModel nextPlayMaterial = KePlayDataHelper.getNextPlayMaterial(curPlayModel);
                    if (status == 1 && nextPlayMaterial != null && !TextUtils.equals(nextPlayMaterial.getId(),
                        curPlayModel.getId())) {
                        setPlaySource(nextPlayMaterial);
                    } else {
                        stop();
                    }
                }

                // Status 1 is also posted to the study home screen, in either branch.
                if (status == 1) {
                    EventBus.getDefault().post(new StudyHomeMessageEvent(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }


            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onStateChange(int stateCode) {
        // 状态为2时记录网络变化
        if (stateCode == 2) {
            // Code 2 sets the notice flag before the early returns, so it is recorded even for
            // local playback.
            MBAAccountHelper.setNoticeNetChange(true);
        }
        //如果是本地播放，就不用再处理网络改变监听了。
        if (isLocal()) {
            // Local files need no network, so network changes are ignored for them.
            return;
        }
        //如果有网且未暂停 不处理
        if (MBANetworkUtil.isNetworkConnected() && !MBAAccountHelper.isNoticeNetChange() && !isPause()) {
            // Connected, no pending notice and not paused means nothing to do.
            return;
        }

        if (isLeLinking()) {
            return;
        }


        // Codes 1 and 3 pause streaming playback; code 2 tries to resume unless the user stopped
        // manually or detail video is playing.
        if (stateCode == 1) {
            if (isLocal()) {
                return;
            }
            pause();
        } else if (stateCode == 2) {
            if (MBAAccountHelper.isManualStopPlay() || MBAAccountHelper.isKeDetailVideoPlay()) {
                return;
            }

            // The persisted material is read before the stopPlayer check, so a released player is
            // not restarted.
            MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
            if (stopPlayer) {
                return;
            }
            // 在播放前要setPlaySource,才能有source,开始播放
            setPlaySource(curPlayMaterial);
            // setPlaySource only begins an async prepare, so this start() acts on the player
            // before that prepare ends; onPrepared then starts again when isPlayNow is set.
            start();
        } else if (stateCode == 3) {
            if (isLocal()) {
                return;
            }
            pause();
        }


        // For two fixed play types, code 1 restarts playback right after the pause above, unless
        // the user stopped manually.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(getPlayType()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(getPlayType())) {
            if (stateCode == 1) {
                if (MBAAccountHelper.isManualStopPlay()) {
                    return;
                }
                start();
            }
        }
    }
}
