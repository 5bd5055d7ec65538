/*
 * Wraps the library's standard player as a single-media view that tracks paused, playing and
 * prepared flags, forwards each playback state change to an MBAPlayerListener, and stores the play
 * position through KePlayDataHelper. Callers pass media with setData and then call start. start
 * falls back to the last saved URL when none is set, checks the network, sets up and starts
 * playback, and goes back to fullscreen if that was the last window event. On prepare it seeks to
 * the stored position when the stored key matches the URL's base. Progress updates save the
 * position at most once every 1.5 seconds after the first 5 seconds. Errors raise retryCount, and
 * retryPlay reloads the current material until the count passes 3, then reports the failure.
 */
package com.garvirel.android.modules.ke.app.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.PlaybackParams;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.framework.callback.MBAPlayerListener;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBAPlayerStandard;

/**
 * 封装的视频播放器
 *
 */

@Deprecated
public class MBAPlayerView extends MBAPlayerStandard {

    private float playSpeed;
    /**
     * Starts true, so continuePlay before any playback still clicks the start button. onStatePause
     * sets it and onStatePlaying clears it.
     */
    private boolean isPause = true;
    private boolean isPlaying;
    /**
     * True from onStatePrepared until completion, or until retryPlay gives up.
     */
    private boolean isPrepared;
    private String url;
    private String title;
    private String type;
    private MBAPlayerListener playerListener;
    /**
     * Holds the last fullscreen event code from onEvent, 7 or 8, and is 0 after init. start
     * re-enters fullscreen only when it is 7.
     */
    private int SCREEN_WINDOW_TYPE;//播放窗口类型

    /**
     * Compared with the media type in setData: a match switches the view to audio mode and appends
     * a suffix to the stored URL.
     */
    private final String TYPE_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    private final String TYPE_VIDEO = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Raised by onStateError and by the matching onInfo codes, and reset to 0 in onStatePrepared,
     * so each successful prepare restores the full retry budget.
     */
    private int retryCount;//视频播放重试次数
    /**
     * Time in milliseconds of the last call to canSaveProgress that returned true.
     */
    private long lastImageProgress;

    public MBAPlayerView(Context context) {
        super(context);
        init();
    }

    public MBAPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 清除播放进度
     * 播放之前,
     * 清除本地存储的播放进度
     */
    private void clearProgress() {

        // Returns without change when nothing is stored yet.
        if (getCurPlayProgressModel() == null) return;

        //同一个视频进度不清除
        if (TextUtils.equals(getCurPlayProgressModel().getKey(), getBaseUrl()))
            return;
        // Stored progress belongs to different media, so this URL's saved position is set to 0. It
        // is saved under the full url, while the key check above uses the base URL.
        KePlayDataHelper.saveCurVideoProgress(this.url, 0);
    }

    /**
     * 获取基础Url
     *
     * @return Url
     */
    private String getBaseUrl() {

        if (TextUtils.isEmpty(url)) return null;
        String KEY_AUTH = StringFog.decrypt(new byte[]{}, new byte[]{});
        // The base is the text before the first match of the key, so two URLs that differ only
        // after it share the same progress key.
        if (url.contains(KEY_AUTH)) return url.split(KEY_AUTH)[0];
        return url;
    }

    /**
     * 初始化
     */
    private void init() {

        // These are static library settings, so they apply to every player in the process. The
        // library's own progress saving is turned off because this class saves through
        // KePlayDataHelper.
        JZVideoPlayer.SAVE_PROGRESS = false;
        JZVideoPlayer.setVideoImageDisplayType(1);
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        batteryLevel.setVisibility(INVISIBLE);
        backButton.setVisibility(INVISIBLE);

        ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        backButton.setLayoutParams(layoutParams);

        int padding = MBADimension.dip2px(15);
        backButton.setPadding(padding, 0, padding, 0);

        // 0 means no fullscreen event has been seen yet.
        SCREEN_WINDOW_TYPE = 0;
    }

    /**
     * 播放失败重试
     *
     */
    private void retryPlay() {

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);

