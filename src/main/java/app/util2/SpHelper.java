/*
 * Static wrapper over one SharedPreferences file opened by the first init call; later init calls
 * are ignored, even with another name. Before init, writers do nothing and most readers return the
 * given default. Each write opens its own editor and uses apply, which updates memory at once and
 * writes to disk in the background.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SpHelper {

    public static SharedPreferences preferences;

    /**
     * The application context is used so the stored preferences do not keep a shorter-lived
     * context alive.
     */
    public static void init(Context context, String name) {
        if (preferences == null) {
            // 模式 0 即 MODE_PRIVATE
            preferences = context.getApplicationContext().getSharedPreferences(name, 0);
        }
    }

    /**
     * Returns the non-empty string values whose keys start with prefix. With remove true, every
     * matching key is deleted, including non-string and empty values, through one editor applied
     * once. For u_a="x", u_b="" and u_c=5, the result is {u_a=x} and all three keys are removed.
     * Before init it returns an immutable empty map.
     */
    public static Map<String, String> getStringsWithPrefix(String prefix, boolean remove) {
        if (preferences == null) {
            return Collections.emptyMap();
        }
        Map<String, ?> map = preferences.getAll();
        Map<String, String> map1 = new HashMap<>();
        SharedPreferences.Editor editor = null;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix)) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof String) {
                String stringValue = (String) value;
                if (!TextUtils.isEmpty(stringValue)) {
                    map1.put(key, stringValue);
                }
            }
            if (remove) {
                if (editor == null) {
                    editor = preferences.edit();
                }
                editor.remove(key);
            }
        }
        if (editor != null) {
            editor.apply();
        }
        return map1;
    }

    public static boolean contains(String key) {
        if (preferences != null) {
            return preferences.contains(key);
        }
        return false;
    }

    public static void putInt2(String key, int val) {
        if (preferences != null) {
            preferences.edit().putInt(key, val).apply();
        }
    }


    public static void remove2(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }

    public static void putString2(String key, String val) {
        if (preferences != null) {
            preferences.edit().putString(key, val).apply();
        }
    }

    public static void putStringSet2(String key, Set<String> values) {
        if (preferences != null) {
            preferences.edit().putStringSet(key, values).apply();
        }

    }

    public static void putLong2(String key, long val) {
        if (preferences != null) {
            preferences.edit().putLong(key, val).apply();
        }
    }


    public static void putBoolean2(String key, boolean val) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, val).apply();
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean val) {
        if (preferences != null) {
            return preferences.getBoolean(key, val);
        }
        return val;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * A read failure, such as the key holding a non-string value, returns an empty string instead
     * of the default.
     */
    public static String getString(String key, String val) {
        try {
            if (preferences != null) {
                return preferences.getString(key, val);
            }
        } catch (Exception e) {
            return "";
        }
        return val;
    }

    /**
     * A read failure returns 0 instead of the default.
     */
    public static int getInt(String key, int val) {
        try {
            if (preferences != null) {
                return preferences.getInt(key, val);
            }
        } catch (Exception e) {
            return 0;
        }
        return val;
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    /**
     * Before init, or on a read failure, this returns null rather than the given default.
     */
    public static Set<String> getStringSet(String key, Set<String> val) {
        try {
            if (preferences != null) {
                return preferences.getStringSet(key, val);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * Unlike the other getters, a value of another type is not caught here, so the exception
     * reaches the caller.
     */
    public static long getLong(String key, long val) {
        if (preferences != null) {
            return preferences.getLong(key, val);
        }
        return val;
    }


}
