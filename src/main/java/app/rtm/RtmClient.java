/*
 * Creates and owns the native RTM service, and produces the channels that run on it. The
 * constructor validates its input, creates the service and registers an event handler; a nonzero
 * init result throws. `login` and `logout` follow the same pattern as the channel calls: a ready
 * check under `lock`, a native call under `msgLock`, a mapped result, and a parked callback that
 * `ServiceEventHandler` completes later. `channels` tracks channels weakly so that `createChannel`
 * can reuse a ready one, and so that `logout` and `release` can tear them down before the service
 * itself.
 */
package app.rtm;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.jni.LoginError;
import io.agora.rtm.jni.LogoutError;
import io.agora.common.Logger;

import io.agora.common.AgoraServiceJNI;
import io.agora.common.LruCache;
import io.agora.rtm.jni.IRtmService;
import io.agora.rtm.jni.IRtmServiceEventHandler;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

class RtmClient extends io.agora.rtm.RtmClient {
    private static final String TAG = "c";
    private ServiceEventHandler eventHandler;
    IRtmService nativeService;
    private long nativeHandle;
    /**
     * Backed by a `WeakHashMap`, so channels the app no longer references can be garbage collected
     * without an explicit removal.
     */
    private Set channels = Collections.newSetFromMap(new WeakHashMap());
    /**
     * As in `RtmChannel`, `msgLock` is only taken inside `lock`.
     */
    private final byte[] lock = new byte[0];
    private final byte[] msgLock = new byte[0];
    private ResultCallback loginCallback;
    private ResultCallback logoutCallback;
    private RtmClientListener listener;
    /**
     * Set only after native init returns 0, and cleared by the first `release`, so teardown runs
     * once.
     */
    private boolean initialized = false;

    private final LruCache channelCache = new LruCache(50);
    private final LruCache messageCache = new LruCache(500);
    private final LruCache peerCache = new LruCache(100);
    private final LruCache presenceCache = new LruCache(100);
    private final LruCache subscriptionCache = new LruCache(100);
    private final LruCache unsubscriptionCache = new LruCache(100);
    private final LruCache metadataCache = new LruCache(100);
    private final LruCache attributeCache = new LruCache(100);
    private final LruCache queryCache = new LruCache(100);
    private final LruCache responseCache = new LruCache(100);
    private final LruCache eventCache = new LruCache(100);
    private final LruCache errorCache = new LruCache(100);
    private final LruCache timerCache = new LruCache(100);
    private final LruCache callbackCache = new LruCache(100);
    private final LruCache pendingCache = new LruCache(100);
    private final LruCache pendingResultCache = new LruCache(100);
    private final LruCache requestCache = new LruCache(100);
    private final LruCache operationCache = new LruCache(100);
    private final LruCache sessionCache = new LruCache(100);
    private final LruCache streamCache = new LruCache(100);
    private final LruCache storageCache = new LruCache(100);

    RtmClient(RtmContext context, String appId, RtmClientListener listener) {
        this.listener = listener;
        initService(context, appId);
    }

    private void initService(RtmContext context, String appId) {
        // Rejects a null context or a null or empty `appId` with `IllegalArgumentException` before
        // any native work.
        if (context == null || appId == null || appId.isEmpty()) {
            Logger.error(TAG, "empty context or appId!");
            throw new IllegalArgumentException();
        }
        String deviceDir = context.getStoragePath();
        String cacheDir = context.getCachePath();
        String pkgName = context.getPackageName();
        String deviceId = context.getDeviceId();
        String deviceModel = context.getDeviceInfo();
        String deviceSystem = context.getSystemInfo();
        Logger.info(TAG, "Initialize Agora RTM service deviceId '" + deviceId + "' deviceInfo '" + deviceModel + "' systemInfo '" + deviceSystem + "' dir '" + deviceDir);
        Object object = lock;
        synchronized (object) {
            // Creates the native handle and wraps it. If init then returns nonzero, the
            // constructor throws with `initialized` still false, so a later `release` skips
            // teardown.
            nativeHandle = AgoraServiceJNI.createRtmService(appId, deviceId, deviceModel, deviceSystem, deviceDir, cacheDir, pkgName);
            nativeService = new IRtmService(nativeHandle, true);
            eventHandler = new ServiceEventHandler();
            int ret = nativeService.e(appId, eventHandler);
            if (ret != 0) {
                throw new IllegalArgumentException("cannot initialize Agora RTM Service, error: " + ret);
            } else {
                initialized = true;
                Logger.debug(TAG, "init done. appId: " + appId + " this: " + this);
            }
        }
    }

    /**
     * Only checks for the native service, which `release` nulls; callers hold `lock`.
     */
    private boolean checkReady() {
        if (nativeService == null) {
            Logger.warn(TAG, "rtm native is not ready");
            return false;
        }
        return true;
    }

