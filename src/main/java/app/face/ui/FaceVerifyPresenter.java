/*
 * Runs one face-scan screen: it adds a camera preview and an optional full-screen color view into
 * containers the bound fragment supplies, runs a countdown, and reacts to scan events that arrive
 * as handler messages 901 to 917. When a scan completes, a background task queues the captured
 * images and videos on the upload batch and then builds and starts, or enqueues, the verification
 * task, which reads back the file ids that were just queued. Errors from any step go through
 * postErrorCode into message 903, which closes the activity with the code or, in the
 * isDebugModeSet case, shows a matching dialog first. Every dialog goes through showMessageBox,
 * which pauses the countdown and the session work state while it is open and restores both when
 * either button is pressed. The upload batch is created only in initialize, so initialize must run
 * before bind starts the scan that later uploads through it.
 */
package app.face.ui;

import app.face.session.FaceVerifySession;
import app.face.session.FrameBuffer;
import app.face.session.VerifySession;
import app.support.CountdownTimer;
import app.support.DataCodec;
import app.support.MultiLangUtils;
import verify.UploadBatch;
import verify.VerifyTask;

import faceverify.AudioTask;
import faceverify.BitmapUtils;
import faceverify.FaceAttrHolder;
import faceverify.FaceAudioPlayer;
import faceverify.FaceResultData;
import faceverify.ValidateCallbackImpl;
import faceverify.ValidateResponse;
import app.face.device.ApdidClient;
import app.task.TaskExecutor;
import app.camera.CameraInterface;
import app.camera.CameraSettings;
import app.validate.DefaultValidateCallback;
import app.validate.ValidateCallback;
import app.upload.UploadState;
import oss.OssUploader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.dtf.face.WorkState;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTUICallBack;
import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.BisBehavCommon;
import com.dtf.face.network.model.BisBehavLog;
import com.dtf.face.network.model.BisBehavTask;
import com.dtf.face.network.model.BisBehavToken;
import com.dtf.face.network.model.BisClientInfo;
import com.dtf.face.network.model.Blob;
import com.dtf.face.network.model.BlobElem;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.network.model.Meta;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.RuntimeInfo;
import com.dtf.face.network.model.Score;
import com.dtf.face.network.model.ValidateContent;
import com.dtf.face.network.model.ValidateData;
import com.dtf.face.verify.DTFaceFacade;
import com.dtf.face.verify.R;
import com.dtf.toyger.base.HandlerThreadPool;
import com.dtf.toyger.base.algorithm.TGFaceAttr;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry points are the FaceLifecycle overrides, the handler's messages, and the timer and dialog
 * callbacks created below. Most fields are public and are changed both from those callbacks and
 * from the background upload task.
 */
public class FaceVerifyPresenter implements FaceLifecycle {

    /**
     * Reset in startPreview2 and read by onFaceCompleted, so the logged scanCost covers only the
     * latest preview start, not the whole screen lifetime.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Never reset; onDestroy logs the time since this presenter was constructed.
     */
    public long initTime = System.currentTimeMillis();
    public CameraSurfaceView cameraView;
    /**
     * 0 while scanning, 1 after onPause has stopped the preview and offered a retry, 2 after
     * onStop. onResume posts Z1008 on 2, onPause does nothing on 2, and onRetry restarts the
     * camera preview only on 1.
     */
    public int pauseState = 0;
    public Activity activity;
    public View photinusView;
    /**
     * Incremented by each retry and compared against the configured retry limit in canRetry;
     * startPreview2 sets it back to 0.
     */
    public int retryCount = 0;
    public IDTFragment fragment;
    public FrameLayout cameraContainer;
    public FrameLayout photinusContainer;
    public IDTFragment.ICloseCallBack closeCallback;
    /**
     * Written by the background upload task and later handed to the validate params, so a list
     * type safe for concurrent reads and writes is used.
     */
    public List uploadedFileIds = new CopyOnWriteArrayList();
    /**
     * Replaced by each startTimer call; pause, resume and cancel calls elsewhere act on whichever
     * timer was created last.
     */
    public CountdownTimer countdownTimer;
    public UploadBatch uploadClient;
    /**
     * Last photinus level sent to the session. It starts at -1, which no status maps to, so the
     * first status always schedules a level; message 914 writes it again when the delayed level is
     * applied.
     */
    public int lastStatusCode = -1;
    /**
     * Becomes true once a tip type 1, 2, 3 or 6 has been seen, and from then on changes which text
     * tip type 0 produces in getFaceTipText.
     */
    public boolean hasFaceTips = false;
    /**
     * Audio key chosen by updateFaceTip and read when audioPlayRunnable runs; it is read at run
     * time, so a later updateFaceTip before the run replaces it.
     */
    public String actionTip;
    /**
     * Switched by the fragment's callback set in bind; it gates the spoken prompts in onFaceStatus
     * and the stopAll in showMessageBox.
     */
    public boolean elderAudioEnabled = false;
    /**
     * Status of the last prompt that was queued for audio; onFaceStatus skips updateFaceTip when
     * the same status repeats, so a held pose is not announced on every frame.
     */
    public int lastFaceTip = -1;
    /**
     * Loads or plays the audio for actionTip. In this method playIndex is called only when the key
     * is already in indexMap and its id is in loadedIds; a key seen for the first time is only
     * loaded or fetched.
     */
    public final Runnable audioPlayRunnable = new Runnable() {
        @Override
        public void run() {
            String tipKey = FaceVerifyPresenter.this.actionTip;
            FaceAudioPlayer.currentKey = tipKey;

            // Player is created lazily on the first prompt.
            if (FaceAudioPlayer.playerInstance == null) {
                FaceAudioPlayer.initPlayer();
            }

            if (!FaceAudioPlayer.indexMap.containsKey(tipKey)) {
                try {
                    Context context = FaceVerifySession.getInstance().getContextOrInit();
                    // Checks only that the asset folder holds any file at all, not this key's
                    // file; when it is non-empty the key is always loaded from assets and the
                    // cache and download paths are skipped.
                    String[] assetAudios = context.getAssets().list("dtf/audio/");
                    if (assetAudios != null && assetAudios.length > 0) {
                        FaceAudioPlayer.loadAudio("dtf/audio/", tipKey, false);
                        return;
                    }

                    File audioDir = new File(context.getCacheDir(), "dtf/face-audio/");
                    File audioFile = new File(audioDir.getAbsolutePath() + File.separator + tipKey + ".mp3");
                    // A cached file is used only when it exists on disk and
                    // FaceAudioPlayer.isCached also reports it.
                    if (audioFile.exists() && FaceAudioPlayer.isCached(tipKey)) {
                        FaceAudioPlayer.loadAudio(audioDir.getAbsolutePath(), tipKey, true);
                    } else {
                        // Starts as an empty map so that a missing client config or missing
                        // suitable map simply finds no URL and nothing is fetched.
                        HashMap<String, String> audioUrls = new HashMap<>();
                        AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
                        if (clientConfig != null) {
                            HashMap<String, String> suitable = clientConfig.suitable;
                            if (suitable != null) {
                                audioUrls = suitable;
                            }
                        }

                        String audioUrl = audioUrls.get(tipKey);
                        // A download task is queued on TaskExecutor only when a non-empty URL is
                        // configured for this exact key; otherwise the prompt is skipped silently.
                        if (audioUrls.size() > 0 && !TextUtils.isEmpty(audioUrl)) {
                            TaskExecutor.execute(new AudioTask(tipKey, audioUrl));
                            return;
                        }
                    }
                } catch (Throwable e) {
                    RecordService.getInstance().recordException(e);
                }

            } else {
                // A key can be in indexMap before its sound has finished loading; playback waits
                // until the id appears in loadedIds, and until then the prompt is dropped.
                if (FaceAudioPlayer.loadedIds.contains(FaceAudioPlayer.indexMap.get(tipKey))) {
                    FaceAudioPlayer.playIndex(FaceAudioPlayer.indexMap.get(tipKey));
                }

            }
        }
    };
    /**
     * Built without an explicit Looper, so it dispatches on the looper of the thread that
     * constructs the presenter. Codes: 901 camera size, 902 face completed, 903 result code, 904
     * face status, 910 start timer, 911 start color view, 912 color change, 913 scan end, 914
     * photinus level, 917 color interrupt.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch(message.what) {
                case 911:
                    FaceVerifyPresenter.this.startPhotinus();
                    break;
                case 903:
                    InvokeHandleResultCode(FaceVerifyPresenter.this, (String)message.obj);
                    break;
                case 917:
                    // The color view is painted with -1, the int for opaque white, after the
                    // fragment is told of the interruption.
                    FaceVerifyPresenter.this.fragment.onPhotinusInterrupt();
                    View view = FaceVerifyPresenter.this.photinusView;
                    if (view != null) {
                        view.setBackgroundColor(-1);
                    }
                    break;
                // Scan end: the countdown is paused, the last frame is shown as a thumbnail over
                // the preview, and the fragment is told the color step ended (when that mode is
                // on) before verification begins.
                case 913:
                    if (FaceVerifyPresenter.this.countdownTimer != null) {
                        FaceVerifyPresenter.this.countdownTimer.pause();
                    }

                    InvokeUpdateSnapshot(FaceVerifyPresenter.this, true);
                    if (VerifySession.getInstance().isPhotinusMode()) {
                        FaceVerifyPresenter.this.fragment.onPhotinusEnd();
                    }

                    FaceVerifyPresenter.this.fragment.onVerifyBegin();
                    break;
                case 910:
                    FaceVerifyPresenter.this.startTimer();
                    break;
                case 912:
                    FaceVerifyPresenter.this.onPhotinusColorChanged(message.arg1);
                    break;
                case 902:
                    InvokeFaceCompleted(FaceVerifyPresenter.this);
                    break;
                case 904:
                    // arg1 carries the face status and arg2 the tip type.
                    FaceVerifyPresenter.this.onFaceStatus(message.arg1, message.arg2, message.peekData());
                    break;
                case 901:
                    FaceVerifyPresenter.this.onCameraSizeChanged((double) message.arg1, (double)message.arg2);
                    break;
                // Applies the level queued by scheduleStatusUpdate; writing lastStatusCode again
                // keeps it equal to what the session received.
                case 914:
                    VerifySession.getInstance().setPhotinusLevel(message.arg1);
                    FaceVerifyPresenter.this.lastStatusCode = message.arg1;
            }

            // Every code, including unknown ones, is reported as handled.
            return true;
        }
    });
    /**
     * State the session held before setPaused(true) replaced it with PAUSE; setPaused(false)
     * writes it back.
     */
    public WorkState savedWorkState = null;

