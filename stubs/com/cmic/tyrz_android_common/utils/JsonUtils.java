// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). Map to JSONObject.
package com.cmic.tyrz_android_common.utils;

import org.json.JSONObject;

import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject getJsonObjectFromMap(Map<String, ?> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
