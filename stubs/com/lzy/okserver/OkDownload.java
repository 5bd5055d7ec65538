// Stand-in for OkServer's OkDownload: the download tasks by tag, the folder they save into, and the
// threads they run on.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder;
    private Object appContext;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The tasks and folder belong to the app OkGo was set up with; a new app (a new test's) starts without them. */
    private void syncApp() {
        synchronized (taskMap) {
            Object current = OkGo.getInstance().getContext();
            if (current != appContext) {
                appContext = current;
                taskMap.clear();
                folder = null;
            }
        }
    }

    /** The task of the tag, made from the request if there is none yet. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        INSTANCE.syncApp();
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** Tasks for stored progresses (those with a task already get that one). */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        INSTANCE.syncApp();
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE.taskMap) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.taskMap.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.taskMap.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        syncApp();
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        syncApp();
        if (folder == null) {
            // Without a set folder, this picks the app's files folder when OkGo has a context,
            // while OkDownload itself defaults to a download folder on external storage.
            File base = OkGo.getInstance().getContext() == null
                    ? Environment.getExternalStorageDirectory()
                    : OkGo.getInstance().getContext().getFilesDir();
            folder = new File(base, "download").getPath();
        }
        return folder;
    }

    public DownloadTask getTask(String tag) {
        syncApp();
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    private List<DownloadTask> tasks() {
        syncApp();
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }

    public void startAll() {
        for (DownloadTask task : tasks()) {
            if (task.progress.status != Progress.FINISH) {
                task.start();
            }
        }
    }

    public void pauseAll() {
        // Tasks are paused in one pass in task order here, while OkDownload pauses the tasks that
        // are not loading first and the loading ones after.
        for (DownloadTask task : tasks()) {
            task.pause();
        }
    }
}
