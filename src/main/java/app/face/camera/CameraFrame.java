package app.face.camera;

import java.nio.ByteBuffer;

/**
 * One preview frame of the camera: NV21 pixels, its size and the rotation to show it upright.
 */
public class CameraFrame {

    private final ByteBuffer buffer;
    private final int width;
    private final int height;
    private final int rotation;

    public CameraFrame(ByteBuffer buffer, int width, int height, int rotation) {
        // The buffer is kept as given, not copied: later writes to it show in this frame.
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
