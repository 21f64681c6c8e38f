/*
 * JSON helpers around one lazily created default Gson. Conversions turn any exception into an
 * empty string, null or an empty JSONObject. A ParameterizedType builder lets lists deserialize
 * with typed elements, and a text pretty-printer indents with tabs.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class JsonUtils2 {
    public static Gson gson;

    /**
     * Single pass over the text, tracking nesting depth and whether it is inside a string. Braces
     * and non-empty brackets break the line and change the indent, commas break the line at the
     * current depth, and colons gain a trailing space. Whitespace already present is copied as is.
     * For {"a":[1,2]} the six output lines are "{", one tab and "a": [, two tabs and 1 with its
     * comma, two tabs and 2, one tab and "]", then "}".
     */
    public static String formatJson(String json) {
        StringBuffer result = new StringBuffer();
        int length = json.length();
        int index = 0;
        char temp = '\0';
        boolean inQuote = false;
        boolean escaped = false;
        for (int i = 0; i < length; i++) {
            temp = json.charAt(i);
            // Quote marks, and every character inside a string, are copied unchanged; a backslash
            // marks the next character as escaped, so \" does not end the string.
            if (inQuote || temp == '"') {
                if (escaped) {
                    escaped = false;
                } else if (temp == '\\') {
                    escaped = true;
                } else if (temp == '"') {
                    inQuote = !inQuote;
                }
                result.append(temp);
            } else if (temp == '{') {
                index++;
                result.append(temp + "\n");
                result.append(indent(index));
            } else if (temp == '}') {
                index--;
                result.append("\n");
                result.append(indent(index));
                result.append(temp);
            } else if (temp == ',') {
                result.append(temp + "\n");
                result.append(indent(index));
            } else if (temp == ':') {
                result.append(temp + " ");
            } else if (temp == '[') {
                index++;
                // Looks one character ahead so an empty array stays as [] on one line; the depth
                // still rises here and falls at the matching ].
                char preTemp = json.charAt(i + 1);
                if (preTemp == ']') {
                    result.append(temp);
                } else {
                    result.append(temp + "\n");
                    result.append(indent(index));
                }
            } else if (temp == ']') {
                index--;
                char preTemp = i > 0 ? json.charAt(i - 1) : '\0';
                if (preTemp == '[') {
                    result.append(temp);
                } else {
                    result.append("\n" + indent(index) + temp);
                }
            } else {
                result.append(temp);
            }
        }
        return result.toString();
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
        return gson;
    }

    public static String indent(int index) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < index; i++) {
            result.append('\t');
        }
        return result.toString();
    }


    /**
     * Null or invalid input yields an empty JSONObject, never null.
     */
    public static JSONObject toJsonObject(String strJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(strJson);
        } catch (Exception e) {

        }
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    /**
     * Serialization errors yield an empty string.
     */
    public static String toJson3(Object obj) {
        try {
            return getGson().toJson(obj);
        } catch (Exception e) {
            return "";
        }

    }

    public static <T> T fromJson2(Class<T> cls, String json) {
        try {
            T t = getGson().fromJson(json, cls);
            return t;
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Passing List of cls instead of the raw List makes Gson build elements of cls; malformed
     * input returns null.
     */
    public static <T> List<T> fromJsonList(Class<T> cls, String json) {
        try {
            List<T> t = getGson().fromJson(json, getType(List.class, cls));
            return t;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The owner type is null, as for a top-level class such as List.
     */
    public static ParameterizedType getType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            @NotNull
            public Type getRawType() {
                return raw;
            }

            @Override
            @NotNull
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
