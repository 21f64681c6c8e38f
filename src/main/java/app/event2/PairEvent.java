package app.event2;

import ex.c_2;

public class PairEvent {
    public String first;

    public String second;

    /**
     * Argument order matters: the first value becomes first and the second becomes second; either
     * may be null.
     */
    public PairEvent(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public static void post(String first, String second) {
        c_2.f().o(new PairEvent(first, second));
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
