/*
 * Runs SDK work on a shared thread pool. Each task gets an uncaught-exception handler that is
 * installed on the worker thread while doWork runs. Subclasses implement doWork. The no-argument
 * constructor's handler only prints and logs, while the context-and-bundle constructor's handler
 * also schedules an error upload through LogReporter.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {
    public static ExecutorService executor;

    public TaskRunner() {
    }

    public static void execute(Task task) {
        executor.execute(task);
    }

    static {
        // No core threads and a SynchronousQueue mean each submission goes straight to an idle
        // thread or a new one, up to 30. Idle threads exit after 60 seconds, and a submission
        // arriving while all 30 are busy is rejected with RejectedExecutionException.
        executor = new ThreadPoolExecutor(0, 30, 60L, TimeUnit.SECONDS, new SynchronousQueue());
    }

    public abstract static class Task implements Runnable {
        public Thread.UncaughtExceptionHandler exceptionHandler;

        public Task() {
            this.exceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    e.printStackTrace();
                    Log2.error("TYRZDataAgent", e.getMessage());
                }
            };
        }

        @Override
        public void run() {
            Thread.currentThread().setUncaughtExceptionHandler(this.exceptionHandler);
            this.doWork();
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }

        public abstract void doWork();

        // Uncaught failures of this task are reported through an upload task
        public Task(final Context context, final Bundle bundle) {
            this.exceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    e.printStackTrace();
                    TaskRunner.execute(LogReporter.createUploadTask(context, "", bundle, e));
                    Log2.error("TYRZDataAgent", e.getMessage());
                }
            };
        }
    }
}
