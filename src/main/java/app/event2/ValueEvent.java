/*
 * Event carrying one string value with a plain getter.
 */
package app.event2;

public class ValueEvent {

    public String value;

    public ValueEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
