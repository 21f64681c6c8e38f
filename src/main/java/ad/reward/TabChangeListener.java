/*
 * Reports tab switches with old and current positions and can scroll to top.
 */
package ad.reward;

public interface TabChangeListener {

    void onTabChange(boolean first, int position, int oldPosition, int currentPosition);

    void scrollToTop();
}
