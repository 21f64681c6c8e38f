/*
 * Holds one category tab of the search result page. Both fields have setters, so tabs can also be
 * built locally.
 */
package com.veldato.maiduidui.http.model;

/**
 * 搜索结果页的一个分类 tab：类型和名字。
 */
public class SearchTabModel {

    /**
     * An int type code that tells the tabs apart. The name is only the label.
     */
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
