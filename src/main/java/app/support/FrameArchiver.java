package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.face.log.RecordService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Turns NV21 camera frames into JPEG bitmaps and writes them into a zip file.
 */
public abstract class FrameArchiver {


    /**
     * Decode an NV21 frame into a bitmap, rotated to the requested angle.
     *
     * @param frame    the frame.
     * @param width    the frame width.
     * @param height   the frame height.
     * @param rotation the rotation angle in degrees.
     * @return the rotated bitmap, or null if decoding failed.
     */
    public static Bitmap decodeFrame(ByteBuffer frame, int width, int height, int rotation) {
        if (null == frame) {
            return null;
        }
        Bitmap target = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // array() needs a heap buffer that exposes its array; a direct buffer throws, which is
            // caught below and gives null. The whole backing array is used, whatever the buffer
            // position is.
            byte[] rawData = frame.array();
            YuvImage yuvImage = new YuvImage(rawData, ImageFormat.NV21, width, height, null);

            // The JPEG quality of 60 applies to this intermediate image, which is decoded again
            // below.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 60, os);
            byte[] jData = os.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass only reads outWidth and outHeight; no pixels are allocated.
            BitmapFactory.decodeByteArray(jData, 0, jData.length, options);
            // decode at about half the original resolution
            options.inSampleSize = BitmapSampler.computeSampleSize(options,
                    options.outWidth / 2,
                    options.outHeight / 2);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap destImage = BitmapFactory.decodeByteArray(jData, 0, jData.length, options);
            if (null == destImage) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            target = Bitmap.createBitmap(destImage, 0, 0,
                    destImage.getWidth(), destImage.getHeight(), matrix, false);
            // createBitmap can return the source itself when no transform is needed; recycling it
            // then would destroy the result.
            if (destImage != target && !destImage.isRecycled()) {
                destImage.recycle();
            }
        } catch (Exception e) {
            RecordService recordService = RecordService.getInstance();
            recordService.recordException(e);
            return null;
        } finally {
            DataCodec.closeQuietly(os);
        }
        return target;
    }

    /**
     * Write a bitmap frame as a JPEG entry of the archive.
     *
     * @param name   the entry name.
     * @param bitmap the frame bitmap.
     * @param zos    the target archive.
     * @throws IOException when writing fails.
     */
    public static void writeBitmapEntry(String name, Bitmap bitmap, ZipOutputStream zos)
            throws IOException {
        byte[] data = DataCodec.toJpegBytes(bitmap);
        // A frame that encodes to no bytes gets no entry at all.
        if (data == null || data.length <= 0) {
            return;
        }
        ZipEntry ze = new ZipEntry(name);
        zos.putNextEntry(ze);
        zos.write(data, 0, data.length);
        zos.flush();
        zos.closeEntry();
    }

    /**
     * Write a sequence of NV21 frames into a zip file as JPEG entries.
     *
     * @param frames      the list of frames.
     * @param targetFile  the zip file to write.
     * @param width       the frame width.
     * @param height      the frame height.
     * @param orientation the frame orientation in degrees.
     * @throws IOException when writing fails.
     */
    public static void writeFramesZip(ArrayList frames, File targetFile,
                                      int width, int height, int orientation)
            throws IOException {
        // Entries are named by list index, so skipped frames leave gaps, for example face_frame_0
        // and then face_frame_2.
        ZipOutputStream zos = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(targetFile)));
        int index = 0;
        while (index < frames.size()) {
            String entryName = "face_frame_" + index + ".jpeg";
            ByteBuffer frame = (ByteBuffer) frames.get(index);
            if (frame != null) {
                Bitmap formImg = decodeFrame(frame, width, height, orientation);
                if (formImg != null && !formImg.isRecycled()) {
                    writeBitmapEntry(entryName, formImg, zos);
                }
            }
            index++;
        }
        // close writes the zip central directory; the file is not a readable archive until this
        // runs.
        zos.close();
    }

}
