// Stand-in for the Agora RTM native service's event handler (not served): the events of the
// in-process service (IRtmService); each does nothing unless overridden.
package io.agora.rtm.jni;

public class IRtmServiceEventHandler {

    /** Frees the native side of the handler (none here). */
    public void a() {
    }

    public void onLoginSuccess() {
    }

    public void onLogout(int code) {
    }
}
