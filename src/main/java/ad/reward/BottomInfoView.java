/*
 * Single callback asking the implementer to show or hide its bottom info.
 */
package ad.reward;

public interface BottomInfoView {

    void displayBottomInfo(boolean isShow);
}
