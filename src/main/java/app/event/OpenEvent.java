package app.event;

import vy.c_2;

public class OpenEvent {
    public static void post(){
        OpenEvent event = new OpenEvent();
        c_2.f().o(event);
    }
}
