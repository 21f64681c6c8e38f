/*
 * Carries a name, an enabled flag, an int code and a message to EventBus subscribers. post builds
 * a fresh instance, sets all four values through setters and sends it non-sticky on the default
 * EventBus. The empty constructor leaves the fields at Java defaults, meaning null strings, false
 * and zero, for callers that fill it by hand.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class StateEvent {

    public String name;

    public boolean enabled;

    public int code;

    public String message;

    public StateEvent() {

    }

    public static void post(String name, boolean enabled, int code, String message) {
        StateEvent event = new StateEvent();
        event.setName(name);
        event.setEnabled(enabled);
        event.setCode(code);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCode(int code) {
        this.code = code;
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
