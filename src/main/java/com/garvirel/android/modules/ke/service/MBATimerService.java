/*
 * Runs a once-per-second countdown while the service is alive. onCreate starts a Timer that fires
 * the task at once and then every 1000 ms. The task reads a stored target time in milliseconds
 * from KePlayDataHelper and broadcasts the whole seconds left until that time. onDestroy cancels
 * the timer, which stops the ticks.
 */
package com.garvirel.android.modules.ke.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;

import java.util.Timer;
import java.util.TimerTask;

public class MBATimerService extends Service {


    private Timer timer;
    /**
     * The task is created along with the service; a TimerTask can be scheduled only once, and
     * onCreate does that.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            long date = KePlayDataHelper.getPlayTimeRecord();
            // A stored value of -1 or 0 is treated as no target, so no broadcast is sent.
            if (!doTimer(date)) return;
            long time = date - System.currentTimeMillis();
            // Integer division truncates, e.g. 2500 ms left gives 2, and 500 ms left gives 0,
            // which is still broadcast.
            long dateTime = time / 1000;
            // Once the target time has passed, the tick sends nothing.
            if (time < 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), dateTime);
            sendBroadcast(intent);

        }
    };

    private boolean doTimer(long date) {
        return date != -1 && date != 0;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
