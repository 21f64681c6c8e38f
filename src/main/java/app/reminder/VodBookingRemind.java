/*
 * Gives booking feedback without calendar events. onBook shows the booking-success toast when
 * notifications and both push preferences are on. Otherwise it opens the RemindBase notification
 * dialog if a prompt is due, or shows the same toast. Cancelling only shows a toast, and
 * onReturnFromSettings ends the dialog flow.
 */
package app.reminder;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.AppUtil;
import app.common.CalendarReminderHelper2;
import app.image.placeholder.Toaster;

public class VodBookingRemind extends RemindBase {
    public VodBookingRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        boolean enabled = AppUtil.isNotificationEnabled(activity);
        boolean pushOk = isPushEnabled();
        if (enabled && pushOk) {
            Toaster.showShortToast(activity, activity.getString(R.string.calendar_booking_success));
            return;
        }

        if (AppUtil.shouldPromptCollectionNotification(activity)) {
            showOpenNotificationDialog();
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.calendar_booking_success));
        }
    }

    @Override
    public void onBookingCanceled() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled));
    }

    @Override
    public String getTips() {
        // The tips do not vary, so the dialog text is the same on every prompt.
        return activity.getString(R.string.calendar_add_event_success_open_notification_tips);
    }

    @Override
    public void onOpenNotificationSuccess() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_success));
    }

    @Override
    public void onReturnFromSettings() {
        if (openSettingsPending) {
            if (AppUtil.isNotificationEnabled(activity)) {
                onOpenNotificationSuccess();
                notifyResult();
            } else {
                // Notifications are still off after the trip to settings, so a failure toast is
                // shown and there is no result callback.
                Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            // The dialog is closed on a plain return only when notifications are now on and the
            // dialog was not opened with push off.
            if (dialog != null && AppUtil.isNotificationEnabled(activity)) {
                if (suppressNextDismiss) {
                    return;
                }
                onOpenNotificationSuccess();
                dialog.dismiss();
                notifyResult();
            }
        }
        suppressNextDismiss = false;
        openSettingsPending = false;
    }

}
