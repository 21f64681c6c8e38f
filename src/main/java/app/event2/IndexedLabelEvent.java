/*
 * Holds a mutable index and label, filled through fields or setters, and has no posting helper.
 */
package app.event2;

public class IndexedLabelEvent {

    public int index;

    public String label;

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public void setLabel(String x) {
        label = x;
    }

    public void setIndex(int x) {
        index = x;
    }
}
