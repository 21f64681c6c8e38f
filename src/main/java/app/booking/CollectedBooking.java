/*
 * Handles a booking tap from a user who has already collected the item. No calendar work is done;
 * the user only sees a toast or the enable-notifications dialog, depending on the device and app
 * push switches. onNotificationResumed rechecks the device switch after the dialog or settings,
 * and onCancel only shows the canceled toast.
 */
package app.booking;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;

/**
 * 已收藏用户主动点击预约
 * 引导用户打开系统推送、app推送开关
 */
public final class CollectedBooking extends BookingHelper {
    @Override
    public void onCollect() {
        // 收藏且开启推送，toast提示
        final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
        final boolean isAppEnabled = isPushEnabled();
        // With both switches on the collected-too toast shows directly. Otherwise the dialog
        // appears when shouldShowCollectionNotice allows it, with the same toast as the fallback.
        if (isDeviceEnabled && isAppEnabled) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_success_collected_too));
        } else {
            final boolean canShowDialog = LiveUtils.shouldShowCollectionNotice(activity);
            if (canShowDialog) {
                showOpenNotificationDialog();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_success_collected_too));
            }
        }
    }

    @Override
    public void onNotificationResumed() {
        // After settings only the device switch is rechecked, with a success or a failure toast.
        if (pendingOpenSettings) {
            final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
            if (isDeviceEnabled) {
                onOpenNotificationSuccess();
                notifyListener();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
            }
        } else {
            if (dialog != null) {
                final boolean isDeviceEnabled = LiveUtils.isNotificationEnabled(activity);
                if (isDeviceEnabled) {
                    // An early return here leaves updatePending set because the reset below is
                    // skipped.
                    if (updatePending) {
                        return;
                    }

                    onOpenNotificationSuccess();
                    dialog.dismiss();
                    notifyListener();
                }
            }
        }

        // Both flags are cleared after each handled resume.
        updatePending = false;
        pendingOpenSettings = false;
    }

    public CollectedBooking(@NotNull AppCompatActivity activity, @NotNull CalendarReminderHelper2 mddCalendarUtil, @NotNull String entityId) {
        super(activity, mddCalendarUtil, entityId);
    }

    /**
     * Only a toast, since this variant keeps no calendar record to remove.
     */
    @Override
    public void onCancel() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_booking_canceled));
    }

    @NotNull
    @Override
    public String getNotificationTips() {
        String string = activity.getString(R.string.vod_booking_success_collected_too_open_notification_tips);
        return string;
    }

    @Override
    public void onOpenNotificationSuccess() {
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success));
    }
}
