/*
 * Wraps one named Android SharedPreferences file as a process-wide singleton. The Java class of
 * the value passed in chooses the typed getter or setter. Callers get the shared instance through
 * getInstance, then call getValue with a typed default or putValue with a typed value. Writes are
 * queued with apply rather than committed synchronously.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    public SharedPreferences prefs;
    /**
     * Created lazily by the first getInstance call, so later calls ignore their context argument.
     */
    public static ConfigPrefs instance;
    public final Object lock = new Object();

    public ConfigPrefs(Context ctx) {
        // prefs is assigned only here, so getValue and putValue need an instance built from a
        // non-null context.
        if (ctx != null) {
            this.prefs = ctx.getSharedPreferences("mm_sdk_config_nm_cmcc_tracking_android_1.0.0", 0);
        }

    }

    public static synchronized ConfigPrefs getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConfigPrefs(ctx);
        }

        return instance;
    }

    /**
     * The default's type picks the getter. For example, a Long default of 0L reads through
     * getLong. A default of any other type, including null, returns null without reading.
     */
    public Object getValue(String key, Object defValue) {
        if (defValue instanceof Long) {
            return this.prefs.getLong(key, (Long)defValue);
        } else if (defValue instanceof String) {
            return this.prefs.getString(key, (String)defValue);
        } else if (defValue instanceof Boolean) {
            return this.prefs.getBoolean(key, (Boolean)defValue);
        } else if (defValue instanceof Integer) {
            return this.prefs.getInt(key, (Integer)defValue);
        } else {
            return defValue instanceof Float ? this.prefs.getFloat(key, (Float)defValue) : null;
        }
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        editor.apply();
    }
}
