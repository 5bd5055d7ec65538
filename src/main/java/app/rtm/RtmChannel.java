/*
 * Wraps one named native channel for the client that created it. `join`, `leave` and
 * `sendMessageInternal` share one pattern. Under `lock` they check that the native side is ready,
 * then call it under `msgLock` and map the integer result to an error enum. On OK the callback is
 * parked until `ChannelEventHandler` reports the outcome; otherwise it fails at once. `initNative`
 * must run before any of these calls succeed, and `cleanup` or `release` drops the native
 * references so that later calls fail without reaching native code.
 */
package app.rtm;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.JoinChannelError;
import io.agora.rtm.jni.LeaveChannelError;
import io.agora.rtm.jni.SendMessageError;
import io.agora.common.Logger;

import io.agora.common.LruCache;
import io.agora.rtm.jni.IChannel;
import io.agora.rtm.jni.IChannelEventHandler;
import io.agora.rtm.jni.IMessage;
import io.agora.rtm.jni.IRtmService;

class RtmChannel extends io.agora.rtm.RtmChannel {
    private static final String TAG = "b";
    private IChannel nativeChannel;
    private ChannelEventHandler eventHandler;
    private String channelName;
    /**
     * `lock` guards the native channel, handler and client references, while `msgLock` is always
     * taken inside `lock` around the native call itself. Keep that order in new code so the two
     * can't be acquired in opposite orders.
     */
    private final byte[] lock = new byte[0];
    private final byte[] msgLock = new byte[0];
    private RtmChannelListener listener;
    /**
     * Single slot that is set only when the native call returns OK. A second successful join
     * before the first result arrives replaces the earlier callback, which then never fires.
     */
    private ResultCallback joinCallback;
    private ResultCallback leaveCallback;
    /**
     * Maps the id of each message accepted for sending to its callback, until
     * `onSendMessageResult` removes it; the cache is bounded at 500 entries.
     */
    private final LruCache pendingSends = new LruCache(500);
    private RtmClient client;
    /**
     * Makes `release` do its work once; later calls only see true and return.
     */
    private boolean released = false;

    RtmChannel(String channelName, RtmChannelListener listener) {
        this.channelName = channelName;
        this.listener = listener;
    }

    @Override
    public void join(ResultCallback callback) {
        Logger.info(TAG, "join channel: " + this.channelName);
        JoinChannelError error = null;
        Object object = lock;
        synchronized (object) {
            if (isNativeReady()) {
                synchronized (msgLock) {
                    int ret = nativeChannel.a();
                    Logger.info(TAG, "join channel " + this.channelName + " ret: " + ret);
                    Class<JoinChannelError> CLASS = JoinChannelError.class;
                    // `toSwigEnum` returns null if the reflective lookup fails. That leaves
                    // `error` null, just as when the native side is not ready.
                    error = (JoinChannelError) RtmContext.toSwigEnum(ret, CLASS);
                    if (error == JoinChannelError.OK) {
                        joinCallback = callback;
                    }
                }
            }
        }

        // Runs outside both locks so the callback can't run while they are held. For example,
        // after `cleanup` the ready check fails, `error` stays null, and the caller receives
        // `NOT_INITIALIZED`.
        if (error != JoinChannelError.OK && callback != null) {
            if (error == null) {
                error = JoinChannelError.NOT_INITIALIZED;
            }
            callback.onFailure(new ErrorInfo(error.code(), error.toString()));
        }
    }

    public void leave(ResultCallback callback) {
        Logger.info(TAG, "leave channel: " + this.channelName);
        LeaveChannelError error = null;
        Object object = lock;
        synchronized (object) {
            if (isNativeReady()) {
                synchronized (msgLock) {
                    int ret = nativeChannel.b();
                    Logger.info(TAG, "leave channel " + this.channelName + " ret: " + ret);
                    Class<LeaveChannelError> CLASS = LeaveChannelError.class;
                    error = (LeaveChannelError) RtmContext.toSwigEnum(ret, CLASS);
                    if (error == LeaveChannelError.OK) {
                        leaveCallback = callback;
                    }
                }
            }
        }

        if (error != LeaveChannelError.OK && callback != null) {
            if (error == null) {
                error = LeaveChannelError.NOT_INITIALIZED;
            }
            callback.onFailure(new ErrorInfo(error.code(), error.toString()));
        }
    }

    @Override
    public void sendMessage(io.agora.rtm.RtmMessage rtmMessge, ResultCallback callback) {
        sendMessageInternal(rtmMessge, null, callback);
    }

