// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): what the face algorithm found in a frame.
package com.dtf.toyger.base.algorithm;

import android.graphics.RectF;

public class TGFaceAttr {
    public boolean hasFace;
    public float quality;
    public float confidence;
    public RectF faceRegion;

    @Override
    public String toString() {
        return "hasFace=" + hasFace + " quality=" + quality + " confidence=" + confidence + " faceRegion=" + faceRegion;
    }
}
