package app.event;

/**
 * Asks the main screen to switch to a tab; eventType names the tab the web page asked for.
 */
public class WebOpenMainEvent {

    private final int eventType;

    public WebOpenMainEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
