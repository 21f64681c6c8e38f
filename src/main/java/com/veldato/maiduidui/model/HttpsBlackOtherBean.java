/*
 * Holds one list of strings read from JSON. Gson fills it through a SerializedName mapping instead
 * of the field's own name.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *<p>描述：域名异常，其他黑名单bean对象</p>
 */
public class HttpsBlackOtherBean {
    /**
     * Gson matches the JSON key ANDROID_SAFETY_URL_BLACK_LIST to this field. If the key is absent,
     * the list stays null.
     */
    @SerializedName("ANDROID_SAFETY_URL_BLACK_LIST")
    private List<String> android_safety_url_black_list;

    public List<String> getAndroid_safety_url_black_list() {
        return android_safety_url_black_list;
    }

    public void setAndroid_safety_url_black_list(List<String> android_safety_url_black_list) {
        this.android_safety_url_black_list = android_safety_url_black_list;
    }
}
