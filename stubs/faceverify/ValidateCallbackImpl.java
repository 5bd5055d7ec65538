// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): hands the verify step's answer to the listener the request carries under "zimValidateCallback".
package faceverify;

import com.dtf.face.network.APICallback;

import java.util.Map;

import app.upload.UploadState;
import app.validate.ValidateCallback;

public class ValidateCallbackImpl implements APICallback<Map> {
    public final UploadState state;
    public final Map requestParams;

    public ValidateCallbackImpl(UploadState state, Map requestParams) {
        this.state = state;
        this.requestParams = requestParams;
    }

    private ValidateCallback listener() {
        Object listener = requestParams == null ? null : requestParams.get("zimValidateCallback");
        return listener instanceof ValidateCallback ? (ValidateCallback) listener : null;
    }

    @Override
    public void onSuccess(Map result) {
        ValidateCallback listener = listener();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(String code, String message, String subCode) {
        ValidateCallback listener = listener();
        if (listener == null) {
            return;
        }
        if ("SERVER".equals(subCode)) {
            listener.onServerError(code, message);
        } else {
            listener.onError(code, message);
        }
    }
}
