/*
 * Reports a task state as a name, an enabled flag, a count and a message. post fills a new
 * instance through setters and sends it to the default EventBus. The parameter order is name,
 * enabled, count, message, with the message last and not in field order.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TaskStateEvent {

    public String name;

    public String message;

    public boolean enabled;

    public int count;

    public static void post(String name, boolean enabled, int count, String message) {
        TaskStateEvent event = new TaskStateEvent();
        event.setName(name);
        event.setEnabled(enabled);
        event.setCount(count);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    public TaskStateEvent() {

    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }
}
