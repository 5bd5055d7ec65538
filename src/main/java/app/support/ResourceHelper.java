/*
 * Reads Android resources through the context returned by FaceVerifySession.getContextOrInit, and
 * falls back to a fixed default when that context is null. deleteVideoCache removes the cached
 * verification video from the cache directory and the files directory. The deleteFlag argument,
 * compared with the static keepMode and deleteMode values, decides whether the explicit delete and
 * its event record happen. parseColorOr parses a color string and falls back to a color resource
 * through getColor2.
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import app.face.session.FaceVerifySession;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Android resources through the session context and cleans up cached video files.
 * Each resource getter returns a default value when no context is available.
 */
@SuppressWarnings("deprecation")
public abstract class ResourceHelper {

    /**
     * Flag values that deleteVideoCache compares with deleteFlag; they are mutable statics, so
     * reassigning either one changes how every later call branches.
     */
    public static int keepMode = 1;
    public static int deleteMode = 0;

    /**
     * Delete the cached verification video files; the deletion state is recorded when
     * video capture is enabled and the flag equals {@link #deleteMode}.
     */

    public static void deleteVideoCache(int deleteFlag) {
        // With no context the method returns at once: nothing is deleted and no event is recorded.
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null == context) {
            return;
        }

        // This directory and name list are handed to FileUtils.deleteFiles below on every path
        // that has a context, even when the explicit block is skipped.
        File phontinusDir = new File(context.getCacheDir(), "Phontinus");
        List<String> fileNames = new ArrayList<String>();
        fileNames.add("toyger_verify_video.mp4");
        // Trace: if the client switch is off, any flag enters the block; if it is on, only
        // keepMode (1) enters; so a switch that is on with flag 0 skips the explicit delete but
        // still reaches deleteFiles below.
        if(!FaceVerifySession.getInstance().isClientSwitchOn() || keepMode==deleteFlag) {
            File videoFile = new File(context.getCacheDir() + "/" + "Phontinus", "toyger_verify_video.mp4");
            boolean hasDeleted = false;
            // Stays "notPresent" when the file is missing; otherwise it becomes "success" or
            // "fail" depending on what delete() returned.
            String status = "notPresent";
            if (videoFile.exists()) {
                hasDeleted = videoFile.delete();
                status = hasDeleted ? "success" : "fail";
            }
            // Records only when the flag equals deleteMode, video capture is enabled and the
            // client switch is off; for example, flag 0 with capture on and the switch off records
            // the status.
            if (deleteMode == deleteFlag && FaceVerifySession.getInstance().isVideoCaptureEnabled() &&
                    !FaceVerifySession.getInstance().isClientSwitchOn()) {
                RecordService recordService = RecordService.getInstance();
                recordService.recordEvent(RecordLevel.LOG_INFO, "deleteVideoFile", "state", status);
            }
        }
        FileUtils.deleteFiles(phontinusDir, fileNames);
        // cleanup video file in context.getFilesDir()
        String videoZip = context.getFilesDir().getAbsolutePath() + File.separator
                + "toyger_verify_video.zip";
        // Removes the zip and mp4 copies in the files directory on every call that has a context,
        // whatever the flag.
        FileUtils.deleteFile(videoZip);
        String videoPath = context.getFilesDir().getAbsolutePath() + File.separator
                + "toyger_verify_video.mp4";
        FileUtils.deleteFile(videoPath);
    }

    /**
     * Without a context this returns a new, default Configuration rather than null, so callers can
     * read it without a null check.
     */
    public static Configuration getConfiguration2() {
        Configuration config;
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null == context) {
            config = new Configuration();
        } else {
            config = context.getResources().getConfiguration();
        }
        return config;
    }

    public static String getString2(int res) {
        String str = "";
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null != context) {
            str = context.getResources().getString(res);
        }
        return str;
    }

    public static int getColor2(int res) {
        // Color.TRANSPARENT is 0, so a caller cannot tell a missing context apart from a resource
        // that really is transparent.
        int resultColor = Color.TRANSPARENT;
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null != context) {
            resultColor =  context.getResources().getColor(res);
        }
        return resultColor;
    }

    public static String[] getStringArray2(int res) {
        String[] strings = new String[0];
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null != context) {
            strings = context.getResources().getStringArray(res);
        }
        return strings;
    }

    public static float getDimension2(int res) {
        // Holds the getDimension result for the resource, or 0.0 when no context is available.
        float density = 0.0F;
        Context context = FaceVerifySession.getInstance().getContextOrInit();
        if (null != context) {
            density = context.getResources().getDimension(res);
        }
        return density;
    }

    public static int parseColorOr(String input, int defaultId) {
        if (null != input) {
            try {
                // Color.parseColor throws on text it cannot parse; that throw is caught, so both
                // null and unparseable input fall through to the resource color, which is itself
                // transparent when there is no context.
                return Color.parseColor(input);
            } catch (Throwable throwable) {
                // ignore
            }
        }
        return ResourceHelper.getColor2(defaultId);
    }
}
