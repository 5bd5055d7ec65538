// Stand-in for the carrier one-click login SDK's init reporter (package "manager" as app.auth
// imports it; the SDK is not served): logs each init outcome and ends the init state with it.
package manager;

import android.content.Context;

import callback.ResultCallback;
import config.Config;
import utils.Log2;

public class ServiceMonitor implements ResultCallback {

    public ServiceMonitor(Context context) {
    }

    @Override
    public void onSuccess(int code, int status, String description, String detail, int processName, long startTime, long serviceStartTime, long processStartTime) {
        Log2.info("ProcessShanYanLogger", "init success", code, status, description, detail, processName);
        Config.initState.set(Config.stateSucceeded);
    }

    @Override
    public void onFailure(int code, int status, String description, String detail, int processName, long startTime, long serviceStartTime, long processStartTime) {
        Log2.error("ProcessShanYanLogger", "init failure", code, status, description, detail, processName);
        Config.initErrorMessage = detail;
        Config.initState.set(Config.stateFailed);
    }
}
