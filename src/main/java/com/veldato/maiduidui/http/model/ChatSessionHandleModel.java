/*
 * Carries only a chat uuid, which stays null until setChatUuid is called.
 */
package com.veldato.maiduidui.http.model;

public class ChatSessionHandleModel {

    private String chatUuid;


    public String getChatUuid() {
        return chatUuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }
}
