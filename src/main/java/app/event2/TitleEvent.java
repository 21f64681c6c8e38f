/*
 * Carries one title string. post wraps it in a new instance and sends it non-sticky on the default
 * EventBus, and the setter can replace the title.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class TitleEvent {
    public String title;

    public TitleEvent(String x) {
        super();
        title = x;
    }

    public static void post(String title) {
        EventBus.getDefault().post(new TitleEvent(title));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
