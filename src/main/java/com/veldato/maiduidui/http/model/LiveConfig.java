/*
 * Holds a room's link-mic and PK switches, with linkChat 1 for allowed and 0 for not; being
 * Serializable, it can be passed whole between components.
 */
package com.veldato.maiduidui.http.model;

import java.io.Serializable;

public class LiveConfig implements Serializable {
    private int linkChat;//是否能打开连麦 1 可以 0 不可以
    private int linkPk;

    public int getLinkChat() {
        return linkChat;
    }

    public int getLinkPk() {
        return linkPk;
    }

    public void setLinkChat(int linkChat) {
        this.linkChat = linkChat;
    }

    public void setLinkPk(int linkPk) {
        this.linkPk = linkPk;
    }
}
