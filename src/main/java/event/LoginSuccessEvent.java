package event;

/**
 * Posted on the EventBus once a login has succeeded and the session holds the user. Carries no
 * data. It is a LoginEvent, so the screens that rebuild their login state on LoginEvent (home,
 * the config manager, ...) hear of it too.
 */
public class LoginSuccessEvent extends app.event2.LoginEvent {
}
