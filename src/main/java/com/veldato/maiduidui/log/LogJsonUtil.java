/*
 * Serializes objects to JSON for logging with one shared Gson instance, built lazily and cut so
 * that every string value holds at most maxLength characters. getGson builds and caches the
 * instance, resetGson drops and rebuilds it, and toJson2 turns any failure into an empty string.
 */
package com.veldato.maiduidui.log;

import android.text.TextUtils;

import app.analytics.LogEnabler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LogJsonUtil {

    public static final int maxLength = 100;

    /**
     * Gson hands each String field to this serializer, so strings nested anywhere in a logged
     * object are cut, not only top-level ones.
     */
    public static class StringLengthSerializer implements JsonSerializer<String> {
        public final int maxLength;

        public StringLengthSerializer(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // A 150-character value is emitted as its first 100 characters; shorter or
            // equal-length strings pass through whole.
            if (src != null && src.length() > maxLength) {
                return new JsonPrimitive(src.substring(0, maxLength));
            } else {
                return new JsonPrimitive(src);
            }
        }
    }

    public static String truncate(String str) {
        // Null and empty input come back as given, so callers can pass null without a check.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // 截取前100个字符
        return str.length() > maxLength ? str.substring(0, maxLength) : str;
    }

    public static Gson gson;

    /**
     * The first call builds and stores the instance, and later calls return it without locking.
     */
    public static Gson getGson() {
        if (gson != null) {
            return gson;
        }
        synchronized (LogFormatter.class) {
            GsonBuilder builder = new GsonBuilder();
            // Whether HTML escaping is off is fixed when the instance is built, so a later change
            // to LogEnabler only applies after resetGson.
            if (LogEnabler.isEnabled()) {
                builder.disableHtmlEscaping();
            }
            // register adapter here.
            builder.registerTypeAdapter(String.class, new StringLengthSerializer(maxLength));
            gson = builder.create();
            return gson;
        }
    }

    /**
     * Clears the cached instance, then builds a new one at once, so the current LogEnabler setting
     * takes effect.
     */
    public static void resetGson() {
        gson = null;
        getGson();
    }

    /**
     * Any exception thrown while serializing is swallowed, and "" is returned in place of JSON.
     */
    public static String toJson2(Object data) {
        try {
            return getGson().toJson(data);
        } catch (Exception e) {
            return "";
        }
    }
}
