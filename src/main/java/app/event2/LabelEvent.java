/*
 * Event carrying a single label string with a plain getter.
 */
package app.event2;

public class LabelEvent {

    public String label;

    public LabelEvent(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
