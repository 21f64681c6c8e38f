package event;

/**
 * Asks the home screen to run the daily task sign-in. Carries no data.
 */
public class TaskSignEvent {
}
