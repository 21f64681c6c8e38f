// Stand-in for the ad SDK's JSON parser (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): hands on to Gson.
package com.my.adpoymer.json;

import com.google.gson.Gson;

public class JsonResolver {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
