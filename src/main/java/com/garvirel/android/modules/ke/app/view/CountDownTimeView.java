/*
 * Shows a countdown in a text view and reports when it reaches zero. start replaces any running
 * timer, writes the starting time at once, then updates the text each second through a platform
 * CountDownTimer. On finish it shows zero, drops the timer and calls the end listener. Detaching
 * the view cancels the timer, so no update or end call follows.
 */
package com.garvirel.android.modules.ke.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 限时优惠倒计时：显示剩余的 天:时:分:秒，结束时回调
 */
public class CountDownTimeView extends AppCompatTextView {

    private CountDownTimer countDownTimer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountDownTimeView(Context context) {
        super(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param millis 剩余毫秒
     */
    public void start(long millis) {
        // Cancel first so that a timer from an earlier call stops writing to the same text.
        cancelCountDownTimer();
        showTime(millis);
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                // Clearing the field makes a later cancel do nothing for a timer that has already
                // ended.
                countDownTimer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.end();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void showTime(long millis) {
        // Integer division drops leftover milliseconds, so 1999 ms shows as one second. For
        // 90061000 ms, seconds is 90061, which gives day 1, hour 1, minute 1, second 1 and the
        // text 1:01:01:01. 3725000 ms gives 01:02:05.
        long seconds = millis / 1000;
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (day > 0) {
            // A fixed locale keeps the digit formatting independent of the device language.
            setText(String.format(Locale.CHINA, "%d:%02d:%02d:%02d", day, hour, minute, second));
        } else {
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDownTimer();
    }

    public interface OnCountdownEndListener {
        void end();
    }
}
