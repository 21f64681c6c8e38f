/*
 * Event carrying a single boolean flag with a plain getter.
 */
package app.event2;

public class FlagEvent {

    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
