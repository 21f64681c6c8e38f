/*
 * Gives feedback for collecting or un-collecting an item, with no calendar work. onBook shows a
 * literal toast when system notifications and both push preferences are on. Otherwise it opens the
 * notification dialog from RemindBase or shows the collect-success text. onReturnFromSettings
 * closes that dialog flow with a success or failure toast.
 */
package app.reminder;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import app.common.AppUtil;
import app.common.CalendarReminderHelper2;
import app.image.placeholder.Toaster;

public class CollectOnlyRemind extends RemindBase {
    public CollectOnlyRemind(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        super(activity, remindRepository, userId);
    }

    @Override
    public void onBook() {
        boolean enabled = AppUtil.isNotificationEnabled(activity);
        boolean pushOk = isPushEnabled();
        if (enabled && pushOk) {
            // This is a hard-coded literal, not a string resource, unlike the fallback toast
            // below.
            Toaster.showShortToast(activity, "收藏成功，更新之后会通知你哦");
            return;
        }

        if (AppUtil.shouldPromptCollectionNotification(activity)) {
            showOpenNotificationDialog();
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.collect_success));
        }
    }

    @Override
    public void onBookingCanceled() {
        Toaster.showShortToast(activity, "取消收藏");
    }

    @Override
    public String getTips() {
        return activity.getString(R.string.vod_collect_success_notification_tips);
    }

    @Override
    public void onOpenNotificationSuccess() {
        // Uses the update-specific success text, which is also shown when the dialog is confirmed
        // with notifications already on.
        Toaster.showShortToast(activity, activity.getString(R.string.vod_open_notification_success_update));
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
                // Leaves the dialog open when it was shown with push off, and keeps
                // suppressNextDismiss set.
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

}
