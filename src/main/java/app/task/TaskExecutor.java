package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the face flow's background work (downloads, audio, uploads) on a shared thread pool.
 */
public class TaskExecutor {

    /**
     * Cached pool: a task takes an idle thread or a new one, so none waits behind another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }
}
