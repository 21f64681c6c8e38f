package cell;

/**
 * Told when a two-state control (such as the gift package switch) changes state.
 */
public interface OnStateChangeListener {
    void onStateChanged(boolean checked);
}
