/*
 * Base for booking and collection helpers that show result toasts and, when system notifications
 * or the two push switches are off, a dialog that guides the user to turn notifications on.
 * Subclasses supply onCollect, onCancel, the dialog tips and resume handling. The dialog click and
 * a later onNotificationResumed share pendingOpenSettings, updatePending and dialog to decide
 * whether to report success, and notifyListener hands collected to the registered callback.
 */
package app.booking;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.dialog.OpenCollectionNotificationDialog;
import com.veldato.maiduidui.model.MddRemindPara;

import app.common.CalendarReminderHelper2;
import app.common.LiveUtils;
import app.util5.LegacySpUtil;

/**
 * 节目收藏(预约)提醒行为
 */
public abstract class BookingHelper {
    public CalendarReminderHelper2 calendarUtil;
    public AppCompatActivity activity;
    public String uuid;
    public OpenCollectionNotificationDialog dialog = null;
    /**
     * Set when the dialog click opens system settings because notifications are still off;
     * subclasses read and clear it in onNotificationResumed.
     */
    public boolean pendingOpenSettings = false;
    /**
     * True when notifications are allowed but isPushEnabled is false; recomputed on each
     * showOpenNotificationDialog call.
     */
    public boolean updatePending = false;
    public ResultCallback listener;
    /**
     * No class here assigns it after construction, yet subclasses pick messages from it and
     * notifyListener reports it.
     */
    public boolean collected = false;
    public boolean calendarFailed = false;
    /**
     * While null, the subclasses' calendar checks return at once.
     */
    public MddRemindPara remindPara = null;

    public void notifyListener() {
        // Does nothing without a listener; the value passed is collected, not a separate success
        // flag.
        if (listener != null) {
            listener.onResult(collected);
        }
    }

    public BookingHelper(AppCompatActivity activity,
                         CalendarReminderHelper2 mddCalendarUtil,
                         String programScheduleUuid) {
        this.calendarUtil = mddCalendarUtil;
        this.uuid = programScheduleUuid;
        this.activity = activity;
    }

    /**
     * 结果回调
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * 点击【预约/收藏】
     */
    public abstract void onCollect();

    /**
     * 取消预约
     * 取消收藏
     */
    public abstract void onCancel();

    public abstract String getNotificationTips();

    public boolean isPushEnabled() {
        // Both keys default to 0, so a missing key counts as off; for example 1 and 0 gives false.
        int vodUpdatePush = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 0);
        int systemPush = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0);
        return vodUpdatePush == 1 && systemPush == 1;
    }

    /**
     * 弹窗引导用户打开通知权限
     */
    public void showOpenNotificationDialog() {
        // Cleared first so a value from an earlier dialog does not carry over.
        updatePending = false;
        // 通知权限已开启，但推送开关未全部打开
        boolean notifyEnable = LiveUtils.isNotificationEnabled(activity);
        boolean receivePush = isPushEnabled();
        if (notifyEnable && !receivePush) {
            updatePending = true;
        }


        //储存弹窗时间
        LiveUtils.saveCollectionNoticeTime(System.currentTimeMillis());
        // The notice time and updatePending are updated even when a dialog is already showing;
        // only a second dialog is avoided.
        if (dialog != null) {
            //有弹窗了
            return;
        }
        dialog = new OpenCollectionNotificationDialog();
        // Tips are read once here, so state they depend on, such as calendarFailed, must be set
        // before this call.
        dialog.setTips(getNotificationTips());

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still off: settings open and the outcome is judged on resume through
                // pendingOpenSettings. Already on: success is reported at once.
                if (!LiveUtils.isNotificationEnabled(activity)) {
                    pendingOpenSettings = true;
                    LiveUtils.openNotificationSettings(activity);
                } else {
                    onOpenNotificationSuccess();
                    notifyListener();
                }
            }
        });
        dialog.setDialogDismissListener(new OpenCollectionNotificationDialog.DialogDismissListener() {
            @Override
            public void onClose(boolean shouldRefresh) {
            }

            @Override
            public void onDismiss() {
                // Clearing the field lets the next call build a new dialog, and keeps dialog
                // non-null only while one is showing.
                dialog.setOnClickListener(null);
                dialog.setDialogDismissListener(null);
                dialog = null;
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    public abstract void onOpenNotificationSuccess();

    public abstract void onNotificationResumed();

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 默认不处理
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void clearRemindPara() {
        remindPara = null;
    }

    public void setRemindPara(MddRemindPara remindPara) {
        this.remindPara = remindPara;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
