package alpha;

/**
 * Switches for the press and disable alpha effects.
 */
public interface AlphaStateHandler {
    /**
     * 是否要在 pressed 时有效果
     */
    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);

    /**
     * 是否要在 disable 时有效果
     */
    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);
}
