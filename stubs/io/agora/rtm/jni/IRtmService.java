// Stand-in for the Agora RTM native service (not served; its native library cannot load on this
// host): initialising, logging in and out return an error code, and it creates no channel; messages
// are plain holders.
package io.agora.rtm.jni;

public class IRtmService {

    /** The error code of every call: the service is not initialised. */
    public static final int ERR_NOT_INITIALIZED = 101;

    private long nextMessageId = 1;

    public IRtmService(long handle, boolean ownsMemory) {
    }

    /** Creates a channel: none here. */
    public IChannel a(String channelName, IChannelEventHandler handler) {
        return null;
    }

    /** A text message. */
    public synchronized IMessage b(String text) {
        return new IMessage(nextMessageId++, text);
    }

    /** A binary message. */
    public synchronized IMessage c(byte[] data, int length) {
        return new IMessage(nextMessageId++, "");
    }

    /** A binary message with a text. */
    public synchronized IMessage d(byte[] data, int length, String text) {
        return new IMessage(nextMessageId++, text);
    }

    /** Initialise; the error code. */
    public int e(String appId, IRtmServiceEventHandler handler) {
        return ERR_NOT_INITIALIZED;
    }

    /** Log in; the error code. */
    public int f(String token, String userId) {
        return ERR_NOT_INITIALIZED;
    }

    /** Log out; the error code. */
    public int g() {
        return ERR_NOT_INITIALIZED;
    }

    /** Release (nothing native here). */
    public void h(boolean sync) {
    }
}
