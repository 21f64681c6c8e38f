/*
 * Lets a caller show or hide a screen's bottom info area.
 */
package ad.ui;

public interface BottomInfoView {
    void displayBottomInfo(boolean isDisplay);
}
