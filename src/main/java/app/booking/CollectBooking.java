/*
 * Collection helper with no calendar work: it shows toasts and, when system notifications or the
 * push switches are off, the base class's dialog that guides the user to enable notifications.
 * Resume handling uses pendingOpenSettings, the open dialog and updatePending to decide whether to
 * report that notifications were turned on.
 */
package app.booking;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;

/**
 * 收藏 + 开启消息通知
 */
public class CollectBooking extends BookingHelper {
    public CollectBooking(AppCompatActivity activity,
                          CalendarReminderHelper2 mddCalendarUtil,
                          String programScheduleUuid) {
        super(activity, mddCalendarUtil, programScheduleUuid);
    }

    @Override
    public void onCancel() {
        // Only a toast; nothing else is undone here.
        if (collected) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.cancel_collect));
        } else {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
        }
    }

    @Override
    public void onCollect() {
        boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
        boolean receivePush = isPushEnabled();

        // With notifications and both push switches on, only the success toast shows. Otherwise
        // the dialog shows if shouldShowCollectionNotice allows it, and the same toast shows if
        // not.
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

    /**
     * 提示语
     */
    @Override
    public String getNotificationTips() {

        // collected picks the tip, but none of these classes sets it after construction.
        if (collected) {
            return activity.getString(R.string.vod_collect_success_notification_tips);
        } else {
            return activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips);
        }
    }

    @Override
    public void onNotificationResumed() {

        // Set by the dialog click that opened settings, so this resume reports that outcome either
        // way.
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
            // Closed only after success is reported and before the listener hears of it.
            dialog.dismiss();
            notifyListener();
        }
        updatePending = false;
        pendingOpenSettings = false;
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }
}
