// Stand-in for the carrier one-click login SDK's request parameters (package "request" as app.auth
// imports it; the SDK is not served): the app id, the device and the time of the init request.
package request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

public final class RequestFactory {

    private static final RequestFactory INSTANCE = new RequestFactory();

    private RequestFactory() {
    }

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    /** Parameters of the China Telecom (v3) init. */
    public Map<String, String> buildParams(String appId, Context context) {
        Map<String, String> params = buildDefaultParams(appId, context);
        params.put("operator", "CTCC");
        return params;
    }

    public Map<String, String> buildDefaultParams(String appId, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("packageName", context.getPackageName());
        params.put("device", DeviceInfo.getModel());
        params.put("os", DeviceInfo.getOsVersion());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
