// Stand-in for the Agora RTM native channel's event handler (not served; no native code here).
package io.agora.rtm.jni;

public class IChannelEventHandler {

    /** Frees the native side of the handler (none here). */
    public void a() {
    }
}
