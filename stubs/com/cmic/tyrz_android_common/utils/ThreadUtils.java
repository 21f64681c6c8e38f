// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). Runs work on a background pool; a task's failure goes to its handler.
package com.cmic.tyrz_android_common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void executeSubThread(SafeRunnable runnable) {
        POOL.execute(runnable);
    }

    /** A task whose uncaught failure goes to its handler (or the log) instead of the thread. */
    public abstract static class SafeRunnable implements Runnable {
        private final Thread.UncaughtExceptionHandler handler;

        public SafeRunnable() {
            this(null);
        }

        public SafeRunnable(Thread.UncaughtExceptionHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void run() {
            try {
                runSub();
            } catch (Throwable t) {
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), t);
                } else {
                    RzLogUtils.e("ThreadUtils", t);
                }
            }
        }

        public abstract void runSub();
    }
}
