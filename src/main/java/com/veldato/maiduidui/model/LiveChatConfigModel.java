/*
 * Turns a JSON string into two lists of LiveChatConfigItem, android and def, and reports how many
 * items each list holds.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import java.util.List;

import app.util5.JsonUtils2;

/**
 * <pre>
 *     desc   : 直播间未关注人发言间隔配置最外层基类类
 * </pre>
 */

public class LiveChatConfigModel {

    private List<LiveChatConfigItem> android;

    private List<LiveChatConfigItem> def;

    /**
     * Returns null for a null or empty string. Any exception thrown while parsing is caught and
     * also yields null, so callers must null-check the result.
     */
    public static LiveChatConfigModel toBean(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return JsonUtils2.fromJson3(LiveChatConfigModel.class, jsonStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 when the list is null or empty; otherwise it returns the list's size.
     */
    public int getAndroidConfigCount() {
        return android == null || android.isEmpty() ? 0 : android.size();
    }

    public int getDefConfigCount() {
        return def == null || def.isEmpty() ? 0 : def.size();
    }

    public List<LiveChatConfigItem> getAndroid() {
        return android;
    }

    public List<LiveChatConfigItem> getDef() {
        return def;
    }

    public void setAndroid(List<LiveChatConfigItem> android) {
        this.android = android;
    }

    public void setDef(List<LiveChatConfigItem> def) {
        this.def = def;
    }

}
