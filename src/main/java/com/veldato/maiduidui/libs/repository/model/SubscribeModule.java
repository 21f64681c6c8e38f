/*
 * Holds a subscription's data in a Serializable bean: ids, status and type codes, two long time
 * values, texts and a cover image. It offers plain getters and setters with no checks, so any
 * values stored come back unchanged.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.io.Serializable;

public class SubscribeModule implements Serializable {

    /**
     * Kept as an int despite its name, so setters and getters pass ints.
     */
    private int subscribeEventUuid;
    private int subscribeStatus;
    /**
     * Stored as a raw long; no unit or time zone conversion happens in this class.
     */
    private long scheduleDateTime;//预约时间
    private int subscribeType;
    /**
     * The title, subtitle and copywriting fields carry TransformHKParam, while the cover image and
     * schedule text do not.
     */
    @TransformHKParam
    private String subscribeTitle;//预约标题
    @TransformHKParam
    private String subscribeSubTitle;//预约第二标题
    @TransformHKParam
    private String subscribeCopywriting;//预约标题文案
    private String subscribeCoverImage; //预约封面
    private long subscribeOnlineTime;//上映时间
    private String scheduleText;//预约时间文案
    private int showVodStar;//预约展示明星


    public int getSubscribeEventUuid() {
        return subscribeEventUuid;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public long getScheduleDateTime() {
        return scheduleDateTime;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public String getSubscribeTitle() {
        return subscribeTitle;
    }

    public String getSubscribeSubTitle() {
        return subscribeSubTitle;
    }

    public String getSubscribeCopywriting() {
        return subscribeCopywriting;
    }

    public String getSubscribeCoverImage() {
        return subscribeCoverImage;
    }

    public long getSubscribeOnlineTime() {
        return subscribeOnlineTime;
    }

    public String getScheduleText() {
        return scheduleText;
    }

    public int getShowVodStar() {
        return showVodStar;
    }

    public void setSubscribeEventUuid(int subscribeEventUuid) {
        this.subscribeEventUuid = subscribeEventUuid;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public void setScheduleDateTime(long scheduleDateTime) {
        this.scheduleDateTime = scheduleDateTime;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setSubscribeTitle(String subscribeTitle) {
        this.subscribeTitle = subscribeTitle;
    }

    public void setSubscribeSubTitle(String subscribeSubTitle) {
        this.subscribeSubTitle = subscribeSubTitle;
    }

    public void setSubscribeCopywriting(String subscribeCopywriting) {
        this.subscribeCopywriting = subscribeCopywriting;
    }

    public void setSubscribeCoverImage(String subscribeCoverImage) {
        this.subscribeCoverImage = subscribeCoverImage;
    }

    public void setSubscribeOnlineTime(long subscribeOnlineTime) {
        this.subscribeOnlineTime = subscribeOnlineTime;
    }

    public void setScheduleText(String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public void setShowVodStar(int showVodStar) {
        this.showVodStar = showVodStar;
    }


    public void test() {
    }
}
