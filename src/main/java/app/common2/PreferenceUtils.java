/*
 * Static facade over SpHelper for reading and writing preference values by key. Each getter and
 * setter forwards to one SpHelper call, and put(Object) picks the typed setter from the value's
 * runtime class.
 */
package app.common2;

import app.util2.SpHelper;

/**
 * Reads and writes the app's settings in the shared preferences store that SpHelper holds
 * ("app_mdd_sp", opened at start up through LegacySpUtil.init).
 */
public class PreferenceUtils {

    public static boolean contains(String key) {
        return SpHelper.contains(key);
    }

    public static String get(String key) {
        return getString(key);
    }

    /**
     * Stores the value under the preference type that matches it; anything else is stored as its
     * string form. A null value removes the key.
     */
    public static void put(String key, Object value) {
        // The type checks run in order: Integer, Long, Boolean, then anything else through
        // toString. A Float 1.5f is therefore stored as the string "1.5", and a Short is stored as
        // a string too, so such keys must be read back with getString.
        if (value == null) {
            remove(key);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value.toString());
        }
    }

    public static String getString(String key) {
        // A missing key reads as the empty string here, not as null.
        return SpHelper.getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return SpHelper.getString(key, defaultValue);
    }

    public static String getStringValue(String key) {
        return getString(key);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SpHelper.putString2(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return SpHelper.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SpHelper.putInt2(key, value);
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return SpHelper.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SpHelper.putLong2(key, value);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return SpHelper.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpHelper.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.putBoolean2(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void remove(String key) {
        // put calls this for a null value, so put(key, null) and remove(key) have the same effect.
        SpHelper.remove2(key);
    }
}
