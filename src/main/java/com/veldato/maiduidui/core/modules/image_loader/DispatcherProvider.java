package com.veldato.maiduidui.core.modules.image_loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the image downloader the dispatcher through which it reports a finished download: by
 * one that posts to the main thread's looper.
 */
public final class DispatcherProvider {

    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    public interface Dispatcher {
        void postToMainThread(Runnable runnable);
    }

    private final Dispatcher dispatcher = new Dispatcher() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void postToMainThread(Runnable runnable) {
            handler.post(runnable);
        }
    };

    private DispatcherProvider() {
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }
}
