/*
 * Plain holder for one recommendation reason: a name, a description, a tag with its style, and a
 * redirect made of data plus an int type. It has no logic beyond getters and setters.
 */
package com.veldato.maiduidui.libs.repository.model;

public class RecommendReason {
    private String name;
    private String desc;
    private String tag;
    private String tagStyle;
    /**
     * Read through its own getter, separately from redirectType; no code here pairs the two or
     * checks that they agree.
     */
    private String redirectData;//跳转地址
    private int redirectType;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getRedirectData() {
        return redirectData;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getTag() {
        return tag;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectData(String redirectData) {
        this.redirectData = redirectData;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }
}
