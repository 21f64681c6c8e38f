/*
 * Carries one boolean set at construction; the field is public, so receivers can also reassign it.
 */
package app.event;

public class BooleanFlagEvent {

    public boolean value;

    public BooleanFlagEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
