/*
 * Carries one message to send into a chat: an int type code and a ChatMsgBean holding the content.
 */
package com.veldato.maiduidui.http.model;

/**
 * 播放器分享操作模型
 **/
public class ShareToChatModel {

    /* 消息类型，1 文字，2 视频 3图片*/
    private int msgType;
    /* 消息内容*/
    private ChatMsgBean data;

    public ChatMsgBean getData() {
        return data;
    }

    /**
     * Not checked against the three listed codes; any int is stored.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setData(ChatMsgBean data) {
        this.data = data;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
