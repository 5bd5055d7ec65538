/*
 * Sends one start event per call: inside an executor task it builds the default params for the app
 * id, adds event=init, and posts them to the report URL. Success and failure are only logged, and
 * nothing is returned to the caller.
 */
package app.auth;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import config.UrlConfig;
import request.RequestCallback;
import request.RequestFactory;
import request.RequestTask;
import utils.Log2;

/**
 * Reports the SDK's start for the app id to the report endpoint; a failed report is logged and
 * dropped.
 */
class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    static ReportManager getInstance() {
        return INSTANCE;
    }

    void init(final Context context, final String appId, ExecutorService executor) {
        executor.execute(new BaseTask() {
            @Override
            public void run() {
                Map<String, String> params = RequestFactory.getInstance().buildDefaultParams(appId, context);
                // This changes the map that buildDefaultParams returned, so that map must accept
                // put; the added key is what marks the request as a start report.
                params.put("event", "init");
                new RequestTask(UrlConfig.reportUrl, context).execute(params, new RequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log2.info("ProcessShanYanLogger", "report sent");
                    }

                    @Override
                    public void onFailure(String message, String data) {
                        Log2.info("ProcessShanYanLogger", "report failed", message);
                    }
                }, Boolean.FALSE, "");
            }
        });
    }
}
