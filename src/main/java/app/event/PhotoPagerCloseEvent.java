package app.event;

/**
 * Posted when the photo pager closes, so playback may take the focus again.
 */
public class PhotoPagerCloseEvent {
}
