/*
 * Holds the share card for a reward popup: image, subtitle, title and link. Gson fills each field
 * from its main JSON name or any of the listed alternate names.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityRewardEggShareConfig implements Serializable {
    /**
     * When one JSON object holds more than one of these names, Gson keeps the last one it reads.
     * For example, with both "icon" and "image" present, the later key decides shareImage.
     */
    @SerializedName(
            alternate = {"icon", "iconUrl", "imgUrl", "image"},
            value = "shareImage"
    )
    private String shareImage;

    @SerializedName(
            alternate = {"subTitle", "subtitle", "desc", "description"},
            value = "shareSubTitle"
    )
    private String shareSubTitle;

    @SerializedName(
            alternate = {"title", "name"},
            value = "shareTitle"
    )
    private String shareTitle;

    @SerializedName(
            alternate = {"url", "webUrl", "link"},
            value = "shareUrl"
    )
    private String shareUrl;

    public String getShareImage() {
        return shareImage;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareImage(String str) {
        this.shareImage = str;
    }

    public void setShareSubTitle(String str) {
        this.shareSubTitle = str;
    }

    public void setShareTitle(String str) {
        this.shareTitle = str;
    }

    public void setShareUrl(String str) {
        this.shareUrl = str;
    }
}
