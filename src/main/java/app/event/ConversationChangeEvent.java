/*
 * Reports a change to one conversation: its chat uuid, a title and an int count. The static post
 * fills a new instance through its setters and sends it to the default EventBus. The no-argument
 * constructor leaves both strings null and the count zero until the setters run.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ConversationChangeEvent {

    public String chatUuid;

    public String title;

    public int count;

    public ConversationChangeEvent() {

    }

    public static void post(String chatUuid, String title, int count) {
        ConversationChangeEvent event = new ConversationChangeEvent();
        event.setChatUuid(chatUuid);
        event.setTitle(title);
        event.setCount(count);
        EventBus.getDefault().post(event);
    }

    public int getCount() {
        return count;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
