package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file of the tracking SDK, opened on the context that DataAgent.init
 * keeps. One instance per file name.
 */
public class PrefsHelper {
    private static final Map<String, PrefsHelper> HELPERS = new HashMap<>();

    private final String name;

    private PrefsHelper(String name) {
        this.name = name;
    }

    public static synchronized PrefsHelper forName(String name) {
        PrefsHelper helper = HELPERS.get(name);
        if (helper == null) {
            helper = new PrefsHelper(name);
            HELPERS.put(name, helper);
        }
        return helper;
    }

    private SharedPreferences prefs() {
        Context context = DataAgent.appContext;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Gives defValue while DataAgent has no context.
     */
    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    /**
     * Writes at once when commit is true, otherwise in the background.
     */
    public void putString(String key, String value, boolean commit) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
