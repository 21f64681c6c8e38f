package com.veldato.maiduidui.http.params;

/**
 * Sets the member page's background to an uploaded image URL.
 */
public class MemberBackgroundParam extends BaseParam {
    private String backgroundImage;

    public MemberBackgroundParam(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