    /**
     * Splits the joined code and message, fills in a default code, ends verification in the
     * fragment and closes. With isDebugModeSet reporting true and a code other than 3003, a known
     * code gets a dialog whose OK closes the screen, and the message part is dropped on that path.
     */
    private void handleResultCode(String errorCode) {
        String errorMsg = "";
        // error code and message arrive joined by "~_~"
        if (errorCode.contains("~_~")) {
            // The -1 limit keeps trailing empty parts, so "Z1005~_~" yields code Z1005 and message
            // "", and parts[1] always exists once the separator was found.
            String[] parts = errorCode.split("~_~", -1);
            errorCode = parts[0];
            errorMsg = parts[1];
        }

        // Covers both an empty string and a string that began with the separator, such as
        // "~_~msg", which becomes Z1000 with message msg.
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = "Z1000";
        }

        this.fragment.onVerifyEnd();
        boolean isCode3003 = errorCode.equals("3003");
        if (!FaceVerifySession.getInstance().isDebugModeSet() || isCode3003) {
            this.closeWithCode(errorCode, errorMsg);
            return;
        }

        final String finalErrorCode = errorCode;
        // showErrorDialog returns false for codes it has no dialog for, and the screen is then
        // closed at once with an empty message.
        if (!this.showErrorDialog(errorCode, new IDTUICallBack.MessageBoxCallBack() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOK() {
                InvokeCloseWithCode(FaceVerifyPresenter.this, finalErrorCode, "");
            }
        })) {
            this.closeWithCode(errorCode, "");
        }

    }

    /**
     * Runs once the session reports a completed face: it logs the scan time, stops the preview and
     * countdown, and hands uploading and request building to a background thread. The upload calls
     * run first so the file ids that buildValidateParams looks up with findMessage are already
     * queued when submitVerify builds the request.
     */
    private void onFaceCompleted() {
        RecordService recordService = RecordService.getInstance();
        RecordLevel level = RecordLevel.LOG_INFO;
        recordService.recordEvent(level, "faceScan", new String[]{"status", "face completed", "scanCost", String.valueOf(System.currentTimeMillis() - this.startTime)});
        this.stopCameraPreview();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        RecordService.getInstance().recordEvent(level, "uploadFaceImage", "status", "start upload face image");
        // Removing the camera view is queued on the handler instead of done here, and a failure is
        // only recorded.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FaceVerifyPresenter.this.cameraContainer.removeView(FaceVerifyPresenter.this.cameraView);
                } catch (Throwable e) {
                    RecordService.getInstance().recordException(e);
                }

            }
        });
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Face upload enabled uses the face-data path with the DtOssConfig; otherwise live
                // mode uses the default-image path; with neither, nothing is queued. submitVerify
                // runs in all three cases.
                if (FaceVerifySession.getInstance().isFaceUploadEnabled()) {
                    FaceVerifyPresenter.InvokeUploadFaceData(FaceVerifyPresenter.this, FaceVerifySession.getInstance().getDtOssConfig());
                } else if (FaceVerifySession.getInstance().isLiveMode()) {
                    FaceVerifyPresenter.InvokeUploadDefault(FaceVerifyPresenter.this);
                }

                FaceVerifyPresenter.this.submitVerify();
            }
        });
    }

    /**
     * Pausing while the session is already in PAUSE only pauses the timer and leaves
     * savedWorkState alone, so a second pause cannot overwrite the stored state with PAUSE itself.
     */
    private void setPaused(boolean paused) {
        if (paused && WorkState.PAUSE == VerifySession.getInstance().getWorkState()) {
            if (this.countdownTimer != null) {
                this.countdownTimer.pause();
            }

        } else {
            if (paused) {
                if (this.countdownTimer != null) {
                    this.countdownTimer.pause();
                }

                // Keeps what setWorkState returns so the unpause branch can write it back.
                this.savedWorkState = VerifySession.getInstance().setWorkState(WorkState.PAUSE);
            } else {
                if (this.countdownTimer != null) {
                    this.countdownTimer.resume();
                }

                VerifySession.getInstance().setWorkState(this.savedWorkState);
            }

        }
    }

    /**
     * Logs the code, ends the session with code and message, then finishes the activity; every
     * close path in this class ends here.
     */
    private void closeWithCode(String errCode, String errMsg) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ToygerActivityClose", "errCode", errCode);
        VerifySession.getInstance().finish(errCode, errMsg);
        this.activity.finish();
    }

    /**
     * Hides the snapshot image, or shows it filled with a thumbnail of the last frame at one sixth
     * scale. Nothing happens when ensureCameraView has not created the image view yet.
     */
    private void updateSnapshot(boolean show) {
        if (this.imageView != null) {
            if (!show) {
                this.imageView.setVisibility(View.GONE);
            } else {
                this.imageView.setVisibility(View.VISIBLE);
                Bitmap frame = FrameBuffer.getInstance().toBitmap();
                Bitmap thumbnail = null;
                if (frame != null) {
                    try {
                        // Integer division truncates: a 1080 by 1920 frame gives a 180 by 320
                        // ARGB_4444 thumbnail, and a frame under 6 pixels on a side gives width or
                        // height 0, which createBitmap rejects.
                        thumbnail = Bitmap.createBitmap((int)((float)frame.getWidth() / 6.0F), (int)((float)frame.getHeight() / 6.0F), Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(thumbnail);
                        // Scaling the canvas by 1/6 lets the full-size frame be drawn at the
                        // origin and land exactly in the smaller bitmap.
                        canvas.scale(0.16666667F, 0.16666667F);
                        Paint paint = new Paint();
                        // Flag value 2 is Paint.FILTER_BITMAP_FLAG, which smooths the downscaled
                        // frame.
                        paint.setFlags(2);
                        canvas.drawBitmap(frame, 0.0F, 0.0F, paint);
                        thumbnail = BitmapUtils.transform(thumbnail, 1, true);
                    } catch (OutOfMemoryError e) {
                    }
                }

                if (thumbnail != null) {
                    this.imageView.setImageBitmap(thumbnail);
                }

                try {
                    if (frame.isRecycled()) {
                        frame.recycle();
                    }
                } catch (Exception e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Turns a face status into a photinus level and sends it to the session through message 914.
     * Statuses 11, 14, 15, 17 and 18 map to 1, 2, 3, 5 and 6; all others but 0 map to 0.
     */
    private void scheduleStatusUpdate(int status) {
        // maps the face status to a photinus level; status 0 keeps the current level
        int level;
        switch(status) {
            case 0:
                level = this.lastStatusCode;
                break;
            case 11:
                level = 1;
                break;
            case 12:
            case 13:
            case 16:
            default:
                level = 0;
                break;
            case 14:
                level = 2;
                break;
            case 15:
                level = 3;
                break;
            case 17:
                level = 5;
                break;
            case 18:
                level = 6;
                break;
        }

        // An unchanged level sends nothing; since status 0 always maps to the current level, it
        // never sends.
        if (this.lastStatusCode == level) {
            return;
        }
        this.lastStatusCode = level;
        // Dropping any pending 914 means only the newest level is delivered: status 14 queues
        // level 2 for 100 ms, and a status 12 arriving first replaces it with level 0 sent at
        // once.
        this.handler.removeMessages(914);
        Message message = Message.obtain(this.handler);
        message.what = 914;
        message.arg1 = this.lastStatusCode;
        this.handler.sendMessageDelayed(message, message.arg1 == 0 ? 0L : 100L);
    }

    /**
     * Static wrappers around private members; the handler, timer and dialog callbacks in this
     * class call most of them.
     */
    public static String getActionTip(FaceVerifyPresenter presenter) {
        return presenter.actionTip;
    }

    public static void InvokeFaceCompleted(FaceVerifyPresenter presenter) {
        presenter.onFaceCompleted();
    }

    public static void InvokeHandleResultCode(FaceVerifyPresenter presenter, String errorCode) {
        presenter.handleResultCode(errorCode);
    }

    public static void InvokeUpdateSnapshot(FaceVerifyPresenter presenter, boolean show) {
        presenter.updateSnapshot(show);
    }

    public static void InvokeRetry(FaceVerifyPresenter presenter) {
        presenter.onRetry();
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setElderAudioEnabled(FaceVerifyPresenter presenter, boolean enabled) {
        presenter.elderAudioEnabled = enabled;
        return enabled;
    }

    public static void InvokeCloseWithCode(FaceVerifyPresenter presenter, String errCode, String errMsg) {
        presenter.closeWithCode(errCode, errMsg);
    }

    public static void InvokeSetPaused(FaceVerifyPresenter presenter, boolean paused) {
        presenter.setPaused(paused);
    }

    public static void InvokeUploadFaceData(FaceVerifyPresenter presenter, OSSConfig oss) {
        presenter.uploadFaceData(oss);
    }

    public static void InvokeUploadDefault(FaceVerifyPresenter presenter) {
        presenter.uploadDefaultImages();
    }

    /**
     * Starts a new attempt after a timeout or interruption dialog. The camera preview is restarted
     * only when onPause stopped it (pauseState 1); camera errors are logged, not rethrown.
     */
    private void onRetry() {
        if (this.pauseState == 1) {
            if (this.cameraView != null) {
                CameraInterface cameraInterface = this.cameraView.getCameraInterface();
                if (cameraInterface != null && cameraInterface.getCamera() != null) {
                    try {
                        cameraInterface.getCamera().startPreview();
                    } catch (Throwable e) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "cameraException", new String[]{"errMsg", Log.getStackTraceString(e)});
                    }
                }
            }
        }

        this.pauseState = 0;
        SgomInfoManager.updateToken();
        // Logs the count before incrementing, so the first retry logs "user retry:0" followed by
        // the frame attributes, and retryCount becomes 1.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", new StringBuilder("time out, user retry:").append(this.retryCount).append(FrameBuffer.getInstance().getAttrsString()).toString());
        this.retryCount++;
        // Frames from the failed attempt are cleared before the session and fragment learn the new
        // count and message 910 starts a fresh countdown.
        FrameBuffer.getInstance().reset();
        VerifySession.getInstance().setRetryCount(this.retryCount);
        this.fragment.onRetry(this.retryCount);
        this.handler.sendEmptyMessage(910);
    }

    /**
     * Used on the live-mode path when face upload is off. It passes null image data, which
     * uploadAllFiles does not queue because its face-upload branch only runs when face upload is
     * on.
     */
    private void uploadDefaultImages() {
        OSSConfig ossConfig = FaceVerifySession.getInstance().getOssConfig();
        // A missing config posts Z1025 and queues no files.
        if (ossConfig == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "uploadFaceImage", new String[]{"status", "false", "errMsg", "chameleon ossConfig is invalid"});
            this.postErrorCode("Z1025");
        } else {
            this.uploadAllFiles(null, ossConfig);
        }
    }

    /**
     * Picks the image bytes when isUploadEnabled is true and the frame bytes otherwise, then
     * queues all files with the given config. Missing bytes post Z6004 before the config is
     * checked; a missing config posts Z1025.
     */
    private void uploadFaceData(OSSConfig oss) {
        byte[] imageData;
        if (FaceVerifySession.getInstance().isUploadEnabled()) {
            imageData = VerifySession.getInstance().getImageBytes();
        } else {
            imageData = VerifySession.getInstance().getFrameBytes();
        }

        if (imageData == null) {
            this.postErrorCode("Z6004");
        } else if (oss == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "uploadFaceImage", new String[]{"status", "false", "errMsg", "ossConfig is invalid"});
            this.postErrorCode("Z1025");
        } else {
            this.uploadAllFiles(imageData, oss);
        }
    }

    /**
     * Creates the full-screen color view once; later calls return true at once. Returns false,
     * leaving photinusView null, when the fragment provides no container, so color changes then
     * only reach the fragment.
     */
    public boolean ensurePhotinusView() {
        if (this.photinusView != null) {
            return true;
        } else {
            this.photinusContainer = this.fragment.getPhotinusContainer();
            if (this.photinusContainer == null) {
                return false;
            } else {
                this.photinusContainer.setVisibility(View.VISIBLE);
                this.photinusView = new View(this.activity, null);
                // -1 is LayoutParams.MATCH_PARENT for both sizes, so the view covers the
                // container.
                this.photinusContainer.addView(this.photinusView, new FrameLayout.LayoutParams(-1, -1));
                return true;
            }
        }
    }

    /**
     * Adds the camera view, starts the preview, and wires the session to the handler and camera so
     * the session's events arrive as the messages handled above. On success it resets the retry
     * count and scan start time and starts the countdown; a missing camera view or a failed init
     * posts Z1001.
     */
    public void startPreview2() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "start preview");
        SgomInfoManager.updateSgomInfo(-11706411, null);
        VerifySession session = VerifySession.getInstance();
        if (session != null) {
            this.ensureCameraView();
            this.startCameraPreview();
            // The preview is started before initPresenter, and initPresenter receives the handler
            // that all later session messages go to.
            if (this.cameraView != null && session.initPresenter(this.activity, this.handler, this.cameraView.getCameraInterface())) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "faceScan init Success");
                this.retryCount = 0;
                this.startTime = System.currentTimeMillis();
                this.startTimer();
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "init toyger presenter fail");
                this.postErrorCode("Z1001");
            }
        }

    }

    /**
     * Size arrives as ints in the 901 message and is passed on as doubles. The camera background
     * is set to 0, fully transparent, once a size is known.
     */
    public void onCameraSizeChanged(double width, double height) {
        if (this.cameraView != null) {
            this.fragment.onCameraSizeChanged(width, height);
            this.cameraView.setBackgroundColor(0);
        }
    }

    /**
     * The color is applied to the local view, when it exists, and always forwarded to the
     * fragment.
     */
    public void onPhotinusColorChanged(int color) {
        View view = this.photinusView;
        if (view != null) {
            view.setBackgroundColor(color);
        }

        this.fragment.onPhotinusColorUpdate(color);
    }

    /**
     * Called from the background thread in onFaceCompleted. When the protocol has a next step, the
     * built task is only enqueued and the screen hands over to the next flow with "PENDING" on the
     * main handler; otherwise the task starts at once.
     */
    public void submitVerify() {
        boolean hasNextProtocol = false;
        if (FaceVerifySession.getInstance().getProtocolContent() != null) {
            hasNextProtocol = FaceVerifySession.getInstance().getProtocolContent().hasNextProtocol();
        }

        final VerifyTask task = this.buildRequest(hasNextProtocol);
        if (hasNextProtocol) {
            // The task for a following step is built without the validate callback, so its result
            // does not reach handleResultCode from this screen.
            VerifyTask.enqueue(task);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FaceVerifyPresenter.this.fragment.onVerifyEnd();
                    FaceVerifySession.getInstance().proceedToNextFlow(FaceVerifyPresenter.this.activity, "PENDING", "PENDING", DTFaceFacade.S_EXTRAS);
                    FaceVerifyPresenter.this.activity.finish();
                }
            });
        } else {
            task.start();
        }

    }

    /**
     * Creates a countdown whose length comes from the client config's coll.time, or 20 seconds
     * when the config or coll is missing or the time is zero or negative; a coll.time of 0 gives
     * 20.
     */
    public void startTimer() {
        AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
        int time;
        if (clientConfig == null || clientConfig.getColl() == null || (time = clientConfig.getColl().time) <= 0) {
            time = 20;
        }

        final int totalTime = time;
        this.countdownTimer = CountdownTimer.create(time, new CountdownTimer.TimerCallback() {
            @Override
            public void onTick(final int secondsLeft) {
                // UI updates must run on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    FaceVerifyPresenter.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTick(secondsLeft);
                        }
                    });
                    return;
                }

                FaceVerifyPresenter.this.fragment.onTimeChanged(secondsLeft, totalTime);
            }

            @Override
            public void onFinish() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    FaceVerifyPresenter.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinish();
                        }
                    });
                    return;
                }

                // canRetry can itself show the too-many-retries dialog and return false; in that
                // case no timeout dialog is shown here.
                if (FaceVerifyPresenter.this.canRetry()) {
                    // The session is stopped before the dialog so no more frames are processed
                    // while it is open.
                    VerifySession.getInstance().stop();
                    String timeoutTitle = MultiLangUtils.getFaceString("dialogTimeOutTitle", R.string.dtf_message_box_title_retry_face_scan);
                    // A nonzero pauseState means the app was left during the attempt, so the
                    // interruption title is used in place of the timeout title.
                    String title = FaceVerifyPresenter.this.pauseState != 0
                            ? MultiLangUtils.getFaceString("dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail) : timeoutTitle;
                    FaceVerifyPresenter.this.showMessageBox(title, MultiLangUtils.getFaceString("dialogTimeOutMsg", R.string.dtf_message_box_message_retry_face_scan), MultiLangUtils.getFaceString("dialogTimeOutConfirm", R.string.dtf_message_box_btn_retry_ok), null, "Z1005", new IDTUICallBack.MessageBoxCallBack() {
                        @Override
                        public void onCancel() {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "time out, user back");
                            FaceVerifyPresenter.this.postErrorCode("Z1005");
                        }

                        @Override
                        public void onOK() {
                            FaceVerifyPresenter.InvokeRetry(FaceVerifyPresenter.this);
                        }
                    });
                }
            }
        });

    }

    /**
     * Posts a bare code with no message part.
     */
    public void postErrorCode(String errorCode) {
        this.postErrorWithMessage(errorCode, null);
    }

    /**
     * Joins code and message with "~_~", the separator handleResultCode splits on: code Z1011 with
     * message net becomes "Z1011~_~net". The message goes through the handler, so handling always
     * happens on the handler's thread even when posted from the background upload task.
     */
    public void postErrorWithMessage(String errorCode, String message) {
        Message msg = Message.obtain();
        msg.what = 903;
        msg.obj = message != null ? errorCode + "~_~" + message : errorCode;
        this.handler.sendMessage(msg);
    }

    /**
     * Maps a result code to one of four dialogs and shows it with no cancel button; codes are
     * compared ignoring case. Returns false only for codes outside the four groups.
     */
    public boolean showErrorDialog(String errorCode, IDTUICallBack.MessageBoxCallBack callback) {
        String title = "";
        String message = "";
        String confirm = "";
        // Z1025, Z1028, Z1026, Z1027, Z1011 and Z1012 fall through to the network dialog at the
        // last branch.
        if (!errorCode.equalsIgnoreCase("Z1025") && !errorCode.equalsIgnoreCase("Z1028") && !errorCode.equalsIgnoreCase("Z1026") && !errorCode.equalsIgnoreCase("Z1027") && !errorCode.equalsIgnoreCase("Z1011") && !errorCode.equalsIgnoreCase("Z1012")) {
            // Z1001, Z1013 and Z1023 get the system error dialog.
            if (!errorCode.equalsIgnoreCase("Z1001") && !errorCode.equalsIgnoreCase("Z1013") && !errorCode.equalsIgnoreCase("Z1023")) {
                // Z1020 and Z1021 get the camera-open dialog.
                if (!errorCode.equalsIgnoreCase("Z1020") && !errorCode.equalsIgnoreCase("Z1021")) {
                    // Z1004, Z1003, Z1018 and Z1002 get the not-supported dialog; anything else
                    // returns false so the caller closes directly.
                    if (!errorCode.equalsIgnoreCase("Z1004") && !errorCode.equalsIgnoreCase("Z1003") && !errorCode.equalsIgnoreCase("Z1018") && !errorCode.equalsIgnoreCase("Z1002")) {
                        return false;
                    } else {
                        title = MultiLangUtils.getFaceString("dialogArchSysFailedTitle", R.string.dtf_message_box_title_not_support);
                        message = MultiLangUtils.getFaceString("dialogArchSysFailedMsg", R.string.dtf_message_box_message_not_support);
                        confirm = MultiLangUtils.getFaceString("dialogArchSysFailedConfirm", R.string.dtf_message_box_btn_ok_tip);
                        this.showMessageBox(title, message, confirm, null, errorCode, callback);
                        return true;
                    }
                } else {
                    title = MultiLangUtils.getFaceString("dialogCamOpenFailedTitle", R.string.dtf_message_box_title_camera_open_fail);
                    message = MultiLangUtils.getFaceString("dialogCamOpenFailedMsg", R.string.dtf_message_box_message_reopen);
                    confirm = MultiLangUtils.getFaceString("dialogCamOpenFailedConfirm", R.string.dtf_message_box_btn_ok_tip);
                    this.showMessageBox(title, message, confirm, null, errorCode, callback);
                    return true;
                }
            } else {
                title = MultiLangUtils.getFaceString("dialogSDKErrTitle", R.string.dtf_message_box_title_sys_error);
                message = MultiLangUtils.getFaceString("dialogSDKErrMsg", R.string.dtf_message_box_message_sys_error);
                confirm = MultiLangUtils.getFaceString("dialogSDKErrConfirm", R.string.dtf_message_box_btn_ok_tip);
                this.showMessageBox(title, message, confirm, null, errorCode, callback);
                return true;
            }
        } else {
            title = MultiLangUtils.getFaceString("dialogNetworkFailedTitle", R.string.dtf_message_box_title_network);
            message = MultiLangUtils.getFaceString("dialogNetworkFailedMsg", R.string.dtf_message_box_message_network);
            confirm = MultiLangUtils.getFaceString("dialogNetworkFailedConfirm", R.string.dtf_message_box_btn_ok_tip);
            this.showMessageBox(title, message, confirm, null, errorCode, callback);
            return true;
        }
    }

    /**
     * Updates the status text and tip text together, sends the photinus level, and speaks a prompt
     * only when elder audio is on and the status differs from the last spoken one.
     */
    public void onFaceStatus(int status, int tipType, Bundle bundle) {
        String statusText = this.getFaceStatusText(status);
        String tipText = this.getFaceTipText(status, tipType);
        this.fragment.onFaceTipsUpdateFace(tipText, statusText);
        this.scheduleStatusUpdate(status);
        if (elderAudioEnabled && lastFaceTip != status) {
            updateFaceTip(status);
        }
    }

    /**
     * Shows a dialog through the fragment and pauses the countdown and work state while it is
     * open. Returns false without pausing when a dialog is already showing or the fragment
     * declines to show this one, so the first open dialog wins.
     */
    public boolean showMessageBox(String title, String message, String confirmText, String cancelText, String errorCode, final IDTUICallBack.MessageBoxCallBack callback) {
        if (elderAudioEnabled){
            FaceAudioPlayer.stopAll();
        }
        if (this.fragment.hasShowMessageBox()) {
            return false;
        } else if (this.fragment.onMessageBoxShow(title, message, confirmText, cancelText, errorCode, new IDTUICallBack.MessageBoxCallBack() {
            @Override
            public void onCancel() {
                // Unpausing happens before the caller's callback, so a callback such as onRetry or
                // postErrorCode runs with the saved work state already restored.
                FaceVerifyPresenter.InvokeSetPaused(FaceVerifyPresenter.this, false);
                if (callback != null) {
                    callback.onCancel();
                }

            }

            @Override
            public void onOK() {
                FaceVerifyPresenter.InvokeSetPaused(FaceVerifyPresenter.this, false);
                if (callback != null) {
                    callback.onOK();
                }

            }
        })) {
            // Pause is applied only after the fragment accepted the dialog.
            this.setPaused(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a face status to an audio key and schedules playback. Statuses with no key, such as 4,
     * 7, 9 or 10, return early: the prompt already playing continues and lastFaceTip keeps its
     * value.
     */
    public void updateFaceTip(int faceStatus) {
        switch (faceStatus) {
            case 1:
                actionTip = "dtf_integrity";
                break;
            case 2:
                actionTip = "dtf_closer";
                break;
            case 3:
                actionTip = "dtf_away";
                break;
            case 5:
            case 6:
                // Statuses 5 and 6 share one prompt, matching their shared status text.
                actionTip = "dtf_angle";
                break;
            case 8:
                actionTip = "dtf_light";
                break;
            case 11:
                actionTip = "dtf_blink";
                break;
            case 12:
                actionTip = "dtf_stay";
                break;
            case 14:
                actionTip = "dtf_left_yaw";
                break;
            case 15:
                actionTip = "dtf_right_yaw";
                break;
            case 19:
                actionTip = "dtf_too_more_face";
                break;
            default:
                return;
        }
        // Stopping all sounds and dropping a pending run before reposting means quick status
        // changes collapse into the newest prompt; the 16 ms delay lets several changes in a row
        // replace each other.
        FaceAudioPlayer.stopAll();
        handler.removeCallbacks(audioPlayRunnable);
        handler.postDelayed(audioPlayRunnable, 16L);
        lastFaceTip = faceStatus;
    }

    /**
     * Creates the color view if a container exists, then always notifies the fragment.
     */
    public void startPhotinus() {
        this.ensurePhotinusView();
        this.fragment.onPhotinusBegin();
    }

    /**
     * Hides the snapshot, makes the camera view visible, sets the preview size setting to 600
     * before the call on the camera view, and registers the session as the camera callback; the
     * fragment is told the preview began even when no camera view exists.
     */
    public void startCameraPreview() {
        this.updateSnapshot(false);
        VerifySession session = VerifySession.getInstance();
        if (session != null && this.cameraView != null) {
            this.cameraView.setVisibility(View.VISIBLE);
            CameraSettings.previewSize = 600;
            this.cameraView.a(this.activity, true, true, null);
            this.cameraView.setCameraCallback(session);
        }

        this.fragment.onCameraPreviewBegin();
    }

    /**
     * The camera interface is stopped when present; the fragment is notified either way.
     */
    public void stopCameraPreview() {
        CameraInterface cameraInterface = null;
        if (this.cameraView != null) {
            cameraInterface = this.cameraView.getCameraInterface();
        }

        if (cameraInterface != null) {
            cameraInterface.stopPreview();
        }

        this.fragment.onCameraPreviewEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Wires the fragment's close and elder-audio callbacks, reports the UI as loaded and starts
     * the preview. A null fragment returns before activity is set, so nothing is started.
     */
    @Override
    public void bind(IDTFragment f, Activity act) {
        this.fragment = f;
        if (this.fragment == null) {
            return;
        }
        this.activity = act;
        this.closeCallback = this.createCloseCallback();
        this.fragment.setCloseCallBack(this.closeCallback);
        this.fragment.setDTCallBack(new IDTFragment.IDTCallBack() {
            @Override
            public void onElderAudioSwitch(boolean enabled) {
                setElderAudioEnabled(FaceVerifyPresenter.this, enabled);
            }
        });
        this.fragment.onUILoadSuccess();
        this.startPreview2();
    }

    /**
     * Resets pauseState and creates the upload batch with type "FACE" and the session's biz code;
     * the batch is used by every upload and by buildRequest.
     */
    @Override
    public void initialize(IDTFragment f, Activity act) {
        this.fragment = f;
        this.activity = act;
        this.pauseState = 0;
        this.uploadClient = new UploadBatch("FACE", FaceVerifySession.getInstance().getBizCode());
    }

    /**
     * Returns false with no dialog once the face is completed. Otherwise the limit is the config's
     * coll.retry, or 4 when config or coll is missing; a configured 0 blocks every retry.
     */
    public boolean canRetry() {
        WorkState workState = VerifySession.getInstance().getWorkState();
        if (WorkState.FACE_COMPLETED == workState) {
            return false;
        } else {
            AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
            int maxRetry = 4;
            if (clientConfig != null && clientConfig.getColl() != null) {
                maxRetry = clientConfig.getColl().retry;
            }

            // With a limit of 3, the fourth timeout finds retryCount 3, stops the session and
            // shows the final dialog, whose OK posts Z1006 and whose cancel does nothing.
            if (this.retryCount >= maxRetry) {
                VerifySession.getInstance().stop();
                this.showMessageBox(MultiLangUtils.getFaceString("dialogTooManyRetriesTitle", R.string.dtf_message_box_title_retry_face_scan_time_out), MultiLangUtils.getFaceString("dialogTooManyRetriesMsg", R.string.dtf_message_box_message_retry_face_scan_time_out), MultiLangUtils.getFaceString("dialogTooManyRetriesConfirm", R.string.dtf_message_box_message_btn_retry_ok_time_out), (String)null, "Z1006", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOK() {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "time out, not success");
                        FaceVerifyPresenter.this.postErrorCode("Z1006");
                    }
                });
                return false;
            }
        }

        return true;
    }

    /**
     * Always returns true. The fragment handles back first, an open dialog swallows it, and
     * otherwise the close callback asks for exit confirmation, created here if bind never created
     * one.
     */
    @Override
    public boolean onBackPressed() {
        if (this.fragment.onBackPressed()) {
            return true;
        } else if (this.fragment.hasShowMessageBox()) {
            return true;
        } else {
            if (this.closeCallback == null) {
                this.closeCallback = this.createCloseCallback();
            }

            this.closeCallback.onClose();
            return true;
        }
    }

    /**
     * Cancels the countdown, releases the session, closes the uploader and logs the time since
     * construction.
     */
    @Override
    public void onDestroy() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        VerifySession.getInstance().release();
        OssUploader.getInstance().close();
        long timeCost = System.currentTimeMillis() - this.initTime;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "destroyToygerActivity", new String[]{"timeCost", Long.toString(timeCost)});
        this.handler.removeCallbacks(null);
        this.handler.removeMessages(0);
    }

    /**
     * Treats leaving the app mid-scan as an interruption: stops the camera preview and countdown
     * and offers retry or exit (Z1046). Skipped after onStop (pauseState 2) and when the session
     * is in RET, FACE_COMPLETED or PHOTINUS.
     */
    @Override
    public void onPause() {
        WorkState workState = VerifySession.getInstance().getWorkState();
        if (this.pauseState != 2 && WorkState.RET != workState && WorkState.FACE_COMPLETED != workState && WorkState.PHOTINUS != workState) {
            if (this.cameraView != null) {
                CameraInterface cameraInterface = this.cameraView.getCameraInterface();
                if (cameraInterface != null && cameraInterface.getCamera() != null) {
                    try {
                        cameraInterface.getCamera().stopPreview();
                    } catch (Throwable e) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "cameraException", new String[]{"errMsg", Log.getStackTraceString(e)});
                    }
                }
            }

            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }

            // When canRetry returns false it may have shown its own final dialog, and no
            // interruption dialog is shown.
            if (this.canRetry()) {
                this.showMessageBox(MultiLangUtils.getFaceString("dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail), "", MultiLangUtils.getFaceString("dialogInterruptConfirm", R.string.dtf_message_box_btn_retry_ok), MultiLangUtils.getFaceString("dialogInterruptCancel", R.string.dtf_message_box_btn_retry_exit), "Z1046", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onCancel() {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "pressCloseButton");
                        FaceVerifyPresenter.this.postErrorCode("Z1046");
                    }

                    @Override
                    public void onOK() {
                        FaceVerifyPresenter.InvokeRetry(FaceVerifyPresenter.this);
                    }
                });
            }

            // Set even when no dialog was shown, so a later onRetry knows it must restart the
            // preview.
            this.pauseState = 1;
        }

    }

    /**
     * Returning after onStop counts as the user backing out: Z1008 is posted. pauseState stays 2
     * here.
     */
    @Override
    public void onResume() {
        if (this.pauseState == 2) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "pressBackClose");
            this.postErrorCode("Z1008");
        }

    }

    @Override
    public void onStart() {
    }

    /**
     * Marks the screen stopped and closes any open dialog, so onResume can end the scan with
     * Z1008.
     */
    @Override
    public void onStop() {
        this.pauseState = 2;
        this.fragment.hideMessageBox();
    }

    /**
     * Queues each face-result image with the file name at the same index, so faceFileNames must
     * have at least as many entries as faceImages. Null images, or a null config, are skipped;
     * each queued file gets a new id from the uploader.
     */
    public void uploadPhotinusFiles(OSSConfig oss) {
        FaceResultData faceResult = VerifySession.getInstance().getFaceResult();
        if (faceResult != null) {
            List faceImages = faceResult.faceImages;

            for(int i = 0; i < faceImages.size(); ++i) {
                byte[] imageData = (byte[])faceImages.get(i);
                if (imageData != null && oss != null) {
                    int fileId = OssUploader.getInstance().nextId();
                    this.uploadClient.addFile(fileId, oss.BucketName, faceResult.faceFileNames.get(i), imageData, oss);
                }
            }
        }
    }

    /**
     * Queues every capture on the upload batch. Fixed ids are 0 for the main image, 1 for color
     * info, 2 for the mp4 color video, 8 for the zip color video and 5 for the verify video;
     * buildValidateParams reads ids 0, 1, 2 and 5 back with findMessage. Extra face images get ids
     * from nextId.
     */
    public void uploadAllFiles(byte[] data, OSSConfig oss) {
        ApdidClient.report(-291334075, null);
        if (FaceVerifySession.getInstance().isFaceUploadEnabled()) {
            // Bucket and name prefix come from the passed config while the upload itself uses the
            // DtOssConfig; with prefix p the main image is p_0.jpeg and extra faces are
            // p_face_0.jpeg, p_face_1.jpeg and so on.
            this.uploadClient.addFile(0, oss.BucketName, oss.FileNamePrefix + "_0.jpeg", data, FaceVerifySession.getInstance().getDtOssConfig());
            List faceImages = VerifySession.getInstance().getFaceImages();
            if (faceImages != null && faceImages.size() > 0) {
                int index = 0;

                for(int i = 0; i < faceImages.size(); ++i) {
                    byte[] faceData = (byte[])faceImages.get(i);
                    int fileId = OssUploader.getInstance().nextId();
                    this.uploadClient.addFile(fileId, oss.BucketName, oss.FileNamePrefix + "_face_" + index + ".jpeg", faceData, FaceVerifySession.getInstance().getDtOssConfig());
                    // The id recorded for each extra face is whatever findMessage returns for it
                    // right after queueing; the list later goes into the validate params.
                    this.uploadedFileIds.add(this.uploadClient.findMessage(fileId));
                    ++index;
                }
            }
            if (VerifySession.getInstance().isPhotinusMode()){
                // Color info and color video must both decode; when either is null, no color file
                // is queued and the session's photinus video flag is turned off.
                byte[] pti_json = DataCodec.decodeBase64(VerifySession.getInstance().getColorInfo());
                byte[] pti_raw = DataCodec.decodeBase64(VerifySession.getInstance().getColorVideo());
                if (pti_json != null && pti_raw != null) {
                    this.uploadClient.addFile(1, oss.BucketName, DataCodec.buildFileName(oss.FileNamePrefix, "colorinfo", "json"), pti_json, FaceVerifySession.getInstance().getDtOssConfig());
                    // The zip form under id 8 is used only for devices flagged by isVideoExDevice
                    // that also have a video path; every other case queues the mp4 form under id
                    // 2.
                    if (FaceVerifySession.getInstance().isVideoExDevice() && !TextUtils.isEmpty(VerifySession.getInstance().getVideoPath())){
                        byte[] photinusVideoData = DataCodec.decodeBase64(VerifySession.getInstance().getColorVideo());
                        this.uploadClient.addFile(8, oss.BucketName, DataCodec.buildFileName(oss.FileNamePrefix, "colorvideo", "zip"), photinusVideoData, FaceVerifySession.getInstance().getDtOssConfig());
                    } else {
                        this.uploadClient.addFile(2, oss.BucketName, DataCodec.buildFileName(oss.FileNamePrefix, "colorvideo", "mp4"), pti_raw, FaceVerifySession.getInstance().getDtOssConfig());
                    }
                } else {
                    VerifySession.getInstance().setPhotinusVideoEnabled(false);
                }
            }
            String verifyVideo = VerifySession.getInstance().getVerifyVideo();
            if (VerifySession.getInstance().hasVerifyVideo() && verifyVideo != null && !TextUtils.isEmpty(verifyVideo)) {
                byte[] verifyVideoData = DataCodec.decodeBase64(verifyVideo);
                // More than two bytes are required so both signature bytes can be read.
                if (verifyVideoData != null && verifyVideoData.length > 2) {
                    // data starting with "PK" is a zip archive
                    final String ext = verifyVideoData[0] == 0x50 && verifyVideoData[1] == 0x4b ? "zip" : "mp4";
                    this.uploadClient.addFile(5, oss.BucketName, DataCodec.buildFileName(oss.FileNamePrefix, "verifyvideo", ext), verifyVideoData, FaceVerifySession.getInstance().getDtOssConfig());
                }
            }
        }
        // Runs whatever the face upload flag is: live mode also queues the face-result files with
        // the other config, and only logs when that config is missing.
        if (FaceVerifySession.getInstance().isLiveMode()) {
            OSSConfig chameleonConfig = FaceVerifySession.getInstance().getOssConfig();
            if (chameleonConfig != null) {
                this.uploadPhotinusFiles(chameleonConfig);
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "Chameleon", "errMsg", "ossConfig is null");
            }
        }

    }

    /**
     * Collects session data and the ids of already queued files into the UploadState that
     * buildRequest turns into the request, so uploadAllFiles must have queued files first. Fields
     * with no data keep "" or are not set.
     */
    public UploadState buildValidateParams() {
        String imageFileId = "";
        String base64VideoData = "";
        Bitmap bitmap = null;
        ApdidClient.report(-354339754, null);
        String bizCode = FaceVerifySession.getInstance().getBizCode();
        TGFaceAttr bestAttr = VerifySession.getInstance().getBestAttr();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "startNetVerify", "status", "start net verify");
        // With a verify video, its string is passed to encodeFileBase64 and the file id queued
        // under 5 is used as the video id; an empty string only logs a failure.
        if (VerifySession.getInstance().hasVerifyVideo()) {
            if (!TextUtils.isEmpty(VerifySession.getInstance().getVerifyVideo())) {
                base64VideoData = DataCodec.encodeFileBase64(VerifySession.getInstance().getVerifyVideo());
                imageFileId = this.uploadClient.findMessage(5);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "makeVideo", "status", "true");
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "makeVideo", "status", "false");
            }

        }

        OSSConfig ossConfig = FaceVerifySession.getInstance().getDtOssConfig();
        // Becomes "/" with no config, or "/b1/" for bucket b1, so a color info id x gives "/b1/x".
        String bucketPath = "/";
        if (ossConfig != null) {
            bucketPath = new StringBuilder("/").append(ossConfig.BucketName).append("/").toString();
        }

        String faceImageId = this.uploadClient.findMessage(0);
        String colorInfo = "";
        String colorVideo = "";
        // Color urls are set only in photinus mode and are read from ids 1 and 2.
        if (VerifySession.getInstance().isPhotinusMode()) {
            colorInfo = new StringBuilder(bucketPath).append(this.uploadClient.findMessage(1)).toString();
            colorVideo = new StringBuilder(bucketPath).append(this.uploadClient.findMessage(2)).toString();
        }

        OCRInfo ocrInfo = VerifySession.getInstance().getOcrInfo();
        UploadState params = new UploadState();
        params.setBizCode(bizCode)
                .setContext(FaceVerifySession.getInstance().getContextOrInit())
                .setSessionType(VerifySession.getInstance().getSessionType())
                .setMetaInfo(FaceVerifySession.getInstance().getClientInfoJson())
                .setDeviceMode(VerifySession.getInstance().getDeviceMode())
                .setProtocolContent(FaceVerifySession.getInstance().getProtocolContent())
                .setVideoFileId(imageFileId)
                .setVideoData(base64VideoData)
                .setImageFileId(faceImageId)
                .setColorInfoUrl(colorInfo)
                .setColorVideoUrl(colorVideo);
        byte[] frameBytes = VerifySession.getInstance().getFrameBytes();
        // The bitmap is decoded from the frame bytes; when those are null or empty, the local
        // bitmap, still null, is set.
        params.setBitmap(frameBytes != null && frameBytes.length != 0 ? BitmapFactory.decodeByteArray(frameBytes, 0, frameBytes.length) : bitmap);

        params.setImageBytes(VerifySession.getInstance().getFrameBytes());
        params.setOcrInfo(ocrInfo);
        params.setDeviceToken(FaceVerifySession.getInstance().getDeviceToken());
        params.setVideoInfo(VerifySession.getInstance().getVideoInfo());
        params.setSignedData(VerifySession.getInstance().getSignedData());
        params.setSignatureData(VerifySession.getInstance().getSignatureData());
        params.setUploadedFileIds(this.uploadedFileIds);
        FaceResultData faceResult = VerifySession.getInstance().getFaceResult();
        if (faceResult != null) {
            params.setFaceRecordList(faceResult.faceRecordList);
            params.setFaceMeta(faceResult.getFaceMeta());
        }

        FaceAttrHolder attrHolder;
        // The face rect is set only when both the holder and its rect exist; the region,
        // confidence and quality need bestAttr.
        if ((attrHolder = VerifySession.getInstance().getFaceAttrHolder()) != null && attrHolder.faceRect != null) {
            params.setFaceRect(attrHolder.faceRect);
        }

        if (bestAttr != null) {
            params.setFaceRegion(bestAttr.faceRegion);
            params.setConfidence(bestAttr.confidence);
            params.setQuality(bestAttr.quality);
        }

        return params;
    }

    /**
     * Picks a localized tip for the tip type. Type 0 gives the color tip until hasFaceTips is set,
     * then the blink tip, or key "" and id -1 for status 0; types 1, 2, 3 and 6 set hasFaceTips;
     * other types pass "" and -1.
     */
    public String getFaceTipText(int faceStatus, int tipType) {
        String key = "";
        int resId = -1;
        if (tipType == 0) {
            if (this.hasFaceTips) {
                if (faceStatus != 0) {
                    key = "faceTitleBlink";
                    resId = R.string.dtf_face_comm_tips_text;
                }
            } else {
                key = "photinusCommTips";
                resId = R.string.dtf_face_photinus_comm_tips_text;
            }
        } else if (tipType == 1) {
            key = "faceTitleBlink";
            resId = R.string.dtf_face_comm_tips_text;
            this.hasFaceTips = true;
        } else if (tipType == 2) {
            key = "leftYawLiveness";
            resId = R.string.dtf_static_message_left_yaw_liveness;
            this.hasFaceTips = true;
        } else if (tipType == 3) {
            key = "rightYawLiveness";
            resId = R.string.dtf_static_message_right_yaw_liveness;
            this.hasFaceTips = true;
        } else if (tipType == 6) {
            key = "photinusCommTips";
            resId = R.string.dtf_face_photinus_comm_tips_text;
            this.hasFaceTips = true;
        }

        return MultiLangUtils.getFaceString(key, resId);
    }

    /**
     * Builds the exit-confirmation callback used by the fragment's close button and by
     * onBackPressed. onBack does nothing.
     */
    public IDTFragment.ICloseCallBack createCloseCallback() {
        return new IDTFragment.ICloseCallBack() {
            @Override
            public void onBack() {
            }

            @Override
            public void onClose() {
                if (FaceVerifyPresenter.this.showMessageBox(MultiLangUtils.getFaceString("dialogExitTitle", R.string.dtf_message_box_title_exit_tip), MultiLangUtils.getFaceString("dialogExitMsg", R.string.dtf_message_box_message_exit_tip), MultiLangUtils.getFaceString("dialogExitConfirm", R.string.dtf_message_box_btn_ok_tip), MultiLangUtils.getFaceString("dialogExitCancel", R.string.dtf_message_box_btn_cancel_tip), "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOK() {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "pressCloseButton");
                        FaceVerifyPresenter.this.postErrorCode("Z1008");
                    }
                })) {
                    // Runs only when the dialog was accepted, so the frame buffer is cleared and
                    // the session cancelled while the user decides; OK posts Z1008 and cancel only
                    // unpauses.
                    FrameBuffer.getInstance().reset();
                    VerifySession.getInstance().cancel();
                }

            }
        };
    }

    /**
     * Maps a status to a localized text. Statuses 5 and 6 share one text; unlisted statuses such
     * as 0, 13 and 16 to 18 pass key "" and id -1.
     */
    public String getFaceStatusText(int status) {
        String key = "";
        int resId = -1;
        switch (status) {
            case 1:
                key = "faceNotFound";
                resId = R.string.dtf_no_face;
                break;
            case 2:
                key = "faceTooFar";
                resId = R.string.dtf_distance_too_far;
                break;
            case 3:
                key = "faceTooClose";
                resId = R.string.dtf_distance_too_close;
                break;
            case 4:
                key = "faceNotIn";
                resId = R.string.dtf_face_not_in_center;
                break;
            case 5:
            case 6:
                key = "badPitch";
                resId = R.string.dtf_bad_pitch;
                break;
            case 7:
                key = "faceIsMoving";
                resId = R.string.dtf_is_moving;
                break;
            case 8:
                key = "faceBrightless";
                resId = R.string.dtf_bad_brightness;
                break;
            case 9:
                key = "faceBadQuality";
                resId = R.string.dtf_bad_quality;
                break;
            case 10:
                key = "eyesOnScreen";
                resId = R.string.dtf_bad_eye_openness;
                break;
            case 11:
                key = "blink";
                resId = R.string.dtf_blink_openness;
                break;
            case 12:
                key = "stackTime";
                resId = R.string.dtf_stack_time;
                break;
            case 14:
                key = "leftYaw";
                resId = R.string.dtf_left_yaw_guide;
                break;
            case 15:
                key = "rightYaw";
                resId = R.string.dtf_right_yaw_guide;
                break;
            case 19:
                key = "faceTooMore";
                resId = R.string.dtf_face_too_more;
                break;
            case 100:
                key = "doPhotinus";
                resId = R.string.dtf_topText_do_photinus;
        }

        return MultiLangUtils.getFaceString(key, resId);
    }

    /**
     * Before the default validation runs, attaches the task's extras and list of successful tasks
     * to the face result when both exist. Errors go through postErrorWithMessage, so they end in
     * handleResultCode on the handler.
     */
    public ValidateCallback createValidateCallback() {
        return new DefaultValidateCallback() {
            @Override
            public boolean onValidate(VerifyTask verifyTask, List successTasks) {
                FaceResultData faceResult = VerifySession.getInstance().getFaceResult();
                if (faceResult != null && verifyTask != null) {
                    faceResult.attach(verifyTask.getExtras(), successTasks);
                }

                return super.onValidate(verifyTask, successTasks);
            }

            @Override
            public void onError(String errCode, String errMessage) {
                FaceVerifyPresenter.this.postErrorWithMessage(errCode, errMessage);
            }
        };
    }

    /**
     * Builds the verify task from buildValidateParams. The face upload flag chooses between two
     * payload forms: a structured blob with signed face content, or the state's raw upload data
     * with extra request fields. Both end by storing the JSON content on the state, giving the
     * batch the state and binding the params map to a new task.
     */
    public VerifyTask buildRequest(boolean hasNextProtocol) {
        String sgomInfo;
        UploadState validateParams = this.buildValidateParams();
        // The validate callback is left out when another protocol step follows.
        ValidateCallback validateCallback = hasNextProtocol ? null : this.createValidateCallback();

        HashMap requestParams = new HashMap();
        sgomInfo = SgomInfoManager.updateSgomInfo(-1910231429, null);
        // A non-empty value is added to the meta info JSON as zconfigId; a parse or write failure
        // leaves the meta info as it was.
        if (!TextUtils.isEmpty(sgomInfo)) {
            try {
                JSONObject metaInfo = JSON.parseObject(validateParams.getMetaInfo());
                metaInfo.put("zconfigId", sgomInfo);
                validateParams.setMetaInfo(metaInfo.toJSONString());
            } catch (Exception e) {
            }
        }

        requestParams.put("validateParams", validateParams);
        requestParams.put("ossErrorRetry", Boolean.FALSE);
        if (validateCallback != null) {
            requestParams.put("zimValidateCallback", validateCallback);
        }

        // The callback gets the same map it is stored in, so it sees every key added to the map
        // later, including "data".
        requestParams.put("callback", new ValidateCallbackImpl(validateParams, requestParams));

        VerifyTask task;

        // Face-upload form: the face content and its rect and confidence go into one "Pano" blob
        // element, and the collected file ids go into meta.collectInfo; empty or null ids are left
        // out.
        if (FaceVerifySession.getInstance().isFaceUploadEnabled()) {
            UploadState state = (UploadState)requestParams.get("validateParams");
            String faceContent = state.getFaceContent();
            String metadataFileId = state.getMetadataFileId();
            String videoFileId = state.getVideoFileId();
            List voiceFileIds = state.getVoiceFileIds();
            List screenFileIds = state.getScreenFileIds();
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.confidence = String.valueOf(state.getConfidence());
            if (state.getFaceRect() != null) {
                faceInfo.rect = state.getFaceRect();
            }

            faceInfo.feaVersion = "1.0";
            BlobElem blobElem = new BlobElem();
            blobElem.subType = "Pano";
            blobElem.idx = 0;
            blobElem.version = "1.0";
            blobElem.type = "face";
            blobElem.faceInfos = new FaceInfo[1];
            blobElem.faceInfos[0] = faceInfo;
            blobElem.content = faceContent;
            List options = state.getOptionalContents();
            // getOptionalContents must not return null here, since toArray is called on it
            // directly.
            blobElem.optionalContent = (String[])options.toArray(new String[0]);
            Blob blob = new Blob();
            blob.blobVersion = "";
            blob.blobElem = new BlobElem[1];
            blob.blobElem[0] = blobElem;
            Meta meta = new Meta();
            meta.serialize = 1;
            meta.type = "zface";
            meta.score = new Score();
            meta.score.quality = state.getQuality();
            meta.collectInfo = new HashMap();
            if (!TextUtils.isEmpty(metadataFileId)) {
                meta.collectInfo.put("photinusMetadataFileId", metadataFileId);
            }

            if (!TextUtils.isEmpty(videoFileId)) {
                meta.collectInfo.put("photinusVideoFileId", videoFileId);
            }

            if (voiceFileIds != null) {
                meta.collectInfo.put("voiceAudioFileIds", voiceFileIds);
            }

            if (screenFileIds != null) {
                meta.collectInfo.put("screenVideoFileIds", screenFileIds);
            }

            if (FaceVerifySession.getInstance().isLiveMode()) {
                BitmapUtils.fillCollectInfo(meta.collectInfo, state);
            }

            // Any failure reading the hash leaves runtimeInfo out of collectInfo.
            try {
                String runtimeHash = state.getHash();
                RuntimeInfo runtimeInfo = new RuntimeInfo();
                runtimeInfo.hash = runtimeHash;
                runtimeInfo.algVerison = "";
                meta.collectInfo.put("runtimeInfo", runtimeInfo);
            } catch (Exception e) {
            }
            ValidateData validateData = new ValidateData();
            validateData.blob = blob;
            validateData.meta = meta;
            ValidateContent validateContent = new ValidateContent();
            validateContent.content = JSON.toJSONString(validateData);
            BisBehavLog behavLog = new BisBehavLog();
            BisClientInfo client = new BisClientInfo();
            client.setClientVer("2.3.18");
            client.setModel(Build.MODEL);
            client.setOs("android");
            client.setOsVer(Build.VERSION.RELEASE);
            ProtocolContent protocol = state.getProtocolContent();
            BisBehavToken behavToken = new BisBehavToken();
            // The token is the client config's token when non-empty, else the protocol token; the
            // same choice sets bisToken.
            if (protocol != null) {
                if (protocol.androidClientConfig != null && !TextUtils.isEmpty(protocol.androidClientConfig.token)) {
                    behavToken.setToken(protocol.androidClientConfig.token);
                } else {
                    behavToken.setToken(protocol.token);
                }

                behavToken.setSampleMode(protocol.sampleMode);
                behavToken.setType(protocol.type);
            }

            BisBehavCommon behavCommon = new BisBehavCommon();
            behavCommon.setInvtp("normal");
            behavCommon.setTm("");
            behavCommon.setRetry("0");
            ArrayList<BisBehavTask> behavTasks = new ArrayList<>();
            behavLog.setBehavCommon(behavCommon);
            behavLog.setBehavTask(behavTasks);
            behavLog.setBehavToken(behavToken);
            behavLog.setClientInfo(client);
            // In this form the behaviour log is compressed; the raw form below base64-encodes it.
            validateContent.behavLog = DataCodec.compress(JSON.toJSONString(behavLog));
            // A content signature is sent only when isUploadEnabled is true; otherwise it is "".
            if (FaceVerifySession.getInstance().isUploadEnabled()) {
                validateContent.contentSig = DataCodec.encodeBase64(state.getSignature());
            } else {
                validateContent.contentSig = "";
            }

            validateContent.behavLogSig = "";
            validateContent.bisToken = "";
            if (protocol != null) {
                if (protocol.androidClientConfig != null && !TextUtils.isEmpty(protocol.androidClientConfig.token)) {
                    validateContent.bisToken = protocol.androidClientConfig.token;
                } else {
                    validateContent.bisToken = protocol.token;
                }
            }

            state.setValidateContent(JSON.toJSONString(validateContent));
        } else {
            UploadState state = (UploadState)requestParams.get("validateParams");
            // Raw form: prepareUpload runs before getRawData so the raw bytes exist when read.
            state.prepareUpload();
            ValidateContent validateContent = new ValidateContent();
            validateContent.content = new String(state.getRawData());
            String hash;
            // In live mode the content is parsed as a ValidateResponse, its inner content filled
            // from the state, and the content written back as JSON.
            if (FaceVerifySession.getInstance().isLiveMode()) {
                ValidateResponse response = JSON.parseObject(validateContent.content, ValidateResponse.class);
                if (response != null) {
                    BitmapUtils.fillContent(response.data.content, state);
                    validateContent.content = JSON.toJSONString(response);
                }
            }

            validateContent.contentSig = DataCodec.encodeBase64(state.getSignature());
            BisBehavLog behavLog = new BisBehavLog();
            BisClientInfo client = new BisClientInfo();
            client.setClientVer("2.3.18");
            client.setModel(Build.MODEL);
            client.setOs("android");
            client.setOsVer(Build.VERSION.RELEASE);
            ProtocolContent protocol = state.getProtocolContent();
            BisBehavToken behavToken = new BisBehavToken();
            if (protocol != null) {
                if (protocol.androidClientConfig != null && !TextUtils.isEmpty(protocol.androidClientConfig.token)) {
                    behavToken.setToken(protocol.androidClientConfig.token);
                } else {
                    behavToken.setToken(protocol.token);
                }

                behavToken.setSampleMode(protocol.sampleMode);
                behavToken.setType(protocol.type);
                // The device token is looked up with the state's key; a missing result is sent as
                // "".
                String apdidToken = SgomInfoManager.getTokenResult(state.getApdidKey());
                if (TextUtils.isEmpty(apdidToken)) {
                    behavToken.setApdidToken("");
                } else {
                    behavToken.setApdidToken(apdidToken);
                }
            }

            BisBehavCommon behavCommon = new BisBehavCommon();
            behavCommon.setInvtp("normal");
            behavCommon.setTm("");
            behavCommon.setRetry("0");
            ArrayList<BisBehavTask> behavTasks = new ArrayList<>();

            behavLog.setBehavCommon(behavCommon);
            behavLog.setBehavTask(behavTasks);
            behavLog.setBehavToken(behavToken);
            behavLog.setClientInfo(client);

            try {
				StringBuilder hexBuilder = new StringBuilder();
				MessageDigest digest = null;

				try {
					// MD5 of the behaviour log JSON. When MD5 is unavailable the digest stays null
					// and the hash added to the shared list is "".
					digest = MessageDigest.getInstance("MD5");
					digest.update(JSON.toJSONString(behavLog).getBytes());
				} catch (NoSuchAlgorithmException e) {
				}

				if (digest != null) {
					byte[] digestBytes = digest.digest();
					// Each byte becomes two upper-case hex digits, negative bytes included (-1
					// gives FF); the 16 bytes give 32 characters that are then lowercased.
					for (byte value : digestBytes) {
						hexBuilder.append(String.format("%02X", value));
					}
				}

				hash = hexBuilder.toString().toLowerCase();
				HandlerThreadPool.result_image_frame_hash.add(hash);
				validateContent.behavLog = DataCodec.encodeBase64(JSON.toJSONString(behavLog).getBytes());
				validateContent.behavLogSig = "";
			} catch (Exception e) {
                RecordService.getInstance().recordException(e);
            }

			validateContent.bisToken = "";
            if (protocol != null) {
                if (protocol.androidClientConfig != null && !TextUtils.isEmpty(protocol.androidClientConfig.token)) {
                    validateContent.bisToken = protocol.androidClientConfig.token;
                } else {
                    validateContent.bisToken = protocol.token;
                }
            }

            String zimData = JSON.toJSONString(validateContent);

            JSONObject request = new JSONObject();
            request.put("zimId", state.getZimId());
            request.put("zimData", zimData);
            JSONObject externParam = new JSONObject();
            externParam.put("meta_info", state.getMetaInfo());

            byte[] certImage = state.getCertImage();
            // Certificate fields are added only when both the cert info and the cert image exist.
            if (state.getCertInfo() != null && certImage != null) {
                externParam.put("cert_name", state.getCertInfo().name);
                externParam.put("cert_no", state.getCertInfo().num);
                externParam.put("cert_type", "IDCARD");
                externParam.put("identity_type", "CERT");
                externParam.put("custom_data_type", "BASE64_JPG");
                externParam.put("custom_data", DataCodec.encodeBase64(certImage));
            }

            AndroidClientConfig clientConfig = FaceVerifySession.getInstance().getClientConfig();
            // With the rare-character UI flag, cert_name and cert_no are taken from the session's
            // request id and session key, which are then cleared, so a later request built this
            // way sends "" for both.
            if (clientConfig != null && clientConfig.getNavi() != null && clientConfig.getNavi().isNeedRareCharUi()) {
                externParam.put("cert_name", FaceVerifySession.getInstance().getRequestId());
                FaceVerifySession.getInstance().setRequestId("");
                externParam.put("cert_no", FaceVerifySession.getInstance().getSessionKey());
                FaceVerifySession.getInstance().setSessionKey("");
            }

            request.put("externParam", externParam);
            state.setValidateContent(request.toJSONString());
            // Only this form adds the state's request data under "data".
            requestParams.put("data", state.getRequestData());
        }

        this.uploadClient.setState(validateParams);
        task = new VerifyTask();
        task.setBatch(this.uploadClient);
        task.bindExtras((Map)requestParams);
        return task;
    }

    /**
     * Snapshot overlay created with the camera view; null until ensureCameraView succeeds.
     */
    public ImageView imageView;
    /**
     * Creates the camera view and the snapshot image view once. Returns false when the fragment
     * provides no container, leaving both null.
     */
    public boolean ensureCameraView() {
        if (this.cameraView != null) {
            return true;
        } else {
            this.cameraContainer = this.fragment.getCameraContainer();
            if (this.cameraContainer == null) {
                return false;
            } else {
                this.cameraContainer.setVisibility(View.VISIBLE);
                this.cameraView = new CameraSurfaceView(activity, null);
                imageView = new ImageView(activity, null);
                imageView.setVisibility(View.GONE);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image view is added after the camera view so it draws on top, and FIT_XY
                // stretches the small thumbnail over the whole container.
                cameraContainer.addView(cameraView, new FrameLayout.LayoutParams(-1, -1));
                cameraContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                return true;
            }
        }
    }
}
