/*
 * Holds one int value, set by the constructor and read through getValue.
 */
package app.event;

public class IntStateEvent {

    public int value;

    public IntStateEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
