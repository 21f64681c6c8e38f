package app.event;

/**
 * Posted when the home layout could not be fetched.
 */
public class FetchLayoutInfoFailedEvent {
}
