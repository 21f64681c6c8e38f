/*
 * Event with no payload; its class alone carries the meaning.
 */
package app.event;

public class EmptyEvent {
    public EmptyEvent() {
    }
}
