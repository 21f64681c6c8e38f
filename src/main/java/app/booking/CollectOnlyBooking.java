/*
 * Collection-only helper with no calendar handling. Collecting shows a success toast or the
 * notification dialog, cancelling shows a fixed toast, and resume handling reports whether
 * notifications were turned on, using its own success message.
 */
package app.booking;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;

/**
 * 只加载 收藏逻辑
 */
public class CollectOnlyBooking extends BookingHelper {

    @Override
    public void onCollect() {
        boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
        boolean receivePush = isPushEnabled();

        if (notifyEnable && receivePush) {
            // This branch uses an inline literal, while the fallback below uses a string resource,
            // so the two success messages come from different sources.
            ToastUtils.showShortMessage(activity,"收藏成功，更新之后会通知你哦");
        } else {
            if (LiveUtils.shouldShowCollectionNotice(activity)) {
                showOpenNotificationDialog();
            } else {
                ToastUtils.showShortMessage(activity, activity.getString(R.string.collect_success));
            }
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortMessage(activity,"取消收藏");
    }

    /**
     * 提示语
     */
    @Override
    public String getNotificationTips() {
        // Always the collect tip, whatever collected or calendarFailed hold.
        return activity.getString(R.string.vod_collect_success_notification_tips);
    }

    @Override
    public void onOpenNotificationSuccess() {
        // Uses a different resource from the other helpers' success toast.
        ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_success_update));
    }

    @Override
    public void onNotificationResumed() {

            // A settings round trip started from the dialog is judged first, then a dialog that is
            // still open.
            if (pendingOpenSettings) {
                if (LiveUtils.isNotificationEnabled(activity)) {
                    onOpenNotificationSuccess();
                    notifyListener();
                } else {
                    ToastUtils.showShortMessage(activity, activity.getString(R.string.vod_open_notification_fail));
                }
            } else if (null != dialog && LiveUtils.isNotificationEnabled(activity)) {
                // Returns before the resets, so updatePending and pendingOpenSettings keep their
                // values.
                if (updatePending) {
                    // 通知权限已开启但推送开关未全部打开，不提示开启成功
                    return;
                }
                onOpenNotificationSuccess();
                dialog.dismiss();
                notifyListener();
            }
            updatePending = false;
            pendingOpenSettings = false;

    }

    public CollectOnlyBooking(AppCompatActivity activity, CalendarReminderHelper2 mddCalendarUtil, String programScheduleUuid) {
        super(activity, mddCalendarUtil, programScheduleUuid);
    }
}
