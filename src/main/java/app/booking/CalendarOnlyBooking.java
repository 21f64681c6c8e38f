/*
 * Runs the same calendar booking flow with almost no toasts. It uses the same permission prompt,
 * duplicate check and calendar log handling, but shows no toast for booking success, denial or
 * cancellation. Feedback comes only from the notification dialog when a switch is off and from the
 * text toast posted after an event is logged. onCollect adds the event when calendar permission is
 * held; otherwise it stamps showDialogTime and prompts once. onRequestPermissionsResult then adds
 * the event or, with device notifications off, sets calendarFailed and offers the dialog. onCancel
 * only removes the logged event in the background.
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

public class CalendarOnlyBooking extends BookingHelper {
    public CalendarOnlyBooking(final AppCompatActivity activity, final CalendarReminderHelper2 calendarReminderHelper,
                               final String entityId) {
        super(activity, calendarReminderHelper, entityId);
    }

    @Override
    public void onCollect() {
        boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        // Cleared on each collect so the failure tip only follows a denial handled in
        // onRequestPermissionsResult.
        calendarFailed = false;
        if (hasPermission) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            final boolean isAppEnabled = isPushEnabled();
            addCalendarEvent();
            // The event is added first. The dialog is then offered only when a switch is off and
            // shouldShowCollectionNotice allows it; in every other case nothing is shown here.
            if (!isDeviceEnabled || !isAppEnabled) {
                final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(getActivity());
                if (canShowDialog) {
                    showOpenNotificationDialog();
                }
            }
        } else {
            // A showDialogTime of zero or less means the prompt has not been shown; stamping it
            // makes later collects without permission skip the prompt.
            if (calendarUtil.getShowDialogTime() <= 0) {
                // 首次请求，弹出系统鉴权dialog，结果在权限回调中处理
                calendarUtil.setShowDialogTime(System.currentTimeMillis());
                calendarUtil.requestCalendarPermissions(activity, true);
                return;
            } else {
                // Once the prompt has been shown, a collect without permission adds no event and
                // only offers the notification dialog when a switch is off.
                final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
                final boolean isAppEnabled = isPushEnabled();
                if (!isDeviceEnabled || !isAppEnabled) {
                    final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(activity);
                    if (canShowDialog) {
                        showOpenNotificationDialog();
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
        // Results for other request codes, or those arriving while calendarUtil has no pending
        // request, are ignored.
        if (calendarUtil != null && 111000 == requestCode) {
            if (!calendarUtil.isPermissionRequested()) {
                return;
            }
            if (calendarUtil.onPermissionResult(requestCode, permissions, grantResults)) {
                // No toast on a grant; success is reported by addCalendarEvent after the entry is
                // logged.
                addCalendarEvent();
            } else {
                // On a denial with notifications already on, nothing is shown. With them off,
                // calendarFailed is set before the dialog so its tip uses the failure wording.
                if (!LiveUtils.isNotificationEnabled(activity)) {
                    final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(activity);
                    if (canShowDialog) {
                        calendarFailed = true;
                        showOpenNotificationDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationResumed() {
        // A return from settings with notifications still off shows no failure toast in this
        // variant.
        if (pendingOpenSettings) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            if (isDeviceEnabled) {
                onOpenNotificationSuccess();
                notifyListener();
            }
        } else {
            if (dialog != null) {
                final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
                if (isDeviceEnabled) {
                    // Returning early skips the reset below, leaving updatePending set.
                    if (updatePending) {
                        return;
                    }

                    onOpenNotificationSuccess();
                    dialog.dismiss();
                    notifyListener();
                }
            }
        }

        // Both flags are cleared after a handled resume.
        updatePending = false;
        pendingOpenSettings = false;
    }

    /**
     * Left empty, so turning notifications on shows no toast here; onNotificationResumed still
     * dismisses the dialog and notifies the listener.
     */
    @Override
    public void onOpenNotificationSuccess() {

    }

    @Override
    public void onCancel() {
        removeBookingRecord();
    }

    public final void addCalendarEvent() {
        // With no remindPara the chain is not started.
        if (remindPara == null) {
            return;
        }

        CheckChain
                .with(activity)
                .add(new CalendarCheckListener())
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 添加预约
                        final MddRemindResult result = calendarUtil.queryRemind(remindPara);
                        if (result.isSuccess()) {
                            // 记录日历预约
                            final CalendarEntry entry = CalendarEntry.of(uuid, String.valueOf(result.getId()));
                            calendarUtil.addLog(entry);
                            // 添加成功提示
                            IoExecutor.getInstance().postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity == null) {
                                        return;
                                    }
                                    ToastUtils.showShortMessage(activity, "已添加日历");
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(String samplePermission) {
                        super.onDenied(samplePermission);
                    }
                });
    }

    public final void removeBookingRecord() {
        // Without calendar permission the event and its log entry are kept.
        boolean hasPermission = calendarUtil.requestCalendarPermissions(activity, false);
        if (!hasPermission) {
            return;
        }

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // The entry is read before removeLog because entry.cid, parsed with parseLongSafe,
                // identifies the calendar event to delete; saveLogs persists the removal.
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
     * Runs the uuid lookup on IoExecutor. A logged entry interrupts the chain with the
     * already-added message; otherwise proceed lets the chain continue.
     */
    public class CalendarCheckListener extends PublishValidator {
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
