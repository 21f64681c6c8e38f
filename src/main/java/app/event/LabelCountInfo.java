/*
 * Plain holder of a label string and an int count with no declared constructor, so the fields
 * start as null and zero.
 */
package app.event;

public class LabelCountInfo {
    public String label;

    public int count;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
