// Stand-in for the carrier one-click login SDK's pool task (package "utils" as app.auth imports it;
// the SDK is not served). Its work talks to the carrier, which this host lacks: the task logs and ends.
package utils;

public class ThreadTask {

    public Runnable create() {
        return new Runnable() {
            @Override
            public void run() {
                Log2.info("ProcessShanYanLogger", "thread task", Thread.currentThread().getName(), "carrier network not available");
            }
        };
    }
}