    /**
     * Returns an existing channel of the same name if it is still ready. If it is not ready, the
     * stale one is removed and a fresh one is built. Example: after a logout, channel "room1" was
     * cleaned up, so `createChannel("room1")` drops it and creates a new native channel.
     */
    @Override
    public io.agora.rtm.RtmChannel createChannel(String channelName, RtmChannelListener listener) {
        Object object = lock;
        synchronized (object) {
            Iterator iter = channels.iterator();
            RtmChannel channel;
            while (true) {
                if (!iter.hasNext()) {
                    channel = null;
                    break;
                }
                channel = (RtmChannel) iter.next();
                if (!channel.getChannelName().equals(channelName)) {
                    continue;
                }
                if (channel.checkReady()) {
                    Logger.warn(TAG, "channel " + channelName + " created already");
                    return channel;
                }
                break;
            }

            if (channel != null) {
                channels.remove(channel);
            }
            Logger.info(TAG, "createChannel " + channelName);
            channel = new RtmChannel(channelName, listener);
            // Checked after the search, so a released client throws instead of creating a channel
            // with no service.
            if (!checkReady())
                throw new RuntimeException("RtmClient instance is released!");
            // False means the native side returned no channel for this name, and nothing is added
            // to `channels`.
            if (!channel.initNative(this)) {
                throw new RuntimeException("not allowed to create the channel or size over limit!");
            }
            channels.add(channel);
            return channel;
        }
    }

    @Override
    public io.agora.rtm.RtmMessage createMessage() {
        return new RtmMessage("");
    }

    @Override
    public void login(String token, String userId, ResultCallback callback) {
        // Masks the token in logs. Example: "abcdefgh12" logs as "abcd****gh12", while null or any
        // token shorter than 8 characters logs "invalid!".
        Logger.info(TAG, "login token: " + (token != null && token.length() >= 8 ? token.substring(0, 4) + "****" +
                token.substring(token.length() - 4): "invalid!") + " uid: " + userId + " cb: " + callback);
        LoginError error = null;
        Object object = lock;
        synchronized (object) {
            if (checkReady()) {
                synchronized (msgLock) {
                    int ret = nativeService.f(token, userId);
                    Logger.info(TAG, "login ret: " + ret);
                    Class<LoginError> CLASS = LoginError.class;
                    error = (LoginError) RtmContext.toSwigEnum(ret, CLASS);
                    if (error == LoginError.OK) {
                        loginCallback = callback;
                    }
                }
            }
        }

        // Same failure path as the channel calls: an unavailable service leaves `error` null,
        // which is reported as `NOT_INITIALIZED`.
        if (error != LoginError.OK && callback != null) {
            if (error == null) {
                error = LoginError.NOT_INITIALIZED;
            }
            callback.onFailure(new ErrorInfo(error.code(), error.toString()));
        }
    }

    @Override
    public void logout(ResultCallback callback) {
        Logger.info(TAG, "logout");
        LogoutError error = null;
        Object object = lock;
        synchronized (object) {
            // Before logging out, each channel is told to leave with no callback, so no leave
            // result reaches the app. It is then cleaned up while this client's `lock` is held.
            Logger.info(TAG, "clean up channels while logging out");
            Iterator iter = channels.iterator();
            while (iter.hasNext()) {
                RtmChannel channel = (RtmChannel) iter.next();
                if (channel != null) {
                    Logger.info(TAG, "force leave channel " + channel.getChannelName());
                    channel.leave(null);
                    channel.cleanup();
                }
            }
            // Emptying the set means later `createChannel` calls build new channels instead of
            // finding these cleaned-up ones.
            channels.clear();
            if (checkReady()) {
                synchronized (msgLock) {
                    int ret = nativeService.g();
                    Logger.info(TAG, "logout ret: " + ret);
                    Class<LogoutError> CLASS = LogoutError.class;
                    error = (LogoutError) RtmContext.toSwigEnum(ret, CLASS);
                    if (error == LogoutError.OK) {
                        logoutCallback = callback;
                    }
                }
            }
        }
        if (error != LogoutError.OK && callback != null) {
            if (error == null) {
                error = LogoutError.NOT_INITIALIZED;
            }
            callback.onFailure(new ErrorInfo(error.code(), error.toString()));
        }
    }

    /**
     * Garbage collection falls back to `release`, which only tears down once.
     */
    @Override
    protected void finalize() {
        Logger.info(TAG, "rtm client is destroyed");
        this.release();
    }

    /**
     * Completes the single callback parked by `login` or `logout`, clearing it first so it fires
     * at most once.
     */
    private class ServiceEventHandler extends IRtmServiceEventHandler {
        @Override
        public void onLoginSuccess() {
            ResultCallback callback = loginCallback;
            loginCallback = null;
            if (callback != null) callback.onSuccess(null);
        }

        @Override
        public void onLogout(int code) {
            // The logout code is not inspected; any logout event reports success.
            ResultCallback callback = logoutCallback;
            logoutCallback = null;
            if (callback != null) callback.onSuccess(null);
        }
    }

    /**
     * Releases every tracked channel first, then the native service and the handler. Afterwards
     * `checkReady` fails, so `createChannel` throws and `login`/`logout` report `NOT_INITIALIZED`.
     */
    public void release() {
        Logger.info(TAG, "release " + this);
        Object object = lock;
        synchronized (object) {
            if (initialized == true) {
                initialized = false;
                Iterator iter = channels.iterator();
                while (iter.hasNext()) {
                    RtmChannel channel = (RtmChannel) iter.next();
                    if (channel != null) {
                        Logger.info(TAG, "force leave channel " + channel.getChannelName());
                        channel.release();
                    }
                }
                if (nativeService != null) {
                    nativeService.h(true);
                    nativeService = null;
                }
                if (eventHandler != null) {
                    eventHandler.a();
                    eventHandler = null;
                }
            }
        }
    }
}
