/*
 * Holds a single boolean given to the constructor; the value field stays publicly writable.
 */
package app.event;

public class BooleanStateEvent {

    public boolean value;

    public BooleanStateEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
