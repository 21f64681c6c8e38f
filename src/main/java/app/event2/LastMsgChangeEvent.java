/*
 * Carries the latest message of a chat, with its chat id, message type and content, to
 * subscribers. The class declares no constructor, so post fills a blank instance through its
 * setters and then sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class LastMsgChangeEvent {

    public String chatUuid;
    public int msgType;
    public String content;

    /**
     * The serverID argument is stored as the chat uuid. All fields are set before the event is
     * posted.
     */
    public static void post(String serverID, int type, String content) {
        LastMsgChangeEvent event = new LastMsgChangeEvent();
        event.setChatUuid(serverID);
        event.setContent(content);
        event.setMsgType(type);
        EventDispatcher.getDefault().post(event);
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getContent() {
        return content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "LastMsgChangeEvent{" +
                "chatUuid='" + chatUuid + '\'' +
                ", msgType=" + msgType +
                ", content='" + content + '\'' +
                '}';
    }
}
