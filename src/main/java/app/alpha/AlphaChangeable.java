package app.alpha;

/**
 * Matches the two setters in AlphaHelper, where both flags default to true.
 */
public interface AlphaChangeable {

    /**
     * 当控件被按下时，是否改变 alpha
     *
     * @param changeAlphaWhenPress 按下时是否改变 alpha
     */
    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);

    /**
     * 当控件被禁用时，是否改变 alpha
     *
     * @param changeAlphaWhenDisable 禁用时是否改变 alpha
     */
    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);

}
