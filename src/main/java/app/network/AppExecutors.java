/*
 * Holds three executors: a single thread for disk work, a fixed pool of three threads for network
 * work, and one that posts to the Android main thread. The no-argument constructor builds these
 * defaults, and the other constructor accepts any three executors.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor diskExecutor;

    public final Executor mainExecutor;

    public final Executor networkExecutor;

    /**
     * The argument order is disk, network, main, which differs from the order the fields are
     * declared in.
     */
    public AppExecutors(Executor diskExecutor, Executor networkExecutor, Executor mainExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainExecutor = mainExecutor;
    }

    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    /**
     * Posting through the main-looper Handler means commands run later and in FIFO order, even
     * when execute is called from the main thread.
     */
    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }

    }

}