        // The count is raised before each call, so failures 1 to 3 retry, and the fourth clears
        // isPrepared and reports onPlayError.
        if (retryCount > 3) {
            isPrepared = false;
            if (playerListener == null) return;
            playerListener.onPlayError();

        } else {

            // Reloads the current material so url and type are rebuilt through setData. If none is
            // stored, start reuses the existing url.
            MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();

            if (model != null) {
                setData(model.getSource(), model.getTitle(), model.getMedia_type());
            }

            start();
        }

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);
    }

    /**
     * 判断是否可以保存播放进度(间隔1.5秒)
     *
     * @return 是否可以保存
     */
    public boolean canSaveProgress() {
        // A true result also resets the window. For example, the first call with lastImageProgress
        // at 0 returns true, a call 1000 ms later returns false, and one 1600 ms after the first
        // returns true.
        if (System.currentTimeMillis() - lastImageProgress > 1500) {
            lastImageProgress = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 改变播放器界面
     */
    public void changeUi() {
        // Only the fifth visibility argument depends on the media kind, visible for audio. The
        // sixth is always visible.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, isAudio() ? View.VISIBLE : View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    /**
     * 继续播放
     *
     */
    public void continuePlay() {
        // Guarded by isPause so the click only resumes and never pauses. pause() mirrors this
        // using isPlaying.
        if (isPause) {
            startButton.performClick();
        }
    }

    /**
     * 获取当前播放进度Model
     *
     * @return CurPlayProgressModel
     */
    public CurPlayProgressModel getCurPlayProgressModel() {
        return KePlayDataHelper.getCurVideoProgressModel();
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 隐藏播放按钮
     */
    public void hideStartButton() {
        startButton.setVisibility(GONE);
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onEvent(int type) {
        super.onEvent(type);
        // 进入或退出全屏
        if (type == 7 ||
                type == 8) {
            // Keeps only the fullscreen enter and exit codes so start can restore the window type.
            SCREEN_WINDOW_TYPE = type;
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // These two extra codes go through the same retry path as onStateError.
        if (extra == -1004 || extra == -38) {

            retryCount = retryCount + 1;
            retryPlay();
        }
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // retryCount is not reset here, only on the next prepare.
        isPrepared = false;
        if (playerListener == null) return;
        playerListener.onPlayComplete();
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStateError() {
        super.onStateError();
        retryCount = retryCount + 1;

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);

        retryPlay();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();

        if (isAudio()) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }

        isPause = true;
        isPlaying = false;

        if (playerListener == null) return;
        playerListener.onPlayPause();

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStatePlaying() {
        // The flags are set before the superclass handler runs, so code reached from it already
        // sees the playing state.
        isPause = false;
        isPlaying = true;
        super.onStatePlaying();

        if (playerListener == null) return;
        playerListener.onPlayStart();

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        isPrepared = true;
        retryCount = 0;

        if (playerListener != null)
            playerListener.onPlayPrepared();

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (getCurPlayProgressModel() == null) return;

        // Resumes only when the stored key equals this URL's base and the progress is non-zero.
        // Both operands are evaluated because of the single &.
        if (TextUtils.equals(getCurPlayProgressModel().getKey(), getBaseUrl())
                & getCurPlayProgressModel().getProress() != 0) {
            seekTo(getCurPlayProgressModel().getProress());
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    /**
     * 暂停视频播放
     *
     */
    public void pause() {
        if (isPlaying) {
            startButton.performClick();
        }
    }

    /**
     * 此处为播放器的释放
     */
    @Override
    public void release() {

        // Releases every video through the static library call rather than calling super.release,
        // so other players are stopped too.
        JZVideoPlayer.releaseAllVideos();

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置播放位置
     *
     * @param time 时间
     */
    public void seekTo(long time) {
        // Goes through the static media manager, so it acts on whatever media that manager
        // currently holds.
        JZMediaManager.seekTo(time);
    }

    /**
     * 设置视频播放数据
     *
     * @param url   播放地址
     * @param title 标题
     * @param type  媒体类型
     */
    public void setData(String url, String title, String type) {
        // The listener is told before the fields change. The second argument is true only for the
        // video type, and the third is always false.
        if (playerListener != null)
            playerListener.onPlayResource(url, TextUtils.equals(TYPE_VIDEO, type), false);

        if (TextUtils.equals(TYPE_AUDIO, type)) {
            setAudio(true);
        } else {
            setAudio(false);
        }

        this.url = url;
        this.title = title;
        this.type = type;
        // For audio, getUrl returns the suffixed URL, and the progress saved during playback is
        // keyed by it.
        if (TextUtils.equals(TYPE_AUDIO, type))
            this.url = url + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Same effect as setPlayerListener.
     */
    public void setPalyerListener(MBAPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    public void setPlaySpeed(float speed) {
        // A zero speed is ignored. The cast assumes the media engine is JZMediaSystem, and
        // PlaybackParams needs API 23 or later.
        if (speed == 0) return;
        playSpeed = speed;
        PlaybackParams playbackParams = new PlaybackParams();
        playbackParams.setSpeed(speed);
        ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer.setPlaybackParams(playbackParams);
    }

    public void setPlayerListener(MBAPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * 设置播放进度和时间
     *
     * @param progress 进度
     * @param position 当前位置
     * @param duration 总时长
     */
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // canSaveProgress runs first, so the throttle window resets even while the position is
        // still 5000 ms or less. For example, 3000 ms at t=0 saves nothing, 6000 ms at t=1000 is
        // throttled, and a position at t=1600 is saved.
        if (canSaveProgress() && position > 5000) {

            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + url);

            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}) + position);

            KePlayDataHelper.saveCurVideoProgress(url, position);
        }

        if (playerListener == null) return;
        // The listener receives every update, without the save throttle.
        playerListener.onPlayProgress(position, duration);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {


        // Falls back to the URL saved by the last start that had a network connection.
        if (TextUtils.isEmpty(url)) {
            //未设置地址时使用上次保存的播放地址
            String url = KePlayDataHelper.getCurVideoMatrialUrl();
            if (TextUtils.isEmpty(url)) return;
            this.url = url;
        }

        // Runs before the network check, so stored progress for other media is reset even when
        // offline.
        clearProgress();

        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Saved only after the network check passes, so an offline attempt does not replace the
        // fallback URL.
        KePlayDataHelper.saveCurVideoMatrialUrl(url);

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                , url + StringFog.decrypt(new byte[]{}, new byte[]{}) + SCREEN_WINDOW_TYPE);

        setUp(url, 0, "");

        startVideo();

        // 之前处于全屏时继续全屏播放
        if (SCREEN_WINDOW_TYPE == 7) {
            startWindowFullscreen();
        }
    }

}
