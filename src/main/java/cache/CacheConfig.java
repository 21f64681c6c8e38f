package cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switches of the video pre-cache, and the listeners told how far caching has come.
 */
public final class CacheConfig {

    /** Whether playback goes through the local caching proxy. */
    public static volatile boolean proxyEnabled;

    private static final List<ProgressCallback> listeners = new CopyOnWriteArrayList<>();

    private CacheConfig() {
    }

    /** Told the bytes cached so far, and the total once caching completes. */
    public interface ProgressCallback {
        void onProgress(long value);

        void onComplete(long value);
    }

    public static void addListener(ProgressCallback listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(ProgressCallback listener) {
        listeners.remove(listener);
    }

    public static void notifyProgress(long value) {
        for (ProgressCallback listener : listeners) listener.onProgress(value);
    }

    public static void notifyComplete(long value) {
        for (ProgressCallback listener : listeners) listener.onComplete(value);
    }
}
