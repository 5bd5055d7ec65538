// Stand-in for the carrier one-click login SDK's background start (package "utils" as app.auth
// imports it; the SDK is not served). Its work (number pre-fetch from the carrier) needs the
// carrier's network, which this host lacks: it logs the start and does nothing more.
package utils;

import android.content.Context;

public final class ServiceStarter {

    private static final ServiceStarter INSTANCE = new ServiceStarter();

    private ServiceStarter() {
    }

    public static ServiceStarter getInstance() {
        return INSTANCE;
    }

    public void start(Context context, boolean initialized, int processName, long startTime) {
        Log2.info("ProcessShanYanLogger", "service start", initialized, processName, "carrier network not available");
    }
}
