/*
 * Wraps one error message string; post creates an instance and sends it to the default EventBus,
 * passing null through unchanged.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ErrorMessageEvent {

    public String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }

    public static void post(String message) {
        ErrorMessageEvent event = new ErrorMessageEvent(message);
        EventBus.getDefault().post(event);
    }

    public String getMessage() {
        return message;
    }
}
