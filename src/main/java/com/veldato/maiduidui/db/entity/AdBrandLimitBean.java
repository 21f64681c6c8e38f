/*
 * Maps one row of the AD_BRAND_SHOW_LIMIT table, keeping per-uuid display counters and timestamps
 * as plain fields whose getters and setters Room uses to read and write the columns.
 */
package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AD_BRAND_SHOW_LIMIT")
public class AdBrandLimitBean {
    /**
     * On insert, Room treats an id of 0 as unset and lets SQLite assign the next rowid, so new
     * rows should leave id at its default; updates and deletes match rows by this value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;


    /**
     * No unique index is declared, so several rows may share the same uuid unless the DAO prevents
     * it.
     */
    private String uuid;

    /**
     * 数据更新时间
     */
    private long updateTime;

    /**
     * 每日最大闪屏次数
     */
    private int dayTime;

    /**
     * 每小时闪屏次数
     */
    private int hourTime;

    /**
     * 最后一次广告展示时间
     */
    private long lastShowTime;

    public int getDayTime() {
        return dayTime;
    }

    public int getHourTime() {
        return hourTime;
    }

    public int getId() {
        return id;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }

    public void setHourTime(int hourTime) {
        this.hourTime = hourTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "AdBrandLimitBean{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", updateTime=" + updateTime +
                ", dayTime=" + dayTime +
                ", hourTime=" + hourTime +
                ", lastShowTime=" + lastShowTime +
                '}';
    }
}
