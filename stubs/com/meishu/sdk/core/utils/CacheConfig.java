// Stand-in for the meishu ad SDK's cache settings (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.core.utils;

public final class CacheConfig {
    /** How long a cached image stays fresh: one day, in milliseconds. */
    private static final int IMAGE_CACHE_TIME = 24 * 60 * 60 * 1000;

    private CacheConfig() {
    }

    public static int getImageCacheTime() {
        return IMAGE_CACHE_TIME;
    }
}
