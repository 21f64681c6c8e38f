/*
 * Forwards typed writes and reads to a CacheStore, passing the current slot with each call to
 * scope entries.
 */
package com.anythink.core.common.cache;

import android.content.Context;

import com.anythink.core.common.db.CacheStore;
import com.anythink.core.common.db.ConfigProvider;
import com.anythink.core.common.model.CacheItem;

import java.util.List;

public class CacheManager {
    /**
     * Defaults to 0 and is read on every call, so set it before any put or load.
     */
    public int slot;
    public CacheStore store;

    public CacheManager(Context context) {
        this.store = CacheStore.getInstance(ConfigProvider.getInstance(context));
    }

    public final void putInts(String key, int value1, int value2) {
        this.store.putInts(this.slot, key, value1, value2);
    }

    public final void putLong(String key, long value) {
        this.store.putLong(this.slot, key, value);
    }

    public final void putString(String key, String value) {
        // The store's putString takes the key before the slot.
        this.store.putString(key, this.slot, value);
    }

    private List<CacheItem> loadAll() {
        return this.store.loadAll(this.slot);
    }

    public final List<CacheItem> loadItems(List<String> list) {
        return this.store.loadItems(list, this.slot);
    }
}
