package event;

/**
 * Posted once the tab layout has been fetched; changed tells whether it differs from the one
 * shown.
 */
public class FetchLayoutInfoEvent {
    public final boolean changed;

    public FetchLayoutInfoEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
