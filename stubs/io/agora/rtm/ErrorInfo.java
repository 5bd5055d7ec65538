// Stand-in for Agora RTM's error info (not served).
package io.agora.rtm;

/**
 * No getErrorCode/getErrorDescription here, unlike Agora's class.
 */
public class ErrorInfo {

    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + " errorDescription:" + errorDescription;
    }
}
