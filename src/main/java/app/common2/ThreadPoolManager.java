/*
 * Hands out shared executors: a fixed pool for general background work, a larger fixed pool for
 * downloads, two lazily created single-thread executors, and a main-thread Handler for posting
 * back to the UI. getInstance builds one process-wide instance with double-checked locking. Pool
 * sizes and thread factories are static, so they are set when the class loads, before the instance
 * fields that use them are initialised.
 */
package app.common2;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.runtime.AppRuntime;

/**
 * 统一管理线程
 */
public class ThreadPoolManager implements Executor {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile ThreadPoolManager instance;
    /**
     * Read only when the instance is constructed; changing it afterwards does not resize the pool.
     */
    public static int threadCount = 3;
    public volatile Executor singleExecutor = null;
    public Executor serialExecutor = null;
    public Executor pool = Executors.newFixedThreadPool(threadCount, threadFactory);
    /**
     * downloadThreadCount and downloadThreadFactory are declared further down, but as static
     * fields they are already set here, so this pool has 30 threads.
     */
    public Executor downloadPool = Executors.newFixedThreadPool(downloadThreadCount, downloadThreadFactory);

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public Executor getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (ThreadPoolManager.class) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleExecutor;
    }

    /**
     * Uses its own executor, separate from singleExecutor. Tasks here are ordered only among
     * themselves, not against tasks given to executeSingle.
     */
    public void executeSerial(Runnable runnable) {
        synchronized (ThreadPoolManager.class) {
            if (serialExecutor == null) {
                serialExecutor = Executors.newSingleThreadExecutor();
            }
        }
        serialExecutor.execute(runnable);
    }

    public static Handler mainHandler;

    /**
     * The Handler is created on first use from the main looper of the AppRuntime context, so
     * AppRuntime must hold a context by then.
     */
    public void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(AppRuntime.getInstance().getContext().getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            mainHandler = new Handler(AppRuntime.getInstance().getContext().getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    //把耗时操作全部扔到单例线程池里面执行
    public void executeSingle(Runnable runnable) {
        if (singleExecutor == null) {
            synchronized (ThreadPoolManager.class) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        singleExecutor.execute(runnable);
    }


    public void executeDownload(Runnable runnable) {
        downloadPool.execute(runnable);
    }

    public static int downloadThreadCount = 30;

    //把耗时操作全部扔到线程池里面执行
    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "MddThread #" + threadNumber.getAndIncrement());
            // MIN_PRIORITY is 1, so these threads run at priority 4, one below the default of 5.
            t.setPriority(Thread.MIN_PRIORITY + 3);
            return t;
        }
    };
    public static final ThreadFactory downloadThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "MddDownThread #" + threadNumber.getAndIncrement());
            t.setPriority(Thread.MIN_PRIORITY + 3);
            return t;
        }
    };
}
