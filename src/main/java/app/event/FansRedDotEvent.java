package app.event;

/**
 * Posted when the new-fans red dot is to be refreshed.
 */
public class FansRedDotEvent {
}
