package app.event;

/**
 * Posted when messages were marked read, so the unread counts and badges are refreshed.
 */
public class ReadAllMessageEvent {
}
