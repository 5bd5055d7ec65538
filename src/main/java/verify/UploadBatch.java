/*
 * Holds the files of one verification batch in a primary list and a retry list, along with the
 * batch's upload state and a flag that lets the retry files upload too. VerifyTask reads both
 * lists and the flag when it queues uploads, and it updates the state once they finish.
 */
package verify;

import android.text.TextUtils;

import com.dtf.face.config.OSSConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.upload.UploadState;
import oss.OssUploader;

public class UploadBatch {
    public String taskId;
    public String bizNo;
    /**
     * Both lists are copy-on-write, so they can be iterated while files are added; they stay null
     * when taskId is empty.
     */
    public List<OssUploader.UploadFile> fileEntries;
    public List<OssUploader.UploadFile> retryEntries;
    public UploadState state;
    /**
     * 为 true 时重试列表中的文件也会一并上传
     */
    public boolean verified;


    /**
     * taskId 为空时不初始化文件列表
     */
    public UploadBatch(String taskId, String bizNo) {
        if (!TextUtils.isEmpty(taskId)) {
            this.taskId = taskId;
            this.bizNo = bizNo;
            fileEntries = new CopyOnWriteArrayList<>();
            retryEntries = new CopyOnWriteArrayList<>();
        }
    }


    /**
     * Appends only to the primary list, so the batch must have been built with a non-empty taskId.
     */
    public void addFile(int type, String bizNo, String filePath, byte[] data, OSSConfig config) {
        OssUploader.UploadFile file = new OssUploader.UploadFile(type, bizNo, filePath, data, config);
        fileEntries.add(file);
    }

    /**
     * 按类型查找，先查上传列表再查重试列表
     */
    public String findMessage(int type) {
        // The first file with a matching type wins; no match, or lists left null, gives an empty
        // string.
        if (fileEntries != null) {
            for (OssUploader.UploadFile file : fileEntries) {
                if (file.type == type) {
                    return file.message;
                }
            }
        }
        if (retryEntries != null) {
            for (OssUploader.UploadFile file : retryEntries) {
                if (file.type == type) {
                    return file.message;
                }
            }
        }
        return "";
    }

    public List<OssUploader.UploadFile> getRetryEntries() {
        return retryEntries;
    }

    public List<OssUploader.UploadFile> getFileEntries() {
        return fileEntries;
    }

    public UploadState getState() {
        return state;
    }

    public UploadBatch setState(UploadState state) {
        this.state = state;
        return this;
    }

    public boolean isVerified() {
        return verified;
    }
}
