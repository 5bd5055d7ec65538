// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): what a finished face scan hands to the upload: its face images with their file names and records.
package faceverify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceResultData {
    public List<byte[]> faceImages = new ArrayList<>();
    public List<String> faceFileNames = new ArrayList<>();
    public List faceRecordList = new ArrayList();
    /** Extras of the verification tasks that passed, attached after validation. */
    public Map extras = new HashMap();
    public List successTasks = new ArrayList();
    public String faceMeta;

    public String getFaceMeta() {
        return faceMeta;
    }

    public void attach(Map taskExtras, List tasks) {
        if (taskExtras != null) {
            extras.putAll(taskExtras);
        }
        if (tasks != null) {
            successTasks.addAll(tasks);
        }
    }
}
