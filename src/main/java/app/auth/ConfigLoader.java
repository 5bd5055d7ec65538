/*
 * Queues the config fetch on the given executor, posts the default request params for the app id
 * to the config URL, and on success copies every top-level key of the JSON reply into private
 * preferences. Each key is first passed through KeyEncoder, and all writes go through one editor
 * applied after the loop. A reply that is not valid JSON is logged under the exception tag and
 * nothing is written.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import config.UrlConfig;
import request.RequestCallback;
import request.RequestFactory;
import request.RequestTask;
import utils.KeyEncoder;
import utils.Log2;

/**
 * Fetches the app's SSO config and stores each value in "ssoconfigs" under its encoded key, where
 * SsoConfig reads it. A failed fetch keeps what is stored.
 */
class ConfigLoader {

    /**
     * Created eagerly when the class loads; the loader keeps no state, so one shared instance is
     * enough.
     */
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    static ConfigLoader getInstance() {
        return INSTANCE;
    }

    void load(final Context context, final String appId, ExecutorService executor) {
        executor.execute(new BaseTask() {
            @Override
            public void run() {
                Map params = RequestFactory.getInstance().buildDefaultParams(appId, context);
                new RequestTask(UrlConfig.configUrl, context).execute(params, new RequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // The editor does not clear first, so keys missing from a new reply
                            // keep their earlier stored values.
                            SharedPreferences.Editor editor = context.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).edit();
                            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                // optString stores numbers and nested objects as their text, so
                                // every stored value is a string.
                                editor.putString(KeyEncoder.encode(key), json.optString(key));
                            }
                            // Runs only after the whole loop, so a parse error partway leaves the
                            // stored config as it was rather than half replaced.
                            editor.apply();
                        } catch (Exception e) {
                            Log2.error("ExceptionShanYanTask", "config parse Exception", e);
                        }
                    }

                    @Override
                    public void onFailure(String message, String data) {
                        Log2.info("ProcessShanYanLogger", "config load failed", message);
                    }
                }, Boolean.FALSE, "");
            }
        });
    }
}
