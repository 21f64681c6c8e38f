/*
 * Carries one int, stored in number and read or written as the type. post sends a new instance
 * non-sticky on the default EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class TypeEvent {

    public int number;

    public TypeEvent(int number) {
        super();
        this.number = number;
    }

    public static void post(int type) {
        EventBus.getDefault().post(new TypeEvent(type));
    }

    public void setType(int x) {
        number = x;
    }

    public int getType() {
        return number;
    }
}
