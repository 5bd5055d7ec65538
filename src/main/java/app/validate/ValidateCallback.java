package app.validate;

/**
 * Hears how a submitted verification ended.
 */
public interface ValidateCallback {

    void onSuccess();

    /** The server refused the face; retry tells whether another try is allowed. */
    void onValidateFail(String serviceErrorCode, String serviceErrorMsg, String retry);

    /**
     * Unlike onValidateFail, these two carry no retry flag.
     */
    void onServerError(String errorCode, String errorMsg);

    void onError(String errorCode, String errorMsg);

    void onClose(int trackId, String closeCode);
}
