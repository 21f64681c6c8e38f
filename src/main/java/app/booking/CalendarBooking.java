/*
 * Books a reminder by writing a calendar event and nudging the user to turn on notifications,
 * reporting each outcome by toast. onCollect is the entry point. With calendar permission it calls
 * addCalendarEvent. Without it, the first call stamps showDialogTime and triggers the system
 * prompt, whose outcome is handled in onRequestPermissionsResult. addCalendarEvent runs a
 * CheckChain whose BookingCheckListener looks up the log on IoExecutor and interrupts the chain
 * when uuid is already logged; otherwise queryRemind is called with remindPara and, on success,
 * the result id is logged against uuid. onCancel reverses this through removeBookingRecord. The
 * calendarFailed flag links a denied prompt to the tip text.
 */
package app.booking;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.MddRemindResult;

import check.CheckChain;
import check.PermissionCallback;
import check.PublishValidator;
import app.common.CalendarReminderHelper2;
import app.common.CalendarReminderHelper2.CalendarEntry;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.util5.NumberUtils2;
import app.util5.IoExecutor;

public class CalendarBooking extends BookingHelper {
    public CalendarBooking(final AppCompatActivity activity, final CalendarReminderHelper2 calendarReminderHelper,
                           final String entityId) {
        super(activity, calendarReminderHelper, entityId);
    }

    @Override
    public void onCollect() {
        boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        // Reset on every collect so getNotificationTips only shows the failure wording after a
        // denial in onRequestPermissionsResult sets it again.
        calendarFailed = false;
        if (hasPermission) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            final boolean isAppEnabled = isPushEnabled();
            // The event is added whatever the notification state; the checks below only choose
            // between a success toast and the enable-notifications dialog.
            addCalendarEvent();
            if (isDeviceEnabled && isAppEnabled) {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_success));
            } else {
                // When either switch is off, the dialog appears only if shouldShowCollectionNotice
                // allows it; otherwise the same success toast is shown, so the user gets feedback
                // in both cases.
                final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(getActivity());
                if (canShowDialog) {
                    showOpenNotificationDialog();
                } else {
                    ToastUtils.showShortMessage(getActivity(), activity.getString(R.string.calendar_add_event_success));
                }
            }
        } else {
            // A showDialogTime of zero or less means the prompt has not been shown yet; stamping
            // it sends later collects without permission to the else branch instead of prompting
            // again.
            if (calendarUtil.getShowDialogTime() <= 0) {
                // 首次请求，弹出系统鉴权dialog，结果在权限回调中处理
                calendarUtil.setShowDialogTime(System.currentTimeMillis());
                calendarUtil.requestCalendarPermissions(activity, true);
                return;
            } else {
                // After the first prompt, a collect without calendar permission adds no event and
                // shows the booking success text or the notification dialog, depending on the two
                // switches.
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
        }
    }

    @Override
    public String getNotificationTips() {
        if (calendarFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification);
        }
        return activity.getString(R.string.calendar_add_event_success_open_notification_tips);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for request code 111000 are handled, and only while calendarUtil reports a
        // pending request, so other or stale callbacks are ignored.
        if (calendarUtil != null && 111000 == requestCode) {
            if (!calendarUtil.isPermissionRequested()) {
                return;
            }
            // On a grant the success toast is shown before addCalendarEvent, whose duplicate check
            // finishes later on IoExecutor. On a denial with device notifications on, only a
            // failure toast appears. With them off, calendarFailed is set before the dialog so
            // getNotificationTips returns the failure wording.
            if (calendarUtil.onPermissionResult(requestCode, permissions, grantResults)) {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_success));
                addCalendarEvent();
            } else {
                if (LiveUtils.isNotificationEnabled(activity)) {
                    ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                } else {
                    final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(activity);
                    if (canShowDialog) {
                        calendarFailed = true;
                        showOpenNotificationDialog();
                    } else {
                        ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationResumed() {
        // After a trip to settings only the device-level switch is rechecked, with a success or a
        // failure toast.
        if (pendingOpenSettings) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            if (isDeviceEnabled) {
                onOpenNotificationSuccess();
                notifyListener();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            // Otherwise, if the dialog exists and notifications are now on, it is dismissed and
            // the listener notified; nothing happens while they are still off.
            if (dialog != null) {
                final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
                if (isDeviceEnabled) {
                    // Returning here skips the reset at the end, so updatePending stays set and
                    // pendingOpenSettings keeps its false value.
                    if (updatePending) {
                        return;
                    }

                    onOpenNotificationSuccess();
                    dialog.dismiss();
                    notifyListener();
                }
            }
        }

        // Both flags are cleared after each handled resume, so the next resume starts from a
        // neutral state.
        updatePending = false;
        pendingOpenSettings = false;
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }

    @Override
    public void onCancel() {
        // The toast is shown before removal, which runs in the background and may find nothing
        // logged.
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
        removeBookingRecord();
    }

    public final void addCalendarEvent() {
        // Without remindPara there is nothing to book, so neither the duplicate check nor the
        // callback runs.
        if (remindPara == null) {
            return;
        }

        CheckChain
                .with(activity)
                .add(new BookingCheckListener())
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 添加预约
                        final MddRemindResult result = calendarUtil.queryRemind(remindPara);
                        // Only a successful result is logged. The entry pairs uuid with the result
                        // id as text, which removeBookingRecord later parses back to a long.
                        if (result.isSuccess()) {
                            // 记录日历预约
                            final CalendarEntry entry = CalendarEntry.of(uuid, String.valueOf(result.getId()));
                            calendarUtil.addLog(entry);
                        }
                    }

                    @Override
                    public void onDenied(String samplePermission) {
                        super.onDenied(samplePermission);
                    }
                });
    }

    public final void removeBookingRecord() {
        // Removal is skipped when the check reports no calendar permission, so both the event and
        // its log stay in place.
        boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        if (!hasPermission) {
            return;
        }

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // The entry is read before removeLog because entry.cid identifies the calendar
                // event to delete; saveLogs then persists the shortened log. A missing entry means
                // nothing was logged for uuid.
                CalendarEntry entry = calendarUtil.findLog(uuid);
                if (entry == null) {
                    return;
                }
                calendarUtil.removeCalendar(NumberUtils2.parseLongSafe(entry.cid));
                calendarUtil.removeLog(uuid);
                calendarUtil.saveLogs();
            }
        };
        IoExecutor.getInstance().execute(r);
    }

    /**
     * Check step that runs the log lookup on IoExecutor. An already-logged uuid ends the chain
     * with the already-added message; otherwise proceed lets the chain continue.
     */
    public class BookingCheckListener extends PublishValidator {
        @Override
        public void check(final CheckChain chain) {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (calendarUtil.findLog(uuid) != null) {
                        // 已经添加过
                        interrupt(chain, chain.getContext().getString(R.string.calendar_add_event_already));
                        return;
                    } else {
                        proceed(chain);
                    }
                }
            };
            IoExecutor.getInstance().execute(r);
        }
    }
}
