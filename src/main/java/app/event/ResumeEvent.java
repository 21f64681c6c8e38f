package app.event;

import vy.c_2;

public class ResumeEvent {
    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post(){
        ResumeEvent resumeEvent = new ResumeEvent();
        c_2.f().o(resumeEvent);
    }

}
