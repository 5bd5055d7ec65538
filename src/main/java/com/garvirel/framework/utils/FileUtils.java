package com.garvirel.framework.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Text files and folders of the file cache: read, write, delete and size.
 */
public class FileUtils {

    public static String read(File file, String encoding) throws IOException {
        // The whole file is held in memory. An encoding name Charset doesn't know throws an
        // unchecked exception.
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(encoding));
    }

    /** Writes the text, making the file's folders first. */
    public static void write(File file, String content, String encoding) throws IOException {
        File parent = file.getParentFile();
        // The exists check comes first because mkdirs also returns false for a folder that is
        // already there.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        // Any earlier content of the file is replaced.
        Files.write(file.toPath(), content.getBytes(Charset.forName(encoding)));
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion. A folder is emptied
        // first because it can only be deleted when empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The bytes of the file, or of all the files in the folder. */
    public static long size(File file) {
        File[] children = file.listFiles();
        // Null means a plain file (or an unlistable folder), whose own length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
