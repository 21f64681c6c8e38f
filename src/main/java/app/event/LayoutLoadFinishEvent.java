package app.event;

/**
 * Posted when the home layout has been loaded.
 */
public class LayoutLoadFinishEvent {
}
