/*
 * Carries the fields of one push message as a serializable bean: identifiers, display text,
 * per-platform redirect targets, counters and an announcement object. The type parameter T sets
 * the type of messageBody alone, so one class can carry different payload shapes. Every other
 * member is a private field reached only through its getter and setter, with no checks or
 * conversions, and pushType is the single field given a non-zero default.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.libs.im.entity.SysAnnounce;

import java.io.Serializable;

/**
 * Java erases T at runtime, so code that builds instances from serialized data cannot learn the
 * payload type from the class alone and must supply it.
 */
public class PushModel<T> implements Serializable {
    /**
     * Android, iOS and mddUrl redirect targets are stored independently; nothing here chooses
     * between them.
     */
    private String androidUrl;
    private SysAnnounce announce;
    private String announceId;
    private String dataUuid;
    private String image;
    private String iosUrl;
    /**
     * isAlert and isNotification are ints, not booleans, and are stored as given.
     */
    private int isAlert;
    private int isNotification;
    private String mddUrl;
    private String medalSubUuid;
    private String memberUuid;
    private String message;
    /**
     * Typed payload; for Java serialization to succeed, the object stored here and the SysAnnounce
     * in announce must be serializable too, since neither field is transient.
     */
    private T messageBody;
    private int messageType;
    private String pushId;
    private int redirectType;
    private String title;
    /**
     * Count kept as given; negative or stale values are not corrected here.
     */
    private int unreadMsgCount;
    private String username;
    private int vodSactionNum;
    private int vodType;
    /**
     * Starts at 2 instead of 0, so an object never passed to setPushType reports 2.
     */
    private int pushType = 2;

    public String getAndroidUrl() {
        return this.androidUrl;
    }

    public SysAnnounce getAnnounce() {
        return this.announce;
    }

    public String getAnnounceId() {
        return this.announceId;
    }

    public String getDataUuid() {
        return this.dataUuid;
    }

    public String getImage() {
        return this.image;
    }

    public String getIosUrl() {
        return this.iosUrl;
    }

    public int getIsAlert() {
        return this.isAlert;
    }

    public int getIsNotification() {
        return this.isNotification;
    }

    public String getMddUrl() {
        return this.mddUrl;
    }

    public String getMedalSubUuid() {
        return this.medalSubUuid;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns the payload already typed as T, so the call site needs no cast; null until set.
     */
    public T getMessageBody() {
        return this.messageBody;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getPushId() {
        return this.pushId;
    }

    public int getPushType() {
        return this.pushType;
    }

    public int getRedirectType() {
        return this.redirectType;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUnreadMsgCount() {
        return this.unreadMsgCount;
    }

    public String getUsername() {
        return this.username;
    }

    public int getVodSactionNum() {
        return this.vodSactionNum;
    }

    public int getVodType() {
        return this.vodType;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAnnounce(SysAnnounce announce) {
        this.announce = announce;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public void setIsNotification(int isNotification) {
        this.isNotification = isNotification;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMedalSubUuid(String medalSubUuid) {
        this.medalSubUuid = medalSubUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBody(T messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVodSactionNum(int vodSactionNum) {
        this.vodSactionNum = vodSactionNum;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
