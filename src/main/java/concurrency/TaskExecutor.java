/*
 * Runs background tasks one at a time, in submission order, on a single thread shared process-wide
 * through getInstance. The executor is created on first use under a lock on ThreadPoolManager's
 * class object.
 */
package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.common2.ThreadPoolManager;

public class TaskExecutor {
    public static TaskExecutor instance;
    public Executor executor;

    public TaskExecutor() {
        executor = null;
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    // The single-thread executor is created lazily on first use
    public final void execute(Runnable task) {
        synchronized (ThreadPoolManager.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
        executor.execute(task);
    }

    public void submit(PrioritizedTask task) {
        execute(task);
    }

    /**
     * The priority is stored and returned as given; submit passes the task straight to execute.
     */
    public static abstract class PrioritizedTask implements Runnable {
        public long priority;

        public PrioritizedTask(int priority) {
            this.priority = priority;
        }

        public long getPriority() {
            return priority;
        }
    }
}
