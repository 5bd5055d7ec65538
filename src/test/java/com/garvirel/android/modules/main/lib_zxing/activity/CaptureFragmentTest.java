/*
 * The QR scanning fragment runs in a Robolectric activity and is fed camera preview frames through
 * the shadow camera. startScan adds the fragment, finds its SurfaceView and calls each registered
 * surfaceCreated by hand; the camera the fragment then holds is read by reflection. Each frame is
 * NV21 data built from a ZXing QR matrix, and feed waits for the decode result on the main thread.
 * After one successful read, no further frame is read until reset is called.
 */
package com.garvirel.android.modules.main.lib_zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureFragmentTest {

    private final List<String> results = new ArrayList<>();
    /**
     * This counts onAnalyzeFailed calls, and the test expects none. A frame without a code must
     * therefore not count as a failed analysis.
     */
    private int failures;

    private final CodeUtils.AnalyzeCallback callback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            assertNotNull(mBitmap);
            results.add(result);
        }

        @Override
        public void onAnalyzeFailed() {
            failures++;
        }
    };

    /** A preview frame (NV21) that shows the QR code of text over the whole picture. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size luminance plane followed by an interleaved chroma plane half that
        // size, so the buffer is width*height*3/2 bytes. For 640 by 480 px that is 307200 luma
        // bytes plus 153600 chroma bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules get luminance 0 and light modules get 255, so the code is carried
                // by this plane alone.
                nv21[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        for (int i = width * height; i < nv21.length; i++) {
            // 128 is the neutral value for both chroma channels, so the frame has no color.
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    private CaptureFragment startScan() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(callback);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SurfaceView surfaceView = findSurface(fragment.getView());
        SurfaceHolder holder = surfaceView.getHolder();
        // Each callback on the fake holder is called directly, so the fragment sees its surface as
        // created and can open the camera.
        for (SurfaceHolder.Callback cb : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        return fragment;
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        // Any view that is not a SurfaceView is cast to ViewGroup. A leaf view of another type on
        // the search path would therefore throw ClassCastException.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            SurfaceView found = findSurface(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The camera that the fragment opened. */
    private static Camera camera(CaptureFragment fragment) throws Exception {
        Field field = CaptureFragment.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(fragment);
    }

    /** Feeds one frame and waits until the decode thread has answered on the main thread. */
    private void feed(ShadowCamera camera, byte[] data, int expectedResults) throws Exception {
        camera.invokePreviewCallback(data);
        // The loop polls in 20 ms steps until the expected count is reached, or for at most 100
        // rounds. The extra 100 ms wait and drain afterwards give a frame that should yield
        // nothing the time to yield a result anyway.
        for (int i = 0; i < 100 && results.size() < expectedResults; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQrCodeInThePreviewIsReadAndScanningStopsUntilReset() throws Exception {
        CaptureFragment fragment = startScan();
        ShadowCamera camera = shadowOf(camera(fragment));
        Camera.Size size = camera(fragment).getParameters().getPreviewSize();

        // a frame without a code asks for the next frame, with no answer yet
        feed(camera, new byte[size.width * size.height * 3 / 2], 1);
        assertEquals(0, results.size());

        feed(camera, frame("https://example.org/class?id=7", size.width, size.height), 1);
        assertEquals(1, results.size());
        assertEquals("https://example.org/class?id=7", results.get(0));

        // stopped: a further frame is not read
        feed(camera, frame("second", size.width, size.height), 2);
        assertEquals(1, results.size());

        fragment.reset();
        feed(camera, frame("second", size.width, size.height), 2);
        assertEquals(2, results.size());
        assertEquals("second", results.get(1));
        assertEquals(0, failures);
    }
}
