/*
 * Returns the absolute path of a log file inside a named folder under the app's external Documents
 * directory. The folder is created on first use. An empty string means the folder could not be
 * made.
 */
package com.garvirel.android.modules.livestreaming.utils;

import android.content.Context;
import android.os.Environment;

import com.garvirel.android.StringFog;

import java.io.File;

public class FileUtil {
    private final static String LOG_FOLDER_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private final static String LOG_FILE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String initializeLogFile(Context context) {
        File externalFilesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_FOLDER_NAME);
        if (!externalFilesDir.exists()) {
            // mkdir creates only the last folder, so the Documents directory itself must already
            // exist.
            if (!externalFilesDir.mkdir()) {
                return "";
            }
        }

        // Only the path is built here; the log file itself is not created.
        return new File(externalFilesDir, LOG_FILE_NAME).getAbsolutePath();
    }
}
