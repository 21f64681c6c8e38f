/*
 * Holds one visible flag set at construction, with no setter and no posting helper.
 */
package app.event2;

public class VisibleEvent2 {
    public boolean visible;

    public VisibleEvent2(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
