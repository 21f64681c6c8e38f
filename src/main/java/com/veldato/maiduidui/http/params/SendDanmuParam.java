/*
 * Carries the fields of a video danmu send request on top of BaseParam: ids for the barrage, role,
 * saction and video, the text, a time value, an ad flag, an emoji flag and an optional list of
 * emoji ids. Two fields, color and tempDanmuModel, are transient, so serializers that honor that
 * modifier leave them out. tempDanmuModel keeps a DanmuModel in memory alongside the request
 * values.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import java.util.List;

public class SendDanmuParam extends BaseParam {

    /**
     * barrageUuid : barrageUuid
     * color : color
     * content : content
     * isBarrageEmoji : 0
     * roleUuid : roleUuid
     * sactionUuid : sactionUuid
     * times : 0
     * vodUuid : vodUuid
     */

    private String barrageUuid;
    @Deprecated
    private transient String color;
    private String content;
    /**
     * Starts explicitly at 0, the same as the int default, and changes only through setIsAd.
     */
    private int isAd = 0;
    private int isBarrageEmoji;
    private String roleUuid;
    private String sactionUuid;
    private int times;
    private String vodUuid;
    //表情列表
    private List<Integer> emojiUuidList;

    /**
     * Transient, so it travels only in memory with this object.
     */
    private transient DanmuModel tempDanmuModel;


    public String getBarrageUuid() {
        return barrageUuid;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public List<Integer> getEmojiUuidList() {
        return emojiUuidList;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsBarrageEmoji() {
        return isBarrageEmoji;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public DanmuModel getTempDanmuModel() {
        return tempDanmuModel;
    }

    public int getTimes() {
        return times;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setBarrageUuid(String barrageUuid) {
        this.barrageUuid = barrageUuid;
    }

    @Deprecated
    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmojiUuidList(List<Integer> emojiUuidList) {
        this.emojiUuidList = emojiUuidList;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsBarrageEmoji(int isBarrageEmoji) {
        this.isBarrageEmoji = isBarrageEmoji;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setTempDanmuModel(DanmuModel tempDanmuModel) {
        this.tempDanmuModel = tempDanmuModel;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
