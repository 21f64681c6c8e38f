/*
 * Exposes static preference reads and writes that pass straight through to SpHelper. The only
 * additions are defaults: getBoolean supplies false and getString an empty string. Writes and
 * remove go to SpHelper's methods whose names end in 2. init binds SpHelper to the store named
 * app_mdd_sp using the given context.
 */
package app.util5;

import android.content.Context;

import app.util2.SpHelper;

/**
 * 过去的SharedPreferences工具类，内部通过{@link SpHelper}实现该类
 */
@Deprecated
public class LegacySpUtil {
    public static boolean contains(String key) {
        return SpHelper.contains(key);
    }

    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return SpHelper.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SpHelper.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SpHelper.getLong(key, defaultValue);
    }

    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return SpHelper.getString(key, defaultValue);
    }

    public static void init(Context context) {
        SpHelper.init(context, "app_mdd_sp");
    }

    /**
     * Every writer forwards the key and value unchanged, so when the value is persisted is up to
     * SpHelper.
     */
    public static void putBoolean(String key, boolean value) {
        SpHelper.putBoolean2(key, value);
    }

    public static void putInt(String key, int value) {
        SpHelper.putInt2(key, value);
    }

    public static void putLong(String key, long value) {
        SpHelper.putLong2(key, value);
    }

    public static void putString(String key, String value) {
        SpHelper.putString2(key, value);
    }

    public static void remove(String key) {
        SpHelper.remove2(key);
    }
}
