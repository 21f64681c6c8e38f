/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ResumeEvent {
    public static void post(){
        ResumeEvent resumeEvent = new ResumeEvent();
        EventBus.getDefault().post(resumeEvent);
    }

}
