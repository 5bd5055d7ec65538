// Stand-in for OkServer's DownloadTask: downloads one url into a file of OkDownload's folder over
// the served OkHttp, going on from the bytes already there (Range) after a pause or a restart;
// keeps its Progress in DownloadManager and tells its listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private Future<?> future;

    public DownloadTask(String tag, Request<?, ?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask fileName(String fileName) {
        if (fileName != null) {
            progress.fileName = fileName;
            progress.filePath = new File(progress.folder, fileName).getPath();
        }
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().update(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener.tag);
        }
    }

    /** Queues the download unless it is waiting or running already. */
    public synchronized void start() {
        // OkServer's DownloadTask throws IllegalStateException when start() comes before save(),
        // but this stub also starts unsaved tasks and saves them itself.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            notify(l -> l.onFinish(new File(progress.filePath), progress));
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        DownloadManager.getInstance().update(progress);
        notify(l -> l.onStart(progress));
        future = OkDownload.getInstance().getExecutor().submit(this);
    }

    /** Stops the download where it is; start() goes on from there. */
    public synchronized void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            if (future != null) {
                future.cancel(false);
            }
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            DownloadManager.getInstance().update(progress);
            notify(l -> l.onProgress(progress));
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the download and forgets it, deleting the file when asked. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        notify(l -> l.onRemove(progress));
        synchronized (listeners) {
            listeners.clear();
        }
        return this;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        try {
            download();
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            DownloadManager.getInstance().update(progress);
            notify(l -> l.onError(progress));
        }
    }

    private void download() throws IOException {
        File folder = new File(progress.folder);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + progress.folder);
        }
        if (progress.fileName == null) {
            String path = okhttp3.HttpUrl.get(progress.url).encodedPath();
            fileName(path.substring(path.lastIndexOf('/') + 1).isEmpty() ? progress.tag : path.substring(path.lastIndexOf('/') + 1));
        }
        File file = new File(progress.filePath);
        long start = file.exists() ? Math.min(file.length(), Math.max(progress.currentSize, 0)) : 0;
        if (start > 0 && file.length() > start) {
            // bytes written after the last stored progress are fetched again
            try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) {
                raf.setLength(start);
            }
        }
        okhttp3.Request request = progress.request.generateRequest();
        if (start > 0) {
            request = request.newBuilder().header("Range", "bytes=" + start + "-").build();
        }
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Every non-2xx answer fails the task here, while OkServer's DownloadTask reports a
            // network error only for 404 and 5xx.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("network error: HTTP " + response.code());
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            long length = body.contentLength();
            progress.currentSize = start;
            progress.totalSize = length < 0 ? -1 : start + length;
            byte[] buffer = new byte[8192];
            long lastNotify = 0;
            long lastSize = start;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (progress.status != Progress.LOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= 300) {
                        // Speed is the plain rate since the last report, while OkGo's Progress
                        // smooths it over recent samples.
                        progress.speed = lastNotify == 0 ? 0 : (progress.currentSize - lastSize) * 1000 / (now - lastNotify);
                        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                        lastNotify = now;
                        lastSize = progress.currentSize;
                        DownloadManager.getInstance().update(progress);
                        notify(l -> l.onProgress(progress));
                    }
                }
            }
        }
        synchronized (this) {
            if (progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.FINISH;
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            progress.speed = 0;
        }
        DownloadManager.getInstance().update(progress);
        notify(l -> l.onProgress(progress));
        notify(l -> l.onFinish(file, progress));
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    private void notify(Event event) {
        final List<DownloadListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
        }
        HttpUtils.runOnUiThread(() -> {
            for (DownloadListener listener : targets) {
                event.on(listener);
            }
        });
    }
}
