package plugin;

/**
 * A piece that a screen adds to the player controller (MddVideoView.addControllerPlugin); the
 * controller keeps the plugins it was given.
 */
public interface ControllerPlugin {
}
