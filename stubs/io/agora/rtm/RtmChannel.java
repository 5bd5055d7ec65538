// Stand-in for Agora RTM's channel (not served).
package io.agora.rtm;

public abstract class RtmChannel {
    public abstract void join(ResultCallback<Void> callback);

    public abstract void leave(ResultCallback<Void> callback);

    public abstract void sendMessage(RtmMessage message, ResultCallback<Void> callback);

    public abstract void release();
}
