package app.event;

/**
 * Posted when the follow page's red dot is to be refreshed.
 */
public class FollowRedDotEvent {
}
