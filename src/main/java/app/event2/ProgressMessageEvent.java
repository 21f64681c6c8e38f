/*
 * Carries a progress number and a message.
 */
package app.event2;

import app.bus.EventDispatcher;

public class ProgressMessageEvent {

    public int progress;
    public String message;

    public ProgressMessageEvent(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }

    public static void postNew(int progress, String message) {
        ProgressMessageEvent event = new ProgressMessageEvent(progress, message);
        event.post();
    }

    /**
     * Sends this same object, so a caller can build an event, change it and then post it. postNew
     * does the building and posting in one step.
     */
    public final void post() {
        EventDispatcher.getDefault().post(this);
    }
}
