package event;

/**
 * Posted on the EventBus once a login has succeeded and the session holds the user. Carries no
 * data.
 */
public class LoginSuccessEvent {
}
