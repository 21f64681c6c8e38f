/*
 * Data holder for one message in a subscription message list: its banner, content and label, a
 * redirect type and value, send time, status and the subscription it belongs to. Instances come
 * from the static create factory, which builds the object from a key-value map instead of copying
 * the entries one by one. Apart from create, the class has only getters and setters.
 */
package com.veldato.maiduidui.http.model;

import java.util.Map;

import app.util5.JsonUtils2;

import org.json.JSONObject;

public class SubscribeMsgListModel {
    private int id;
    private String msgBanner;
    private String msgContent;
    private String msgLabel;
    private int redirectType;
    /**
     * Kept as text next to the numeric redirectType; nothing in this class reads either one.
     */
    private String redirectValue;
    /**
     * Stored as a String; nothing here parses it as a time.
     */
    private String sendTime;
    private int status;
    private int subscribeType;
    private String subscribeUuid;


    /**
     * Turns the map into an org.json JSONObject, takes its JSON text and parses that text with
     * JsonUtils2 into this class, so filling the fields is left to that parser.
     */
    public static SubscribeMsgListModel create(Map<String, Object> map) {
        return JsonUtils2.fromJson3(SubscribeMsgListModel.class, new JSONObject(map).toString());
    }

    public int getId() {
        return id;
    }

    public String getMsgBanner() {
        return msgBanner;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgLabel() {
        return msgLabel;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public String getSubscribeUuid() {
        return subscribeUuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgBanner(String msgBanner) {
        this.msgBanner = msgBanner;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgLabel(String msgLabel) {
        this.msgLabel = msgLabel;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setSubscribeUuid(String subscribeUuid) {
        this.subscribeUuid = subscribeUuid;
    }
}
