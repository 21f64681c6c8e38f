/*
 * Notifies a position change, passing only the previous position.
 */
package ad.reward;

public interface PositionCallback {
    void onPositionChanged(int previousPosition);
}
