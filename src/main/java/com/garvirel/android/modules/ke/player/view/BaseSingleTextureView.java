/*
 * Renders video into a TextureView and hands its Surface to a single callback. A Surface is
 * created when the texture becomes available and released when it is destroyed. The callback hears
 * of creation, size changes and destruction, and a callback set after creation is told at once.
 * Size and scale settings go to a MeasureHelper, whose result replaces default measuring when it
 * reports one.
 */
package com.garvirel.android.modules.ke.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.garvirel.android.modules.ke.player.model.VideoScaleMode;

/**
 * 视频渲染View：一个TextureView，按视频尺寸和缩放模式测量自己
 */
public class BaseSingleTextureView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private MeasureHelper measureHelper;
    private SurfaceCallback callback;
    private Surface surface;

    public BaseSingleTextureView(Context context) {
        super(context);
        init();
    }

    public BaseSingleTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSingleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        measureHelper = new MeasureHelper(this);
        setSurfaceTextureListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the helper's size when it reports a measurement, and otherwise falls back to normal
        // TextureView measuring.
        if (measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)) {
            setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setCallback(SurfaceCallback callback) {
        this.callback = callback;
        // A callback set after the texture is ready would miss the creation event, so it is sent
        // here.
        if (surface != null && callback != null) {
            callback.onSurfaceCreated(surface);
        }
    }

    @Override
    public void removeCallback() {
        callback = null;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void showView(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onSetupRenderView() {
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int videoSarNum, int videoSarDen, VideoScaleMode scaleMode) {
        boolean changed = measureHelper.setVideoSize(videoWidth, videoHeight);
        // |= runs all three setters even after one reports a change; layout is requested only if
        // any of them changed.
        changed |= measureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        changed |= measureHelper.setVideoScaleMode(scaleMode);
        if (changed) {
            requestLayout();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (callback != null) {
            callback.onSurfaceCreated(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (callback != null) {
            // Passes 0 for the format argument along with the new size.
            callback.onSurfaceSizeChanged(surface, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Notifies the callback before release so it can stop using the Surface while the Surface
        // is still valid.
        if (callback != null) {
            callback.onSurfaceDestroyed(surface);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
