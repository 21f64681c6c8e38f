package app.event;

import com.veldato.maiduidui.model.ToastInfo;

import vy.c_2;

/**
 * Wraps a ToastInfo so it can be posted through c_2.f().o.
 */
public class ToastInfoEvent {
    public ToastInfo toastInfo;

    public static void post(ToastInfo toastInfo) {
        ToastInfoEvent tip = new ToastInfoEvent();
        tip.toastInfo = toastInfo;
        c_2.f().o(tip);
    }

    public ToastInfo getToastInfo() {
        return toastInfo;
    }

    public int getSourceType() {
        // Reports 0 when no ToastInfo is attached.
        return toastInfo != null ? toastInfo.getSourceType() : 0;
    }

}
