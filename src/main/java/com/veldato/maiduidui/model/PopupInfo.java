/*
 * Mutable, generic description of a popup message: its text, image, links, display and delivery
 * codes, a weight, an interval and a validity window. The type parameter fixes the class of the
 * attached dataInfo payload, and the static getDataInfoTypeByType lets a caller choose that class
 * from the numeric dataType before filling the object. isExpire reads only the window's end
 * against the system clock.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * As a Serializable class, serializing an instance with Java object streams also needs dataInfo's
 * runtime class to be serializable.
 */
public class PopupInfo<T> implements Serializable {
    /**
     * Named values for pushMethod and showType; the setters take any int and do not check against
     * these.
     */
    public static final int PUSH_METHOD_PULL = 1;
    public static final int PUSH_METHOD_PUSH = 0;
    public static final int PUSH_SHOW_TYPE_IMAGE = 1;
    public static final int PUSH_SHOW_TYPE_INFO = 0;
    private String buttonText;
    private String content;
    /**
     * Declared as T, so its class comes from how the instance was typed; nothing here ties it to
     * dataType.
     */
    private T dataInfo;
    private int dataType;
    private String dataUrl;
    private String dataUuid;
    private String image;
    private int interval;
    private String mddUrl;
    private String pushId;
    private int pushMethod;
    private int showType;
    private String specificTabUuid;
    private String title;
    private String userId;
    private long uuid;
    /**
     * validTimeEnd is compared with System.currentTimeMillis, so it is epoch milliseconds;
     * validTimeBegin is stored but no method here reads it besides its getter.
     */
    private long validTimeBegin;
    private long validTimeEnd;
    private int weight;

    /**
     * Payload class used when dataType is 2, holding two int fields with no validation.
     */
    public static class DataInfo {
        private int vodSactionNum;
        private int vodType;

        public int getVodSactionNum() {
            return this.vodSactionNum;
        }

        public int getVodType() {
            return this.vodType;
        }

        public void setVodSactionNum(int vodSactionNum) {
            this.vodSactionNum = vodSactionNum;
        }

        public void setVodType(int vodType) {
            this.vodType = vodType;
        }
    }

    // Data type 2 carries a DataInfo payload; any other type is left untyped.
    public static Type getDataInfoTypeByType(int dataType) {
        return dataType == 2 ? DataInfo.class : Object.class;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getContent() {
        return this.content;
    }

    public T getDataInfo() {
        return this.dataInfo;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getDataUrl() {
        return this.dataUrl;
    }

    public String getDataUuid() {
        return this.dataUuid;
    }

    public String getImage() {
        return this.image;
    }

    public int getInterval() {
        return this.interval;
    }

    public String getMddUrl() {
        return this.mddUrl;
    }

    public String getPushId() {
        return this.pushId;
    }

    public int getPushMethod() {
        return this.pushMethod;
    }

    public int getShowType() {
        return this.showType;
    }

    public String getSpecificTabUuid() {
        return this.specificTabUuid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserId() {
        return this.userId;
    }

    public long getUuid() {
        return this.uuid;
    }

    public long getValidTimeBegin() {
        return this.validTimeBegin;
    }

    public long getValidTimeEnd() {
        return this.validTimeEnd;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean isExpire() {
        // An end of zero or below means no expiry, so the popup never counts as expired; otherwise
        // it expires only once the clock is strictly past the end, e.g. end 1000 gives false at
        // 1000 and true at 1001.
        long end = this.validTimeEnd;
        return end > 0 && System.currentTimeMillis() > end;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes any T regardless of dataType, so a caller must keep the two consistent for
     * getDataInfoTypeByType to describe the stored payload.
     */
    public void setDataInfo(T dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushMethod(int pushMethod) {
        this.pushMethod = pushMethod;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSpecificTabUuid(String specificTabUuid) {
        this.specificTabUuid = specificTabUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setValidTimeBegin(long validTimeBegin) {
        this.validTimeBegin = validTimeBegin;
    }

    public void setValidTimeEnd(long validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
