package app.auth;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Runs the start-up work of init on its executor: carrier sign-in needs the mobile network, so the
 * process moves onto it where it can (NetworkSwitcher).
 */
class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();

    static TaskRunner getInstance() {
        return INSTANCE;
    }

    void start(final Context context, ExecutorService executor) {
        executor.execute(new BaseTask() {
            @Override
            public void run() {
                // Runs the switch at once, with a countdown of 0, on the executor's thread.
                NetworkSwitcher.getInstance().onCountdown(context, 0);
            }
        });
    }
}
