// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. A chat message: its text, its extra contents, who it is to or from.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.Content;
import com.hyphenate.helpdesk.model.ToCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Message {
    public enum Direct {
        SEND,
        RECEIVE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final Direct direct;
    private final String from;
    private final String to;
    private final String text;
    private final List<Content> contents = new ArrayList<>();
    private final long msgTime = System.currentTimeMillis();

    public Message(Direct direct, String from, String to, String text) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public static Message createTxtSendMessage(String text, String to) {
        return new Message(Direct.SEND, ChatClient.getInstance().currentUserName(), to, text);
    }

    /** A request, sent to {@code to}, to be passed from the robot to a human agent. */
    public static Message createTranferToKefuMessage(String to, ToCustomServiceInfo info) {
        Message message = new Message(Direct.SEND, ChatClient.getInstance().currentUserName(), to, "");
        message.addContent(info);
        return message;
    }

    public void addContent(Content content) {
        if (content != null) {
            contents.add(content);
        }
    }

    public List<Content> getContents() {
        return contents;
    }

    public String messageId() {
        return msgId;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long messageTime() {
        return msgTime;
    }
}
