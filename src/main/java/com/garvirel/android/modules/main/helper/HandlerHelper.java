/*
 * Process-wide Handler singleton that forwards each message it receives to a single replaceable
 * listener, so senders and the receiving screen share one queue.
 */
package com.garvirel.android.modules.main.helper;

import android.os.Handler;
import android.os.Message;

public class HandlerHelper extends Handler {

    private static class Holder {
        /**
         * The no-arg Handler constructor binds to the Looper of the thread that first calls
         * getInstance.
         */
        private static final HandlerHelper HANDLER = new HandlerHelper();
    }

    private HandlerHelper() {
    }

    public static HandlerHelper getInstance() {
        return Holder.HANDLER;
    }

    /**
     * Holds only one listener. Setting a new one replaces the old, and every sender reaches
     * whichever was set last.
     */
    private HandleMsgListener listener;

    public HandleMsgListener getHandleMsgListener() {
        return listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive while no listener is set are dropped.
        if(getHandleMsgListener()==null){
            return;
        }
        getHandleMsgListener().handleMsg(msg);
    }

    public void setHandleMsgListener(HandleMsgListener listener) {
        this.listener = listener;
    }

    public interface HandleMsgListener {
        void handleMsg(Message msg);

    }
}
