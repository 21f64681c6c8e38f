// Stand-in for the mediation SDK's JSON helpers (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.common.util;

import org.json.JSONObject;

import java.util.Map;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The map as a JSON object text; null for a null map. */
    public static String mapToJson(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        return new JSONObject(map).toString();
    }
}
