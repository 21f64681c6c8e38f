/*
 * Holds the shared state and dialog flow for the reminder variants. This covers the activity,
 * repository and userId given at construction, the calendar parameters, and the flags that link
 * the notification dialog to returns from system settings. Subclasses call
 * showOpenNotificationDialog, whose tips come from their getTips and whose click either sends the
 * user to settings or reports success at once. notifyResult hands the collected flag to the
 * registered listener.
 */
package app.reminder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.dialog.OpenCollectionNotificationDialog;
import com.veldato.maiduidui.model.MddRemindPara;

import app.common.AppUtil;
import app.common.CalendarReminderHelper2;
import app.common2.PreferenceUtils;

public abstract class RemindBase {
    public AppCompatActivity activity;
    public CalendarReminderHelper2 remindRepository;
    public String userId;
    public OpenCollectionNotificationDialog dialog = null;
    /**
     * Set when the dialog sent the user to notification settings; subclasses read and clear it in
     * onReturnFromSettings.
     */
    public boolean openSettingsPending = false;
    public boolean suppressNextDismiss = false;
    public boolean collected = false;
    public boolean addEventFailed = false;
    public MddRemindPara remindPara = null;
    public ResultListener resultListener;

    public abstract void onBook();
    public abstract void onBookingCanceled();
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
    public abstract String getTips();

    public interface ResultListener {
        void onResult(boolean success);
    }

    public RemindBase(AppCompatActivity activity, CalendarReminderHelper2 remindRepository, String userId) {
        this.remindRepository = remindRepository;
        this.userId = userId;
        this.activity = activity;
    }

    public void notifyResult() {
        if (resultListener != null) {
            // The listener receives collected, not whether notifications were turned on, and with
            // no listener nothing happens.
            resultListener.onResult(collected);
        }
    }

    public boolean isPushEnabled() {
        int pushUpdate = PreferenceUtils.getInt("PUSH_VOD_UPDATE", 0);
        int pushSystem = PreferenceUtils.getInt("PUSH_RECEIVE_SYSTEM", 0);
        // Both preferences default to 0 when absent and must equal exactly 1, so values of 1 and
        // 0, for example, give false.
        return pushUpdate == 1 && pushSystem == 1;
    }

    public void showOpenNotificationDialog() {
        suppressNextDismiss = false;
        boolean enabled = AppUtil.isNotificationEnabled(activity);
        boolean pushOk = isPushEnabled();
        // system notifications are on but the push switches are off: keep the dialog when coming back
        if (enabled && !pushOk) {
            suppressNextDismiss = true;
        }
        // The prompt time is saved before the dialog != null check, so it is recorded even when an
        // existing dialog is kept and no new one is created.
        AppUtil.saveCollectionNotificationTime(System.currentTimeMillis());
        if (dialog != null) {
            return;
        }
        dialog = new OpenCollectionNotificationDialog();
        // Tips are read only once here, so flags such as addEventFailed must be set before this
        // call.
        dialog.setTips(getTips());
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With notifications off, the trip is marked and settings are opened, leaving the
                // outcome to onReturnFromSettings. With them on, success is reported and the
                // listener is notified now.
                if (!AppUtil.isNotificationEnabled(activity)) {
                    openSettingsPending = true;
                    AppUtil.openNotificationSettings(activity);
                } else {
                    onOpenNotificationSuccess();
                    notifyResult();
                }
            }
        });
        dialog.setDialogDismissListener(new OpenCollectionNotificationDialog.DialogDismissListener() {
            @Override
            public void onDismiss() {
                dialog.setOnClickListener(null);
                dialog.setDialogDismissListener(null);
                // Clearing the field lets the next showOpenNotificationDialog build a fresh
                // dialog.
                dialog = null;
            }

            @Override
            public void onClose(boolean isChecked) {

            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    public abstract void onOpenNotificationSuccess();

    public abstract void onReturnFromSettings();

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void clearRemindPara() {
        this.remindPara = null;
    }

    public void setRemindPara(MddRemindPara remindPara) {
        this.remindPara = remindPara;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }
}
