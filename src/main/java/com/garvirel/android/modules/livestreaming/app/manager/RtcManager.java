/*
 * Wraps an Agora RtcEngine used for live video. The constructor creates the engine with one shared
 * AgoraEventHandler and applies a fixed video and audio setup. Screens add their own EventHandler
 * objects to that shared handler rather than to the engine. prepareRtcVideo binds a new
 * SurfaceView to a local or remote uid, and setVideoOrientationModel swaps the encoder
 * orientation. logout clears the handlers, leaves the channel and destroys the engine.
 */
package com.garvirel.android.modules.livestreaming.app.manager;

import io.agora.rtc.RtcEngine;

import android.content.Context;
import android.view.SurfaceView;

import com.garvirel.android.modules.livestreaming.Constants;
import com.garvirel.android.modules.livestreaming.app.handler.AgoraEventHandler;
import com.garvirel.android.modules.livestreaming.interfaces.EventHandler;
import com.garvirel.android.modules.livestreaming.utils.MBATestModelUtil;
import com.garvirel.framework.context.MBAContextManager;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcManager {


    private Context mContext;
    private RtcEngine mRtcEngine;
    /**
     * The field initialiser runs before the constructor body, so the handler exists when init
     * passes it to RtcEngine.create.
     */
    private AgoraEventHandler mHandler = new AgoraEventHandler();

    public RtcManager() {
        init();
    }

    private void configVideo() {
        // These settings match the portrait branch of setVideoOrientationModel, so switching back
        // to portrait restores the same encoder setup.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[2],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[1];
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        mRtcEngine.setAudioProfile(4, 3);
        mRtcEngine.enableVideo();
        mRtcEngine.enableAudio();
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
   }

    public void init() {
        mContext = MBAContextManager.getInstance().getApplication().getApplicationContext();
        String appId = MBATestModelUtil.getRtcAPPId(mContext);
        try {
            // If create throws, the error is only printed and configVideo is skipped; mRtcEngine
            // keeps its previous value, which is null on first use.
            mRtcEngine = RtcEngine.create(mContext, appId, mHandler);
            mRtcEngine.setChannelProfile(1);
            configVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    public void logout() {
        // Handlers are cleared whether or not an engine exists. The static RtcEngine.destroy is
        // also called in every case.
        mHandler.clearHandler();
        if (mRtcEngine!=null){
            leaveChannel();
        }
        RtcEngine.destroy();
    }

    public SurfaceView prepareRtcVideo(int uid, boolean local) {
        // The view is created from the application context held by this manager, whether the
        // stream is local or remote.
        SurfaceView surface = RtcEngine.CreateRendererView(mContext);
        if (local) {
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, 1, uid));
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, 1, uid));
        }
        return surface;
    }


    public void registerRtcEventHandler(EventHandler mEventHandler) {
        mHandler.addHandler(mEventHandler);
    }

    public void removeRtcEventHandler(EventHandler mEventHandler) {
        mHandler.removeHandler(mEventHandler);
    }

    /**
     * Local video is detached with a null canvas, while remote video needs a canvas with a null
     * view so the SDK knows which uid to detach.
     */
    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
        }
    }

    public RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    /**
     * 设置方向
     * @param model
     */
    public void setVideoOrientationModel(int model){
        VideoEncoderConfiguration configuration;
        // Only model 1 selects landscape; any other value, such as 0 or 2, selects portrait. Audio
        // settings are left untouched.
        if (1 == model){
            configuration = new VideoEncoderConfiguration(
                    Constants.VIDEO_DIMENSIONS[2],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        }else{
            configuration = new VideoEncoderConfiguration(
                    Constants.VIDEO_DIMENSIONS[2],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        }
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[1];
        mRtcEngine.setVideoEncoderConfiguration(configuration);
    }
}
