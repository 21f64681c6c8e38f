package app.event;

/**
 * Posted on the EventBus when the user's mode changes (youth mode switched, or a login), so that
 * pages showing mode-dependent content refresh.
 */
public class ModelChangeEvent {
}
