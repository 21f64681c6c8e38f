/*
 * Carries one text string; post wraps it in a new instance and sends it to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TextEvent2 {

    public String text;

    public TextEvent2(String text) {
        this.text = text;
    }

    public static void post(String text) {
        EventBus.getDefault().post(new TextEvent2(text));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
