/*
 * Holds one public boolean shown, set by the constructor, with no accessors.
 */
package app.event;

public class ShownStateEvent {

    public boolean shown;

    public ShownStateEvent(boolean shown) {
        this.shown = shown;
    }
}
