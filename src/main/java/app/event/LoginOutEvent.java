package app.event;

/**
 * Posted when the user has logged out.
 */
public class LoginOutEvent {
}
