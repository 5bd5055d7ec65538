// Stand-in for the SSO login SDK's worker thread (obfuscated package Y0 as its receiver imports it;
// the SDK is not served): one background HandlerThread whose Handler runs the SDK's posted work.
package Y0;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerExecutor {

    private static Handler handler;

    private WorkerExecutor() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("sso-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
