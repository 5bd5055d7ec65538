package app.support;

import java.io.File;
import java.util.List;

/**
 * File removal helpers of the face flow's caches.
 */
public class FileUtils {

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles gives null on an I/O error; then only the folder itself is tried, which fails
        // unless it is empty.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Results are not checked here: a child left behind makes the folder's delete
                // fail, and that result is returned.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path answers false.
        return path != null && delete(new File(path));
    }

    /** Deletes the named files inside dir. */
    public static void deleteFiles(File dir, List<String> fileNames) {
        if (dir == null || fileNames == null) {
            return;
        }
        for (String name : fileNames) {
            // A file that is already gone counts as deleted.
            delete(new File(dir, name));
        }
    }
}
