/*
 * Carries a download status update made of a title, an enabled flag, a count and a content string.
 * post builds a new instance through the setters and sends it to the default EventBus. None of the
 * arguments is checked, so a null string or a zero count reaches receivers exactly as it was
 * passed.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class DownloadStateEvent {

    public String title;

    public boolean enabled;

    public int count;

    public String content;

    /**
     * Leaves both strings null, the flag false and the count zero until the setters run.
     */
    public DownloadStateEvent() {
    }

    public static void post(String title, boolean enabled, int count, String content) {
        DownloadStateEvent downStatusEvent = new DownloadStateEvent();
        downStatusEvent.setTitle(title);
        downStatusEvent.setEnabled(enabled);
        downStatusEvent.setCount(count);
        downStatusEvent.setContent(content);
        EventBus.getDefault().post(downStatusEvent);
    }


    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
