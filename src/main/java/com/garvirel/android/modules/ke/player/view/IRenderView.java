/*
 * Contract for a view that shows video on a Surface: a registered SurfaceCallback is told when the
 * surface is created, resized or destroyed, and setVideoSize hands the view the video's
 * dimensions, sample aspect ratio and scale mode.
 */
package com.garvirel.android.modules.ke.player.view;

import android.view.Surface;

import com.garvirel.android.modules.ke.player.model.VideoScaleMode;

public interface IRenderView {

    interface SurfaceCallback {
        void onSurfaceCreated(Surface surface);
        void onSurfaceSizeChanged(Surface surface, int format, int width, int height);
        void onSurfaceDestroyed(Surface surface);
    }

    void setCallback(SurfaceCallback callback);

    void removeCallback();

    Surface getSurface();

    void showView(boolean show);

    void onSetupRenderView();

    void setVideoSize(int videoWidth, int videoHeight, int videoSarNum, int videoSarDen, VideoScaleMode scaleMode);
}
