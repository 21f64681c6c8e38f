package app.event;

/**
 * Posted when the photo pager opens, so playback gives up the focus.
 */
public class PausePlayFocusEvent {
}
