// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): collection settings of the client config.
package com.dtf.face.config;

public class Coll {
    public Integer logUpload;
    public String multiLangVer;
    public String opType;
    public boolean doVideoCapture;
    /** Seconds the scan may take. */
    public int time;
    /** How many times the scan may be retried. */
    public int retry;
    public int captureFrameLimit;

    public boolean isDoVideoCapture() {
        return doVideoCapture;
    }

    public int getCaptureFrameLimit() {
        return captureFrameLimit;
    }
}
