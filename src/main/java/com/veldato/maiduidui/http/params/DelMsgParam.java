/*
 * Carries one message uuid, given to the constructor and changeable later through setMsgUuid.
 */
package com.veldato.maiduidui.http.params;

public class DelMsgParam {
    private String msgUuid;

    public DelMsgParam(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }
}
