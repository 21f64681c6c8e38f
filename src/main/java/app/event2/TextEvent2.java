/*
 * Carries one text string; post wraps it in a new instance and sends it non-sticky on the default
 * EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class TextEvent2 {
    public String text;

    public TextEvent2(String text) {
        this.text = text;
    }

    static public void post(String text) {
        EventBus.getDefault().post(new TextEvent2(text));
    }

    public String getText() {
        return text;
    }
}
