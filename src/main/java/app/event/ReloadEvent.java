/*
 * Fieldless signal posted sticky, so the bus keeps the latest one for later subscribers.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ReloadEvent {
    public static void post(){
        ReloadEvent reloadChatEvent = new ReloadEvent();
        EventBus.getDefault().postSticky(reloadChatEvent);
    }

}
