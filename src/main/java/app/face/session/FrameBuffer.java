/*
 * Buffers camera frames for a face-liveness run in one shared instance: the latest NV21 frame, the
 * best-quality frame seen so far with its face attributes, and a bounded history of attributes.
 * Callers store a frame with setFrame and then call updateBest, which copies the current frame
 * fields when the new attributes win. decodeYuv turns either frame into a rotated Bitmap,
 * downsampled and, for the live frame, mirrored. clearAttrs or reset must run before addAttr
 * records anything, since addAttr ignores input while the list is null.
 */
package app.face.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.toyger.base.algorithm.TGFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceAttr;

import app.support.BitmapSampler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 活体检测中的帧数据缓存器，负责保存实时帧、帧属性缓冲区以及最优帧信息。
 */
public class FrameBuffer {
    public static FrameBuffer instance = new FrameBuffer();
    /**
     * Stored by reference in setFrame, so a caller that reuses the array changes the buffered
     * frame too.
     */
    public byte[] frameData;
    public int frameWidth;
    public int frameHeight;
    public int frameRotation;

    public ToygerFaceAttr bestAttr;
    public byte[] bestFrameData;
    public int bestWidth;
    public int bestHeight;
    public int bestRotation;
    /**
     * Null until clearAttrs creates it; holds at most 16 entries.
     */
    public ArrayList attrList;

    public static FrameBuffer getInstance() {
        return instance;
    }

    public void setFrame(byte[] data, int width, int height, int rotation) {
        this.frameData = data;
        this.frameWidth = width;
        this.frameHeight = height;
        this.frameRotation = rotation;
    }

    public void addAttr(ToygerFaceAttr attr) {
        if (this.attrList == null) {
            return;
        }
        // Dropping the oldest entry before adding caps the list at 16: a full list of 16 shrinks
        // to 15, then grows back to 16.
        if (this.attrList.size() > 15) {
            this.attrList.remove(0);
        }
        this.attrList.add(attr);
    }

    public void clearAttrs() {
        if (this.attrList != null) {
            this.attrList.clear();
        }
        this.attrList = new ArrayList();
    }

    /**
     * Reads the frame fields from setFrame, so it must follow setFrame for the same frame. The
     * first call adopts the current frame outright; later ones replace it only for a face with
     * strictly higher quality, so best 0.6 against new 0.6 keeps the old frame.
     */
    public void updateBest(ToygerFaceAttr attr) {
        if (this.bestFrameData == null) {
            this.bestFrameData = this.frameData;
            this.bestWidth = this.frameWidth;
            this.bestHeight = this.frameHeight;
            this.bestRotation = this.frameRotation;
            this.bestAttr = attr;
            return;
        }
        if (this.bestAttr != null && attr.hasFace && attr.quality > this.bestAttr.quality) {
            this.bestAttr = attr;
            this.bestFrameData = this.frameData;
            this.bestWidth = this.frameWidth;
            this.bestHeight = this.frameHeight;
            this.bestRotation = this.frameRotation;
            return;
        }
        // Covers a first call made with a null attr: the next call adopts its frame and
        // attributes.
        if (this.bestAttr == null) {
            this.bestAttr = attr;
            this.bestFrameData = this.frameData;
            this.bestWidth = this.frameWidth;
            this.bestHeight = this.frameHeight;
            this.bestRotation = this.frameRotation;
        }
    }

    /**
     * Leaves a fresh empty attribute list so addAttr works again; the stored sizes stay, but
     * decodeYuv returns null for the nulled frames.
     */
    public void reset() {
        clearAttrs();
        bestFrameData = null;
        bestAttr = null;
        frameData = null;
    }

    public Bitmap getBestBitmap() {
        return decodeYuv(this.bestFrameData, this.bestWidth, this.bestHeight, this.bestRotation, false);
    }

    public Bitmap toBitmap() {
        return decodeYuv(this.frameData, this.frameWidth, this.frameHeight, this.frameRotation, true);
    }

    /**
     * Encodes the NV21 data to JPEG at quality 100, reads only its bounds, then decodes an
     * ARGB_8888 bitmap sampled for half the JPEG's width and height, rotates it and optionally
     * mirrors it. Null data, zero width or height, or any exception give null.
     */
    public final Bitmap decodeYuv(byte[] data, int width, int height, int rotation, boolean mirror) {
        if (data == null || width == 0 || height == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] jpegBytes = out.toByteArray();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, opts);

            int maxWidth = opts.outWidth / 2;
            int maxHeight = opts.outHeight / 2;
            opts.inSampleSize = BitmapSampler.computeSampleSize(opts, maxWidth, maxHeight);
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            android.graphics.Bitmap decoded = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, opts);
            if (decoded == null) {
                return null;
            }
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.setRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(
                    decoded, 0, 0, decoded.getWidth(), decoded.getHeight(),
                    rotateMatrix, false);
            Bitmap result = rotated;
            if (mirror) {
                Matrix mirrorMatrix = new Matrix();
                // Scaling x by -1 flips the image horizontally, like a front-camera preview.
                mirrorMatrix.setValues(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                Bitmap mirrored = Bitmap.createBitmap(
                        rotated, 0, 0, rotated.getWidth(), rotated.getHeight(),
                        mirrorMatrix, true);
                // createBitmap may return its source unchanged, so the intermediate is recycled
                // only when a new bitmap was made.
                if (rotated != mirrored) {
                    rotated.recycle();
                }
                result = mirrored;
            }
            if (decoded != result && !decoded.isRecycled()) {
                decoded.recycle();
            }
            return result;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Joins each attribute's toString with no separator; empty when the list is null or empty.
     */
    public String getAttrsString() {
        String serialised = new String();
        if (this.attrList != null) {
            for (int i = 0; i < this.attrList.size(); i++) {
                TGFaceAttr attr = (ToygerFaceAttr) this.attrList.get(i);
                serialised = new StringBuilder(serialised + "").append(attr.toString()).toString();
            }
        }
        return serialised;
    }

    /**
     * Same as reset; frame data and attributes are dropped, not freed further.
     */
    public void release() {
        reset();
    }
}
