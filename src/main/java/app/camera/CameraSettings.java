package app.camera;

/**
 * Settings read when the face scan opens its camera.
 */
public class CameraSettings {

    /** Preferred length of the preview's longer side, in pixels. */
    public static int previewSize = 640;
}
