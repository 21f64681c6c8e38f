/*
 * Holds one search result group: an int type, a title, and a VideoContentModel list with two
 * counts, vodNum and vodListSize.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class VideoSearchModel {

    private int type;
    /**
     * vodNum and vodListSize are stored on their own; neither is computed from vodList, so they
     * may differ from vodList.size() unless the code setting them keeps them aligned.
     */
    private int vodNum;
    private String title;
    private int vodListSize;
    private List<VideoContentModel> vodList;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<VideoContentModel> getVodList() {
        return vodList;
    }

    public int getVodListSize() {
        return vodListSize;
    }

    public int getVodNum() {
        return vodNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVodList(List<VideoContentModel> vodList) {
        this.vodList = vodList;
    }

    public void setVodListSize(int vodListSize) {
        this.vodListSize = vodListSize;
    }

    public void setVodNum(int vodNum) {
        this.vodNum = vodNum;
    }
}
