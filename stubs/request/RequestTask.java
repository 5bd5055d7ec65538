// Stand-in for the carrier one-click login SDK's request to its sign-in service (package "request"
// as app.auth imports it; the SDK is not served). The service is not reachable from this host:
// every request fails, as one to an unreachable host would.
package request;

import android.content.Context;

import java.util.Map;

public class RequestTask {

    private final String url;

    public RequestTask(String url, Context context) {
        this.url = url;
    }

    public void execute(Map params, RequestCallback callback, Boolean encrypt, String extra) {
        callback.onFailure("sign-in service not reachable", url);
    }
}
