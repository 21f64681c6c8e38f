/*
 * Holds arbitrary values in one static HashMap keyed by name and shared across the whole process.
 * Entries stay until remove, clear, or take with needRemove set runs.
 */
package app.util5;

import java.util.HashMap;

/**
 * 变量保存
 * 缺点是如果不主动删除，就一直存在
 */
public class ValueStore {
    public static HashMap<String, Object> cache = new HashMap<>();

    public static void put(String name, Object value) {
        cache.put(name, value);
    }

    public static Object get(String name) {
        // Returns null both for an absent key and for a key stored with a null value.
        return cache.get(name);
    }

    // 移除这个值
    public static void remove(String name) {
        cache.remove(name);
    }

    // 清空整个缓存
    public static void clear() {
        cache.clear();
    }

    // 获取一个值，如果要移除，就删除这个值
    public static Object take(String name, boolean needRemove) {
        // With needRemove true, this reads and deletes in one call, so a second take of the same
        // name returns null.
        Object object = get(name);
        if (needRemove) {
            remove(name);
        }
        return object;
    }
}
