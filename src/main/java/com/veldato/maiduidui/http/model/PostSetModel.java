/*
 * Holds a post uuid and two int flags for the selected and top settings.
 */
package com.veldato.maiduidui.http.model;

public class PostSetModel {

    private String postUuid;
    /**
     * Both flags are ints that stay 0 until set, which is the default case named in their notes.
     */
    private int isSelected; // 操作是否为加精  0 . 取消加精(默认)   1 加精
    private int isTop;// 操作是否为 置顶,  0 , 是分版块置顶(默认值)  1 , 板块置顶

    public int getIsSelected() {
        return isSelected;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
