package app.util5;

/**
 * The EventBus helpers under the name most callers use: register, unregister and the posts of
 * EventBusHelper, on the default EventBus.
 */
public class EventBusUtils extends EventBusHelper {
}
