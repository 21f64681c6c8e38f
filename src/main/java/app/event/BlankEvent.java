/*
 * Empty marker type with no fields or methods; its class alone carries the meaning.
 */
package app.event;

public class BlankEvent {
}
