/*
 * Carries the data for one block of the search page: hot keywords, search keyword entries of the
 * database entity type, the current query text, ad entries and an item type. Each list is stored
 * by reference and may be null, and no value is checked.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.List;

public class SearchModel {
    private List<HotKeywordModel> hotKeywordList;
    private List<VideoSearchKeyword> searchKeywordList;
    private String currentSearchKey;
    private List<AdInfoModel> searchAdList;
    /**
     * A plain int with no range enforced here.
     */
    private int itemType;

    public String getCurrentSearchKey() {
        return currentSearchKey;
    }

    public List<HotKeywordModel> getHotKeywordList() {
        return hotKeywordList;
    }

    public int getItemType() {
        return itemType;
    }

    public List<AdInfoModel> getSearchAdList() {
        return searchAdList;
    }

    public List<VideoSearchKeyword> getSearchKeywordList() {
        return searchKeywordList;
    }

    /**
     * The parameter is named keyword but it fills currentSearchKey.
     */
    public void setCurrentSearchKey(String keyword) {
        this.currentSearchKey = keyword;
    }

    public void setHotKeywordList(List<HotKeywordModel> hotKeywordList) {
        this.hotKeywordList = hotKeywordList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSearchAdList(List<AdInfoModel> searchAdList) {
        this.searchAdList = searchAdList;
    }

    public void setSearchKeywordList(List<VideoSearchKeyword> searchKeywordList) {
        this.searchKeywordList = searchKeywordList;
    }
}
