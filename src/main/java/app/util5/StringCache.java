/*
 * Keeps one string-to-string map for the whole process behind a single instance that is created on
 * first use.
 */
package app.util5;

import java.util.HashMap;
import java.util.Map;

public class StringCache {
    public static StringCache instance;
    public final Map<String, String> cache = new HashMap<>();

    public static StringCache getInstance() {
        if (instance == null) {
            instance = new StringCache();
        }
        return instance;
    }

    public String getCached(String key) {
        if (cache.isEmpty()) {
            return null;
        }
        return cache.get(key);
    }

    public void putCached(String key, String value) {
        // Once the map holds more than 50 entries it is emptied before the insert, so it peaks at
        // 51 entries.
        if (cache.size() > 50) {
            cache.clear();
        }
        cache.put(key, value);
    }
}
