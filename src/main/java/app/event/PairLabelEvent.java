/*
 * Event holding a label and two integers; the static post helper builds one and sends it on the
 * default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class PairLabelEvent {
    public int first;
    public String label;
    public int second;

    public PairLabelEvent(String label, int first, int second) {
        this.first = first;
        this.label = label;
        this.second = second;
    }

    public static void post(String label, int first, int second) {
        EventBus.getDefault().post(new PairLabelEvent(label, first, second));
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }

    public String getLabel() {
        // A null label reads back as an empty string, so subscribers can use it without a null
        // check.
        String label = this.label;
        return label == null ? "" : label;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
