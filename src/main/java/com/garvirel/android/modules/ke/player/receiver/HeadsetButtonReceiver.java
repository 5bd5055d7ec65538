/*
 * Turns media-button broadcasts into play/pause, next and previous calls on a listener.
 * Hook-button releases are counted, and one second after the first release a timer task maps the
 * count to an action. Next and previous keys are dispatched at once. Both paths post messages to a
 * Handler, so the listener runs on the thread that built this receiver rather than on the timer
 * thread.
 */
package com.garvirel.android.modules.ke.player.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.garvirel.android.StringFog;
import com.garvirel.framework.context.MBAContextManager;

import java.util.Timer;
import java.util.TimerTask;

public class HeadsetButtonReceiver extends BroadcastReceiver {
    private Context context;
    private Timer timer = new Timer();
    /**
     * Static, so every instance shares one press count.
     */
    private static int clickCount = 0;
    private static onHeadsetListener headsetListener;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Codes: 1 is play/pause, 2 is next, 3 is previous. Any exception, such as the one
                // thrown when no listener has been set, is caught and printed.
                if (msg.what == 1) {
                    headsetListener.playOrPause();
                } else if (msg.what == 2) {
                    headsetListener.doPlayNext();
                } else if (msg.what == 3) {
                    headsetListener.doPlayPrevious();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the application context and registers this class as the media-button receiver as soon
     * as it is constructed.
     */
    public HeadsetButtonReceiver() {
        this.context = MBAContextManager.getInstance().getApplication().getApplicationContext();
        registerHeadsetReceiver();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //监听音频线控广播
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (keyEvent == null) {
                return;
            }
            // Only ACTION_UP is counted, so each press counts once rather than for both down and
            // up.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                clickCount++;
                if (clickCount == 1) {
                    HeadsetTimerTask timerTask = new HeadsetTimerTask();
                    // Only the first press schedules a task. For example, presses at 0 ms and 400
                    // ms leave the count at 2 when the task runs at 1000 ms, which sends message 2
                    // (next).
                    timer.schedule(timerTask, 1000);
                }
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                handler.sendEmptyMessage(2);
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    //监听系统多媒体按钮事件
    public void registerHeadsetReceiver() {
        AudioManager audioManager = (AudioManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Returns without registering if the service lookup yields null.
        if (audioManager == null) {
            return;
        }
        audioManager.registerMediaButtonEventReceiver(new ComponentName(context.getPackageName(), HeadsetButtonReceiver.class.getName()));

    }

    //取消监听系统多媒体按钮事件
    public void unregisterHeadsetReceiver() {
        AudioManager audioManager = (AudioManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        audioManager.unregisterMediaButtonEventReceiver(new ComponentName(context.getPackageName(), HeadsetButtonReceiver.class.getName()));

    }

    class HeadsetTimerTask extends TimerTask {

        @Override
        public void run() {
            try {
                if (clickCount == 1) {
                    handler.sendEmptyMessage(1);
                } else if (clickCount == 2) {
                    handler.sendEmptyMessage(2);
                } else if (clickCount >= 3) {
                    handler.sendEmptyMessage(3);
                }
                // Reset after dispatch so that the next press opens a new one-second window.
                clickCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the static field, so this replaces the listener for every instance.
     */
    public void setOnHeadsetListener(onHeadsetListener headsetListener) {
        HeadsetButtonReceiver.headsetListener = headsetListener;
    }

    public interface onHeadsetListener {
        void playOrPause();

        void doPlayNext();

        void doPlayPrevious();
    }

}
