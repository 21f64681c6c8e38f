/*
 * Books by notification only, creating no calendar event. onCollect shows the booking-success
 * toast when device and app push are both on. Otherwise it shows the enable-notifications dialog
 * if shouldShowCollectionNotice allows it, falling back to the same toast. onNotificationResumed
 * rechecks the device switch after the dialog or a trip to settings, and onCancel only shows the
 * canceled toast.
 */
package app.booking;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;

public class NotifyOnlyBooking extends BookingHelper {
    public NotifyOnlyBooking(final AppCompatActivity activity, final CalendarReminderHelper2 calendarReminderHelper,
                             final String entityId) {
        super(activity, calendarReminderHelper, entityId);
    }

    @Override
    public void onCollect() {
        final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
        final boolean isAppEnabled = isPushEnabled();
        if (isDeviceEnabled && isAppEnabled) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_booking_success));
        } else {
            final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(activity);
            if (canShowDialog) {
                showOpenNotificationDialog();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_booking_success));
            }
        }
    }

    @Override
    public void onNotificationResumed() {
        // A return from settings rechecks only the device switch and reports success or failure by
        // toast.
        if (pendingOpenSettings) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            if (isDeviceEnabled) {
                onOpenNotificationSuccess();
                notifyListener();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            // With no settings trip pending, the dialog is dismissed once notifications are on,
            // unless updatePending causes an early return that skips the flag reset.
            if (dialog != null) {
                final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
                if (isDeviceEnabled) {
                    if (updatePending) {
                        return;
                    }

                    onOpenNotificationSuccess();
                    dialog.dismiss();
                    notifyListener();
                }
            }
        }

        // Flags are cleared so the next resume is judged afresh.
        updatePending = false;
        pendingOpenSettings = false;
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
    }

    /**
     * A fixed tip, as this variant never sets or reads calendarFailed.
     */
    @Override
    public String getNotificationTips() {
        return activity.getString(R.string.calendar_add_event_success_open_notification_tips);
    }
}
