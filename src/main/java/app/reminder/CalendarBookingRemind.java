/*
 * Books or cancels a reminder that is also written to the device calendar, and answers with a
 * success toast or a dialog asking the user to turn notifications on. onBook branches on the
 * repository's booked state. Its booked path calls addCalendarEvent, which runs a duplicate check
 * on the thread pool before adding the event and saving a record for userId. onBookingCanceled
 * deletes that record and its events on the pool. The permission result can retry the add or fall
 * back to the dialog, and onReturnFromSettings finishes the dialog flow through the
 * openSettingsPending and suppressNextDismiss flags set in RemindBase.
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

public class CalendarBookingRemind extends RemindBase {
    public CalendarBookingRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        // addEventFailed is cleared so that a failure left by an earlier permission denial does
        // not switch the tips of a dialog opened now.
        boolean booked = remindRepository.bookedState(activity, false);
        addEventFailed = false;
        if (booked) {
            boolean enabled = AppUtil.isNotificationEnabled(activity);
            boolean pushOk = isPushEnabled();
            // The add is started before the toast or dialog. Its duplicate check runs on the
            // thread pool, so the feedback below does not wait for the event to be written.
            addCalendarEvent();
            if (enabled && pushOk) {
                Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_success));
                return;
            }
            if (AppUtil.shouldPromptCollectionNotification(getActivity())) {
                showOpenNotificationDialog();
            } else {
                Toaster.showShortToast(getActivity(), activity.getString(R.string.calendar_add_event_success));
            }
        } else {
            long lastPromptTime = remindRepository.getLastPromptTime();
            // A stored prompt time of 0 or less means none was saved. The current time is stored,
            // bookedState is called with true, and the call ends with no toast, dialog or calendar
            // event.
            if (lastPromptTime <= 0) {
                remindRepository.saveLastPromptTime(System.currentTimeMillis());
                remindRepository.bookedState(activity, true);
            } else {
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
        }
    }

    @Override
    public void onBookingCanceled() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_booking_canceled));
        removeCalendarRecord();
    }

    @Override
    public String getTips() {
        if (addEventFailed) {
            return activity.getString(R.string.calendar_add_event_fail_open_notification);
        }
        return activity.getString(R.string.calendar_add_event_success_open_notification_tips);
    }

    @Override
    public void onOpenNotificationSuccess() {
        Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_success));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes, or with no repository, are ignored.
        if (remindRepository != null && 111000 == requestCode) {
            if (remindRepository.needsPermission()) {
                boolean granted = remindRepository.handlePermissionResult(requestCode, permissions, grantResults);
                if (granted) {
                    Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_success));
                    addCalendarEvent();
                } else {
                    if (AppUtil.isNotificationEnabled(activity)) {
                        Toaster.showShortToast(activity, activity.getString(R.string.calendar_add_event_fail_no_notification));
                    } else {
                        if (AppUtil.shouldPromptCollectionNotification(activity)) {
                            // This is set before the dialog is built, because
                            // showOpenNotificationDialog reads getTips once at creation and this
                            // flag selects the failure text.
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
        // openSettingsPending is set only by the dialog's click handler, just before it opens
        // system settings, so this branch reports the result of that trip.
        if (openSettingsPending) {
            if (AppUtil.isNotificationEnabled(activity)) {
                onOpenNotificationSuccess();
                notifyResult();
            } else {
                Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            if (dialog != null && AppUtil.isNotificationEnabled(activity)) {
                // Returning here skips the resets below. suppressNextDismiss stays set, and the
                // dialog also stays on later returns until showOpenNotificationDialog clears the
                // flag.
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
        remindTask.add(new CalendarDuplicateCheck()).startCheck(new PermissionCallback() {
            @Override
            public void onGranted() {
                MddRemindResult result = remindRepository.addRemind(remindPara);
                // On success, a record pairing userId with the new id as text (42 becomes "42") is
                // saved. A failed add saves nothing, so the duplicate check lets a later call try
                // again.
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
        // Nothing is removed unless bookedState(activity, false) returns true.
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
                // The event ids come from the record, so the events are deleted before the record
                // itself, and refresh follows both deletes.
                remindRepository.removeByIds(ListUtils.parseIds(record.eventId));
                remindRepository.removeRecord(userId);
                remindRepository.refresh();
            }
        });
    }

    /**
     * Non-static inner validator that uses the outer repository and userId. Any saved record for
     * userId interrupts the chain with the already-added message; otherwise the chain proceeds.
     */
    public class CalendarDuplicateCheck extends PublishValidator {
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
