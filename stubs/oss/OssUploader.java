// Stand-in for part of the Aliyun face verification SDK (not served; the face flow in app/face and verify calls it): the OSS upload client. No OSS service is part of this build: every queued file ends as failed and the callback hears it.
package oss;

import android.content.Context;

import com.dtf.face.config.OSSConfig;

import java.util.ArrayList;

public class OssUploader {

    public static final int STATE_WAITING = 0;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public static class UploadFile {
        public int type;
        public String bucketName;
        public String fileName;
        public byte[] content;
        public OSSConfig config;
        public int state = STATE_WAITING;
        /** The object key the server is told about. */
        public String message;

        public UploadFile(int type, String bucketName, String fileName, byte[] content, OSSConfig config) {
            this.type = type;
            this.bucketName = bucketName;
            this.fileName = fileName;
            this.content = content;
            this.config = config;
            this.message = fileName;
        }
    }

    public interface UploadCallback {
        /** @return true when the caller has handled the failure itself */
        boolean onFileError(int type, String bucketName, String fileName, String message);

        boolean onFileUploaded(int type, String bucketName, String requestId);

        void onFinish(int success, int totalCount);
    }

    private static final OssUploader INSTANCE = new OssUploader();

    /** Ids 0..8 are the flow's fixed files; extra files count on from here. */
    private int nextId = 100;
    private final ArrayList<UploadFile> files = new ArrayList<>();

    public static OssUploader getInstance() {
        return INSTANCE;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized void reset() {
        files.clear();
    }

    public synchronized void close() {
        files.clear();
        nextId = 100;
    }

    public synchronized void addFile(UploadFile file) {
        files.add(file);
    }

    public synchronized ArrayList<UploadFile> getUploadFiles() {
        return new ArrayList<>(files);
    }

    public void upload(Context context, UploadCallback callback) {
        ArrayList<UploadFile> queued = getUploadFiles();
        for (UploadFile file : queued) {
            file.state = STATE_FAILED;
            if (callback != null && callback.onFileError(file.type, file.bucketName, file.fileName, "no OSS service")) {
                return;
            }
        }
        if (callback != null) {
            callback.onFinish(0, queued.size());
        }
    }
}
