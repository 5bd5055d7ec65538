// Stand-in for the Agora RTM native service (not served; its native library cannot load on this
// host): an in-process service. The services of one app id in this process log their users in and
// share channels by name (IChannel), so a channel message reaches the other members' channels here;
// events come on the main thread, after the call that caused them has returned.
package io.agora.rtm.jni;

import android.os.Handler;
import android.os.Looper;

public class IRtmService {

    /** The code of a call on a service not initialised or not logged in. */
    public static final int ERR_NOT_INITIALIZED = 101;

    private static long nextMessageId = 1;

    String appId;
    String userId;
    private IRtmServiceEventHandler handler;

    public IRtmService(long handle, boolean ownsMemory) {
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Creates a channel of this service; none for an empty name. */
    public IChannel a(String channelName, IChannelEventHandler handler) {
        if (channelName == null || channelName.isEmpty()) return null;
        return new IChannel(this, channelName, handler);
    }

    /** A text message. */
    public IMessage b(String text) {
        return new IMessage(newMessageId(), text);
    }

    /** A binary message. */
    public IMessage c(byte[] data, int length) {
        // The bytes are dropped here and in d, unlike Agora's raw messages, which carry their
        // data.
        return new IMessage(newMessageId(), "");
    }

    /** A binary message with a text. */
    public IMessage d(byte[] data, int length, String text) {
        return new IMessage(newMessageId(), text);
    }

    private static synchronized long newMessageId() {
        return nextMessageId++;
    }

    /** Initialise with an app id and the handler of the service's events; the result code. */
    public synchronized int e(String appId, IRtmServiceEventHandler handler) {
        if (appId == null || appId.isEmpty() || handler == null) return 1;
        this.appId = appId;
        this.handler = handler;
        return 0;
    }

    /** Log in as userId (the token is for the server, which this host has not); the result code. */
    public synchronized int f(String token, String userId) {
        if (handler == null) return ERR_NOT_INITIALIZED;
        if (userId == null || userId.isEmpty() || this.userId != null) return 1;
        this.userId = userId;
        final IRtmServiceEventHandler h = handler;
        post(h::onLoginSuccess);
        return 0;
    }

    /** Log out; the result code. */
    public synchronized int g() {
        if (userId == null) return ERR_NOT_INITIALIZED;
        userId = null;
        final IRtmServiceEventHandler h = handler;
        post(() -> h.onLogout(0));
        return 0;
    }

    /** Release: the user is logged out and no event follows. */
    public synchronized void h(boolean sync) {
        userId = null;
        handler = null;
    }
}
