/*
 * Keeps two shared caches, created lazily for type codes 1 and 0, that map a key to a list of
 * candidate PcdnModel entries and decide a PCDN type for that key. A key's type is the first model
 * in its list whose type also appears among the models loaded from PcdnHost for this cache, with a
 * version equal to the cache's version. Key lists come from putModels, the version from
 * setVersion, and the host models are fetched once on first use. Host matching checks only whether
 * a URL contains the host's device id.
 */
package com.veldato.maiduidui.core.modules.pcdn;

import android.text.TextUtils;

import app.rennodor.PcdnHost;

import com.veldato.maiduidui.libs.repository.model.PcdnModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PcdnModelCache {
    public static final String TAG = "b";
    public static final boolean DEBUG_ENABLED = false;

    public static final int DEFAULT_TYPE = 0;

    public static void clearCache(String key) {
    }

    public static PcdnModelCache qiniuCache;
    public static PcdnModelCache defaultCache;

    public static PcdnModelCache getQiniuCache() {
        // Created on the first call and reused after that.
        if (qiniuCache == null) {
            qiniuCache = new PcdnModelCache(1);
        }
        return qiniuCache;
    }

    public static PcdnModelCache getDefaultCache() {
        if (defaultCache == null) {
            defaultCache = new PcdnModelCache(DEFAULT_TYPE);
        }
        return defaultCache;
    }

    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "\u4e03\u725b";
            case 5:
                return "\u91d1\u5c71";
            case 2:
                return "\u7f51\u5bbf";
            case 3:
                return "\u8fc5\u96f7";
            default:
                return "\u9ed8\u8ba4";
        }
    }

    public List<PcdnModel> models;
    public Map<String, List<PcdnModel>> modelsByKey;
    public int type;
    public String version;

    /**
     * Only types 1 and 2 pass through unchanged; 3, 5 and every other value become 0.
     */
    public int getMatchedType(String currentKey) {
        switch (getPcdnTypeForKey(currentKey)) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Has no case for 5, so type 5 gets the default label here, whereas getTypeName gives it its
     * own label.
     */
    public String getTypeNameForKey(String currentKey) {
        int type = getPcdnTypeForKey(currentKey);
        switch (type) {
            case 1:
                return "\u4e03\u725b";
            case 2:
                return "\u7f51\u5bbf";
            case 3:
                return "\u8fc5\u96f7";
            default:
                return "\u9ed8\u8ba4";
        }
    }

    /**
     * Returns 1 only when the URL contains the host's device id as a substring. It returns 0 for
     * an empty URL, a missing host instance or an empty device id.
     */
    public int getHostMatchType(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        PcdnHost instance = PcdnHost.getInstance();
        if (instance == null) {
            return 0;
        }
        String deviceId = PcdnHost.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        if (url.contains(deviceId)) {
            return 1;
        }
        return 0;
    }

    /**
     * Example: key "k" maps to models of types 3 then 1, and the loaded models hold type 1 at the
     * current version but not type 3; the result is 1. An unknown key, an empty map or no match in
     * the list all give 0.
     */
    public int getPcdnTypeForKey(String key) {
        if ((modelsByKey == null) || modelsByKey.isEmpty()) {
            return DEFAULT_TYPE;
        } else {
            List<PcdnModel> list = modelsByKey.get(key);
            if (list != null && !list.isEmpty()) {
                for (PcdnModel model : list) {
                    int type = model.getPcdnType();
                    if (hasModelOfType(type)) {
                        return model.getPcdnType();
                    }
                }
                return DEFAULT_TYPE;
            } else {
                return DEFAULT_TYPE;
            }
        }
    }

    public final boolean hasModelOfType(int type) {
        // The return value is ignored; the call is there to fill the models field.
        getModels();
        if (models != null && !models.isEmpty()) {
            for (PcdnModel model : models) {
                if (model != null) {
                    // TextUtils.equals treats two nulls as equal, so while no version has been
                    // set, only models whose version is null count.
                    boolean currentVersion = TextUtils.equals(model.getVersion(), version);
                    if (currentVersion && (type == model.getPcdnType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * With no host instance it returns null and caches nothing, so the next call tries again. Once
     * a list has been loaded, even an empty one, it is never fetched again.
     */
    public List<PcdnModel> getModels() {
        if (models == null) {
            PcdnHost instance = PcdnHost.getInstance();
            if (instance == null) {
                return null;
            } else {
                models = PcdnHost.getInstance().getModels(type);
                if (models == null) {
                    // Storing an empty list in place of null stops the fetch from repeating on
                    // every call.
                    models = new ArrayList<>();
                }
                return models;
            }
        } else {
            return models;
        }
    }

    public PcdnModelCache(int type) {
        // models starts as null so that the first getModels call loads from the host.
        models = null;
        modelsByKey = new HashMap<>();
        version = null;
        this.type = type;
    }

    public void putModels(String key, List<PcdnModel> models) {
        if (modelsByKey == null) {
            modelsByKey = new HashMap();
        }
        // A later call with the same key replaces the earlier list.
        modelsByKey.put(key, models);
    }

    public void setVersion(String version) {
        // A new version applies to the next lookup, without reloading the models.
        this.version = version;
    }
}
