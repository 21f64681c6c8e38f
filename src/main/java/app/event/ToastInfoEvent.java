/*
 * Posts toast details on the default EventBus and gives subscribers a null-safe way to read the
 * source type.
 */
package app.event;

import com.veldato.maiduidui.model.ToastInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps a ToastInfo so it can be posted through EventBus.getDefault().post.
 */
public class ToastInfoEvent {
    public ToastInfo toastInfo;

    public static void post(ToastInfo toastInfo) {
        ToastInfoEvent tip = new ToastInfoEvent();
        tip.toastInfo = toastInfo;
        EventBus.getDefault().post(tip);
    }

    public ToastInfo getToastInfo() {
        return toastInfo;
    }

    public int getSourceType() {
        // Gives 0 when no ToastInfo is attached, so callers need no null check.
        return toastInfo != null ? toastInfo.getSourceType() : 0;
    }

}
