/*
 * Holds one corner mark's image URL, name and uuid. Gson's @SerializedName binds the JSON keys
 * imgUrl, name and uuid to the longer field names, so renaming the fields keeps the JSON format,
 * but changing the annotation values breaks it.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.google.gson.annotations.SerializedName;

public class CornerMarkModel {

    @SerializedName("imgUrl")
    private String cornerMarkImgUrl;

    @SerializedName("name")
    private String cornerMarkName;

    @SerializedName("uuid")
    private String cornerMarkUuid;

    public String getCornerMarkImgUrl() {
        return cornerMarkImgUrl;
    }

    public String getCornerMarkName() {
        return cornerMarkName;
    }

    public String getCornerMarkUuid() {
        return cornerMarkUuid;
    }

    public void setCornerMarkImgUrl(String cornerMarkImgUrl) {
        this.cornerMarkImgUrl = cornerMarkImgUrl;
    }

    public void setCornerMarkName(String cornerMarkName) {
        this.cornerMarkName = cornerMarkName;
    }

    public void setCornerMarkUuid(String cornerMarkUuid) {
        this.cornerMarkUuid = cornerMarkUuid;
    }
}
