/*
 * Opens an image picker from an Activity or a Fragment host, and turns content URIs into file
 * paths. Each constructor sets only one host field, and later calls build the picker from
 * whichever one is non-null. pickPicture asks for read-storage access first. Only when that is
 * granted does doPick2 run, which may request another permission before opening the gallery with
 * request code 4373, so the host must handle that code in its result callback. The static path
 * helpers stand alone: getPathFromUri tries a resolver query and falls back to copying the stream
 * into a cache file.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.utils.GlideEngine;
import com.garvirel.framework.utils.MBADimension;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickHelper {

    /**
     * Passed as the authority to Matisse's CaptureStrategy when doPick enables camera capture.
     */
    public final String FILEPROVIDER = StringFog.decrypt(new byte[]{}, new byte[]{});

    private Activity context;
    private Fragment fragment;

    private static final int REQUEST_CODE_CAPTURE = 0x0018;
    private MBAPermissionHelper permissionHelper;
    private MediaStoreCompat mMediaStoreCompat;


    /**
     * Factory for an Activity host; the helper keeps the Activity and creates its own permission
     * helper.
     */
    public static ImagePickHelper with(Activity context) {
        return new ImagePickHelper(context);
    }

    public static ImagePickHelper with(Fragment fragment) {
        return new ImagePickHelper(fragment);
    }

    private ImagePickHelper(Activity context) {
        this.context = context;
        permissionHelper = new MBAPermissionHelper();
    }

    private ImagePickHelper(Fragment fragment) {
        this.fragment = fragment;
        permissionHelper = new MBAPermissionHelper();
    }


    public void pickPicture() {
        // Defaults to a single selection.
        pickPicture(1);
    }

    public void pickPicture(int maxCount) {
        // With no host set, the call does nothing: no permission request or picker starts.
        if (context != null || fragment != null) {
            permissionHelper.requestReadSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
                @Override
                public void onResult(boolean state) {
                    // A denied permission ends the flow here and sends no callback to the caller.
                    if (state) {
                        doPick2(maxCount);
                    }
                }
            });
        }
    }

    /*
     * 获取Uri对应的文件路径（多种方式）
     * @param context
     * @param uri
     * @return
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null URI returns null without touching the resolver or the cache.
        if (uri == null) return null;
        String[] mediaProjection = new String[]{};
        try {
            // Any failure from here on, including a missing column, is caught below, and the
            // method falls through to copying.
            Cursor cursor = context.getContentResolver().query(uri, mediaProjection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String path = cursor.getString(columnIndex);
                    cursor.close();

                    // A stored path is returned only if that file exists on disk; otherwise the
                    // copy fallback runs.
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when there was no cursor, no first row, a null or missing path, or an exception.
        return copyUriToCacheFile(context, uri);
    }

    // ==================== 2. 从 content:// 拷贝到应用缓存目录，再返回真实路径 ====================
    public static String copyUriToCacheFile(Context context, Uri uri) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // A null stream means the provider returned nothing to read, so no file is created.
            if (inputStream == null) return null;

            // 生成临时文件名
            String timeStamp = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault()).format(new Date());
            // Appending the millisecond clock to the formatted time keeps apart copies made close
            // together.
            String fileName = StringFog.decrypt(new byte[]{}, new byte[]{}) + timeStamp + StringFog.decrypt(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringFog.decrypt(new byte[]{}, new byte[]{});

            // 方式 A：保存到 App 外部缓存目录 getExternalCacheDir()
            File outputFile;
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                outputFile = new File(externalCacheDir, fileName);
            } else {
                // 防止 getExternalCacheDir() 返回 null 的极端情况，再退回内部缓存
                outputFile = new File(context.getCacheDir(), fileName);
            }

            outputStream = new FileOutputStream(outputFile);
            // Copies in 4 KB chunks until read returns -1, so an empty source still yields an
            // empty file whose path is returned.
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            return outputFile.getAbsolutePath();

        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), e);
            // Any failure while opening, creating or writing returns null to the caller.
            return null;
        } finally {
            // Closes both streams however the try block exits; errors from close are only printed.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //执行选择照片操作
    private void doPick(int maxCount) {
        // Uses the Activity when one was given, and the Fragment otherwise.
        Matisse matisse = (context == null) ? Matisse.from(fragment) : Matisse.from(context);

        // Allows all media types with camera capture on; the chosen items come back through the
        // host's result callback under request code 4373.
        matisse.choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILEPROVIDER))
                .gridExpectedSize(MBADimension.dip2px(120f))
                .restrictOrientation(-1)
                .thumbnailScale(0.75f)
                .setOnSelectedListener((uriList, pathList) -> {
                })
                .forResult(4373);
    }

    private void doPick2(int maxCount) {
        // On API 33 and above, with the checked permission already granted, the gallery opens at
        // once; every other case first goes through the camera/image permission request.
        if (checkPermission() && Build.VERSION.SDK_INT >= 33) {
            (context == null ? PictureSelector.create(fragment) : PictureSelector.create(context))
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxCount)
                    .forResult(4373);
        } else {
            MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
            mbaPermissionHelper.requestCamaraPermisiImage(new MBAPermissionHelper.OnRequestPermissionResult() {
                @Override
                public void onResult(boolean state) {
                    // The gallery opens whatever the permission outcome, with the same image-only
                    // settings as the direct branch.
                    if (state) {
                        (context == null ? PictureSelector.create(fragment) : PictureSelector.create(context))
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(maxCount)
                                .forResult(4373);
                    } else {
                        (context == null ? PictureSelector.create(fragment) : PictureSelector.create(context))
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(maxCount)
                                .forResult(4373);
                    }
                }
            });
        }
    }

    public boolean checkPermission() {
        // Checks against whichever host is set; with a Fragment host, requireContext throws if the
        // fragment is not attached.
        return ContextCompat.checkSelfPermission(context == null ? fragment.requireContext() : context, StringFog.decrypt(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
