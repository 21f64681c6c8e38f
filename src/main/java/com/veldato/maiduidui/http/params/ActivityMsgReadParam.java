/*
 * Adds the id of the activity message to the fields that BaseParam supplies.
 */
package com.veldato.maiduidui.http.params;

/**
 * Marks one activity message read.
 */
public class ActivityMsgReadParam extends BaseParam {
    private String messageId;

    /**
     * The id is set here and can be replaced later through the setter.
     */
    public ActivityMsgReadParam(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
