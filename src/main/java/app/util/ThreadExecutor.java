package app.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the HLS cache's listener events on one background thread, in the order they are posted,
 * so a download thread never waits on a listener.
 */
public final class ThreadExecutor {
    private static ThreadExecutor instance;

    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MddM3U8EventThread");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadExecutor() {
    }

    public static ThreadExecutor getInstance() {
        synchronized (ThreadExecutor.class) {
            if (instance == null) {
                instance = new ThreadExecutor();
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
