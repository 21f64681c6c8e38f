package event;

/**
 * Posted when the live stream quality has changed. Carries no data.
 */
public class QualityChangedEvent {
}
