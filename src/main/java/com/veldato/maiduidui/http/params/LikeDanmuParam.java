/*
 * Like request for a danmu item, with int constants for the action and for the kind of item.
 */
package com.veldato.maiduidui.http.params;

public class LikeDanmuParam {
    /**
     * Both ints start at 0, so a new instance's operType equals ACTION_LIKE and its barrageType
     * equals DANMU_VOD. Nothing limits the setters to these constants.
     */
    public static final int ACTION_LIKE   = 0;
    public static final int ACTION_UNLIKE = 1;
    public static final int DANMU_COMMENT = 2;
    public static final int DANMU_POST    = 1;
    public static final int DANMU_VOD     = 0;
    private int barrageType;
    private int barrageUuid;
    private int operType;

    public int getBarrageType() {
        return this.barrageType;
    }

    public int getBarrageUuid() {
        return this.barrageUuid;
    }

    public int getOperType() {
        return this.operType;
    }

    public void setBarrageType(int barrageType) {
        this.barrageType = barrageType;
    }

    public void setBarrageUuid(int barrageUuid) {
        this.barrageUuid = barrageUuid;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }
}
