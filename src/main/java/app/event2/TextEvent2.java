package app.event2;

import ex.c_2;

/**
 * Text is set once at construction; there is no setter.
 */
public class TextEvent2 {
    public String text;

    public TextEvent2(String text) {
        this.text = text;
    }

    static public void post(String text) {
        c_2.f().o(new TextEvent2(text));
    }

    public String getText() {
        return text;
    }
}
