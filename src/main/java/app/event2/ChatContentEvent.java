/*
 * Carries a chat identifier, a count, a kind flag and text content to event-bus subscribers. The
 * two static helpers differ only in the kind they stamp on the event, 1 or 0, and both post at
 * once through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class ChatContentEvent {

    public String chatUuid;
    public int count;
    public String content;
    public int kind;

    public ChatContentEvent(String chatUuid, int count, int kind, String content) {
        this.chatUuid = chatUuid;
        this.count = count;
        this.kind = kind;
        this.content = content;
    }

    /**
     * Same as postWithKindZero except that kind is fixed to 1. Subscribers tell the two apart
     * through getKind.
     */
    public static void postWithKindOne(String chatUuid, int count, String content) {
        EventDispatcher.getDefault().post(new ChatContentEvent(chatUuid, count, 1, content));
    }

    public static void postWithKindZero(String chatUuid, int count, String content) {
        EventDispatcher.getDefault().post(new ChatContentEvent(chatUuid, count, 0, content));
    }

    public int getCount() {
        return count;
    }

    public int getKind() {
        return kind;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getContent() {
        return content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }
}
