package com.veldato.maiduidui.http.model;

/**
 * 剧集的收藏和订阅状态
 */
public class CollectionAndSubVodModel {

    /** 1 when the vod is collected; its readers compare with 1. */
    private int collection;
    private boolean sub;
    private SettingModel setting;

    public int isCollection() {
        return collection;
    }

    public boolean isSub() {
        return sub;
    }

    public SettingModel getSetting() {
        return setting;
    }
}
