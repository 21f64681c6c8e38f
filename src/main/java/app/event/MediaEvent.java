/*
 * Carries playback figures for a media item (duration, progress and a type code) plus two strings
 * over the default EventBus, built and posted by the static post.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class MediaEvent {
    public String name;
    public String url;
    public int duration;
    public int progress;
    public int type;
    /**
     * currentPosition is stored as progress and mType as type; nothing checks the figures, so
     * progress is not bounded by duration.
     */
    public static void post(int duration, int currentPosition, String pauseContent, String title, int mType) {
        MediaEvent infoEvent = new MediaEvent();
        infoEvent.setName(pauseContent);
        infoEvent.setDuration(duration);
        infoEvent.setProgress(currentPosition);
        infoEvent.setUrl(title);
        infoEvent.setType(mType);
        EventBus.getDefault().post(infoEvent);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public void setName(String title) {
        this.name = title;
    }

    public void setUrl(String title) {
        this.url = title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
