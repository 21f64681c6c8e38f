package util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON helpers of the video cache: the cache records are stored one JSON object a line, and the
 * proxy logs the business parameters it restores for a request.
 */
public final class ParamUtils {
    private static final Gson GSON = new Gson();

    private ParamUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Returns null for a line that is not a JSON object of the given class.
     */
    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toLogString(Map<String, String> param) {
        return param == null ? "null" : param.toString();
    }
}
