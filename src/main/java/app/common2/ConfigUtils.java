package app.common2;

import app.util2.SpHelper;

/**
 * Reads and writes the app's configuration values in the shared preferences that SpHelper
 * opened. Before that, writes are dropped and reads give the default.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static String getString(String key) {
        return SpHelper.getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SpHelper.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SpHelper.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SpHelper.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpHelper.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SpHelper.putString2(key, value);
    }

    public static void putLong(String key, long value) {
        SpHelper.putLong2(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.putBoolean2(key, value);
    }
}
