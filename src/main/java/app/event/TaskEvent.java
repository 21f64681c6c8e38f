/*
 * Reports a task's outcome for a uuid, with a progress value and a message, over the default
 * EventBus. postSuccess and postFailure fix the status code so callers never pass it by hand.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TaskEvent {
    public int status;
    public int progress;
    public String uuid;
    public String message;

    public TaskEvent(String uuid, int progress, int status, String message) {
        this.uuid = uuid;
        this.progress = progress;
        this.status = status;
        this.message = message;
    }

    public static void postSuccess(String uuid, int progress, String message) {
        // Status 1 marks success.
        EventBus.getDefault().post(new TaskEvent(uuid, progress, 1, message));
    }

    public static void postFailure(String uuid, int progress, String message) {
        // Status 0 marks failure; the progress given is passed through unchanged.
        EventBus.getDefault().post(new TaskEvent(uuid, progress, 0, message));
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMessage() {
        return message;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
