/*
 * Describes one barrage item to send for server-side caching: which kind of target it belongs to,
 * the time point to insert it at, and its content string.
 */
package com.veldato.maiduidui.http.params;

/**
 * 发送弹幕到服务器缓存中
 */
public class PostBarrageCacheParam {

    /**弹幕对应帖
     * 子*/
    public static final int TYPE_POST = 0;
    /**
     * 弹幕对应评
     * 论
     */
    public static final int TYPE_COMMENT = 1;
    /**
     * Meant to hold TYPE_POST or TYPE_COMMENT, but nothing checks this; the default int value 0 is
     * the same as TYPE_POST.
     */
    private int barrageType;
    /**
     * 插入到的时间点位置
     */
    private int times;
    /**
     * 内容(包括assId)
     */
    private String uuid;

    public int getBarrageType() {
        return barrageType;
    }

    public int getTimes() {
        return times;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBarrageType(int barrageType) {
        this.barrageType = barrageType;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
