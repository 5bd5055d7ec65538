// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): where the engine found the face in the frame.
package faceverify;

import android.graphics.Rect;

public class FaceAttrHolder {
    public Rect faceRect;
}
