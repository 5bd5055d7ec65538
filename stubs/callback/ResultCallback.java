// Stand-in for the carrier one-click login SDK's result callback (package "callback" as app.auth
// imports it; the SDK is not served): an outcome's code, status, description and detail, with the
// process name and times the caller passes through.
package callback;

public interface ResultCallback {

    void onSuccess(int code, int status, String description, String detail, int processName, long startTime, long serviceStartTime, long processStartTime);

    void onFailure(int code, int status, String description, String detail, int processName, long startTime, long serviceStartTime, long processStartTime);
}
