package exposure;

/**
 * Told when a list item enters or leaves the visible (exposed) state. position is the item's
 * adapter position.
 */
public interface ExposureCallback<T> {
    void onExposure(T item, int position, boolean inExposure);
}
