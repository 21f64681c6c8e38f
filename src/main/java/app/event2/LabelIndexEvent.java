/*
 * Carries a label, an index and a count, all set at construction. post sends a new instance
 * non-sticky on the default EventBus; note that the constructor takes the label first.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class LabelIndexEvent {

    public int index;

    public String label;

    public int count;



    public LabelIndexEvent(String label, int index, int count) {
        super();
        this.index = index;
        this.label = label;
        this.count = count;
    }

    public static void post(String label, int index, int count) {
        EventBus.getDefault().post(new LabelIndexEvent(label, index, count));
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {

        // A null label is returned as an empty string, so subscribers need no null check.
        return label == null ? "" : label;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
