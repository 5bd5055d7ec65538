/*
 * Checks QR decoding of pictures read from a file Uri. Native graphics mode gives the bitmaps real
 * pixels. A code made by CodeUtils must decode to its text; a blank white picture and a missing
 * file must both give null.
 */
package com.garvirel.android.modules.main.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.garvirel.android.modules.main.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Bmp2YUVTest {

    /**
     * Writes the bitmap as a PNG into the app's cache directory and returns the file Uri; PNG is
     * lossless, so the quality value has no effect.
     */
    private static Uri save(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aQrCodePictureFromTheAlbumIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 400×400 code with a null logo argument; the decoded text must match the encoded string
        // exactly.
        Bitmap qr = CodeUtils.createImage("https://example.org/scan?id=3", 400, 400, null);
        assertEquals("https://example.org/scan?id=3", Bmp2YUV.syncDecodeQRCode(app, save(qr, "qr.png")));

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(Bmp2YUV.syncDecodeQRCode(app, save(blank, "blank.png")));
        // A missing file must give null like an unreadable picture does, rather than throw.
        assertNull(Bmp2YUV.syncDecodeQRCode(app, Uri.fromFile(new File(app.getCacheDir(), "missing.png"))));
    }
}
