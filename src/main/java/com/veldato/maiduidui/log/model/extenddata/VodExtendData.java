/*
 * Plain holder for three nullable Integer flags about one video item, each read and written
 * through its own getter and setter; a flag never set stays null, not 0.
 */
package com.veldato.maiduidui.log.model.extenddata;

/**
 * @desc   视频字段
 */
public class VodExtendData{

    //是否缓存，1：缓存；0：未缓存
    private Integer vod_cache;
    //是否走播放策略，1：走；0：未走
    private Integer vod_view;
    //是否vip资源
    private Integer vod_vip;

    public Integer getVod_cache() {
        return vod_cache;
    }

    public Integer getVod_view() {
        return vod_view;
    }

    public Integer getVod_vip() {
        return vod_vip;
    }

    public void setVod_cache(Integer vod_cache) {
        this.vod_cache = vod_cache;
    }

    public void setVod_view(Integer vod_view) {
        this.vod_view = vod_view;
    }

    public void setVod_vip(Integer vod_vip) {
        this.vod_vip = vod_vip;
    }
}
