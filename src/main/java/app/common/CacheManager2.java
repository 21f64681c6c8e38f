package app.common;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A small disk cache of strings (the home module lists, the gift list, trace results), one file per
 * key in the app's cache folder. Values outlive the process, unlike the in-memory caches beside it.
 */
public class CacheManager2 {
    private static volatile CacheManager2 instance;
    private final File dir;

    private CacheManager2(File dir) {
        this.dir = dir;
    }

    public static CacheManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager2.class) {
                if (instance == null) {
                    instance = new CacheManager2(new File(context.getApplicationContext().getCacheDir(), "ACache"));
                }
            }
        }
        return instance;
    }

    public File getCacheDir() {
        return dir;
    }

    private File fileFor(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    /**
     * Stores the value under key, replacing any earlier one; a null value removes the key.
     */
    public synchronized void put(String key, String value) {
        File file = fileFor(key);
        if (value == null) {
            file.delete();
            return;
        }
        try {
            dir.mkdirs();
            File tmp = new File(dir, file.getName() + ".tmp");
            Files.write(tmp.toPath(), value.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            file.delete();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Null when nothing is stored under key or the file can't be read.
     */
    public synchronized String getString(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The stored value parsed as a JSON object; null when missing or not an object.
     */
    public JSONObject getJsonObject(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
