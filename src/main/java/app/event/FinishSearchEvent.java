package app.event;

/**
 * Posted when the search screen closes.
 */
public class FinishSearchEvent {
}
