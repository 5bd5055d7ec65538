/*
 * Turns touch gestures on a video into player callbacks. Taps become single or double clicks. A
 * drag is locked on its first scroll step into seeking, brightness or volume, and keeps that mode
 * until the next finger down. Offsets are measured from the down point and scaled by the video
 * size, which defaults to the screen width and a 16:9 height until setVideoWH is called.
 */
package com.garvirel.android.modules.ke.interfaces;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 播放器手势：单击、双击、左侧上下滑动（亮度）、右侧上下滑动（音量）、左右滑动（进度）
 */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_BRIGHTNESS = 1;
    private static final int SCROLL_VOLUME = 2;
    private static final int SCROLL_PROGRESS = 3;
    /**
     * 横向滑过整个视频宽度对应的进度（毫秒）
     */
    private static final int PROGRESS_PER_WIDTH = 120 * 1000;

    private final VideoGestureListener listener;
    private int videoWidth;
    private int videoHeight;
    private int scrollMode = SCROLL_NONE;

    public PlayerGestureListener(VideoGestureListener listener, Context context) {
        this.listener = listener;
        videoWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The height is 16:9 of the width; 1080 px gives 607 after integer division.
        videoHeight = videoWidth * 9 / 16;
    }

    public void setVideoWH(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new gesture clears the mode so that the first scroll step picks it again.
        scrollMode = SCROLL_NONE;
        listener.onGestureDown();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Called only once the detector rules out a double tap, so a single click and a double
        // click are not both reported.
        listener.onGestureSingleClick();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onGestureDoubleClick();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Skips the event when there is no start event or the size is zero or less, which would
        // otherwise divide by zero below.
        if (e1 == null || videoWidth <= 0 || videoHeight <= 0) return false;
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        if (scrollMode == SCROLL_NONE) {
            // distanceX and distanceY are the step since the last scroll event, and equal steps
            // count as horizontal. Otherwise the starting x decides: the left half of videoWidth
            // means brightness, the right half volume.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                scrollMode = SCROLL_PROGRESS;
            } else if (e1.getX() < videoWidth / 2f) {
                scrollMode = SCROLL_BRIGHTNESS;
            } else {
                scrollMode = SCROLL_VOLUME;
            }
        }
        if (scrollMode == SCROLL_PROGRESS) {
            // Total horizontal travel as a share of the width, times 120000 ms. On a 1080 px
            // width, a 540 px drag to the right gives 60000, and a drag to the left gives a
            // negative offset.
            listener.onGestureUpdateVideoTime((int) (deltaX / videoWidth * PROGRESS_PER_WIDTH));
        } else if (scrollMode == SCROLL_BRIGHTNESS) {
            listener.onGestureLeftTB(deltaY / videoHeight);
        } else {
            listener.onGestureRightTB(deltaY / videoHeight);
        }
        return true;
    }

    public interface VideoGestureListener {
        /**
         * 手指按下
         */
        void onGestureDown();

        void onGestureSingleClick();

        void onGestureDoubleClick();

        /**
         * 左侧上下滑动，参数为滑过的距离占视频高度的比例（向上为负）
         */
        void onGestureLeftTB(float scale);

        /**
         * 右侧上下滑动，参数为滑过的距离占视频高度的比例（向上为负）
         */
        void onGestureRightTB(float scale);

        /**
         * 左右滑动，参数为进度偏移（毫秒）
         */
        void onGestureUpdateVideoTime(int offsetVideoTime);
    }
}
