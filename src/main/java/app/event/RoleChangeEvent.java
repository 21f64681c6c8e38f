package app.event;

/**
 * Posted when the user's role changed with a new config.
 */
public class RoleChangeEvent {
}
