/*
 * Reports booking results for on-demand content with toasts and, when notifications are off, an
 * optional guide dialog, without touching the calendar. It overrides the RemindBase hooks for
 * booking, cancelling and returning from notification settings, and getTips returns one fixed tip
 * string. The openSettingsPending, suppressNextDismiss and dialog state it reads is shared with
 * RemindBase.
 */
package app.reminder

import androidx.appcompat.app.AppCompatActivity
import app.common.CalendarReminderHelper2
import app.common.AppUtil
import com.veldato.maiduidui.R
import app.image.placeholder.Toaster

/**
 * 点播预约提醒
 */
class VodBookingReminder(
    activity: AppCompatActivity,
    mddCalendarUtil: CalendarReminderHelper2,
    uuid: String,
) : RemindBase(activity, mddCalendarUtil, uuid) {

    /**
     * Booking never adds an event here. With both system notifications and push on it toasts;
     * otherwise it shows the guide dialog only when AppUtil says to prompt, and toasts the same
     * text when not.
     */
    override fun onBook() {
        val isNoticeOn = AppUtil.isNotificationEnabled(activity)
        val isPushOn = isPushEnabled()

        if (isNoticeOn && isPushOn) {
            Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_success_collected_too))
        } else {
            val shouldGuide = AppUtil.shouldPromptCollectionNotification(activity)
            if (shouldGuide) showOpenNotificationDialog() else Toaster.showShortToast(
                activity,
                activity.getString(R.string.vod_booking_success_collected_too)
            )
        }
    }

    override fun onReturnFromSettings() {
        if (openSettingsPending) {
            val on = AppUtil.isNotificationEnabled(activity)
            if (on) {
                onOpenNotificationSuccess()
                notifyResult()
            } else {
                Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_fail))
            }
        } else {
            if (dialog != null && AppUtil.isNotificationEnabled(activity)) {
                // The early return leaves suppressNextDismiss set and skips the flag resets below.
                if (suppressNextDismiss) {
                    return
                }
                onOpenNotificationSuccess()
                dialog!!.dismiss()
                notifyResult()
            }
        }
        suppressNextDismiss = false
        openSettingsPending = false
    }

    /**
     * Only a toast; no calendar entry is removed.
     */
    override fun onBookingCanceled() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled))
    }

    override fun getTips(): String {
        return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips)
    }

    override fun onOpenNotificationSuccess() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_success))
    }
}
