/*
 * Runs danmaku work on background threads through one lazily created, process-wide instance.
 * Ordinary tasks go to a shared single-thread executor. GIF tasks go to a scheduled pool once
 * setGifExecutor has supplied one. Worker threads carry a fixed name prefix, which lets
 * isDanmaThread recognise them.
 */
package master.flame.danmaku.danmaku.util;

import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DanmaThreadExecutor {
    private static DanmaThreadExecutor instance;

    /**
     * Creation happens under the class lock, so concurrent first calls get the same instance.
     */
    public static DanmaThreadExecutor getInstance() {
        synchronized (DanmaThreadExecutor.class) {
            if (instance == null) {
                instance = new DanmaThreadExecutor();
            }
        }
        return instance;
    }

    private Executor singleThreadExecutor = null;

    public static final String PRE_NAME = "mdd-danma-pool-";

    public static boolean isDanmaThread(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return false;
        }
        return threadName.startsWith(PRE_NAME);
    }

    /**
     * Names threads mdd-danma-pool-1, mdd-danma-pool-2 and so on, at one below normal priority.
     */
    private static final ThreadFactory sDownThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, PRE_NAME + mCount.getAndIncrement());
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    };

    private ScheduledThreadPoolExecutor gifExecutor;

    /**
     * GIF tasks fall back to the single-thread executor when no GIF pool is set. Tasks run there
     * one at a time, in submission order.
     */
    public void singleRun(Runnable runnable, boolean isGif) {
        if (gifExecutor != null && isGif) {
            gifExecutor.execute(runnable);
            return;
        }
        synchronized (DanmaThreadExecutor.class) {
            if (singleThreadExecutor == null) {
                singleThreadExecutor = Executors.newSingleThreadExecutor(sDownThreadFactory);
            }
        }
        singleThreadExecutor.execute(runnable);
    }

    public void setGifExecutor(ScheduledThreadPoolExecutor gifExecutor) {
        this.gifExecutor = gifExecutor;
    }
}
