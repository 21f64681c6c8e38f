/*
 * Holds one string taken from a JSON object or a comma-separated string and offers typed readers
 * for it. Parse and index failures are printed and leave the value null.
 */
package app.analytics2;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonValue {
    public String value;

    public static JsonValue fromJson(String str, String key) {
        JsonValue jsonVal = new JsonValue();
        try {
            // A missing key gives the text "null", because null + "" is "null".
            jsonVal.value = new JSONObject(str).opt(key) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonVal;

    }


    public static JsonValue fromCsv(String str, int pos) {
        JsonValue jsonVal = new JsonValue();
        try {
            String[] categories = str.split(",");
            jsonVal.value = categories[pos];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonVal;
    }

    public Integer asInteger() {
        // A non-numeric value throws NumberFormatException to the caller.
        return TextUtils.isEmpty(value) ? null : Integer.parseInt(value);

    }

    public Long asLong() {
        return TextUtils.isEmpty(value) ? null : Long.parseLong(value);

    }

    public String asString() {
        return value;
    }
}
