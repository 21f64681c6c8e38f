/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance. Callers either
 * stage edits through the chaining put, remove and clear methods and then persist them with commit
 * or apply, or use the save and Commit methods, which stage and commit synchronously in one call.
 * Reads go straight to the preferences, with defaults of 0, false or an empty string when none is
 * given. Within one instance every method shares a single editor, so edits staged by one caller
 * are written by whichever commit or apply runs next.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PrefsManager {
    public static final String CONFIG_FILE = "kcg_config";

    // preference configs
    public static final String UDID_KEY = "udid";

    // log level
    public static final String LOG_LEVEL_KEY = "log_level";

    // load mode
    public static final String LOAD_MODE_KEY = "load_mode";

    // local library version
    public static final String LIB_LOCAL_VERSION_KEY = "lib_local_version";

    // custom ID
    public static final String CUSTOM_ID_KEY = "customID";

    // version name
    public static final String APP_VERSION_NAME_KEY = "app_version_name";

    // version code
    public static final String APP_VERSION_CODE_KEY = "app_version_code";

    /**
     * Created once per instance and reused, so staged edits pile up on it until a commit or apply.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;
    public static PrefsManager instance;

    public PrefsManager(Context context) {
        // Only the application context is used to open the file, and the passed context itself is
        // not kept.
        prefs = context.getApplicationContext().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The context matters only on the first call that creates the instance; later calls return
     * that instance whatever context they pass.
     */
    public static PrefsManager getInstance(Context context) {
        if (context == null) {
            // Thrown on a null context even when an instance already exists.
            throw new IllegalArgumentException();
        }
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }

    public PrefsManager putStringSet(String key, Set<String> value) {
        // The removal is committed at once, along with any other pending edits, but the new set is
        // only staged and needs a later commit or apply.
        editor.remove(key);
        editor.commit();
        editor.putStringSet(key, value);
        return this;
    }

    /**
     * Stages every entry as a string without writing anything.
     */
    public PrefsManager putAll(Map<String, String> settingMap) {
        Set<String> key = settingMap.keySet();
        for (String str : key) {
            this.editor.putString(str, settingMap.get(str));
        }
        return this;
    }

    public boolean saveInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean saveLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean saveString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean saveStringSet(String key, Set<String> value) {
        editor.remove(key);
        editor.commit();
        editor.putStringSet(key, value);
        // Returns only the second commit's result; the first one's result is ignored.
        return this.editor.commit();
    }

    public boolean saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this.editor.commit();
    }

    /**
     * All entries go out in one commit, and an empty map still commits whatever was already
     * staged.
     */
    public boolean saveAll(Map<String, String> settingMap) {
        Set<String> key = settingMap.keySet();
        for (String str : key) {
            this.editor.putString(str, settingMap.get(str));
        }
        return this.editor.commit();
    }

    public boolean removeCommit(String key) {
        this.editor.remove(key);
        return editor.commit();
    }

    public boolean clearCommit() {
        this.editor.clear();
        return this.editor.commit();
    }

    /**
     * A stored 0 and a missing key both give 0; use contains or the two-argument overload to tell
     * them apart.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public Set<String> getStringSet(String str) {
        // Returns null when the key is absent.
        return this.prefs.getStringSet(str, null);
    }

    public PrefsManager putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public PrefsManager putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public PrefsManager putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public PrefsManager putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public PrefsManager remove(String key) {
        editor.remove(key);
        return this;
    }

    /**
     * Unlike commit, this writes in the background and reports no success value.
     */
    public void apply() {
        editor.apply();
    }

    public int getInt(String str, int i) {
        return this.prefs.getInt(str, i);
    }

    public long getLong(String str, long j) {
        return this.prefs.getLong(str, j);
    }

    public PrefsManager clear() {
        // When the edit is persisted, the clear takes effect before any puts in the same edit,
        // whatever order they were staged in.
        editor.clear();
        return this;
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public boolean getBoolean(String str, boolean z) {
        return this.prefs.getBoolean(str, z);
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
