package app.event;

import vy.c_2;

public class TypeEvent {
    public int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    /**
     * Creates a new event on every call and hands it to c_2.f().o.
     */
    public static void post(int type) {
        c_2.f().o(new TypeEvent(type));
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
