/*
 * Event carrying one mutable string value, exposed through a public field and accessors.
 */
package app.event;

public class StringEvent {
    public String value;

    public StringEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
