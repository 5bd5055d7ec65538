package app.camera;

import android.hardware.Camera;

/**
 * The opened camera of the face scan, as its preview view hands it out.
 */
public class CameraInterface {

    private final Camera camera;

    public CameraInterface(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    public void stopPreview() {
        // A scan that never got a camera can still be stopped without a check by the caller.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
