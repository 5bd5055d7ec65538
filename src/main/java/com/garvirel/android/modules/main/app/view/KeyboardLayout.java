/*
 * Reports soft keyboard show and hide by watching its own height on each layout. The first layout
 * records the height and sends INIT; later, a height below the largest seen sends SHOW once, and a
 * return to that largest height sends HIDE once.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的布局：高度变小为弹出，恢复为收起
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private boolean mHasInit;
    private boolean mHasKeyboard;
    private int mHeight;
    private onKybdsChangeListener mListener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (!mHasInit) {
            mHasInit = true;
            mHeight = height;
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        // mHeight only grows, so a layout taller than before raises the baseline instead of
        // counting as a change; e.g. 1800 then 1000 sends SHOW, then 1800 again sends HIDE.
        mHeight = Math.max(mHeight, height);
        // mHasKeyboard stops repeated SHOW or HIDE while the height stays put.
        if (height < mHeight && !mHasKeyboard) {
            mHasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (height == mHeight && mHasKeyboard) {
            mHasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (mListener != null) {
            mListener.onKeyBoardStateChange(state);
        }
    }

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
