/*
 * Event carrying one text string with a plain getter.
 */
package app.event2;

public class TextEvent {

    public String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
