// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): helpers of the scan's snapshot and of the collect data sent with a verification.
package faceverify;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import app.upload.UploadState;

public class BitmapUtils {

    /** The bitmap turned by quarter turns (1 = 90 degrees), mirrored left-right when mirror. */
    public static Bitmap transform(Bitmap bitmap, int quarterTurns, boolean mirror) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90 * quarterTurns);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Puts the face's quality, confidence and place into the collect info. */
    public static void fillCollectInfo(Map collectInfo, UploadState state) {
        if (collectInfo == null || state == null) {
            return;
        }
        collectInfo.put("quality", state.getQuality());
        collectInfo.put("confidence", state.getConfidence());
        if (state.getFaceRect() != null) {
            collectInfo.put("faceRect", state.getFaceRect().flattenToString());
        }
    }

    public static void fillContent(JSONObject content, UploadState state) {
        fillCollectInfo(content, state);
    }
}
