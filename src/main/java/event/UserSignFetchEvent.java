package event;

/**
 * Asks for the IM user signature to be fetched again. Carries no data.
 */
public class UserSignFetchEvent {
}
