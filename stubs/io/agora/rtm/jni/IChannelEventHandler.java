// Stand-in for the Agora RTM native channel's event handler (not served): the events of an
// in-process channel (IChannel); each does nothing unless overridden.
package io.agora.rtm.jni;

public class IChannelEventHandler {

    /** Frees the native side of the handler (none here). */
    public void a() {
    }

    public void onJoinSuccess() {
    }

    public void onLeave(int code) {
    }

    public void onMemberCountUpdated(int count) {
    }

    public void onMessageReceived(String userId, IMessage message) {
    }

    public void onSendMessageResult(long messageId, int code) {
    }
}
