/*
 * Keeps values in a shared static map and mirrors some of them to stored preferences through
 * LegacySpUtil. loadDefaults reads the transfer limit in, putInt writes only to memory,
 * persistIntegers copies Integer entries out, and remove and clearAll delete from both.
 */
package app.download8;

import java.util.HashMap;
import java.util.Map;

import app.util5.LegacySpUtil;

/**
 * Session cache for temporary data storage
 */
public class SessionCache {
  public static final String TRANSTASK_MAX_TOTAL = "transtask_maxtotal";
  public static Map<String, Object> values = new HashMap<>();

  /**
   * Returns null both for a missing key and for a stored null value. Otherwise it uses
   * String.valueOf, so an Integer 3 yields "3".
   */
  public static String getString(String key) {
    if (values.containsKey(key)) {
      if (values.get(key) == null) {
        return null;
      }
      return String.valueOf(values.get(key));
    }
    return null;
  }

  public static Object getObject(String key) {
    if (values.containsKey(key)) {
      return values.get(key);
    }
    return null;
  }

  public static void clearAll() {
    // Removes the stored preferences and then the in-memory entries.
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      LegacySpUtil.remove(entry.getKey());
    }
    values.clear();
  }

  public static void remove(String key) {
    values.remove(key);
    LegacySpUtil.remove(key);
  }

  public static void persistIntegers() {
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      if (entry.getValue() instanceof Integer) {
        LegacySpUtil.putInt(entry.getKey(), (Integer) entry.getValue());
      }
    }
  }

  public static void putInt(String key, int value) {
    values.put(key, value);
  }

  public static void loadDefaults() {
    // Passes 3 as the default that getInt uses when nothing is stored.
    values.put(TRANSTASK_MAX_TOTAL, LegacySpUtil.getInt(TRANSTASK_MAX_TOTAL, 3));
  }
}
