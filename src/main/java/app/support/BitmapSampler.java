/*
 * Turns camera frames into byte copies, rotated Bitmaps and decode sample sizes; every method is
 * static and keeps no state. copyBytes feeds toByteBuffers, while yuvToBitmap reads the frame's
 * backing array directly and goes through a JPEG round trip before rotating.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.List;

import app.face.camera.CameraFrame;

/**
 * 相机图像的解码与转换。
 */
public abstract class BitmapSampler {

    /**
     * Copies the whole backing array when there is one. A read-only or direct buffer makes array()
     * throw, and the finally block then reads the remaining bytes instead, which moves the
     * buffer's position to its limit.
     */
    public static byte[] copyBytes(CameraFrame frame) {
        byte[] ret = null;
        ByteBuffer buffer = frame.getBuffer();
        try {
            byte[] src = buffer.array();
            ret = new byte[src.length];
            System.arraycopy(src,0,ret,0,src.length);
        } catch (UnsupportedOperationException e) {
            // Unable to access backing array; doing it the slower way.
        } finally {
            if (null == ret){
                ret = new byte[buffer.remaining()];
                buffer.get(ret);
            }
        }

        return ret;
    }

    /**
     * A null list gives an empty list. Frames whose copy throws are dropped, so the result can be
     * shorter than the input and positions need not line up.
     */
    public static ArrayList<ByteBuffer> toByteBuffers(List<CameraFrame> frames){
        if(null == frames)return new ArrayList<>();
        ArrayList<ByteBuffer> buffers = new ArrayList<>();
        for(CameraFrame frame : frames){
            try{
                buffers.add(ByteBuffer.wrap(copyBytes(frame)));
            }catch(Throwable utt){
                // skip frames that cannot be copied
            }
        }

        return buffers;
    }

    /**
     * 将YUV数据转换为jpeg，再解码为Bitmap并按帧的角度旋转。
     * @param frame 相机帧
     * @return 旋转后的Bitmap，失败时为null
     */
    public static Bitmap yuvToBitmap(CameraFrame frame){
        if(null == frame){
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            // Throws for a buffer without an accessible array, and the catch below turns that into
            // null; the bytes are read as NV21 with the frame's width and height.
            byte[] bytes = frame.getBuffer().array();
            YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21,
                frame.getWidth(),frame.getHeight(),null);

            yuvImage.compressToJpeg(
                new Rect(0,0, frame.getWidth(),frame.getHeight()), 100,baos);

            byte[] jpeg = baos.toByteArray();

            Bitmap bmp = BitmapFactory.decodeByteArray(jpeg,0,jpeg.length);

            if(null == bmp) return null;

            Matrix mx = new Matrix();
            mx.setRotate(frame.getRotation());

            Bitmap bmp2 = Bitmap.createBitmap(bmp,
                0,0,bmp.getWidth(),bmp.getHeight(),mx,false);

            // createBitmap may hand back the source itself when the matrix changes nothing, so the
            // source is recycled only when a new Bitmap was made.
            if(bmp2 != bmp && !bmp.isRecycled()){
                bmp.recycle();
            }

            return bmp2;
        }catch(Throwable utt){
            return null;
        }finally{
            DataCodec.closeQuietly(baos);
        }
    }

    /**
     * 根据配置的目标尺寸，计算缩放比例，目标是在不小于目标
     * 尺寸的情况下使得解码结果尽可能小。
     *
     * @param opts 解码结果
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 经过计算的缩放比例，一定是2的整数次幂
     */
    public static int computeSampleSize(BitmapFactory.Options opts,
                                        int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles while halving once more still meets both targets. Example: 4000x3000 with
            // target 1000x750 gives halves 2000 and 1500; 1 passes, 2 passes (1000, 750), 4 fails
            // (500, 375), so 4 is returned and the decode is 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
