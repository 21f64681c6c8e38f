/*
 * Payload-free signal posted on the default EventBus by the static post.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class NotifyEvent {
    public static void post() {
        EventBus.getDefault().post(new NotifyEvent());
    }
}
