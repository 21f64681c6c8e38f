/*
 * Carries two strings, first and second, to EventBus subscribers. post builds a new instance from
 * them and sends it non-sticky on the default EventBus, and the setters can change either value
 * later.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class PairEvent {
    public String first;

    public String second;

    public PairEvent(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public static void post(String first, String second) {
        EventBus.getDefault().post(new PairEvent(first, second));
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
