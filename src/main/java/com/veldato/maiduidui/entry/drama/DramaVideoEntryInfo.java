/*
 * Holds one playable video entry of a drama (its title, its address and the uuid of the drama it
 * belongs to), on top of the uuid from Template_Info.
 */
package com.veldato.maiduidui.entry.drama;

import com.veldato.maiduidui.entry.Template_Info;

/**
 * 剧视频入口表
 */
public class DramaVideoEntryInfo extends Template_Info {

    private static final long serialVersionUID = 1L;

    //剧uuid
    private String dramaUuid;
    //视频标题
    private String videoTitle;
    //视频地址，URL地址
    private String videoUrl;

    public DramaVideoEntryInfo() {}

    /**
     * Sets only the inherited uuid; dramaUuid, videoTitle and videoUrl stay null until their
     * setters run, as they do with the no-argument constructor.
     */
    public DramaVideoEntryInfo(String uuid) {
        this.uuid = uuid;
    }

    public String getDramaUuid() {
        return dramaUuid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDramaUuid(String dramaUuid) {
        this.dramaUuid = dramaUuid;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


}
