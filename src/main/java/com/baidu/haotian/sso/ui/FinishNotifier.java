/*
 * Process-wide singleton holding one FinishListener. getInstance uses double-checked locking on a
 * volatile field, setListener replaces any previous listener, and notifyFinish calls the current
 * listener if there is one.
 */
package com.baidu.haotian.sso.ui;

public class FinishNotifier {

    private static volatile FinishNotifier instance = null;

    private FinishNotifier() {
    }

    public static FinishNotifier getInstance() {
        if (instance == null) {
            synchronized (FinishNotifier.class) {
                if (instance == null) {
                    instance = new FinishNotifier();
                }
            }
        }
        return instance;
    }

    private FinishListener listener;

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the caller's thread and does nothing when no listener is set.
     */
    public void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface FinishListener {
        void onFinish();
    }

}
