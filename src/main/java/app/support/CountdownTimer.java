package app.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Counts down on its own HandlerThread. onTick receives the remaining count down to 0, then
 * onFinish follows.
 */
public class CountdownTimer implements Handler.Callback{
    public interface TimerCallback{
        /**
         * 倒计时回调。每秒一次
         * @param timeSeconds 剩余倒计时
         */
        void onTick(int timeSeconds);

        /**
         * 倒计时结束
         */
        void onFinish();
    }

    public HandlerThread thread;
    public Handler handler;
    public int remaining;
    public TimerCallback listener;
    public volatile boolean cancelled = false;

    /**
     * 创建指定时长的倒计时定时器。单位秒
     *
     * @param secs 倒计时长度。单位秒。
     * @param listener 倒计时事件监听器
     */
    public CountdownTimer(int secs, TimerCallback listener){
        remaining = secs;
        this.listener = listener;

        thread = new HandlerThread("CountdownUpdater");
        thread.start();

        // The first tick runs on the constructing thread, not the handler thread.
        handler = new Handler(thread.getLooper(), this);

        // the first tick runs immediately
        handleMessage(handler.obtainMessage());
    }

    /**
     * Quitting the looper drops pending delayed ticks. The listener is cleared under the lock that
     * guards onFinish.
     */
    private void release() {
        if (null != thread) {
            // break async task.
            thread.quit();
        }

        synchronized (this) {
            listener = null;
        }
    }

    /**
     * 创建指定时长的倒计时定时器。单位秒
     *
     * @param secs 倒计时长度。单位秒。
     * @param listener 倒计时事件监听器
     * @return 新建的定时器对象。
     */
    public static CountdownTimer create(int secs, TimerCallback listener){
        return new CountdownTimer(secs, listener);
    }

    /**
     * 取消定时器。
     */
    public void cancel(){
        this.cancelled = true;

        handler.removeMessages(0);
        handler.removeCallbacks(null);

        release();
    }

    /** Holds the count where it is: the pending tick is dropped until resume. */
    public void pause() {
        clearPending();
    }

    /** Goes on counting from where pause held it. */
    public void resume() {
        if (!cancelled) {
            clearPending();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void clearPending() {
        handler.removeMessages(0);
        handler.removeCallbacks(null);
    }

    /**
     * Ticks on the caller's thread and schedules another tick. Without clearPending first, two
     * ticks can be pending at once.
     */
    public void triggerNow(){
        handleMessage(handler.obtainMessage());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(cancelled){
            return false;
        }

        TimerCallback current = listener;
        if(null != current) {
            current.onTick(remaining);
        }

        // With secs=3 the ticks are 3, 2, 1, 0, one second apart. onFinish runs right after tick
        // 0, in the same call.
        if(--remaining >= 0){
            handler.sendEmptyMessageDelayed(0, 1000);
        }else{
            cancelled = true;

            synchronized (this) {
                if (null != listener) {
                    listener.onFinish();
                }
            }

            release();
        }

        return false;
    }
}
