/*
 * Empty marker event whose type alone is the signal.
 */
package app.event2;

public class BackEvent {
}
