/*
 * Carries just the chat id, which is null until setChatUuid is called.
 */
package com.veldato.maiduidui.http.params;

//删除所有消息记录，即删除会话
public class ChatClearAllMsgParam {
    private String chatUuid;

    public String getChatUuid() {
        return chatUuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }
}
