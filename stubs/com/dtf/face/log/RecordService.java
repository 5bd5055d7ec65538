// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the SDK's event log, written to Android's log.
package com.dtf.face.log;

import android.util.Log;

public class RecordService {

    /** Whether events are also kept in a file (not here). */
    public static boolean NEED_FILE_LOG = false;

    private static final String TAG = "DTFaceRecord";
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** An event and its key/value pairs. */
    public void recordEvent(RecordLevel level, String event, String... keyValues) {
        StringBuilder text = new StringBuilder(event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            text.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        if (level == RecordLevel.LOG_ERROR) {
            Log.e(TAG, text.toString());
        } else if (level == RecordLevel.LOG_INFO) {
            Log.i(TAG, text.toString());
        } else {
            Log.d(TAG, text.toString());
        }
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public void flush() {
    }
}
