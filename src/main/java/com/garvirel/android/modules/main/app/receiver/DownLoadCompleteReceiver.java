/*
 * Handles two broadcasts. One decrypted action reports completion to the listener and opens a file
 * under the app's external Downloads directory through a FileProvider URI. The other,
 * ACTION_DOWNLOAD_PROGRESS, unpacks a bundle of progress values and forwards them to the listener.
 * The listener comes from setListener, and every callback is skipped while it is null.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.interfaces.DownloadProgressListener;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {

    /**
     * Action string that this receiver matches for progress updates.
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});

    private DownloadProgressListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(TextUtils.equals(intent.getAction(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Completion is reported as downloading true, failed false, with 0 and 0 bytes.
            if(listener != null)
                listener.onDownloadProgress(true, false, 0, 0);

            // The path joins getExternalFilesDir(null), a decrypted separator, DIRECTORY_DOWNLOADS
            // and a decrypted file part.
            String path = context.getExternalFilesDir(null) + StringFog.decrypt(new byte[]{}, new byte[]{}) + Environment.DIRECTORY_DOWNLOADS + StringFog.decrypt(new byte[]{}, new byte[]{});

            Intent intent2 = new Intent();
            intent2.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Granting read access lets the app that handles the intent open the content URI that
            // the FileProvider returns.
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority and MIME type are decrypted strings; the authority must match a
            // FileProvider declared for the app, or getUriForFile throws.
            intent2.setDataAndType(FileProvider.getUriForFile(context, StringFog.decrypt(new byte[]{}, new byte[]{}), new File(path)), StringFog.decrypt(new byte[]{}, new byte[]{}));
            context.startActivity(intent2);

        } else if(TextUtils.equals(intent.getAction(), ACTION_DOWNLOAD_PROGRESS)) {

            // Assumes the bundle extra is present; without it the getBoolean call below throws.
            BaseBundle bundle = intent.getBundleExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            boolean isDownloading = bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Missing keys read as false or 0; the failure flag states its false default
            // explicitly.
            boolean isFailed = bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
            int currentBytes = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
            int totalBytes = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));

            if(listener != null)
                listener.onDownloadProgress(isDownloading, isFailed, currentBytes, totalBytes);
        }
    }

    public void setListener(DownloadProgressListener listener) {
        this.listener = listener;
    }
}
