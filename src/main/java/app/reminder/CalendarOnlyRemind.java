/*
 * Books or cancels a reminder written to the device calendar with almost no booking feedback.
 * onBook and the permission handler stay silent on success and only open the notification dialog
 * when a prompt is due. The one success toast comes from addCalendarEvent, after the duplicate
 * check on the thread pool passes and the repository reports a successful add. Cancelling deletes
 * the saved record and its calendar events on the pool. onOpenNotificationSuccess does nothing, so
 * a return from settings with notifications on only notifies the result listener.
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

public class CalendarOnlyRemind extends RemindBase {
    public CalendarOnlyRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        // The booked state picks the path, and addEventFailed is reset so that an old permission
        // failure does not change the dialog tips.
        boolean booked = remindRepository.bookedState(activity, false);
        addEventFailed = false;
        if (booked) {
            boolean enabled = AppUtil.isNotificationEnabled(activity);
            boolean pushOk = isPushEnabled();
            addCalendarEvent();
            // With notifications and both push preferences on, the method ends silently; the add
            // started above reports itself later.
            if (enabled && pushOk) {
                return;
            }
            if (AppUtil.shouldPromptCollectionNotification(getActivity())) {
                showOpenNotificationDialog();
            }
        } else {
            long lastPromptTime = remindRepository.getLastPromptTime();
            // No prompt time is stored yet (0 or less), so the time is saved and bookedState is
            // called with true, with no event added and nothing shown.
            if (lastPromptTime <= 0) {
                remindRepository.saveLastPromptTime(System.currentTimeMillis());
                remindRepository.bookedState(activity, true);
            } else {
                boolean enabled = AppUtil.isNotificationEnabled(activity);
                boolean pushOk = isPushEnabled();
                if (enabled && pushOk) {
                    return;
                }

                if (AppUtil.shouldPromptCollectionNotification(activity)) {
                    showOpenNotificationDialog();
                }
            }
        }
    }

    @Override
    public void onBookingCanceled() {
        // Only the calendar cleanup runs; no cancel toast is shown.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (remindRepository != null && 111000 == requestCode) {
            if (remindRepository.needsPermission()) {
                boolean granted = remindRepository.handlePermissionResult(requestCode, permissions, grantResults);
                if (granted) {
                    addCalendarEvent();
                } else if (!AppUtil.isNotificationEnabled(activity)) {
                    if (AppUtil.shouldPromptCollectionNotification(activity)) {
                        // This is set before the dialog is created, so getTips, which is read at
                        // creation, returns the failure text.
                        addEventFailed = true;
                        showOpenNotificationDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onOpenNotificationSuccess() {
    }

    @Override
    public void onReturnFromSettings() {
        if (openSettingsPending) {
            // When notifications are still off after the trip to settings, nothing is shown.
            if (AppUtil.isNotificationEnabled(activity)) {
                onOpenNotificationSuccess();
                notifyResult();
            }
        } else {
            if (dialog != null && AppUtil.isNotificationEnabled(activity)) {
                // The early return keeps suppressNextDismiss set, so the dialog stays open on this
                // return and on later ones.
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
        remindTask.add(new OnlyCalendarDuplicateCheck()).startCheck(new PermissionCallback() {
            @Override
            public void onGranted() {
                MddRemindResult result = remindRepository.addRemind(remindPara);
                // A failed add saves no record and shows nothing, so a later call is not blocked
                // by the duplicate check.
                if (result.isSuccess()) {
                    CalendarReminderHelper2.RemindRecord record = CalendarReminderHelper2.RemindRecord.create(userId,
                            String.valueOf(result.getId()));
                    remindRepository.saveRecord(record);
                    // The toast is posted to the main thread because the duplicate check that
                    // leads here ran on a pool thread; a null activity skips it.
                    ThreadPoolManager.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (activity == null) {
                                return;
                            }
                            Toaster.showShortToast(activity, "已添加日历");
                        }
                    });
                }
            }

            @Override
            public void onDenied(String msg) {
                super.onDenied(msg);
            }
        });
    }

    public final void removeCalendarRecord() {
        // Cleanup is skipped unless bookedState(activity, false) is true.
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
                // The stored event ids are removed before the record that holds them, and then the
                // repository is refreshed.
                remindRepository.removeByIds(ListUtils.parseIds(record.eventId));
                remindRepository.removeRecord(userId);
                remindRepository.refresh();
            }
        });
    }

    /**
     * Any record already saved for userId interrupts the chain with the already-added message;
     * otherwise the chain proceeds.
     */
    public class OnlyCalendarDuplicateCheck extends PublishValidator {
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
