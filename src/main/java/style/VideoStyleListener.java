package style;

/**
 * Listener handed to the controller's icon style (VodIconControllerStyle) by the screen that owns
 * the player; the style keeps it for its state changes.
 */
public interface VideoStyleListener {
}
