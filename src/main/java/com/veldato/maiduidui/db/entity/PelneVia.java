package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "T_VOD_HISTORY")
public class PelneVia {

    /**
     * For an int key with autoGenerate, Room treats 0 as unset on insert, so SQLite assigns the
     * next rowid. For example, a fresh object with id 0 inserted into an empty table gets row id
     * 1. The insert call returns that id rather than setting it on the object.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String cornerImage;
    private int duration;
    /**
     * isDel, isOver, isThird and isVip are plain ints with no range check. Any value the caller
     * sets is stored as is.
     */
    private int isDel;
    private int isOver;
    private int isThird;
    private int isVip;
    private String memberUuid;
    private String name;
    private String nextSactionUuid;
    private int num;
    /**
     * The percentage is kept as text, so the table cannot do numeric comparisons on it without a
     * cast.
     */
    private String percent;
    private String sactionUuid;
    private String sideImage;
    /**
     * time and duration are separate ints set independently. Nothing here keeps time within
     * duration.
     */
    private int time;
    private long updateTime;
    private int uuid;
    private int vodType;
    private String vodUuid;

    public String getCornerImage() {
        return cornerImage;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsOver() {
        return isOver;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getName() {
        return name;
    }

    public String getNextSactionUuid() {
        return nextSactionUuid;
    }

    public int getNum() {
        return num;
    }

    public String getPercent() {
        return percent;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public String getSideImage() {
        return sideImage;
    }

    public int getTime() {
        return time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextSactionUuid(String nextSactionUuid) {
        this.nextSactionUuid = nextSactionUuid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
