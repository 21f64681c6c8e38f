/*
 * Display data for one entry in the anchor center: texts, an image URL, a name, and a jumpType
 * paired with a value string. Fields start null or 0 and change only through the setters, which
 * store input unchecked.
 */
package com.veldato.maiduidui.http.model;

/**
 * 主播中心入口显示样式
 */
public class AnchorCenterEntryModel {

    private String content;
    private String copywriting;
    private String imgUrl;
    /**
     * Kept as a raw int, and nothing in this class maps it to named types.
     */
    private int jumpType;
    private String name;
    private String value;

    public String getContent() {
        return content;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
