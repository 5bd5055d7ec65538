// Stand-in for the carrier one-click login SDK's request callback (package "request" as app.auth
// imports it; the SDK is not served).
package request;

public interface RequestCallback {

    void onSuccess(String response);

    void onFailure(String message, String data);
}
