/*
 * Static helpers around Gson and org.json: a character-level JSON pretty-printer, a lazily built
 * shared Gson, and parse and serialize wrappers. The wrappers catch exceptions and return a
 * fallback instead: null for the Gson parsers, an empty string for toJson4 and an empty JSONObject
 * for parseJsonObject. fromJsonList builds a runtime List type through getType so Gson knows the
 * element class.
 */
package app.util5;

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

public class JsonUtils2 {
    /**
     * Starts null and is created on the first getGson call, so code should read it through
     * getGson.
     */
    public static Gson gson;


    /**
     * 格式化json字符串
     *
     * @param jsonStr 需要格式化的json串
     * @return 格式化后的json串
     */
    public static String formatJson(String jsonStr) {
        // Nesting depth; each level adds one tab after a line break. Unbalanced closers can drive
        // it negative, which getLevelStr turns into no indentation.
        int level = 0;
        //上一个字符
        char last = '\0';
        //存放格式化的json字符串
        StringBuffer jsonForMatStr = new StringBuffer();
        // True between an opening and a closing double quote, so braces, commas and colons inside
        // strings are copied verbatim.
        boolean inQuote = false;
        // Set after a backslash inside a string so the next character, even a quote, does not end
        // the string.
        boolean escaped = false;
        // Example: {"a":[1,2],"b":[]} yields the lines '{', tab '"a": [', two tabs '1,', two tabs
        // '2', tab '],', tab '"b": []', then '}'.
        for (int index = 0; index < jsonStr.length(); index++)//将字符串中的字符逐个按行输出
        {
            //获取s中的每个字符
            char c = jsonStr.charAt(index);
            // The opening quote also enters here and toggles inQuote on; the matching unescaped
            // quote toggles it off.
            if (inQuote || c == '"') {
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inQuote = !inQuote;
                }
                jsonForMatStr.append(c);
                last = c;
                continue;
            }

            //遇到"{"和"["要增加缩进和换行，遇到"}"和"]"要减少缩进，遇到","要换行
            switch (c) {
                case '{':
                    level++;
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(getLevelStr(level));
                    break;
                case '}':
                    level--;
                    jsonForMatStr.append("\n");
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(getLevelStr(level));
                    break;
                case ':':
                    jsonForMatStr.append(c + " ");
                    break;
                case '[':
                    level++;
                    //空数组不换行
                    if (jsonStr.charAt(index + 1) == ']') {
                        jsonForMatStr.append(c);
                    } else {
                        jsonForMatStr.append(c + "\n");
                        jsonForMatStr.append(getLevelStr(level));
                    }
                    break;
                case ']':
                    level--;
                    // last is the previous character, so a ']' right after '[' closes an empty
                    // array on the same line, matching the '[' case.
                    if (last == '[') {
                        jsonForMatStr.append(c);
                    } else {
                        jsonForMatStr.append("\n" + getLevelStr(level) + c);
                    }
                    break;
                default:
                    // Anything else, including whitespace already in the input, is copied
                    // unchanged, so indented input keeps its own line breaks and spaces on top of
                    // the added ones.
                    jsonForMatStr.append(c);
                    break;
            }
            last = c;
        }

        return jsonForMatStr.toString();

    }

    /**
     * Returns level tabs; zero or a negative level gives an empty string.
     */
    public static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append('\t');
        }
        return levelStr.toString();
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
        return gson;
    }

    public static Map parseMap(String mapAsJsonString) {
        try {
            // 注意这里的写法，创建一个TypeToken的匿名子类对象，通过getType获取类型
            // 注意后面是一对小括号
            Type mapType = new TypeToken<Map>() {
            }.getType();
            return getGson().fromJson(mapAsJsonString, mapType);
        } catch (Exception e) {
            // Any parse failure yields null, so callers must check for it.
            return null;
        }
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject ret = null;
        try {
            ret = new JSONObject(json);
        } catch (Exception e) {

        }
        // Never returns null: input the JSONObject constructor rejects gives an empty object.
        if (ret == null) {
            ret = new JSONObject();
        }
        return ret;
    }

    public static String toJson4(Object object) {
        try {
            return getGson().toJson(object);
        } catch (Exception e) {
            // Serialization failures become an empty string rather than an exception.
            return "";
        }
    }

    public static <T> T fromJsonElement(Class<T> classOfT, JsonElement jsonElement) {
        try {
            return getGson().fromJson(jsonElement, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonObject(Class<T> classOfT, JsonObject jsonObject) {
        try {
            return getGson().fromJson(jsonObject, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for malformed JSON or a type mismatch rather than throwing.
     */
    public static <T> T fromJson3(Class<T> classOfT, String jsonString) {
        try {
            return getGson().fromJson(jsonString, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回一个 ParameterizedType 类型。例如返回List<Map<String,String>>类型。参数呢rawType为List.class,typeArguments为包含Map<String,String>的Type对象数组
     *
     * @param rawType       最外层包装类。例如： List.class ,Set.class
     * @param typeArguments 泛型类型。例如：Map<String,String>的Type对象
     */
    public static ParameterizedType getType(final Class rawType, final Type... typeArguments) {

        // Owner type is null, which suits top-level raw types such as List; the arguments array is
        // returned as passed, not copied.
        return new ParameterizedType() {

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            @NotNull
            public Type getRawType() {
                return rawType;
            }

            @Override
            @NotNull
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }
        };
    }

    public static <T> List<T> fromJsonList(Class<T> clz, String jsonStr) {
        try {
            // Passing the element class at runtime keeps it past erasure; with a bare List.class
            // Gson would not know to build clz instances.
            ParameterizedType type = getType(List.class, clz);
            return getGson().fromJson(jsonStr, type);
        } catch (Exception e) {
            return null;
        }
    }


}
