// Stand-in for the Agora RTM native service's event handler (not served; no native code here).
package io.agora.rtm.jni;

public class IRtmServiceEventHandler {

    /** Frees the native side of the handler (none here). */
    public void a() {
    }
}
