// Stand-in for iFlytek's error (not served): a code and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** The speech engine is not on this device. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The description, with the error code when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (code " + errorCode + ")" : getMessage();
    }
}
