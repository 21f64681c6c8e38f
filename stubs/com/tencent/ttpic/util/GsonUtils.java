// Stand-in for the GsonUtils helper of Tencent's beauty-filter SDK (com.tencent.ttpic; no registry
// serves it): hands on to Gson, which is served.
package com.tencent.ttpic.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }

    /** Null for null or unparsable input. */
    public static <T> T json2Obj(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T json2Obj(String json, Class<T> cls) {
        return json2Obj(json, (Type) cls);
    }
}
