package com.garvirel.android.modules.livestreaming.app.manager;

import app.rtc.RtcEngine;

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
    private AgoraEventHandler mHandler = new AgoraEventHandler();

    public RtcManager() {
        init();
    }

    private void configVideo() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[2],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.h = Constants.VIDEO_MIRROR_MODES[1];
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        mRtcEngine.l(4, 3);
        mRtcEngine.h();
        mRtcEngine.e();
        mRtcEngine.p(true);
   }

    public void init() {
        mContext = MBAContextManager.getInstance().getApplication().getApplicationContext();
        String appId = MBATestModelUtil.getRtcAPPId(mContext);
        try {
            mRtcEngine = RtcEngine.create(mContext, appId, mHandler);
            mRtcEngine.n(1);
            configVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void leaveChannel() {
        mRtcEngine.j();
    }

    public void logout() {
        mHandler.clearHandler();
        if (mRtcEngine!=null){
            leaveChannel();
        }
        RtcEngine.destroy();
    }

    public SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.createRendererView(mContext);
        if (local) {
            mRtcEngine.s(new VideoCanvas(surface, 1, uid));
        } else {
            mRtcEngine.t(new VideoCanvas(surface, 1, uid));
        }
        return surface;
    }


    public void registerRtcEventHandler(EventHandler mEventHandler) {
        mHandler.addHandler(mEventHandler);
    }

    public void removeRtcEventHandler(EventHandler mEventHandler) {
        mHandler.removeHandler(mEventHandler);
    }

    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.s(null);
        } else {
            mRtcEngine.t(new VideoCanvas(null, 1, uid));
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
        configuration.h = Constants.VIDEO_MIRROR_MODES[1];
        mRtcEngine.setVideoEncoderConfiguration(configuration);
    }
}
