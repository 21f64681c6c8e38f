package com.veldato.maiduidui.core.modules.image_loader;

import image.ImageDelegate;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configuration singleton for the image loading module.
 */
public final class ImageLoaderConfig {

    /** Configured image delegate. */
    @Nullable
    public static ImageDelegate delegate = null;

    /** Configured dispatcher. */
    @Nullable
    public static Dispatcher dispatcher = null;

    /**
     * The fields are static, so this and any other instance read and write the same delegate and
     * dispatcher.
     */
    @NotNull
    public static final ImageLoaderConfig INSTANCE = new ImageLoaderConfig();

    /**
     * Null until setDelegate is called; readers must handle null.
     */
    @Nullable
    public final ImageDelegate getDelegate() {
        return delegate;
    }

    public final void setDelegate(@Nullable final ImageDelegate delegate) {
        ImageLoaderConfig.delegate = delegate;
    }

    @Nullable
    public final Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * This replaces the dispatcher for every user of ImageLoaderConfig at once, and null clears
     * it.
     */
    public final void setDispatcher(@Nullable final Dispatcher dispatcher) {
        ImageLoaderConfig.dispatcher = dispatcher;
    }

    /**
     * Dispatcher abstraction for logging, background execution, and main-thread handling.
     */
    public interface Dispatcher {
        /**
         * Posts the runnable to the main (UI) thread.
         *
         * @param runnable The runnable to execute on the main thread.
         */
        void postToMainThread(@NotNull Runnable runnable);

        /**
         * Posts the runnable to a background thread.
         *
         * @param runnable The runnable to execute off the main thread.
         */
        void postToBackground(@NotNull Runnable runnable);

        /**
         * Returns whether the current thread is the main thread.
         *
         * @return Whether the current thread is the main thread.
         */
        boolean isMainThread();

        /**
         * Logs a message.
         *
         * @param message The log message.
         */
        void log(@NotNull String message);
    }
}
