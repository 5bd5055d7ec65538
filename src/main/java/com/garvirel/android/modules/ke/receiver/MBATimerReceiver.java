/*
 * Forwards timer broadcasts to a TimerListener. onReceive reads one long extra, which defaults to
 * 0 when missing, and passes it on without checking the action. setListener must have been called
 * first, since the listener is used directly.
 */
package com.garvirel.android.modules.ke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvirel.android.StringFog;

public class MBATimerReceiver extends BroadcastReceiver {

    public static final String ACTION_MBA_TIMER = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TimerListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        long time = intent.getLongExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), 0L);
        listener.timerValue(time);
    }


    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void timerValue(long timer);
    }
}
