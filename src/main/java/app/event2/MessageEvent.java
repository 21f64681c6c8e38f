/*
 * Carries one message string. post builds a new event from it and sends it through the default
 * EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public static void post(String message) {
        MessageEvent event = new MessageEvent(message);
        EventDispatcher.getDefault().post(event);
    }

    public String getMessage() {
        return message;
    }
}
