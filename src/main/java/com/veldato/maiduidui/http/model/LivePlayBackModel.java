/*
 * Data holder for one live playback entry. It inherits the video content fields of
 * VideoContentModel and adds the anchor's statistics, a nickname, an avatar URL string, the
 * vodSactionOriUrl string and a local selection flag. Each of these is a plain field read and
 * written through its accessors.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class LivePlayBackModel extends VideoContentModel {

    private LivePlaybackAnchorInfo anchorInfo;
    private String vodSactionOriUrl;
    private String nickName;
    private String headimgurl;

    /**
     * Starts false and changes only through setEditSelected. Its getter isEditSelected and setter
     * setEditSelected pair as the bean property editSelected.
     */
    private boolean isEditSelected;

    public LivePlaybackAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVodSactionOriUrl() {
        return vodSactionOriUrl;
    }

    public boolean isEditSelected() {
        return isEditSelected;
    }

    public void setAnchorInfo(LivePlaybackAnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setEditSelected(boolean editSelected) {
        isEditSelected = editSelected;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVodSactionOriUrl(String vodSactionOriUrl) {
        this.vodSactionOriUrl = vodSactionOriUrl;
    }
}
