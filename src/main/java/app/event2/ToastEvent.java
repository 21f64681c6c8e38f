/*
 * Wraps a ToastInfo for EventBus subscribers. post stores the given info in a fresh instance and
 * sends it non-sticky on the default EventBus.
 */
package app.event2;

import com.veldato.maiduidui.model.ToastInfo;
import org.greenrobot.eventbus.EventBus;

public class ToastEvent {
    public ToastInfo toastInfo;

    public ToastEvent() {
        super();
    }

    public static void post(ToastInfo toast) {
        ToastEvent event = new ToastEvent();
        event.toastInfo = toast;
        EventBus.getDefault().post(event);
    }

    public int getSourceType() {
        // Returns 0 when no ToastInfo is attached, instead of throwing.
        return toastInfo != null ? toastInfo.getSourceType() : 0;
    }

    public ToastInfo getToastInfo() {
        return toastInfo;
    }
}
