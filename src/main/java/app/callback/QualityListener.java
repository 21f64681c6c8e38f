/*
 * Reports a quality switch: true for HD, false otherwise.
 */
package app.callback;

public interface QualityListener {
    void onSwitch(boolean isHD);
}
