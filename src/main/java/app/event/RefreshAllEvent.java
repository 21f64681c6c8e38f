package app.event;

import org.greenrobot.eventbus.EventBus;

public class RefreshAllEvent {
    /**
     * Builds a new instance with no fields on every call and hands it to EventBus.getDefault().post.
     */
    public static void post() {
        RefreshAllEvent event = new RefreshAllEvent();
        EventBus.getDefault().post(event);
    }
}
