/*
 * Gives booking or collecting feedback without calendar events. onBook shows the
 * booked-and-collected toast, or the notification dialog when notifications or push preferences
 * are off and a prompt is due. The collected flag from RemindBase picks the cancel toast and the
 * dialog tips, and it is also the value passed to the result listener. onReturnFromSettings ends
 * the dialog flow.
 */
package app.reminder;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.AppUtil;
import app.common.CalendarReminderHelper2;
import app.image.placeholder.Toaster;

public class CollectRemind extends RemindBase {
    public CollectRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        boolean enabled = AppUtil.isNotificationEnabled(activity);
        boolean pushOk = isPushEnabled();
        // Both must be true. With either one off and no prompt due, the else branch below shows
        // the same toast.
        if (enabled && pushOk) {
            Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_success_collected_too));
            return;
        }

        if (AppUtil.shouldPromptCollectionNotification(activity)) {
            showOpenNotificationDialog();
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_success_collected_too));
        }
    }

    @Override
    public void onBookingCanceled() {
        // The flag is read at cancel time, so it has to be set before this call to pick the
        // cancel-collect text.
        if (collected) {
            Toaster.showShortToast(activity, activity.getString(R.string.cancel_collect));
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled));
        }
    }

    @Override
    public String getTips() {
        if (collected) {
            return activity.getString(R.string.vod_collect_success_notification_tips);
        }
        return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips);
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
                Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            if (dialog != null && AppUtil.isNotificationEnabled(activity)) {
                // A dialog opened with push off stays up, and the flag is not reset on this path.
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
