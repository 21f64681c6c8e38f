/*
 * Reports a ratio change as a width, a height and a rotation.
 */
package app.player3;

public interface RatioListener {

    void onRatioChanged(int width, int height, int rotation);
}
