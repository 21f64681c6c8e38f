/*
 * Runs one permission request at a time and sends its outcome to a stored callback.
 * requestPermission saves the callback and asks a shared helper for the current state. It then
 * either answers at once or starts a system request under request code 456. The owning activity
 * must forward its onRequestPermissionsResult here for that request to finish. A denial goes
 * straight to onDenied or, when the static showSettingsDialog flag is on, opens a reused dialog
 * that offers the app settings screen. All state lives on one lazily created instance, so a new
 * request replaces the previous callback.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;

/**
 * 权限请求辅助类
 */
public class PermissionHelper {

    public static PermissionHelper instance;
    /**
     * Off by default, so denials go straight to onDenied unless a caller sets this flag.
     */
    public static boolean showSettingsDialog = false;

    public AlertDialog dialog;

    public final int requestCode = 456;
    public PermissionCallback callback;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static PermissionHelper getInstance() {
        if (null == instance) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void requestPermission(Activity activity, String[] permissions, @NonNull PermissionCallback callback) {
        this.callback = callback;
        // State 1 answers onGranted with no system request, state 3 returns with no callback, and
        // state 2 starts the request. Any other value also ends with no callback.
        int permissionsStatus = app.common2.PermissionHelper.INSTANCE.resolvePermissionState(activity, permissions);
        if (1 == permissionsStatus) {
            callback.onGranted();
            return;
        } else if (3 == permissionsStatus) {
            return;
        } else if (2 == permissionsStatus) {
            PermissionHelper2.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored, so other requests in the same activity pass
        // through untouched.
        if (this.requestCode == requestCode) {
            // 是否有权限被禁止的标志位
            boolean shouldShowSettingDialog = false;
            // One denied entry is enough to take the denial path; an empty grantResults array
            // leaves the flag false and is reported as granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    shouldShowSettingDialog = true;
                }
            }
            // When the dialog is shown, onDenied fires from its cancel button or when it is cancelled. The settings
            // button opens system settings and calls neither callback method.
            if (shouldShowSettingDialog) {
                // 至少有一个权限被拒绝
                if (showSettingsDialog) {
                    // 需要弹窗
                    showSettingsDialogNow(activity);
                } else {
                    // 不需要弹窗
                    if (null != callback) {
                        callback.onDenied();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }

    /**
     * 显示权限设置对话框
     *
     * @param act 上下文对象
     */
    public final void showSettingsDialogNow(Activity act) {
        final String packageName = act.getPackageName();
        // The dialog is built once and reused until it is cancelled or dismissDialog clears it. Its buttons stay
        // bound to the activity passed on that first build.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(act)
                    .setMessage("已禁用权限该权限，请手动授予")
                    .setPositiveButton("设置", (dialog, which) -> {
                        dismissDialog();
                        Uri uri = Uri.parse("package:" + packageName);
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        // Opens this app's details page in system settings, then finishes the
                        // activity the dialog was first built with.
                        act.startActivity(localIntent);
                        act.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setNegativeButton(act.getString(R.string.cancel), (dialog, which) -> {
                        // dismissDialog nulls the field right after cancel(), so the cancel
                        // listener below no longer matches and onDenied fires once, from here.
                        dismissDialog();
                        if (callback != null) {
                            callback.onDenied();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setOnCancelListener(d -> {
                        // The identity check passes only for a cancel that did not go through
                        // dismissDialog, such as a back press, so each path reports denial at most
                        // once.
                        if (dialog == d) {
                            dialog = null;
                            if (callback != null) {
                                callback.onDenied();
                            }
                        }
                    })
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * With no callback, later results and dialog buttons still run but report to no one.
     */
    public void clearCallback() {
        callback = null;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
