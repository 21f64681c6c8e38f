/*
 * Event object carrying a single public boolean flag with a getter.
 */
package app.event;

public class BooleanEvent {
    public boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
