/*
 * Wraps one boolean from the constructor, readable through getValue or the public field.
 */
package app.event;

public class BooleanUpdateEvent {

    public boolean value;

    public BooleanUpdateEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
