/*
 * Carries no data; an instance on its own is the whole signal for subscribers.
 */
package app.event2;

public class AckEvent {

    public AckEvent() {

    }
}
