/*
 * Requests and abandons media audio focus for a player, and turns focus changes into play or pause
 * calls on a caller-supplied AudioListener. requestAudioFocus lazily creates the AudioManager, the
 * change listener and one AudioFocusRequest, then reuses all three on later calls.
 * releaseAudioFocus abandons that same request object, so it does nothing until requestAudioFocus
 * has built one.
 */
package com.garvirel.android.modules.ke.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALog;

public class AudioFocusManager {

    private final static String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    private AudioManager mAudioManager;

    private Context mContext;

    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    private AudioFocusRequest mAudioFocusRequest;

    public AudioFocusManager(Context context) {
        this.mContext = context;
    }

    /**
     * 请求音频焦点，返回请求结果
     */
    public int requestAudioFocus(final AudioListener audioListener) {
        // Stays AUDIOFOCUS_NONE and is returned as-is if no AudioManager could be obtained.
        int rtn = AudioManager.AUDIOFOCUS_NONE;

        if (null == mAudioManager) {
            mAudioManager = (AudioManager) mContext.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Built only once, so it keeps the AudioListener from the first call; a different listener
        // passed later is never used.
        if (null == mAudioFocusChangeListener) {
            // 焦点变化时暂停或恢复播放
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + focusChange);
                    // Gain resumes, and all three loss kinds pause, including the duck case, so
                    // playback never carries on at a lowered volume; any other value is ignored.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // 获得焦点
                            audioListener.doPlay();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // 永久失去焦点
                            audioListener.doPause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // 短暂的失去焦点 如：电话
                            audioListener.doPause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // 暂时失去焦点并希望另一个应用程序能够安静地继续播放
                            audioListener.doPause();
                            break;
                    }
                }
            };
        }

        if (null != mAudioManager) {
            // Built once so that releaseAudioFocus can abandon the exact object that was
            // requested. Because delayed gain is accepted, the request may return
            // AUDIOFOCUS_REQUEST_DELAYED, and the later grant arrives as AUDIOFOCUS_GAIN, which
            // calls doPlay.
            if (null == mAudioFocusRequest) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
            }

            // The platform grant status, such as AUDIOFOCUS_REQUEST_GRANTED, FAILED or DELAYED.
            rtn = mAudioManager.requestAudioFocus(mAudioFocusRequest);

            MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + rtn);
        }

        return rtn;
    }

    public int releaseAudioFocus() {
        // 0 is the same value as AUDIOFOCUS_REQUEST_FAILED and is returned when there is nothing
        // to abandon.
        int result = 0;

        if (null == mAudioManager) {
            mAudioManager = (AudioManager) mContext.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The request is not cleared after abandoning it, so a later requestAudioFocus reuses it.
        if (null != mAudioManager && null != mAudioFocusChangeListener && null != mAudioFocusRequest) {
            result = mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            MBALog.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
        }

        return result;
    }


    /**
     * Implemented by the player: doPlay runs on a focus gain and doPause on every loss.
     */
    public interface AudioListener {

        void doPlay();

        void doPause();
    }

}
