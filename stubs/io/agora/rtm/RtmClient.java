// Stand-in for Agora RTM 1.x's client (not served; its native service cannot load on this host).
// createInstance hands back a client with no service behind it: logging in, joining a channel and
// sending end in onFailure (ERR_NOT_INITIALIZED) on the main thread; messages are plain holders.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RtmClient {

    /** Error code of every call of a client without a service. */
    public static final int ERR_NOT_INITIALIZED = 101;

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new Unavailable();
    }

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmChannel createChannel(String channelId, RtmChannelListener listener);

    public abstract RtmMessage createMessage();

    public abstract void release();

    private static void fail(ResultCallback<Void> callback, String what) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                    new ErrorInfo(ERR_NOT_INITIALIZED, what + ": RTM service not available")));
        }
    }

    private static final class Unavailable extends RtmClient {
        @Override
        public void login(String token, String userId, ResultCallback<Void> callback) {
            fail(callback, "login");
        }

        @Override
        public void logout(ResultCallback<Void> callback) {
            fail(callback, "logout");
        }

        @Override
        public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
            return new RtmChannel() {
                @Override
                public void join(ResultCallback<Void> callback) {
                    fail(callback, "join");
                }

                @Override
                public void leave(ResultCallback<Void> callback) {
                    fail(callback, "leave");
                }

                @Override
                public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
                    fail(callback, "sendMessage");
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public RtmMessage createMessage() {
            return new RtmMessage() {
                private String text = "";

                @Override
                public int getType() {
                    return 1;
                }

                @Override
                public byte[] getData() {
                    return new byte[0];
                }

                @Override
                public String getText() {
                    return text;
                }

                @Override
                public void setText(String text) {
                    this.text = text;
                }
            };
        }

        @Override
        public void release() {
        }
    }
}
