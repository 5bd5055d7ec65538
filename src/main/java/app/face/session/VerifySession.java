package app.face.session;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dtf.face.WorkState;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.toyger.base.algorithm.TGFaceAttr;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraInterface;
import app.support.DataCodec;
import faceverify.FaceAttrHolder;
import faceverify.FaceResultData;

/**
 * One face scan as the liveness engine runs it: its work state, the frames it keeps (FrameBuffer)
 * and what it hands to the upload. The engine itself (detection, colour-flash video) is not part of
 * this build: without a camera the scan does not start, and no video or signature is produced.
 */
public class VerifySession {

    /**
     * Holds one scan at a time; its state lives on across pages until release.
     */
    private static final VerifySession INSTANCE = new VerifySession();

    public WorkState workState = WorkState.INIT;
    public boolean stopped;
    public Handler handler;
    public Activity activity;
    public CameraInterface cameraInterface;
    public int retryCount;
    public int photinusLevel;
    public boolean photinusMode;
    public boolean photinusVideoEnabled = true;
    public String colorInfo;
    public String colorVideo;
    public String verifyVideo;
    /** File of the colour-flash video on devices that record it separately. */
    public String videoPath;
    public String videoInfo;
    public byte[] signedData;
    public byte[] signatureData;
    public String sessionType = "FACE";
    public String deviceMode = "NORMAL";
    public OCRInfo ocrInfo;
    public FaceResultData faceResult;
    public FaceAttrHolder faceAttrHolder;

    public static VerifySession getInstance() {
        return INSTANCE;
    }

    /** Attaches the scan to the page's handler and camera; false when there is no camera. */
    public boolean initPresenter(Activity activity, Handler handler, CameraInterface cameraInterface) {
        // With no camera nothing is attached and the current state is left as it is.
        if (cameraInterface == null || cameraInterface.getCamera() == null) {
            return false;
        }
        this.activity = activity;
        this.handler = handler;
        this.cameraInterface = cameraInterface;
        // Reattaching starts over at INIT and clears stopped, so a scan stopped earlier can run
        // again.
        this.workState = WorkState.INIT;
        this.stopped = false;
        return true;
    }

    public WorkState getWorkState() {
        return workState;
    }

    /** @return the state it replaces */
    public WorkState setWorkState(WorkState state) {
        // Returning the old state lets the caller check or restore what it replaced.
        WorkState old = this.workState;
        this.workState = state;
        return old;
    }

    public boolean isPhotinusMode() {
        return photinusMode;
    }

    public void setPhotinusLevel(int level) {
        this.photinusLevel = level;
    }

    public void setPhotinusVideoEnabled(boolean enabled) {
        this.photinusVideoEnabled = enabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** JPEG of the latest frame; null before any frame arrived. */
    public byte[] getFrameBytes() {
        return DataCodec.toJpegBytes(FrameBuffer.getInstance().toBitmap());
    }

    /** JPEG of the best frame of the scan; null when none was picked. */
    public byte[] getImageBytes() {
        Bitmap best = FrameBuffer.getInstance().getBestBitmap();
        return DataCodec.toJpegBytes(best);
    }

    public TGFaceAttr getBestAttr() {
        return FrameBuffer.getInstance().bestAttr;
    }

    public FaceResultData getFaceResult() {
        return faceResult;
    }

    public List getFaceImages() {
        // An empty list rather than null when no result is set.
        return faceResult == null ? new ArrayList() : faceResult.faceImages;
    }

    public FaceAttrHolder getFaceAttrHolder() {
        return faceAttrHolder;
    }

    public String getColorInfo() {
        return colorInfo;
    }

    public String getColorVideo() {
        return colorVideo;
    }

    public boolean hasVerifyVideo() {
        // True for any set value, even an empty one.
        return verifyVideo != null;
    }

    public String getVerifyVideo() {
        return verifyVideo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public byte[] getSignatureData() {
        return signatureData;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    /** Stops scanning: frames that still arrive are not looked at. */
    public void stop() {
        stopped = true;
    }

    public void cancel() {
        stop();
        // Unlike stop, this also drops the frames already buffered.
        FrameBuffer.getInstance().reset();
    }

    /** Ends the verification with the code and tells the app. */
    public void finish(String errCode, String errMsg) {
        // Stops first so frames arriving while the app is told are not looked at.
        stop();
        // RET marks the verification as ended.
        workState = WorkState.RET;
        FaceVerifySession.getInstance().sendErrorCode(errCode, errMsg);
    }

    /** Forgets the scan once its page is gone. */
    public void release() {
        stop();
        // Dropping the page, handler and camera keeps the singleton from holding them after the
        // page is gone.
        handler = null;
        activity = null;
        cameraInterface = null;
        faceResult = null;
        faceAttrHolder = null;
        colorInfo = null;
        colorVideo = null;
        verifyVideo = null;
        // Photinus settings, session type, device mode, video path and info, OCR info and
        // signature data are left as they are.
        retryCount = 0;
        FrameBuffer.getInstance().release();
    }
}
