/*
 * Handles a user switching a follow-up task reminder, which needs a logged-in session and system
 * notification permission. handleRemindToggle stores the module, then reports the change through
 * changeRemindSettingCallback, or shows a permission dialog when turning on without permission.
 * The dialog's listener either gives up, turning the switch off with a toast, or opens the system
 * settings. checkPermissionOnResume must be called when the screen resumes: while a check is
 * pending it reads permission again and then completes or rolls back the change. pendingModule,
 * pendingPermissionCheck and settingsRequested carry this state across the trip to settings.
 */
package app.ui.home;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.FollowUpTaskRemindDialog;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.UserSession;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.common.LiveUtils;
import app.login.LoginRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemindDialogController {
    @NotNull
    public final Context context;
    @NotNull
    public final FragmentManager fragmentManager;
    /**
     * Receives pendingModule, which may be null, and the new reminder state.
     */
    @NotNull
    public final Function2<ModuleDataWrapper, Boolean, kotlin.Unit> changeRemindSettingCallback;
    /**
     * Sets the on-screen switch without reporting a setting change.
     */
    @NotNull
    public final Function1<Boolean, kotlin.Unit> updateRemindSwitchCallback;
    @NotNull
    public final Function1<String, kotlin.Unit> toastShortCallback;
    /**
     * Replaced on every logged-in toggle and reused by both notify methods.
     */
    @Nullable
    public ModuleDataWrapper pendingModule;
    @Nullable
    public FollowUpTaskRemindDialog remindDialog;
    /**
     * Set only when the dialog is shown. Cleared on cancel, on a resume that finds permission on,
     * and at the start of each logged-in toggle.
     */
    public boolean pendingPermissionCheck;
    /**
     * Set when the dialog opens settings; the next checkPermissionOnResume call that has a pending
     * check consumes it.
     */
    public boolean settingsRequested;
    @NotNull
    public final FollowUpTaskRemindDialog.FollowUpTaskClickListener remindDialogListener;

    public RemindDialogController(@NotNull Context context, @NotNull FragmentManager fragmentManager, @NotNull Function2<? super ModuleDataWrapper, ? super Boolean, kotlin.Unit> changeRemindSettingCallback, @NotNull Function1<? super Boolean, kotlin.Unit> updateRemindSwitchCallback, @NotNull Function1<? super String, kotlin.Unit> toastShort) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(changeRemindSettingCallback, "changeRemindSettingCallback");
        Intrinsics.checkNotNullParameter(updateRemindSwitchCallback, "updateRemindSwitchCallback");
        Intrinsics.checkNotNullParameter(toastShort, "toastShort");
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.changeRemindSettingCallback = (Function2<ModuleDataWrapper, Boolean, kotlin.Unit>) changeRemindSettingCallback;
        this.updateRemindSwitchCallback = (Function1<Boolean, kotlin.Unit>) updateRemindSwitchCallback;
        this.toastShortCallback = (Function1<String, kotlin.Unit>) toastShort;
        // One listener instance, attached to the dialog when the dialog is first built.
        this.remindDialogListener = new FollowUpTaskRemindDialog.FollowUpTaskClickListener() {
            @Override
            public void onCancel() {
                DialogFragment dialog = RemindDialogController.this.remindDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                RemindDialogController.this.pendingPermissionCheck = false;
                RemindDialogController.this.getUpdateRemindSwitchCallback().invoke(Boolean.FALSE);
                Function1<String, kotlin.Unit> toastShortCallback2 = RemindDialogController.this.getToastShortCallback();
                String string = RemindDialogController.this.getContext().getString(R.string.vod_open_notification_fail_detail);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                toastShortCallback2.invoke(string);
            }

            @Override
            public void onConfirm() {
                RemindDialogController.this.settingsRequested = true;
                LiveUtils.openNotificationSettings(RemindDialogController.this.getContext());
                DialogFragment dialog = RemindDialogController.this.remindDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * isReminded is the requested new state. When logged out, the switch is set back to the
     * opposite value, so trying to turn it on gives false. Turning off needs no permission and
     * reports at once.
     */
    public final void handleRemindToggle(@Nullable ModuleDataWrapper moduleDataWrapper, boolean isReminded) {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(this.context);
            this.updateRemindSwitchCallback.invoke(Boolean.valueOf(!isReminded));
            return;
        }
        this.pendingModule = moduleDataWrapper;
        // Drops any check left over from an earlier toggle so that a stale resume cannot complete
        // the wrong request.
        this.pendingPermissionCheck = false;
        if (isReminded) {
            if (LiveUtils.isNotificationEnabled(this.context)) {
                notifyRemindSettingEnabled();
                return;
            } else {
                showRemindDialog();
                return;
            }
        }
        notifyRemindSettingDisabled();
    }

    /**
     * Does nothing unless a dialog left a check pending. After a settings visit, permission on
     * completes the enable; permission off rolls the switch back. Without a settings visit, only
     * the permission-on case acts.
     */
    public final void checkPermissionOnResume() {
        if (this.pendingPermissionCheck) {
            boolean notificationEnabled = LiveUtils.isNotificationEnabled(this.context);
            if (this.settingsRequested) {
                this.settingsRequested = false;
                if (notificationEnabled) {
                    this.pendingPermissionCheck = false;
                    FollowUpTaskRemindDialog followUpTaskRemindDialog = this.remindDialog;
                    if (followUpTaskRemindDialog != null) {
                        followUpTaskRemindDialog.dismiss();
                    }
                    notifyRemindSettingEnabled();
                    return;
                }
                // The switch goes off, but pendingPermissionCheck stays set, so a later resume
                // that finds permission on still enables the reminder.
                this.updateRemindSwitchCallback.invoke(Boolean.FALSE);
                Function1<String, kotlin.Unit> toastCallback = this.toastShortCallback;
                String string = this.context.getString(R.string.vod_open_notification_fail_detail);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                toastCallback.invoke(string);
                return;
            }
            // Covers permission granted while the dialog was open, without going through
            // onConfirm.
            if (notificationEnabled) {
                this.pendingPermissionCheck = false;
                FollowUpTaskRemindDialog followUpTaskRemindDialog2 = this.remindDialog;
                if (followUpTaskRemindDialog2 != null) {
                    followUpTaskRemindDialog2.dismiss();
                }
                notifyRemindSettingEnabled();
            }
        }
    }

    /**
     * The dialog, with its texts and listener, is built once and reused on later calls; only the
     * first call sets its content.
     */
    public final void showRemindDialog() {
        if (this.remindDialog == null) {
            FollowUpTaskRemindDialog followUpTaskRemindDialog = new FollowUpTaskRemindDialog();
            followUpTaskRemindDialog.configContent("\u5f00\u542f\u901a\u77e5\u6743\u9650", "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u901a\u77e5\u6743\u9650\uff0c\u53ef\u80fd\u4f1a\u9519\u8fc7\u6253\u5361\u5956\u52b1\uff0c\u5feb\u53bb\u5f00\u542f\u5427\uff01");
            followUpTaskRemindDialog.setClickListener(this.remindDialogListener);
            this.remindDialog = followUpTaskRemindDialog;
        }
        FollowUpTaskRemindDialog followUpTaskRemindDialog2 = this.remindDialog;
        if (followUpTaskRemindDialog2 != null) {
            followUpTaskRemindDialog2.show(this.fragmentManager);
        }
        // Set even when the dialog already existed, so each showing arms the resume check.
        this.pendingPermissionCheck = true;
    }

    /**
     * Both notify methods report pendingModule, which is null if the toggle came with a null
     * wrapper.
     */
    public final void notifyRemindSettingDisabled() {
        this.changeRemindSettingCallback.invoke(this.pendingModule, Boolean.FALSE);
    }

    public final void notifyRemindSettingEnabled() {
        this.changeRemindSettingCallback.invoke(this.pendingModule, Boolean.TRUE);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    @NotNull
    public final Function2<ModuleDataWrapper, Boolean, kotlin.Unit> getChangeRemindSettingCallback() {
        return this.changeRemindSettingCallback;
    }

    @NotNull
    public final Function1<Boolean, kotlin.Unit> getUpdateRemindSwitchCallback() {
        return this.updateRemindSwitchCallback;
    }

    @NotNull
    public final Function1<String, kotlin.Unit> getToastShortCallback() {
        return this.toastShortCallback;
    }
}
