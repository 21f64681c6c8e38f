/*
 * Holds one tab of the gift panel with its gifts. uuid, name and the gift list have setters, so a
 * tab can be built or refilled locally, while isDefault can only come from the response.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * 礼物面板的一个 tab：uuid、名字、是否默认选中和其中的礼物。
 */
public class LiveGiftTabModel {

    private String uuid;
    private String name;
    /**
     * An int flag rather than a boolean, with no setter.
     */
    private int isDefault;
    private List<LiveGiftModel> giftList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public List<LiveGiftModel> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<LiveGiftModel> giftList) {
        this.giftList = giftList;
    }
}
