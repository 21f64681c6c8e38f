/*
 * Carries an int code and a message; send builds one and calls the instance post, which sends this
 * very object to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class PayloadEvent {
    public int code;

    public String message;

    public static void send(final int code, String message) {
        PayloadEvent event = new PayloadEvent(code, message);
        event.post();
    }

    public final void post() {
        EventBus.getDefault().post(this);
    }

    public PayloadEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
