/*
 * Carries a danmu send request aimed at a post or a comment: barrageType is compared against the
 * TYPE_POST and TYPE_COMMENT constants, and uuid names the target of that kind. color and
 * tempDanmuModel are transient and stay in memory only.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

public class SendPostDanmuParam extends BaseParam {

    public static final int TYPE_POST = 0;//发帖弹幕
    public static final int TYPE_COMMENT = 1;//评论弹幕

    private String barrageUuid;
    private String uuid;//帖子或者评论的uuid
    /**
     * Deprecated and transient, so the value setColor stores never leaves this object through
     * serialization.
     */
    @Deprecated
    private transient String color;
    private String content;
    private int times;

    /**
     * Defaults to 0, which equals TYPE_POST, so a request built without setBarrageType targets a
     * post.
     */
    private int barrageType;//弹幕类型 0帖子弹幕 1评论弹幕

    /**
     * Transient, so the DanmuModel kept here stays with this object and is not serialized.
     */
    private transient DanmuModel tempDanmuModel;

    public int getBarrageType() {
        return barrageType;
    }

    public String getBarrageUuid() {
        return barrageUuid;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public DanmuModel getTempDanmuModel() {
        return tempDanmuModel;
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

    public void setBarrageUuid(String barrageUuid) {
        this.barrageUuid = barrageUuid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTempDanmuModel(DanmuModel tempDanmuModel) {
        this.tempDanmuModel = tempDanmuModel;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
