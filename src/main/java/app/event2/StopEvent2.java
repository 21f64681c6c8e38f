package app.event2;

public class StopEvent2 {



    /**
     * Carries no data; receivers can react only to the event type.
     */
    public StopEvent2() {
        super();
    }
}
