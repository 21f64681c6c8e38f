/*
 * Pretty-prints JSON text in a single character scan, and wraps one lazily created, shared Gson
 * instance for converting between JSON and maps, objects and typed lists. Every conversion helper
 * goes through getGson(). Each one catches parse or mapping failures and returns null, an empty
 * string or an empty JSONObject instead of throwing, so callers must check for those values.
 */
package app.common2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Shared by all helpers. It is created on the first getGson() call, and any Gson assigned here
     * from outside is used instead.
     */
    public static Gson gson;

    /**
     * 描述：json格式化.
     *
     * @param jsonStr the json str
     * @return the string
     */
    public static String formatJson(String jsonStr) {
        // Every '{', '[' and ',' outside string values starts a new line indented with tabs, and ':' gets one trailing
        // space. For example, {"a":1} becomes "{\n\t\"a\": 1\n}".
        StringBuffer sb = new StringBuffer();

        // Holds the previous character copied. The ']' case checks it so that an empty array '[]'
        // stays on one line.
        char last = '\0';
        char current;

        int indent = 0;
        boolean inQuote = false;
        boolean escaped = false;

        for (int i = 0; i < jsonStr.length(); i++) {
            current = jsonStr.charAt(i);
            // Once a quote opens a string, every character up to the matching unescaped quote is
            // copied unchanged, so braces, commas and colons inside values never trigger
            // formatting. A backslash marks the next character as escaped, so the value a\"b stays
            // one string.
            if (inQuote || current == '"') {
                if (escaped) {
                    escaped = false;
                } else if (current == '\\') {
                    escaped = true;
                } else if (current == '"') {
                    inQuote = !inQuote;
                }
                sb.append(current);
                last = current;
                continue;
            }
            switch (current) {
                case '{':
                    indent++;
                    sb.append(current + "\n");
                    sb.append(indent(indent));
                    break;
                case '[':
                    indent++;
                    // 空数组不换行
                    if (jsonStr.charAt(i + 1) == ']') {
                        sb.append(current);
                    } else {
                        sb.append(current + "\n");
                        sb.append(indent(indent));
                    }
                    break;
                case '}':
                    // Depth drops before the newline so the closing brace lines up with the line
                    // that opened its object.
                    indent--;
                    sb.append("\n");
                    sb.append(indent(indent));
                    sb.append(current);
                    break;
                case ']':
                    indent--;
                    if (last == '[') {
                        sb.append(current);
                    } else {
                        sb.append("\n" + indent(indent) + current);
                    }
                    break;
                case ',':
                    sb.append(current + "\n");
                    sb.append(indent(indent));
                    break;
                case ':':
                    sb.append(current + " ");
                    break;

                default:
                    sb.append(current);
            }
            last = current;
        }
        return sb.toString();
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();

        }
        return gson;
    }

    /**
     * 描述：缩进处理.
     *
     * @param number the number
     * @return the string
     */
    public static String indent(int number) {
        // Emits one tab per level. Zero or a negative count yields an empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append('\t');
        }
        return result.toString();
    }

    public static Map jsonToMap(String json) {
        try {
            // Uses the raw Map type, so Gson picks its default map and number types for the
            // values. Any parse failure yields null.
            Type type = new TypeToken<Map>() {
            }.getType();
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
        }
        // Any failure while parsing gives an empty JSONObject rather than null.
        return jsonObject == null ? new JSONObject() : jsonObject;
    }


    /**
     * 对象转Json
     */
    public static String toJson4(Object object) {
        try {
            return getGson().toJson(object);
        } catch (Exception e) {
        }
        // A failure to serialise yields an empty string, not null.
        return "";
    }


    /**
     * Json转Object
     */
    public static <T> T fromJsonElement(Class<T> t, JsonElement json) {
        try {
            return getGson().fromJson(json, t);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJsonObject(Class<T> t, JsonObject json) {
        try {
            return getGson().fromJson(json, t);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJson2(Class<T> clz, String json) {
        try {
            return getGson().fromJson(json, clz);
        } catch (Exception e) {
        }
        return null;
    }

    public static ParameterizedType getType(
            final Class raw, final Type... args) {
        // Builds a List<clz> type by hand so Gson deserialises each element as clz. With the raw
        // List class it would produce its default map objects instead. The owner type is null, as
        // for a top-level type.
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

    public static <T> List<T> fromJsonList(Class<T> clz, String json) {
        try {
            // Returns null when parsing or mapping fails.
            return getGson().fromJson(json, getType(List.class, clz));
        } catch (Exception e) {
        }
        return null;
    }

}
