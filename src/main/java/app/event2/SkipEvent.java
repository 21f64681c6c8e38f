/*
 * Carries no data and has no posting helper, so senders construct it directly.
 */
package app.event2;

public class SkipEvent {



    public SkipEvent() {
        super();
    }
}
