/*
 * Gathers the details for opening a live: a title, a cover image string, a description and an int
 * show type. Each string stays null and liveShowType stays 0 until its setter is called, since no
 * constructor takes them.
 */
package com.veldato.maiduidui.http.params;

public class OpenLiveParam extends BaseParam {
    private String liveTitle;

    private String liveCoverImage;

    private String liveDesc;

    private int liveShowType;

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public int getLiveShowType() {
        return liveShowType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public void setLiveShowType(int liveShowType) {
        this.liveShowType = liveShowType;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }
}
