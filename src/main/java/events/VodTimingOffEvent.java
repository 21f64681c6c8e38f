package events;

/**
 * Posted when the play timer set by the user has run out. Carries no data.
 */
public class VodTimingOffEvent {
}
