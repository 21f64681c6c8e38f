/*
 * Holds two integer states, first and second, for subscribers.
 */
package app.event2;

public class PairStateEvent {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int STATE_DEFAULT = 0;

    public int first;
    public int second;

    public PairStateEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The one-argument form sets second to STATE_DEFAULT. That constant is 0, the same value as
     * STATE_IDLE.
     */
    public PairStateEvent(int first) {
        this.first = first;
        this.second = STATE_DEFAULT;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
