// Stand-in for the anythink SDK's key-value store (com.anythink.core, not served by any registry): values kept in memory per slot, as text.
package com.anythink.core.common.db;

import com.anythink.core.common.model.CacheItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance keeps a map for each slot number, made on first use and kept in insertion
 * order; putInts stores its two numbers as "a,b" text.
 */
public class CacheStore {
    private static CacheStore instance;

    private final Map<Integer, Map<String, String>> slots = new HashMap<>();

    private CacheStore() {
    }

    public static synchronized CacheStore getInstance(ConfigProvider provider) {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    private synchronized Map<String, String> slot(int slot) {
        return slots.computeIfAbsent(slot, s -> new LinkedHashMap<>());
    }

    public synchronized void putInts(int slot, String key, int value1, int value2) {
        slot(slot).put(key, value1 + "," + value2);
    }

    public synchronized void putLong(int slot, String key, long value) {
        slot(slot).put(key, String.valueOf(value));
    }

    public synchronized void putString(String key, int slot, String value) {
        slot(slot).put(key, value);
    }

    public synchronized List<CacheItem> loadAll(int slot) {
        List<CacheItem> items = new ArrayList<>();
        for (Map.Entry<String, String> e : slot(slot).entrySet()) {
            items.add(new CacheItem(e.getKey(), e.getValue()));
        }
        return items;
    }

    public synchronized List<CacheItem> loadItems(List<String> keys, int slot) {
        List<CacheItem> items = new ArrayList<>();
        Map<String, String> values = slot(slot);
        for (String key : keys) {
            if (values.containsKey(key)) {
                items.add(new CacheItem(key, values.get(key)));
            }
        }
        return items;
    }
}
