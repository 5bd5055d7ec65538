package app.support;

import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Encoding helpers of the face flow: JPEG bytes of frames, Base64, JSON, upload file names, quiet
 * closing of streams.
 */
public class DataCodec {

    /** JPEG bytes of the bitmap at quality 100; null for a null bitmap. */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // Quality 100 keeps the most detail and gives the largest output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return os.toByteArray();
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Only IOException is swallowed; other exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do: the stream is done with
        }
    }

    public static String toBase64(byte[] data) {
        // NO_WRAP leaves out line breaks, so the text fits into one JSON value.
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        return toBase64(data);
    }

    /** Bytes of a Base64 text; null for an empty or malformed one. */
    public static byte[] decodeBase64(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // DEFAULT also accepts line breaks, so wrapped and NO_WRAP texts both decode.
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Base64 of a file's content; null when it can't be read. */
    public static String encodeFileBase64(String path) {
        FileInputStream in = null;
        try {
            File file = new File(path);
            // Sized once here: bytes added after this are not read. A missing file gives length 0
            // and then fails to open, so null.
            byte[] data = new byte[(int) file.length()];
            in = new FileInputStream(file);
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop runs until the buffer is full or
            // the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return toBase64(data);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Base64 of the GZIP of the UTF-8 text; null for null or on failure. */
    public static String compress(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(os);
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
            // finish writes the GZIP trailer; without it the bytes taken below would be cut short.
            gzip.finish();
            return toBase64(os.toByteArray());
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the GZIP stream also closes os.
            closeQuietly(gzip);
        }
    }

    /** Upload file name "prefix_name.ext". */
    public static String buildFileName(String prefix, String name, String ext) {
        // E.g. ("face", "001", "jpg") gives "face_001.jpg"; a null part shows as "null".
        return prefix + "_" + name + "." + ext;
    }

    /** The parsed object; null for an empty or malformed text. */
    public static <T> T parseJson(String json, Class<T> type) {
        try {
            // Any parse error, including a type mismatch, gives null.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The device-log lines as the UploadInfos JSON array, one {"content": line} each. */
    public static String buildUploadInfos(List<String> logs) {
        JSONArray infos = new JSONArray();
        if (logs != null) {
            for (String line : logs) {
                JSONObject info = new JSONObject();
                info.put("content", line);
                infos.add(info);
            }
        }
        // A null or empty list gives "[]".
        return infos.toJSONString();
    }
}
