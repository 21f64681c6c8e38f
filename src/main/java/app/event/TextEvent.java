/*
 * Wraps a single string for passing as an event.
 */
package app.event;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
