/*
 * Checks FileCache's URL-to-file mapping: the file sits directly in FileManager's save folder, the
 * same URL gives an equal file and another URL a different one.
 */
package com.garvirel.android.wiki.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garvirel.android.wiki.util.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void eachUrlHasOneFileInTheCacheFolder() {
        AbstractFileCache cache = new FileCache(RuntimeEnvironment.getApplication());
        String url = "http://wiki.encyclopedia.example/images/a.jpg";

        File file = cache.getFile(url);

        // The folder exists once getFile has run; File equality compares paths only, so no file
        // needs to be written.
        assertTrue(new File(FileManager.getSaveFilePath()).isDirectory());
        assertEquals(new File(FileManager.getSaveFilePath()), file.getParentFile());
        assertEquals(file, cache.getFile(url));
        assertNotEquals(file, cache.getFile("http://wiki.encyclopedia.example/images/b.jpg"));
    }
}
