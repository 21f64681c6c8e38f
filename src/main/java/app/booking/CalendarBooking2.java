/*
 * Booking helper that adds a system calendar reminder when a program is booked and removes it on
 * cancel, on top of the base toasts and notification dialog. When calendar permission is held,
 * onCollect runs startBookingCheck. Its BookingTask looks up a log entry for uuid on the IO pool,
 * and the chain reaches onGranted only when no entry exists; onGranted then logs the reminder
 * result id. onCancel goes through scheduleCalendarSave, which on the pool finds that entry,
 * removes the calendar event and the entry, and persists the logs.
 */
package app.booking;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.MddRemindResult;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.util5.NumberUtils2;
import app.util5.IoExecutor;

import check.CheckChain;
import check.PermissionCallback;
import check.PublishValidator;

import org.jetbrains.annotations.NotNull;

/**
 * 收藏 + 日历提醒 + 开启消息通知
 */
public final class CalendarBooking2 extends BookingHelper {
    /**
     * 节目id，用来查询是否已添加日历提醒
     */
    public String scheduleUuid;

    /**
     * scheduleUuid starts equal to uuid. setUuid changes only scheduleUuid. The validator checks,
     * logs and removes entries under uuid.
     */
    public CalendarBooking2(AppCompatActivity activity,
                            CalendarReminderHelper2 mddCalendarUtil,
                            String programScheduleUuid) {
        super(activity, mddCalendarUtil, programScheduleUuid);
        this.scheduleUuid = programScheduleUuid;
    }

    @Override
    public void onCancel() {
        // The toast shows before the background removal, whether or not a reminder was logged.
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
        // 删除日历
        scheduleCalendarSave();
    }

