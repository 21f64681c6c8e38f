// Stand-in for the sigmob common SDK's JSON serializer (com.czhj.sdk, not served by any registry): a map becomes a JSON object text.
package com.czhj.sdk.common.json;

import org.json.JSONObject;

import java.util.Map;

public final class JSONSerializer {
    private JSONSerializer() {
    }

    public static String Serialize(Map<String, ?> map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
