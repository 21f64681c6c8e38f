package app.event;

/**
 * Posted when the live room is closed.
 */
public class CloseLiveEvent {
}
