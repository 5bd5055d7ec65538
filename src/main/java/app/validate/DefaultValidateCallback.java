package app.validate;

import java.util.List;

import verify.VerifyTask;

/**
 * A ValidateCallback that ignores every outcome; callers override the ones they handle.
 */
public class DefaultValidateCallback implements ValidateCallback {

    /** A task passed validation together with the tasks queued before it; true to accept. */
    public boolean onValidate(VerifyTask verifyTask, List successTasks) {
        // Accepts by default, so a subclass that leaves this alone lets every validated task
        // through.
        return true;
    }

    /**
     * The remaining callbacks do nothing unless overridden.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onValidateFail(String serviceErrorCode, String serviceErrorMsg, String retry) {
    }

    @Override
    public void onServerError(String errorCode, String errorMsg) {
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
    }

    @Override
    public void onClose(int trackId, String closeCode) {
    }
}
