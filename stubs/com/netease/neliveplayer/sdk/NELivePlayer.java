// Stand-in for the NetEase live player SDK (not served; native decoder this host lacks). It keeps
// what it is given (source, surface, settings) but plays nothing: prepareAsync reports an error to
// the OnErrorListener on the main thread, and the player stays stopped at position 0.
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.io.IOException;

public class NELivePlayer {

    /** The what of the error reported when a source cannot be played here. */
    public static final int NELP_EN_UNKNOWN_ERROR = -10000;

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NELivePlayer player, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCurrentRealTimeListener {
        void onCurrentRealTime(long realTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnErrorListener onErrorListener;

    private NELivePlayer() {
    }

    public static void init(Context context, NESDKConfig config) {
    }

    public static NELivePlayer create() {
        return new NELivePlayer();
    }

    public boolean setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
        return true;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean switchContentUrl(String url) {
        dataSource = url;
        // Switching here only repeats the failure: the new url is stored and the error is posted
        // again, whereas the real player moves its stream to the new address.
        prepareAsync();
        return true;
    }

    /** No decoder here: the source fails to prepare. */
    public void prepareAsync() {
        handler.post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(this, NELP_EN_UNKNOWN_ERROR, 0);
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    public void release() {
        reset();
        onErrorListener = null;
    }

    public boolean isPlaying() {
        return false;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void seekTo(long msec) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float volume) {
    }

    public void setMute(boolean mute) {
    }

    public void setBufferSize(int size) {
    }

    public void setHardwareDecoder(boolean enabled) {
    }

    public void setPlaybackSpeed(float speed) {
    }

    public void setSyncOpen(boolean enabled) {
    }

    /**
     * The prepared listener is dropped, so onPrepared never fires here; the real player keeps it
     * and calls it once the source is ready to play.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCurrentRealTimeListener(long interval, OnCurrentRealTimeListener listener) {
    }
}
