package app.event;

import vy.c_2;

public class ReloadEvent {
    public static void post(){
        ReloadEvent reloadChatEvent = new ReloadEvent();
        // Uses r rather than o, unlike most events here.
        c_2.f().r(reloadChatEvent);
    }

}
