/*
 * Carries an item's uuid and an int progress over the default EventBus; the static post builds and
 * posts one in a single call.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ArticleVideoAddCountEvent {
    public String uuid;
    public int progress;

    public ArticleVideoAddCountEvent(String uuid, int progress) {
        this.uuid = uuid;
        this.progress = progress;
    }

    /**
     * The index argument is stored as the event's progress field.
     */
    public static void post(String uuid, int index) {
        EventBus.getDefault().post(new ArticleVideoAddCountEvent(uuid, index));
    }

    public int getProgress() {
        return progress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ArticleVideoAddCountEvent{" + "uuid='" + uuid + '\'' + ", progress=" + progress + '}';
    }
}
