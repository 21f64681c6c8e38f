/*
 * Event carrying a single visible flag with a plain getter.
 */
package app.event2;

public class VisibleEvent {

    public boolean visible;

    public VisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
