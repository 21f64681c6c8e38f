package com.veldato.maiduidui.http.model;

/**
 * 剧集的收藏和订阅状态
 */
public class CollectionAndSubVodModel {

    private boolean collection;
    private boolean sub;
    private SettingModel setting;

    public boolean isCollection() {
        return collection;
    }

    public boolean isSub() {
        return sub;
    }

    public SettingModel getSetting() {
        return setting;
    }
}
