/*
 * Copies each entry with a non-null key into a JSON object, turning null values into "", and
 * returns the object's text. A null map gives "{}".
 */
package app.tracking;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes an event's value map as a JSON object string.
 */
public class MapJsonUtil {

    public static String toJsonString(Map<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Entries with a null key are skipped, since put would throw on them and end
                    // the loop early.
                    if (entry.getKey() != null) {
                        object.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }
}
