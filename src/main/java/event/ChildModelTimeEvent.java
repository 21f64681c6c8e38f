package event;

/**
 * Starts (start = true) or stops the child-mode time loop.
 */
public class ChildModelTimeEvent {
    public final boolean start;

    public ChildModelTimeEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
