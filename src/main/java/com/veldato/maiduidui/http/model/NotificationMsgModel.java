/*
 * Wraps a numeric message type and an optional SystemMsgModel payload.
 */
package com.veldato.maiduidui.http.model;

public class NotificationMsgModel {
    /**
     * Codes 1 to 4 are defined for msgType. An unset msgType is 0 and matches none of them, and
     * setMsgType accepts any int.
     */
    public static final int VOTE = 1;
    public static final int SYS = 2;
    public static final int SUBSCRIBE = 3;
    public static final int ACTION = 4;
    private int msgType;
    private SystemMsgModel systemMsgModel;

    public int getMsgType() {
        return msgType;
    }

    public SystemMsgModel getSystemMsgModel() {
        return systemMsgModel;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSystemMsgModel(SystemMsgModel systemMsgModel) {
        this.systemMsgModel = systemMsgModel;
    }
}
