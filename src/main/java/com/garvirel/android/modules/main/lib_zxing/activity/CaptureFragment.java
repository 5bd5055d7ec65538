/*
 * Runs a camera preview on a SurfaceView and decodes barcodes from it one frame at a time,
 * reporting the first hit through AnalyzeCallback. onCreateView finds or adds the SurfaceView, and
 * the camera opens once the surface exists and the fragment is resumed. requestFrame asks for a
 * single preview frame, which decode() reads on a background HandlerThread. The result returns to
 * the main thread, which either requests the next frame or stops the loop and reports success;
 * reset() restarts it. The scanning flag and decodeHandler are the state both threads consult, and
 * onPause closes the camera and ends the decode thread.
 */
package com.garvirel.android.modules.main.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 相机扫描二维码：布局（CodeUtils.setFragmentArgs设置）中的SurfaceView显示预览，
 * 逐帧解码，识别成功后回调AnalyzeCallback并停止扫描，reset()重新开始
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks whether the preview surface currently exists, so onResume can open the camera at once
     * instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Gate for the frame loop: false stops new frame requests and makes a pending preview callback
     * drop its frame.
     */
    private boolean scanning;
    private HandlerThread decodeThread;
    /**
     * Null whenever the decode thread is not running; readers copy it to a local before use.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reused for every frame, so decode() resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // -1 means no layout was supplied, in which case a bare FrameLayout hosts the preview.
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        View view;
        if (layoutId != -1) {
            view = inflater.inflate(layoutId, container, false);
        } else {
            view = new FrameLayout(inflater.getContext());
        }
        SurfaceView surfaceView = findSurfaceView(view);
        if (surfaceView == null) {
            // Inserted at index 0 so any overlay views in the layout draw over the preview.
            surfaceView = new SurfaceView(inflater.getContext());
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(surfaceView, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        surfaceHolder = surfaceView.getHolder();
        return view;
    }

    private SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread is created per resume and quit in onPause, so decoding never runs while
        // paused.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("CaptureDecode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        if (surfaceHolder == null) {
            return;
        }
        // After a pause the surface may still exist and no new surfaceCreated will come, so the
        // camera is opened directly.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /**
     * Returns early if a camera is already open, so the calls from onResume and surfaceCreated
     * cannot open it twice.
     */
    private void initCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera; throwing sends
            // that case down the same failure path.
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            scanning = true;
            requestFrame();
        } catch (Exception e) {
            // Releases whatever was opened before the failure, then reports it through
            // onAnalyzeFailed.
            closeCamera();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    private void closeCamera() {
        // Cleared first so frames already in flight are ignored; the preview callback is removed
        // before release.
        scanning = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * A one-shot callback delivers a single frame, so at most one frame is decoded at a time;
     * decode() asks for the next frame only after a miss.
     */
    private void requestFrame() {
        if (camera == null || !scanning) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            // Read once into a local because onPause may null the field between the check and the
            // post.
            Handler handler = decodeHandler;
            if (!scanning || handler == null || data == null || size == null) {
                return;
            }
            handler.post(() -> decode(data, size.width, size.height));
        });
    }

    private void decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop area and takes the first width*height bytes as the
        // luminance plane, as laid out in the default NV21 preview format.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            // A frame without a readable code throws, which is treated as a miss.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // 本帧没有二维码
        } finally {
            reader.reset();
        }
        final Result found = result;
        // The outcome is handled on the main thread, where the camera and the scanning flag are
        // also changed.
        mainHandler.post(() -> {
            if (found == null) {
                requestFrame();
                return;
            }
            // Stops the loop; the preview keeps running until reset() or onPause.
            scanning = false;
            if (analyzeCallback != null) {
                // The reported bitmap is the grayscale thumbnail the luminance source renders from
                // the frame, not the full frame.
                int[] pixels = source.renderThumbnail();
                Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                analyzeCallback.onAnalyzeSuccess(bitmap, found.getText());
            }
        });
    }

    /**
     * 重新开始扫描
     */
    public void reset() {
        // Resumes only if a camera is open; otherwise requestFrame returns at once.
        scanning = camera != null;
        requestFrame();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        hasSurface = false;
    }
}
