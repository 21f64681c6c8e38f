/*
 * Fieldless type with only an explicit no-argument constructor; it carries no data.
 */
package app.event;

public class EmptyEvent2 {
    public EmptyEvent2() {
    }
}
