/*
 * Booking or collection helper tied to the system calendar. When permission is held, onCollect
 * runs startCalendarCheck: its CalendarCheckTask looks up a log entry for uuid on the IO pool, and
 * onGranted logs the reminder result id only when none exists. Without permission it asks once and
 * records the time. onRequestPermissionsResult then either starts the same check or falls back to
 * the notification dialog with calendarFailed set. On cancel, saveCalendarEvent removes the logged
 * event in the background, and messages vary with collected and calendarFailed.
 */
package app.booking;

import androidx.annotation.NonNull;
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

/**
 * 节目预约 + 系统日历操作。
 * 动作1：预约成功后添加提醒
 * 动作2：取消收藏后删除提醒
 */
public class CalendarCollectBooking extends BookingHelper {
    public CalendarCollectBooking(AppCompatActivity activity,
                                  CalendarReminderHelper2 calendarUtil,
                                  String programScheduleUuid) {
        super(activity, calendarUtil, programScheduleUuid);
    }

    @Override
    public void onCancel() {
        // collected only picks the wording; the calendar removal below runs either way.
        if (collected) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.cancel_collect));
        } else {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
        }
        saveCalendarEvent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handled only for request code 111000, a non-null calendarUtil and a request that
        // calendarUtil reports making; other results are ignored.
        if (calendarUtil != null && 111000 == requestCode && calendarUtil.isPermissionRequested()) {
            boolean succeed = calendarUtil.onPermissionResult(requestCode, permissions, grantResults);
            if (succeed) {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_and_collected_success));
                // The check runs after the success toast and does nothing when remindPara is null.
                startCalendarCheck();
            } else {
                // Only system notification state is checked here, not the push switches; when
                // notifications are on, a failure toast replaces the dialog.
                boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
                if (notifyEnable) {
                    ToastUtils.showShortMessage(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                } else {
                    if (LiveUtils.shouldShowCollectionNotice(activity)) {
                        // Must precede showOpenNotificationDialog, which reads getNotificationTips
                        // once and so gets the calendar-failure text.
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
    public void onCollect() {
        boolean isPermitted = calendarUtil.requestCalendarPermissions(activity, false);
        // Reset so a dialog from this call does not keep the failure text left by an earlier
        // denial.
        calendarFailed = false;
        if (isPermitted) {
            boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
            boolean receivePush = isPushEnabled();
            // Runs before any message; the success toast shows even when the check is skipped or
            // finds an existing entry.
            startCalendarCheck();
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
            // made, and the outcome is handled in onRequestPermissionsResult. Later denials only
            // report the booking without asking again.
            if (lastTime <= 0) {
                calendarUtil.setShowDialogTime(System.currentTimeMillis());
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
        // Calendar failure wins, then collected, then the booking tip; for example, calendarFailed
        // false and collected true gives the collect tip.
        if (calendarFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification);
        } else {

            if (collected) {
                return activity.getString(R.string.vod_collect_success_notification_tips);
            } else {
                return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips);
            }
        }
    }

    @Override
    public void onNotificationResumed() {

        // A settings round trip started from the dialog is judged first, from the current
        // notification state.
        if (pendingOpenSettings) {
            if (LiveUtils.isNotificationEnabled(activity)) {
                onOpenNotificationSuccess();
                notifyListener();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else if (null != dialog && LiveUtils.isNotificationEnabled(activity)) {
            // Returns before the flag resets below, leaving both as they were.
            if (updatePending) {
                // 通知权限已开启但推送开关未全部打开，不提示开启成功
                return;
            }
            onOpenNotificationSuccess();
            // The dialog is closed only after the success toast.
            dialog.dismiss();
            notifyListener();
        }
        updatePending = false;
        pendingOpenSettings = false;
    }


    public final void startCalendarCheck() {
        if (remindPara == null) {
            return;
        }
        // A new CalendarCheckTask is made per call; it reads calendarUtil and uuid from this
        // instance when it runs.
        CheckChain
                .with(activity).add(new CalendarCheckTask())
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        MddRemindResult result = calendarUtil.queryRemind(remindPara);
                        // Only a successful result is logged, its id stored as text, so a failure
                        // leaves no entry and a later check can retry.
                        if (result.isSuccess()) {
                            CalendarReminderHelper2.CalendarEntry entry = CalendarReminderHelper2.CalendarEntry.of(uuid, result.getId()+"");
                            calendarUtil.addLog(entry);
                        }
                    }

                    @Override
                    public void onDenied(String errorMsg) {
                        super.onDenied(errorMsg);
                    }
                });
    }

    /**
     * Inner class, so it reads the enclosing calendarUtil and uuid at run time instead of holding
     * copies.
     */
    public class CalendarCheckTask extends PublishValidator {
        @Override
        public void check(CheckChain manager) {
            IoExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the pool. proceed or interrupt must be called for the chain to continue.
                    CalendarReminderHelper2.CalendarEntry entry = calendarUtil.findLog(uuid);
                    // The chain stops with the already-added text, and onGranted is not reached.
                    if (entry != null) {// 已有记录，视为已添加
                        interrupt(manager, manager.getContext().getString(R.string.calendar_add_event_already));
                    } else {
                        proceed(manager);
                    }
                }
            });
        }
    }


    /**
     * 没有日历权限时什么都不做
     * 否则在后台删除已添加的日历提醒
     */
    public final void saveCalendarEvent() {
        // No permission means the log entry and calendar event stay as they are.
        boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        if (!hasPermission) {
            return;
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CalendarReminderHelper2.CalendarEntry entry = calendarUtil.findLog(uuid);
                // No entry for uuid means nothing was logged, so there is nothing to remove.
                if (entry == null) {
                    return;
                }
                // The stored id is parsed back into a long for removeCalendar. The log entry is then
                // removed and the logs persisted.
                calendarUtil.removeCalendar(NumberUtils2.parseLongSafe(entry.cid));
                calendarUtil.removeLog(uuid);
                calendarUtil.saveLogs();
            }
        });
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }
}
