/*
 * Wraps an Android MediaPlayer for audio and reports progress, preparation, start, pause, errors
 * and completion to an MBAPlayerListener. init must run first: it creates the player, registers
 * this object for its callbacks and starts a timer that samples the position while the player is
 * prepared and playing. setPlayerListener must also be called before playback, because the
 * callbacks use the listener without a null check. start resets the player, sets the stored url
 * and prepares asynchronously, and onPrepared then begins playback. Errors retry through
 * changeUrl, and on completion the saved material and progress decide whether to replay or report
 * the end; release cancels the timer and frees the player.
 */
package com.garvirel.android.modules.ke.helper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.framework.callback.MBAPlayerListener;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class MediaPlayHelper implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener {
    MediaPlayer mediaPlayer;
    private String url;
    /**
     * Set by onPrepared; cleared on a url change, completion or release. It guards the timer task
     * and seekTo.
     */
    private boolean isPrepare;
    private MBAPlayerListener playerListener;
    /**
     * Position last sampled by the timer; onPrepared seeks back to it only when isError is set,
     * which the third error does.
     */
    private int lastPlayPosition;
    private boolean isError;
    private Timer mTimer;
    /**
     * Counts errors since the last successful preparation; only onPrepared resets it.
     */
    private int retryCourn;
    private String lastUrl;
    private final int MOVE_TIME = 15000;

    public void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnCompletionListener(this);
        setTimer();
    }

    /**
     * 每隔一段时间记录当前播放位置
     */
    private void setTimer() {
        //开启计时器 用来记录播放时间
        mTimer = new Timer();

        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread reads the player directly, and isPrepare is checked first so
                // the position is never read from an unprepared player.
                if (isPrepare && isPlay()) {
                    lastPlayPosition = mediaPlayer.getCurrentPosition();
                    playerListener.onPlayProgress(mediaPlayer.getCurrentPosition(),
                            mediaPlayer.getDuration());
                }
            }
        };
        // Runs with no initial delay at a one-millisecond period until release cancels the timer.
        mTimer.schedule(mTimerTask, 0, 1);
    }

    /**
     * 切换源地址重新播放
     *
     * @param url
     */
    public void changeUrl(String url) {
        //切换源地址需要重新prepare 同时把isPrepare 置 false
        isPrepare = false;
        // new Handler() binds to the calling thread's Looper, so changeUrl needs a thread that has
        // one; after 50 ms it stores the url and calls start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setUrl(url);
                start();//重新播放
            }
        }, 50);
    }

    /**
     * 开始播放音频
     */
    public void start() {
        // An empty url, such as the one cleared by onCompletion, only shows a toast and leaves the
        // player as it is.
        if (TextUtils.isEmpty(url)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            // reset returns the player to the idle state, so setDataSource is legal even after an
            // earlier source; exceptions here are only printed.
            mediaPlayer.reset();// mediaPlayer切换源地址
            mediaPlayer.setDataSource(url);
            MBALog.i(url);
            //开始异步装载音频
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ++retryCourn;
        // Example: the first and second errors call changeUrl with the same url, and the third
        // reports onPlayError instead of retrying.
        if (retryCourn == 3) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            isError = true;
            playerListener.onPlayError();
        } else {
            changeUrl(url);
        }

        MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}) + what + StringFog.decrypt(new byte[]{}, new byte[]{}) + extra);//错误处理
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        retryCourn = 0;
        MBALoadingDialog.hideProgressDislog();

        playerListener.onPlayPrepared();
        isPrepare = true;
        mp.start();
        playerListener.onPlayStart();
        // 出错重试后从上次播放位置继续
        if (isError && lastPlayPosition > 0) {
            // Playback has already started, so this seek jumps from the beginning to the saved
            // position.
            mp.seekTo(lastPlayPosition);
        }
        isError = false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * 开始播放
     */
    public void continuePlay() {
        // If the player is already playing this returns early, so the listener does not get a
        // second onPlayStart.
        if (isPlay()) {
            return;
        }
        mediaPlayer.start();
        playerListener.onPlayStart();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!isPlay()) {
            return;
        }
        mediaPlayer.pause();
        playerListener.onPlayPause();
    }

    public boolean isPlay() {
        try {
            boolean isPlaying = mediaPlayer.isPlaying();
            return isPlaying;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public void seekTo(int progress) {
        // Seeking before preparation restarts loading of the current url, and the requested
        // position is dropped.
        if (!isPrepare()) {
            start();
            return;
        }

        // Positions outside 0 to the duration in ms are ignored; a valid seek also resumes
        // playback if it was paused.
        if (progress < 0 || progress > mediaPlayer.getDuration()) {
            return;
        }
        mediaPlayer.seekTo(progress);

        if (isPlay()) return;
        continuePlay();
    }

    public void setPlayerListener(MBAPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void release() {
        pause();
        isPrepare = false;
        // The timer is cancelled before the player is released, so its task stops reading from the
        // player.
        mTimer.cancel();
        mediaPlayer.release();
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        //拿播放材料用于获取播放地址
        MaterialListModel lastMaterial = KePlayDataHelper.getCurPlayMaterial();
        //拿播放材料只用于获取播放进度
        CurPlayProgressModel playProgress = KePlayDataHelper.getCurProgress();

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(lastMaterial) + "\n" + MBAJsonUtils.objectToString(playProgress));
        if (lastMaterial != null){
            url = lastMaterial.getSource();
            // Total time is stored as text in seconds and converted to ms; an empty value gives 0.
            long duration = TextUtils.isEmpty(lastMaterial.getTotal_time()) ? 0 : Long.parseLong(lastMaterial.getTotal_time()) * 1000;
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + duration);
            if (playProgress != null){
                // Example: a total_time of "300" gives 300000 ms; saved progress of 200000 is
                // below 298500, so start() plays the same source again without seeking instead of
                // reporting completion.
                if (playProgress.getProress() < (duration - 1500)){
                    start();
                    return;
                }
            }
        }
        // From here the end is reported and isPrepare is cleared. The url moves to lastUrl and url
        // is emptied, so a later start shows the empty-url toast until a new url is set.
        playerListener.onPlayComplete();
        isPrepare = false;
        lastUrl = url;
        url = "";
    }
}
