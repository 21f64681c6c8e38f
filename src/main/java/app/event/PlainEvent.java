/*
 * Event type with no fields; its type alone carries the meaning.
 */
package app.event;

public class PlainEvent {
}
