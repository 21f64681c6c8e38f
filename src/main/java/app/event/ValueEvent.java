/*
 * Wraps a single string value for passing as an event.
 */
package app.event;

public class ValueEvent {
    public String value;

    public ValueEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
