// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). A thread-safe, serializable map of strings and other values.
package com.cmic.tyrz_android_common.utils;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentBundle implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        Object value = key == null ? null : map.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public ConcurrentBundle clone() {
        try {
            ConcurrentBundle copy = (ConcurrentBundle) super.clone();
            copy.map = new ConcurrentHashMap<>(map);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
