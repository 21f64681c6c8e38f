package events;

/**
 * Posted when the login state has changed. Carries no data.
 */
public class LoginStatusEvent {
}
