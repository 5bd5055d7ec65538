/*
 * Receives download progress with joined and completion flags and page number.
 */
package com.garvirel.android.modules.main.app.interfaces;

public interface  DownloadProgressListener {
    void onDownloadProgress(boolean joined, boolean complete, int progress, int pageNum);
}
