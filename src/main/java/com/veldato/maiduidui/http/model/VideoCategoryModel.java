/*
 * Describes one video category module: a String uuid, int moduleType and limitNum, a title and a
 * list of VideoContentModel entries. Accessors only store and return values; title and the entry
 * list carry @TransformHKParam.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class VideoCategoryModel {

    private String uuid;
    private int moduleType;
    /**
     * Stored alongside the entry list but never applied to it here, so the list may hold more
     * items than limitNum.
     */
    private int limitNum;
    @TransformHKParam
    private String title;
    @TransformHKParam
    private List<VideoContentModel> psVodModuleEntryList;

    public int getLimitNum() {
        return limitNum;
    }

    public int getModuleType() {
        return moduleType;
    }

    public List<VideoContentModel> getPsVodModuleEntryList() {
        return psVodModuleEntryList;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPsVodModuleEntryList(List<VideoContentModel> psVodModuleEntryList) {
        this.psVodModuleEntryList = psVodModuleEntryList;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
