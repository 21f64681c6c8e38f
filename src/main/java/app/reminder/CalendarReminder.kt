/*
 * Handles booking and cancelling by combining toasts, a notification guide dialog and system
 * calendar events. onBook uses the stored remind flag to decide whether to add a calendar event.
 * addCalendarEvent runs an AddEventTask through CheckChain, which stops if an event for uuid
 * already exists; once granted, the remind is written and its entry recorded, or addEventFailed is
 * set for getTips to read. Settings-return handling depends on openSettingsPending,
 * suppressNextDismiss and dialog state shared with RemindBase.
 */
package app.reminder

import androidx.appcompat.app.AppCompatActivity
import app.common.CalendarReminderHelper2
import app.common.AppUtil
import app.common.ListUtils
import app.common2.ThreadPoolManager
import check.PublishValidator
import check.CheckChain
import check.PermissionCallback
import com.veldato.maiduidui.R
import app.image.placeholder.Toaster

/**
 * 使用系统日历提醒预约
 */
class CalendarReminder(
    activity: AppCompatActivity,
    mddCalendarUtil: CalendarReminderHelper2,
    uuid: String,
) : RemindBase(activity, mddCalendarUtil, uuid) {
    /**
     * Kept apart from the base-class argument so AddEventTask can look up existing events by it.
     */
    var uuid: String = ""

    init {
        this.uuid = uuid
    }

    override fun onBookingCanceled() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled))
        cancelCalendarEvent()
    }

    override fun onBook() {
        // If the flag reads false and remindTime is zero or negative, it stores the current time
        // and calls remindFlag with true, showing nothing. With a positive remindTime it only
        // toasts or guides. Only a true flag adds a calendar event.
        val remindEnabled = remindRepository.remindFlag(activity, false)
        // Reset on each booking so getTips does not report a failure from an earlier attempt.
        addEventFailed = false
        if (!remindEnabled) {
            if (remindRepository.remindTime <= 0) {
                remindRepository.remindTime = System.currentTimeMillis()
                remindRepository.remindFlag(activity, true)
            } else {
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
        } else {
            val isNoticeOn = AppUtil.isNotificationEnabled(activity)
            val isPushOn = isPushEnabled()
            // Started before the toast, but AddEventTask's duplicate check runs on a worker thread
            // before onGranted can record a failure.
            addCalendarEvent()

            if (isNoticeOn && isPushOn) {
                Toaster.showShortToast(
                    activity,
                    activity.getString(R.string.calendar_add_event_and_collected_success)
                )
            } else {
                val shouldGuide = AppUtil.shouldPromptCollectionNotification(activity)
                if (shouldGuide) showOpenNotificationDialog() else Toaster.showShortToast(
                    activity,
                    activity.getString(R.string.calendar_add_event_and_collected_success)
                )
            }
        }
    }

    override fun getTips(): String {
        if (addEventFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification)
        } else {
            return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips)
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
                // Returning here skips the resets below, so suppressNextDismiss stays set and the
                // dialog stays open.
                if (suppressNextDismiss) {
                    return
                }
                onOpenNotificationSuccess()
                dialog!!.dismiss()
                notifyResult()
            }
        }
        // Cleared after the other paths so the next return from settings is judged afresh.
        suppressNextDismiss = false
        openSettingsPending = false
    }

    override fun onOpenNotificationSuccess() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_success))
    }

    fun cancelCalendarEvent() {
        // Nothing is deleted unless the remind flag reads true.
        if (!remindRepository.remindFlag(activity, false)) {
            return
        }
        ThreadPoolManager.getInstance().execute(
            object : Runnable {
                override fun run() {
                    // On a worker thread, looks up the recorded entry for userId, deletes its
                    // eventIds from the calendar, then saves the repository state.
                    val event = remindRepository?.findEvent(userId)
                    if (event == null) {
                        return
                    } else {
                        remindRepository.deleteEvents(ListUtils.toList(event.eventIds))
                        remindRepository.setUserId(userId)
                        remindRepository.save()
                    }
                }
            }
        )
    }

    fun addCalendarEvent() {
        // Without remind parameters no check chain starts and addEventFailed stays false.
        if (this.remindPara == null) return

        val task = CalendarReminder.AddEventTask(
            remindRepository,
            uuid
        )

        CheckChain.with(activity)
            .add(task)
            .startCheck(object : PermissionCallback() {
                override fun onGranted() {
                    // The calendar id is recorded as an entry only when the insert reports
                    // success; otherwise the flag makes getTips return the failure text.
                    val calendarId = remindRepository.addRemind(remindPara)
                    if (calendarId.isSuccess) {
                        val event = CalendarReminderHelper2.CalendarEntry.of(userId, calendarId.id.toString())
                        remindRepository.addEvent(event)
                    } else {
                        addEventFailed = true
                    }
                }

                override fun onDenied(errorMsg: String) {
                    super.onDenied(errorMsg)
                }
            })
    }

    class AddEventTask(
        var calendarUtil: CalendarReminderHelper2?,
        var uuid: String?
    ) : PublishValidator() {
        override fun check(task: CheckChain) {
            ThreadPoolManager.getInstance().execute(
                object : Runnable {
                    override fun run() {
                        // On a worker thread, interrupt ends the chain with the already-added
                        // message, and proceed passes control to the next step.
                        val existEvent = calendarUtil?.findEvent(uuid)
                        if (existEvent != null) {
                            interrupt(task, task.context.getString(R.string.calendar_add_event_already))
                            return
                        }
                        proceed(task)
                    }
                }
            )
        }
    }
}
