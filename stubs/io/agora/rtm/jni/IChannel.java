// Stand-in for an Agora RTM native channel (not served): the native service is not on this host,
// so joining, leaving and sending return an error code.
package io.agora.rtm.jni;

public class IChannel {

    /** Join; the error code. */
    public int a() {
        return IRtmService.ERR_NOT_INITIALIZED;
    }

    /** Leave; the error code. */
    public int b() {
        return IRtmService.ERR_NOT_INITIALIZED;
    }

    /** Release (nothing native here). */
    public void c() {
    }

    /** Send a message; the error code. */
    public int d(IMessage message) {
        return IRtmService.ERR_NOT_INITIALIZED;
    }
}
