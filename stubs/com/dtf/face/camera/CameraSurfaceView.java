// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the camera preview. This host has no camera: nothing is opened and there is no camera interface (null).
package com.dtf.face.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera for the activity (none here). */
    public void a(Activity activity, boolean frontCamera, boolean autoFocus, Object params) {
    }

    public void setCameraCallback(Object callback) {
    }

    /** The opened camera (none here). */
    public <T> T getCameraInterface() {
        return null;
    }
}
