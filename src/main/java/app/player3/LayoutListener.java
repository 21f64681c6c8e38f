/*
 * Signals that layout is ready, and reports a new width and height.
 */
package app.player3;

public interface LayoutListener {

    void onLayoutReady();

    void onSizeChanged(int width, int height);
}
