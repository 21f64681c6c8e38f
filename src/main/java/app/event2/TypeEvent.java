package app.event2;

import ex.c_2;

public class TypeEvent {

    public int number;

    public TypeEvent(int number) {
        super();
        this.number = number;
    }

    public static void post(int type) {
        c_2.f().o(new TypeEvent(type));
    }

    /**
     * setType and getType read and write the number field.
     */
    public void setType(int x) {
        number = x;
    }

    public int getType() {
        return number;
    }
}
