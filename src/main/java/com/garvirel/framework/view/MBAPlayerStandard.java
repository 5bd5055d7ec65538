package com.garvirel.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player view (JiaoZi player with its standard controls).
 */
public class MBAPlayerStandard extends JZVideoPlayerStandard {

    public MBAPlayerStandard(Context context) {
        super(context);
    }

    public MBAPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