    @Override
    public void onCollect() {
        // With false the result is read as whether calendar permission is held; the true form is
        // used below for the first request.
        boolean isPermitted = calendarUtil.requestCalendarPermissions(activity, false);
        // Cleared so a dialog shown from this call uses the normal tips.
        calendarFailed = false;
        if (isPermitted) {
            boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
            boolean receivePush = isPushEnabled();
            // Started before the toast or dialog; it returns at once when remindPara is null, yet
            // the success toast still shows.
            startBookingCheck();
            if (notifyEnable && receivePush) {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_and_collected_success));
            } else {
                if (LiveUtils.shouldShowCollectionNotice(getActivity())) {
                    showOpenNotificationDialog();
                } else {

                    ToastUtils.showShortMessage(getActivity(), activity.getString(R.string.calendar_add_event_and_collected_success));
                }
            }
        } else {
            long lastTime = calendarUtil.getShowDialogTime();
            // Zero or less means permission was never asked: the time is stored and the request
            // made, with no toast. Later denials only report the booking.
            if (lastTime <= 0) {
                calendarUtil.setShowDialogTime(System.currentTimeMillis());
                // This class keeps the base no-op onRequestPermissionsResult, so nothing here
                // reacts to this request's outcome.
                calendarUtil.requestCalendarPermissions(activity, true);
            } else {
                boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
                boolean receivePush = isPushEnabled();
                if (notifyEnable && receivePush) {
                    ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_success_collected_too));
                } else {
                    if (LiveUtils.shouldShowCollectionNotice(activity)) {
                        showOpenNotificationDialog();
                    } else {
                        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_success_collected_too));
                    }
                }
            }
        }
    }

    /**
     * 提示语
     */
    @Override
    public String getNotificationTips() {
        // Nothing in this class sets calendarFailed to true, so the booking tip is returned unless
        // a caller sets the field.
        if (calendarFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification);
        } else {
            return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips);
        }
    }

    @Override
    public void onNotificationResumed() {
        // The dialog sent the user to settings, so this resume reports success or failure from the
        // current notification state.
        if (pendingOpenSettings) {
            if (LiveUtils.isNotificationEnabled(activity)) {
                onOpenNotificationSuccess();
                notifyListener();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else if (null != dialog && LiveUtils.isNotificationEnabled(activity)) {
            // Returns before the resets below, so both flags keep their values.
            if (updatePending) {
                // 通知权限已开启但推送开关未全部打开，不提示开启成功
                return;
            }
            onOpenNotificationSuccess();
            // A non-null dialog is still showing; it is closed only after success is reported.
            dialog.dismiss();
            notifyListener();
        }
        // Both flags are cleared on every path except the early return above.
        updatePending = false;
        pendingOpenSettings = false;
    }

    public final void startBookingCheck() {
        if (remindPara == null) {
            return;
        }
        // A new task and chain are built per call, and the task gets the current calendarUtil and
        // uuid.
        BookingTask task = new BookingTask(this.calendarUtil, uuid);
        CheckChain
                .with(activity).add(task)
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Runs only after BookingTask passes, meaning no log entry exists for
                        // uuid. The entry is stored under uuid with the id as text, for
                        // example id 42 is stored as "42".
                        MddRemindResult result = calendarUtil.queryRemind(remindPara);
                        // A failed result logs nothing, so a later booking check can try again.
                        if (result.isSuccess()) {
                            CalendarReminderHelper2.CalendarEntry entry = CalendarReminderHelper2.CalendarEntry.of(uuid, result.getId()+"");
                            calendarUtil.addLog(entry);
                        }
                    }

                    @Override
                    public void onDenied(@NotNull String errorMsg) {
                        // Denial is left to the default PermissionCallback handling.
                        super.onDenied(errorMsg);
                    }
                });
    }

    /**
     * 没有日历权限时什么都不做
     * 否则在后台删除已添加的日历提醒
     */
    public final void scheduleCalendarSave() {
        // Without permission the logged entry and calendar event are left as they are.
        final boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        if (!hasPermission) {
            return;
        }
        // Queued on the IO pool, so removal finishes after this method returns.
        IoExecutor.getInstance().execute(() -> saveRemindInBackground(CalendarBooking2.this));
    }

    private static void saveRemindInBackground(CalendarBooking2 cb) {
        // Looked up by the inherited uuid, not scheduleUuid. No entry means nothing was logged, so
        // nothing is removed.
        CalendarReminderHelper2.CalendarEntry entry = cb.calendarUtil != null ? cb.calendarUtil.findLog(cb.uuid) : null;
        if (entry == null) {
            return;
        }
        // The stored id is text, and parseLongSafe turns it back into a long for removeCalendar. The
        // log entry is then removed and the logs persisted.
        cb.calendarUtil.removeCalendar(NumberUtils2.parseLongSafe(entry.cid));
        cb.calendarUtil.removeLog(cb.uuid);
        cb.calendarUtil.saveLogs();
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }

    public final String getUuid() {
        // Returns scheduleUuid, which can differ from uuid once setUuid is called.
        return scheduleUuid;
    }

    public final void setUuid(String uuid) {
        this.scheduleUuid = uuid;
    }

    /**
     * Static nested validator holding its own calendarUtil and uuid, so its setters change only
     * this task's copies.
     */
    public static final class BookingTask extends PublishValidator {
        public CalendarReminderHelper2 calendarUtil;
        public String uuid;

        public BookingTask(CalendarReminderHelper2 calendarUtil, String uuid) {
            this.calendarUtil = calendarUtil;
            this.uuid = uuid;
        }

        @Override
        public void check(CheckChain manager) {
            // The lookup runs on the pool. The chain moves on only once proceed or interrupt is called.
            IoExecutor.getInstance().execute(() -> queryAndAdd(BookingTask.this, manager));
        }

        private static void queryAndAdd(BookingTask task, CheckChain manager) {
            // Only looks up the log; the entry is added later in startBookingCheck's onGranted.
            CalendarReminderHelper2.CalendarEntry entry = task.calendarUtil != null ? task.calendarUtil.findLog(task.uuid) : null;
            if (entry != null) {// 已有记录，视为已添加
                // An existing entry stops the chain with the already-added message, so no second
                // reminder is logged.
                task.interrupt(manager, manager.getContext().getString(R.string.calendar_add_event_already));
            } else {
                task.proceed(manager);
            }
        }

        public final CalendarReminderHelper2 getCalendarUtil() {
            return calendarUtil;
        }

        public final String getUuid() {
            return uuid;
        }

        public final void setCalendarUtil(CalendarReminderHelper2 calendarUtil) {
            this.calendarUtil = calendarUtil;
        }

        public final void setUuid(String uuid) {
            this.uuid = uuid;
        }

    }
}
