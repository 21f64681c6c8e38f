/*
 * Gives the app one shared executor with several queues: a fixed general pool behind execute, a
 * larger fixed download pool, two separate lazily created single-thread queues, and a main-thread
 * Handler. getInstance builds the singleton once. Both fixed pools start with it, while the
 * single-thread executors and the Handler are made on first use.
 */
package app.util5;

import android.os.Handler;

import app.runtime.AppRuntime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class IoExecutor implements Executor {
    /**
     * Read only in the constructor, so changing either count after the first getInstance has no
     * effect on the pools.
     */
    public static int coreThreadCount = 3;
    public static int downloadThreadCount = 30;
    public static volatile IoExecutor instance;
    public static Handler mainHandler;
    public Executor downloadPool;
    public Executor serialExecutor;
    public volatile Executor singleExecutor;
    public Executor threadPool;
    /**
     * Numbers threads from 1 per factory, as in "AppThread #1", and sets priority 4, one below
     * Thread.NORM_PRIORITY.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AppThread #" + this.counter.getAndIncrement());
            thread.setPriority(4);
            return thread;
        }
    };
    public static final ThreadFactory downloadThreadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AppDownThread #" + this.counter.getAndIncrement());
            thread.setPriority(4);
            return thread;
        }
    };

    public IoExecutor() {
        this.singleExecutor = null;
        this.serialExecutor = null;
        this.threadPool = Executors.newFixedThreadPool(coreThreadCount, threadFactory);
        this.downloadPool = Executors.newFixedThreadPool(downloadThreadCount, downloadThreadFactory);
    }

    public static IoExecutor getInstance() {
        // instance is volatile, so the unlocked first check cannot see a half-built object. The
        // second check inside the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (IoExecutor.class) {
                if (instance == null) {
                    instance = new IoExecutor();
                }
            }
        }
        return instance;
    }

    public Executor getSingleExecutor() {
        if (this.singleExecutor == null) {
            synchronized (IoExecutor.class) {
                if (this.singleExecutor == null) {
                    this.singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return this.singleExecutor;
    }

    public void executeSerial(Runnable runnable) {
        // Unlike executeSingle, this locks on every call. serialExecutor is a different thread
        // from singleExecutor, so tasks sent here and tasks sent to executeSingle keep no order
        // between them.
        synchronized (IoExecutor.class) {
            if (this.serialExecutor == null) {
                this.serialExecutor = Executors.newSingleThreadExecutor();
            }
        }
        this.serialExecutor.execute(runnable);
    }

    public void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            // Builds the Handler once, on the main looper of the context from AppRuntime.
            mainHandler = new Handler(AppRuntime.getInstance().getContext().getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        // Shares the same lazily built Handler as postToMain, so tasks from both run on the main
        // thread in the order they come due.
        if (mainHandler == null) {
            mainHandler = new Handler(AppRuntime.getInstance().getContext().getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the task at once when called on the main thread, else posts it to the main thread.
     */
    public void runOnMain(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            postToMain(runnable);
        }
    }

    /**
     * The shared pool that execute uses.
     */
    public static Executor getExecutor() {
        return getInstance();
    }

    public void executeSingle(Runnable runnable) {
        // Uses the same lazy creation as getSingleExecutor, so tasks given here and through that
        // getter share one thread and run one at a time, in order.
        if (this.singleExecutor == null) {
            synchronized (IoExecutor.class) {
                if (this.singleExecutor == null) {
                    this.singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        this.singleExecutor.execute(runnable);
    }

    public void executeDownload(Runnable runnable) {
        this.downloadPool.execute(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        // With all coreThreadCount threads busy, further tasks wait in the pool's unbounded queue
        // rather than being rejected.
        this.threadPool.execute(runnable);
    }
}
