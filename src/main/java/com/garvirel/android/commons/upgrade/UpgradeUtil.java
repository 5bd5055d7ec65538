package com.garvirel.android.commons.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers of the app's self-update: the size of the package on the server, the installed
 * version, and cleaning up the download folder and streams.
 */
public class UpgradeUtil {

    /** The length the server gives for the file; -1 when it gives none. */
    public static long getNetFileSize(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // HEAD returns only the headers, so the file itself is not downloaded.
            conn.setRequestMethod("HEAD");
            // Allows 10 s to connect and 10 s to read. A timeout reaches the caller as an
            // IOException.
            conn.setConnectTimeout(1000 * 10);
            conn.setReadTimeout(1000 * 10);
            return conn.getContentLengthLong();
        } finally {
            // Runs on failure too, so no connection is left open.
            conn.disconnect();
        }
    }

    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name when the package is not found. getPackageVersionCode gives 0 in that
            // case.
            return "";
        }
    }

    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void deleteContentsOfDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, which is also where the
        // recursion stops.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Empties a child folder first, since a folder with contents cannot be deleted. Delete
            // results are ignored, so what fails stays.
            deleteContentsOfDir(child);
            child.delete();
        }
    }

    public static void closeInputStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // A failed close is only logged, never thrown, so these can be called from a
                // finally block.
                LogUtil.e(e);
            }
        }
    }

    public static void closeOutputStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogUtil.e(e);
            }
        }
    }
}
