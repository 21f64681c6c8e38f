/*
 * Books or cancels a reminder written to the device calendar, with texts that also report the item
 * as collected. onBook chooses between a success toast and the open-notification dialog. On the
 * booked path it starts addCalendarEvent, whose duplicate check runs on the thread pool before the
 * event is added and a record for userId is saved. Cancelling removes that record and its calendar
 * events off the main thread, and the collected flag from RemindBase picks the cancel toast and
 * the tips. onRequestPermissionsResult and onReturnFromSettings share the dialog flags with
 * showOpenNotificationDialog.
 */
package app.reminder;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.MddRemindResult;

import app.common.AppUtil;
import app.common.CalendarReminderHelper2;
import app.common.ListUtils;
import app.common2.ThreadPoolManager;
import app.image.placeholder.Toaster;

import check.PublishValidator;
import check.CheckChain;
import check.PermissionCallback;

public class CalendarCollectRemind extends RemindBase {
    public CalendarCollectRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        boolean booked = remindRepository.bookedState(activity, false);
        // This is cleared on each booking, so the tips text depends only on a permission failure
        // that happens after this call.
        addEventFailed = false;
        if (booked) {
            boolean enabled = AppUtil.isNotificationEnabled(activity);
            boolean pushOk = isPushEnabled();
            // Starting the add does not block. The duplicate check is queued on the thread pool,
            // so the toast below can appear before the event exists, or even when the check later
            // interrupts.
            addCalendarEvent();
            // Needs both system notifications and the two push preferences; for example,
            // notifications on with PUSH_RECEIVE_SYSTEM at 0 goes on to the prompt check.
            if (enabled && pushOk) {
                Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_and_collected_success));
                return;
            }
            if (AppUtil.shouldPromptCollectionNotification(getActivity())) {
                showOpenNotificationDialog();
            } else {
                Toaster.showShortToast(getActivity(), activity.getString(R.string.calendar_add_event_and_collected_success));
            }
        } else {
            long lastPromptTime = remindRepository.getLastPromptTime();
            // On a first booking with no stored prompt time (0 or less), only the time and
            // bookedState(activity, true) are written, and no feedback is shown.
            if (lastPromptTime <= 0) {
                remindRepository.saveLastPromptTime(System.currentTimeMillis());
                remindRepository.bookedState(activity, true);
            } else {
                boolean enabled = AppUtil.isNotificationEnabled(activity);
                boolean pushOk = isPushEnabled();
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
        }
    }

    @Override
    public void onBookingCanceled() {
        // collected picks the cancel text, and the calendar cleanup runs after the toast in either
        // case.
        if (collected) {
            Toaster.showShortToast(activity, activity.getString(R.string.cancel_collect));
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled));
        }
        removeCalendarRecord();
    }

    @Override
    public String getTips() {
        // Order matters here: a failed calendar add outranks the collected text, which in turn
        // outranks the default booking tip.
        if (addEventFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification);
        }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 111000 with a repository present is handled.
        if (remindRepository != null && 111000 == requestCode) {
            if (remindRepository.needsPermission()) {
                boolean granted = remindRepository.handlePermissionResult(requestCode, permissions, grantResults);
                if (granted) {
                    Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_and_collected_success));
                    addCalendarEvent();
                } else {
                    if (AppUtil.isNotificationEnabled(activity)) {
                        Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                    } else {
                        if (AppUtil.shouldPromptCollectionNotification(activity)) {
                            // This must come before the dialog call, because the dialog's tips are
                            // read from getTips when it is created.
                            addEventFailed = true;
                            showOpenNotificationDialog();
                        } else {
                            Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                        }
                    }
                }
            }
        }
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
                // A dialog opened while system notifications were on but push was off stays up.
                // The early return also leaves suppressNextDismiss set for later returns.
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

    public final void addCalendarEvent() {
        if (remindPara == null) {
            return;
        }

        CheckChain remindTask = CheckChain.with(activity);
        remindTask.add(new CollectCalendarDuplicateCheck()).startCheck(new PermissionCallback() {
            @Override
            public void onGranted() {
                MddRemindResult result = remindRepository.addRemind(remindPara);
                // Only a successful add saves the record that the duplicate check and
                // removeCalendarRecord look up by userId.
                if (result.isSuccess()) {
                    CalendarReminderHelper2.RemindRecord record = CalendarReminderHelper2.RemindRecord.create(userId,
                            String.valueOf(result.getId()));
                    remindRepository.saveRecord(record);
                }
            }

            @Override
            public void onDenied(String msg) {
                super.onDenied(msg);
            }
        });
    }

    public final void removeCalendarRecord() {
        // Cancelling does nothing to the calendar unless bookedState(activity, false) is true, and
        // a missing record on the pool thread also ends the cleanup quietly.
        boolean isBooked = remindRepository.bookedState(activity, false);
        if (!isBooked) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CalendarReminderHelper2.RemindRecord record = remindRepository.findRecord(userId);
                if (record == null) {
                    return;
                }
                // Events are removed by the ids stored in the record before the record is dropped,
                // and then the repository is refreshed.
                remindRepository.removeByIds(ListUtils.parseIds(record.eventId));
                remindRepository.removeRecord(userId);
                remindRepository.refresh();
            }
        });
    }

    /**
     * The record lookup runs on the thread pool, so check returns at once and the chain continues
     * later through interrupt or proceed.
     */
    public class CollectCalendarDuplicateCheck extends PublishValidator {
        @Override
        public void check(final CheckChain task) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    CalendarReminderHelper2.RemindRecord record = remindRepository.findRecord(userId);
                    if (record != null) {
                        interrupt(task, task.getContext().getString(R.string.calendar_add_event_already));
                    } else {
                        proceed(task);
                    }
                }
            });
        }
    }

}
