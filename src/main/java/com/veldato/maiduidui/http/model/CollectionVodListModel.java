package com.veldato.maiduidui.http.model;

/**
 * One drama in the member's collection list: its covers, name, episode counts and play count.
 */
public class CollectionVodListModel {

    private String uuid;
    private String coverImage;
    private String downImage;
    private String sideImage;
    private String name;
    private int totalNum;
    private long playNum;
    private int isVip;
    private long time;
    private int num;
    private int updateNum;
    private int topNewNum;
    private int seq;
    /** Not sent by the server: the title line count shared by the two items of a row. */
    private transient int titleLineNum;

    public String getUuid() {
        return uuid;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDownImage() {
        return downImage;
    }

    public String getSideImage() {
        return sideImage;
    }

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getPlayNum() {
        return playNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public int getTopNewNum() {
        return topNewNum;
    }

    public int getSeq() {
        return seq;
    }

    public void setTitleLineNum(int titleLineNum) {
        this.titleLineNum = titleLineNum;
    }
}