    /**
     * `options` only appears in the debug log, and a null `message` skips all work and ends in the
     * failure path below.
     */
    public void sendMessageInternal(io.agora.rtm.RtmMessage message, SendMessageOptions options, ResultCallback callback) {
        Logger.debug(TAG, "send message to channel " + channelName + ", " + options);
        SendMessageError error = null;
        Object object = lock;
        synchronized (object) {
            if (isNativeReady() && message != null) {
                IMessage nativeMessage;
                // Type 1 builds a message from the text alone. Type 2 sends the byte array, and
                // passes the text along too when it is not empty.
                if (message.getType() == 1) {
                    nativeMessage = client.nativeService.b(message.getText());
                } else if (message.getType() == 2) {
                    byte[] data = message.getData();
                    if (message.getText().isEmpty()) {
                        nativeMessage = client.nativeService.c(data, data.length);
                    } else {
                        nativeMessage = client.nativeService.d(data, data.length, message.getText());
                    }
                } else {
                    // types 3 and 4 fail with a NullPointerException
                    if (message.getType() == 3) {
                        java.util.Objects.requireNonNull(message);
                        IRtmService service = client.nativeService;
                        throw null;
                    }
                    if (message.getType() == 4) {
                        java.util.Objects.requireNonNull(message);
                        IRtmService service = client.nativeService;
                        throw null;
                    }
                    // Any other type leaves `nativeMessage` null, so nothing is sent and the
                    // caller gets `FAILURE`.
                    nativeMessage = null;
                }
                if (nativeMessage != null) {
                    nativeMessage.d(message.getText());
                    synchronized (msgLock) {
                        int ret = nativeChannel.d(nativeMessage);
                        Logger.debug(TAG, "send message to channel " + channelName + " ret: " + ret);
                        Class<SendMessageError> CLASS = SendMessageError.class;
                        error = (SendMessageError) RtmContext.toSwigEnum(ret, CLASS);
                        // A callback is parked only for an accepted send. Without a callback
                        // nothing is stored, so the later result event finds no entry and is
                        // ignored.
                        if (error == SendMessageError.OK && callback != null) {
                            pendingSends.put(nativeMessage.b(), callback);
                        }
                    }
                    // Runs after the send attempt whatever its result, still under `lock`.
                    nativeMessage.c();
                }
            }
        }

        // Example: a null message or an unsupported type leaves `error` null, which becomes
        // `FAILURE` before the callback is told.
        if (error != SendMessageError.OK && callback != null) {
            if (error == null) {
                error = SendMessageError.FAILURE;
            }
            callback.onFailure(new ErrorInfo(error.code(), error.toString()));
        }
    }

    /**
     * Called by `RtmClient.createChannel`. The client and handler are stored even when the native
     * channel can't be created; false tells the caller to discard this channel.
     */
    boolean initNative(RtmClient rtmClient) {
        Object object = lock;
        synchronized (object) {
            client = rtmClient;
            eventHandler = new ChannelEventHandler();
            nativeChannel = rtmClient.nativeService.a(channelName, eventHandler);
            return (nativeChannel != null);
        }
    }

    /**
     * Nulls every native reference under `lock`, so any later `isNativeReady` check fails and
     * operations report errors instead of reaching native code.
     */
    void cleanup() {
        Object object = lock;
        synchronized (object) {
            if (nativeChannel != null) {
                nativeChannel.c();
                nativeChannel = null;
            }
            if (eventHandler != null) {
                eventHandler.a();
                eventHandler = null;
            }
            client = null;
        }
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Garbage collection falls back to `release`, which does nothing if it already ran.
     */
    @Override
    protected void finalize() {
        Logger.info(TAG, "rtm channel is destoryed");
        this.release();
    }

    /**
     * Locked form of `isNativeReady`, used by the client when deciding whether an existing channel
     * can be reused.
     */
    boolean checkReady() {
        Object object = lock;
        synchronized (object) {
            return isNativeReady();
        }
    }

    /**
     * Callers must already hold `lock`. Ready means the native channel, the client and the
     * client's native service are all present; the client's service becomes null after the client
     * is released.
     */
    private boolean isNativeReady() {
        if (nativeChannel != null) {
            RtmClient rtmClient = client;
            if (rtmClient != null && rtmClient.nativeService != null) {
                return true;
            }
        }
        Logger.warn(TAG, "rtm native not ready");
        return false;
    }

    @Override
    public void release() {
        if (!released) {
            Logger.info(TAG, "release");
            cleanup();
            released = true;
        }
    }

    /**
     * Native events land here and drive the callbacks parked by `join`, `leave` and
     * `sendMessageInternal`, plus the channel listener.
     */
    private class ChannelEventHandler extends IChannelEventHandler {
        @Override
        public void onJoinSuccess() {
            // Read then clear, so each parked callback fires at most once even if the event
            // repeats.
            ResultCallback callback = joinCallback;
            joinCallback = null;
            if (callback != null) callback.onSuccess(null);
        }

        @Override
        public void onLeave(int code) {
            // The leave code is not inspected; any leave event reports success.
            ResultCallback callback = leaveCallback;
            leaveCallback = null;
            if (callback != null) callback.onSuccess(null);
        }

        @Override
        public void onMemberCountUpdated(int count) {
            if (listener != null) listener.onMemberCountUpdated(count);
        }

        @Override
        public void onMessageReceived(String userId, IMessage message) {
            // Only the message text is passed on, wrapped in a new `RtmMessage` of type 1,
            // together with an empty member object.
            if (listener != null) listener.onMessageReceived(new RtmMessage(message.getText()), new RtmChannelMember() {});
        }

        @Override
        public void onSendMessageResult(long messageId, int code) {
            // Removing the entry ensures one report per id. Code 0 means success; any other code
            // is passed to `onFailure` as is.
            ResultCallback callback = (ResultCallback) pendingSends.remove(messageId);
            if (callback == null) return;
            if (code == 0) callback.onSuccess(null);
            else callback.onFailure(new ErrorInfo(code, "send message to channel " + channelName));
        }
    }
}
