package app.event;

import vy.c_2;

public class ErrorMessageEvent {

    public String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }

    /**
     * The message is not checked, so null or empty text is dispatched too.
     */
    public static void post(String message) {
        ErrorMessageEvent event = new ErrorMessageEvent(message);
        c_2.f().o(event);
    }

    public String getMessage() {
        return message;
    }
}
