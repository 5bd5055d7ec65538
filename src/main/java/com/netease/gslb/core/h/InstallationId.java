/*
 * Gives a per-installation id. On first use it writes a random UUID to a file named INSTALLATION
 * in the app's files directory, then reads it back and caches it in a static field. Later calls
 * and later app runs therefore return the same id, each time with the suffix "sino" appended.
 */
package com.netease.gslb.core.h;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    public static String cachedId;

    public static String getInstallationId() {
        return getInstallationId(AppContext.getContext());
    }

    public synchronized static String getInstallationId(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    createInstallationFile(installation);
                }
                cachedId = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked, and cachedId stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId + "sino";
    }

    public static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    public static void createInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

}
