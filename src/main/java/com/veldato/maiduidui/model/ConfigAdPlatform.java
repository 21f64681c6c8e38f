/*
 * Holds an ordered list of integer advert source codes that Gson reads from a JSON object.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigAdPlatform {
    /**
     * Gson fills this from the JSON key androidAdvertSourcePriority; the field stays null when
     * that key is absent.
     */
    @SerializedName("androidAdvertSourcePriority")
    private List<Integer> advertSourcePriority;

    public List<Integer> getAdvertSourcePriority() {
        return advertSourcePriority;
    }

    public void setAdvertSourcePriority(List<Integer> advertSourcePriority) {
        this.advertSourcePriority = advertSourcePriority;
    }
}
