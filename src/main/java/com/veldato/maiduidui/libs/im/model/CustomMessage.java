/*
 * Wraps a message body of any type with a conversation type and a target user id. The body becomes
 * a JSON string on demand, and every message reports the same priority.
 */
package com.veldato.maiduidui.libs.im.model;

import app.util5.JsonUtils2;

public class CustomMessage<T> {

    /**
     * Codes passed to the constructor or setConversationType; nothing here checks that a value is
     * one of these two.
     */
    public static final int CONVERSATION_TYPE_C2C = 1000;
    public static final int CONVERSATION_TYPE_GROUP = 2000;

    private int mConversationType;

    private T data;
    private String toUserID;

    public CustomMessage(int conversationType) {
        this.mConversationType = conversationType;
    }

    /**
     * A null body gives an empty string without calling the JSON helper.
     */
    public String getDataAsString() {
        if (this.data == null) {
            return "";
        }
        return JsonUtils2.toJson4(this.data);
    }

    public int getConversationType() {
        return mConversationType;
    }

    public T getData() {
        return data;
    }

    /**
     * Ignores this message's fields and reads the static ImSettingModel.PRIORITY_LEVEL_NORMAL at
     * call time, so reassigning that field changes the result for all messages.
     */
    public String getPriority() {
        return ImSettingModel.PRIORITY_LEVEL_NORMAL;
    }

    public String getToUserID() {
        return toUserID;
    }

    public void setConversationType(int conversationType) {
        mConversationType = conversationType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setToUserID(String toUserID) {
        this.toUserID = toUserID;
    }
}
