package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the video players to change their play status (the poster decides the codes).
 */
public class VideoPlayStatusEvent {
    public final int status;

    public VideoPlayStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static void post(int status) {
        EventBus.getDefault().post(new VideoPlayStatusEvent(status));
    }
}
