package config;

import android.content.Context;

import org.json.JSONArray;

import java.util.List;

import app.util2.SpHelper;

/**
 * The app's remote configuration values, kept in the shared preferences that init opens (the
 * same file SpHelper reads and writes). Before init, writes are dropped and reads give the
 * default.
 */
public final class ConfigStore {

    private ConfigStore() {
    }

    public static void init(Context context, String name) {
        SpHelper.init(context, name);
    }

    public static void putInt(String key, int value) {
        SpHelper.putInt2(key, value);
    }

    public static void putString(String key, String value) {
        SpHelper.putString2(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.putBoolean2(key, value);
    }

    /**
     * Kept in order, as a JSON array string.
     */
    public static void putStringList(String key, List<String> values) {
        SpHelper.putString2(key, values == null ? null : new JSONArray(values).toString());
    }

    public static void remove(String key) {
        SpHelper.remove2(key);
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

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpHelper.getBoolean(key, defaultValue);
    }
}
