// Stand-in for the anythink SDK's stored cache entry (com.anythink.core, not served by any registry).
package com.anythink.core.common.model;

public class CacheItem {
    public final String key;
    public final String value;

    public CacheItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
