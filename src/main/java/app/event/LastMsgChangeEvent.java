/*
 * Reports the latest message of a chat: its uuid, an int message type and the content text. post
 * fills a new instance through setters and sends it to the default EventBus. toString prints all
 * three fields, quoting the two strings, for logging.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class LastMsgChangeEvent {

    public String chatUuid;

    public String content;

    public int  msgType;

    public LastMsgChangeEvent() {
    }


    /**
     * The parameter order is chatUuid, msgType, content, with the int in the middle, unlike the
     * field order.
     */
    public static void post(String chatUuid, int msgType, String content) {
        LastMsgChangeEvent event = new LastMsgChangeEvent();
        event.setChatUuid(chatUuid);
        event.setMsgType(msgType);
        event.setContent(content);
        EventBus.getDefault().post(event);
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
