/*
 * Keeps one process-wide RtcEngineImpl behind static synchronized create and destroy, and declares
 * the abstract channel, media, encoding and encryption operations that the engine provides. A
 * second create does not build another engine: it reinitializes the existing one with the new
 * context, app id and handler, so every caller shares one object. destroy tears that object down
 * and clears the field, so the next create builds a fresh one. createRendererView is independent
 * of the engine instance and only picks a view type.
 */
package app.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.internal.EncryptionConfig;
import io.agora.rtc.models.ChannelMediaOptions;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.ViEAndroidGLES20;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Abstract RTC engine API, with factory methods for a single shared engine instance.
 */

public abstract class RtcEngine {
    /**
     * Shared engine, read and written only inside the synchronized create and destroy; it is null
     * before the first successful create and again after destroy.
     */
    private static RtcEngineImpl engine;

    public static SurfaceView createRendererView(Context context) {
        RtcEngineImpl.checkIfInUIThread("CreateRendererView");
        // Uses the GLES-backed view when ViEAndroidGLES20.IsSupported(context) passes and a plain
        // SurfaceView otherwise; either way the view is made visible before it is returned.
        SurfaceView renderView = ViEAndroidGLES20.IsSupported(context) ?
                new ViEAndroidGLES20(context) :
                new SurfaceView(context);
        renderView.setVisibility(SurfaceView.VISIBLE);
        return renderView;
    }

    public static synchronized io.agora.rtc.RtcEngine create(Context context, String appId,
                                                RtcEventHandler eventHandler) throws Exception {
        // Returns null when the context is null or RtcEngineImpl.initializeNativeLibs() is false; no instance is
        // created then.
        if (context != null && RtcEngineImpl.initializeNativeLibs()) {
            if (engine == null) {
                engine = new RtcEngineImpl(context, appId, eventHandler);
            } else {
                // Reusing the instance means references handed out by an earlier create still
                // point at the same engine, which now uses the new context, appId and handler.
                engine.reinitialize(context, appId, eventHandler);
            }
            return engine;
        } else {
            return null;
        }
    }

    public static synchronized void destroy() {
        if (engine != null) {
            // doDestroy runs before the field is cleared, so a later create cannot see a
            // half-destroyed engine; System.gc only requests a collection.
            engine.doDestroy();
            engine = null;
            System.gc();
        }
    }

    public abstract int joinChannel(String token, boolean enableVideo);

    public abstract int joinChannelWithInfo(String token, String channel, String optionalInfo,
                                            int uid);

    public abstract int enableVideo(boolean mode);

    public abstract int disableVideo();

    public abstract int startPreview();

    public abstract int leaveChannel();

    public abstract int muteLocalAudio(boolean muted);

    public abstract int muteLocalVideo(boolean muted);

    public abstract int publish(boolean mute, ChannelMediaOptions options);

    public abstract int setVideoProfile(int profile, int option);

    public abstract int setAudioProfile(int audioProfile);

    public abstract int setLogFile(String filePath);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setClientRole(int role);

    public abstract int setLiveTranscoding(LiveTranscoding transcoding);

    public abstract int setEncryptionOverride(EncryptionConfig config);

    public abstract int setEncryptionConfig(EncryptionConfig config);
}
