/*
 * Connects a download library task to the stored download record and an optional screen callback.
 * Each callback looks up the record by the task's tag: start and finish save the file path,
 * progress copies the total and current sizes onto the fetched record, and removal deletes the
 * files and records of every download in the same course. The screen callback is told before the
 * record work on start, progress and removal, but only after the record is saved on finish.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;

import java.io.File;
import java.util.List;

public class FileDownLoadListener extends DownloadListener {

    private final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * May be null; every forwarding call checks it first.
     */
    private KeDownloadListener keDownloadListener;

    public interface KeDownloadListener {

        void onStart(Progress progress);

        void onError(Progress progress);

        void onFinish(File file, Progress progress);

        void onProgress(Progress progress);

        void onRemove(Progress progress);
    }


    public FileDownLoadListener(Object tag, KeDownloadListener keDownloadListener) {
        super(tag);
        this.keDownloadListener = keDownloadListener;
    }

    private void removeItenFromLocal(String courseId) {
        List<KeDownloadModel> list = KeDownloadModel.getDownLoadList(courseId);
        for (KeDownloadModel keDownloadModel : list) {
            File file = new File(keDownloadModel.getLocalPath());
            if (file.exists()) {
                file.delete();
            }
            keDownloadModel.delete();
        }
    }

    @Override
    public void onStart(Progress progress) {
        if (keDownloadListener != null) {
            keDownloadListener.onStart(progress);
        }
        // progress.tag is the key for the stored record; a download with no matching record is
        // still forwarded to the callback but otherwise ignored.
        KeDownloadModel keDownloadModel = KeDownloadModel.get(progress.tag);
        if (keDownloadModel == null) {
            return;
        }
        keDownloadModel.setLocalPath(progress.filePath);
        keDownloadModel.save();
    }

    @Override
    public void onError(Progress progress) {
        if (keDownloadListener != null) {
            keDownloadListener.onError(progress);
        }
    }

    @Override
    public void onFinish(File file, Progress progress) {
        KeDownloadModel keDownloadModel = KeDownloadModel.get(progress.tag);
        if (keDownloadModel != null) {
            keDownloadModel.setLocalPath(progress.filePath);
            keDownloadModel.save();
        }
        if (keDownloadListener != null) {
            keDownloadListener.onFinish(file, progress);
        }
    }

    @Override
    public void onProgress(Progress progress) {
        if (keDownloadListener != null) {
            keDownloadListener.onProgress(progress);
        }
        KeDownloadModel keDownloadModel = KeDownloadModel.get(progress.tag);
        if (keDownloadModel == null) {
            return;
        }
        keDownloadModel.setTotalSize(progress.totalSize);
        keDownloadModel.setDownloadSize(progress.currentSize);

    }

    @Override
    public void onRemove(Progress progress) {
        if (keDownloadListener != null) {
            keDownloadListener.onRemove(progress);
        }
        // Removes every download of the record's course, deleting each existing local file before
        // its record; a tag with no record leaves storage untouched.
        KeDownloadModel keDownloadModel = KeDownloadModel.get(progress.tag);
        if (keDownloadModel != null) {
            removeItenFromLocal(keDownloadModel.getCourseId());
        }
    }


}
