package cache;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.veldato.maiduidui.base.MddApplication;

import app.util5.SvgaImageCache;

/**
 * Frees the in-memory caches of images and animations (Glide's memory cache and the SVGA entity
 * cache) when a heavy screen is left.
 */
public final class MemoryCacheManager {

    private static final MemoryCacheManager INSTANCE = new MemoryCacheManager();

    private MemoryCacheManager() {
    }

    public static MemoryCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        SvgaImageCache.clearAllMemoryCache();
        // Glide clears its memory cache on the main thread only.
        if (MddApplication.getApp() != null && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(MddApplication.getApp()).clearMemory();
        }
    }
}
