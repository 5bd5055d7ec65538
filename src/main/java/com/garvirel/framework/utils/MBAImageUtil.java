package com.garvirel.framework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;

import java.io.File;

/**
 * Pictures and the phone's gallery: saving a picture there once storage may be written, the file
 * path of a picked picture, and the newest picture of the gallery.
 */
public class MBAImageUtil {

    /**
     * One instance, made when the class loads.
     */
    private static final MBAImageUtil INSTANCE = new MBAImageUtil();

    public static MBAImageUtil getInstance() {
        return INSTANCE;
    }

    private MBAImageUtil() {
    }

    /** Saves the picture of the url or path to the gallery once storage may be written. */
    public void requestSDPermission(Context context, String imageUrl) {
        requestSDPermission(context, imageUrl, false);
    }

    /** With onlyPermission, only asks for storage and saves nothing. */
    public void requestSDPermission(final Context context, final String imageUrl, final boolean onlyPermission) {
        new MBAPermissionHelper().requestSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
            @Override
            public void onResult(boolean granted) {
                if (granted && !onlyPermission) {
                    // insertImage copies the file into the media store; this work is done off the
                    // callback's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = ImageLoader.getFile(imageUrl);
                            // When no file can be had for the url, nothing is saved.
                            if (file != null) {
                                saveToGallery(context, file);
                            }
                        }
                    }).start();
                }
            }
        });
    }

    public void requestSDPermission(final Context context, final Bitmap bitmap) {
        new MBAPermissionHelper().requestSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // The bitmap is inserted on the callback's own thread, titled with the current
                    // time in milliseconds.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "img_" + System.currentTimeMillis(), null);
                }
            }
        });
    }

    private static void saveToGallery(Context context, File file) {
        try {
            // A failed insert, such as a missing file, is logged and the picture isn't saved.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            MBALog.e(e.toString());
        }
    }

    /** Shows the picture of the url blurred, as a background. */
    public static void LoadBlurImage(ImageView imageView, String url) {
        ImageLoader.load(url).isBlur().into(imageView);
    }

    /** The file path of a file or media uri; null when it has none. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is taken as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = MBAContextManager.getInstance().getContext().getContentResolver();
        // Only the DATA column is asked for, so it is column 0. The cursor is closed on every way
        // out.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            MBALog.e(e.toString());
        }
        return null;
    }

    /** The path of the newest picture in the gallery; "" when there is none. */
    public static String getFirstImageFromGallery() {
        ContentResolver resolver = MBAContextManager.getInstance().getContext().getContentResolver();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            MBALog.e(e.toString());
        }
        return "";
    }
}
