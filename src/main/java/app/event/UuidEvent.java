/*
 * Wraps a single uuid string for passing as an event.
 */
package app.event;

public class UuidEvent {
    public String uuid;

    public UuidEvent(String value) {
        this.uuid = value;
    }

    public String getUuid() {
        return uuid;
    }
}
