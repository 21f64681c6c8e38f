/*
 * Shows a permission explanation dialog with allow and decline buttons and passes the user's
 * choice to a listener. requestPermissions first asks PermissionHelper for a state value. A state
 * of 1 calls the result callback at once, 3 calls the denied callback at once, and any other value
 * builds the dialog from per-permission descriptions. Setters store text in fields and update the
 * views only once onCreate has created them; because onCreate reads the fields, values set before
 * show are used. onCreate also stores a preference flag that shouldShowAgreement reads back.
 */
package ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

import app.common.ActivityUtilsKt;
import app.common2.PermissionHelper;
import app.common2.PermissionTipProvider;
import app.common2.PreferenceUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 权限协议弹窗。
 */
public class PermissionAgreementDialog extends Dialog {
    public static final String TAG = "PermissionAgreementDialog";

    /**
     * state is the value from resolvePermissionState: 1 when the callback fires without a dialog,
     * otherwise the state that caused the dialog to be shown.
     */
    public interface ResultCallback {
        /**
         * 回调函数.
         * @param state 回调状态。
         */
        void onResult(int state);
    }

    public interface DeniedCallback {
        /**
         * 权限被拒绝回调函数。
         */
        void onDenied();
    }

    public interface PermissionListener {
        /**
         * 授权回调函数。
         */
        void onConfirm();
        /**
         * 拒绝回调函数
         */
        void onCancel();
        /**
         * 返回键回调函数
         * @return true:自行处理, false:不处理。
         */
        boolean onBackPressed();
    }

    /** 内容TextView组件. */
    public TextView contentView;
    /** 允许按钮TextView组件. */
    public TextView confirmButton;
    /** 取消按钮TextView组件. */
    public TextView cancelButton;
    /** 内容字符串 */
    public String content = "";
    /** 允许按钮字符串. */
    public String confirmText;
    /** 取消按钮字符串. */
    public String cancelText;
    /** 授权回调函数对象. */
    public PermissionListener listener;

    /**
     * 控件构造函数。
     *
     * @param context 上文对象。
     */
    public PermissionAgreementDialog(@NonNull Context context) {
        // The button labels start from string resources and can be replaced with setConfirmText
        // and setCancelText.
        super(context, R.style.DialogStyle);
        confirmText = context.getString(R.string.comment_permission_allow);
        cancelText = context.getString(R.string.comment_permission_not_allow);
    }

    /**
     * 检查权限状态，必要时弹出权限说明弹窗，需传回调方法
     *
     * @param context           上下文
     * @param permissions       权限列表，可以多个权限
     * @param callback          申请权限回调
     * @param deniedCallback    拒绝回调
     */
    @Deprecated
    public static void requestPermissions(Context context, String[] permissions,
                                          ResultCallback callback, DeniedCallback deniedCallback) {
        int state = PermissionHelper.INSTANCE.resolvePermissionState(context, permissions);
        if (state == 1) {
            if (callback != null) {
                callback.onResult(state);
            }
            return;
        }
        if (state == 3) {
            if (deniedCallback != null) {
                deniedCallback.onDenied();
            }
            return;
        }

        PermissionTipProvider.PermissionTip[] items = PermissionTipProvider.INSTANCE.getTipItems(context, permissions);
        // Descriptions are joined one per line, and trim removes the trailing newline.
        StringBuilder strBfr = new StringBuilder();
        for (PermissionTipProvider.PermissionTip item : items) {
            strBfr.append(item.getDescription());
            strBfr.append("\n");
        }
        PermissionAgreementDialog dlg = new PermissionAgreementDialog(context);
        dlg.setContent(strBfr.toString().trim());
        dlg.setListener(new PermissionAgreementDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                // Confirm forwards the same state value that caused the dialog to be shown.
                if (callback != null) {
                    callback.onResult(state);
                }
            }

            @Override
            public void onCancel() {
                // Decline records a refusal time for every requested permission before notifying
                // deniedCallback.
                for (String strPermission : permissions) {
                    PermissionHelper.INSTANCE.recordRefusalTime(strPermission);
                }
                if (deniedCallback != null) {
                    deniedCallback.onDenied();
                }
            }

            @Override
            public boolean onBackPressed() {
                // Returning false lets the default back handling run, which cancels the dialog
                // without calling onConfirm or onCancel.
                return false;
            }
        });
        dlg.show();
    }

    /**
     * 设置取消按钮文字。
     * @param text 按钮文字。
     */
    public void setCancelText(String text) {
        this.cancelText = text;
        // Before onCreate the button is null; the stored text is applied when the layout is
        // created.
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    /**
     * 设置允许按钮文字。
     * @param text 按钮文字。
     */
    public void setConfirmText(String text) {
        this.confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    /**
     * 设置提示字符串内容。
     * @param content 字符串内容。
     */
    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener can consume the back press by returning true; otherwise the dialog's normal
        // back handling runs.
        if (listener != null && listener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_agreement);

        // Written each time the dialog is created, before any button is pressed.
        PreferenceUtils.putBoolean("PERMISSION_AGREEMENT_DIALOG_SHOW", true);

        contentView = (TextView) findViewById(R.id.tvTip);
        contentView.setText(content);

        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        confirmButton.setText(confirmText);

        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelClickListener);
        cancelButton.setText(cancelText);

        Window window = getWindow();
        // Translucent status and navigation bars let the window extend behind the system bars; the
        // window is centered with a dim of 0.4.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        // Only outside touches are blocked; the back key still reaches onBackPressed.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        Activity activity = ActivityUtilsKt.findActivity(getContext());
        // Activity正在结束时不显示
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * 设置协议回调函数对象.
     * @param listener 协议回调函数对象.
     */
    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Dismisses before calling the listener, then reports the click to the analytics
            // helper.
            PermissionAgreementDialog.this.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Follows the same order as the confirm button, but calls onCancel.
            PermissionAgreementDialog.this.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * 判断是否已经显示过权限协议弹窗，读取失败时返回true.
     *
     * @return Boolean
     */
    public static boolean shouldShowAgreement() {
        try {
            // Returns the flag that onCreate stores: false if it was never stored, and true if
            // reading it throws.
            return PreferenceUtils.getBoolean("PERMISSION_AGREEMENT_DIALOG_SHOW", false);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 申请一个权限
     * @param context activity
     * @param permission 权限名称
     * @param callback 回调接口
     */
    public static void requestSinglePermission(Context context, String permission,
                                               ResultCallback callback) {
        // Passes no denied callback, so a state of 3 or a decline ends without any callback.
        requestPermissions(context, new String[] { permission }, callback, null);
    }

    /**
     * 申请权限，能够把申请权限的结果通过回调返回
     * @param context activity
     * @param permissions 权限列表
     * @param callback 回调接口
     */
    public static void requestPermissionsWithResult(Context context, String[] permissions,
                                                    ResultCallback callback) {
        // Works like requestSinglePermission but for several permissions; a denial or decline
        // likewise reports nothing.
        requestPermissions(context, permissions, callback, null);
    }

    /**
     * 设置确认回调函数.
     * @param callback 确认回调函数.
     */
    public void setCallback(@NotNull ConfirmCallback callback) {

    }
}
