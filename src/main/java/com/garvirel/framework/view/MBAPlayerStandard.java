package com.garvirel.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player view (JiaoZi player with its standard controls); it also plays audio,
 * which the subclass shows by the audio flag.
 */
public class MBAPlayerStandard extends JZVideoPlayerStandard {

    /**
     * False by default, meaning video.
     */
    private boolean audio;

    public MBAPlayerStandard(Context context) {
        super(context);
    }

    public MBAPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAudio() {
        return audio;
    }

    /**
     * Set this before the subclass reads it to show the audio look.
     */
    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
