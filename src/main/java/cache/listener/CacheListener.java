package cache.listener;

import java.io.File;

import cache.proxy.CacheProcess;

/**
 * Told how much of a proxied url is cached, and which ranges of it.
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);

    void onProcessChanged(File cacheFile, String url, CacheProcess process);
}
