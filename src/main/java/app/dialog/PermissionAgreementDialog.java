/*
 * Shows a centred permission-consent dialog with a tip and allow / not-allow buttons. It records
 * in legacy preferences that the dialog was created, so isAgreementShown can report it later.
 * Texts are kept in fields so that setters called before onCreate still take effect. Each button
 * dismisses the dialog before notifying the DialogCommonListener. The static helpers route a
 * permission state from PermissionHelper to a result callback or a denied callback.
 */
package app.dialog;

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

import app.util5.LegacySpUtil;
import app.common2.PermissionHelper;
import app.util5.ViewStyleUtils;

import org.jetbrains.annotations.NotNull;

public class PermissionAgreementDialog extends Dialog {

    public static final String TAG = "PermissionAgreementDialog";

    /**
     * These views are null until onCreate. Before then the setters below only store the text;
     * afterwards they also update the view.
     */
    public TextView tipView;
    public TextView confirmButton;
    public TextView cancelButton;

    public String tipText = "";
    public String confirmText;
    public String cancelText;

    public DialogCommonListener listener;

    public PermissionAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        confirmText = context.getString(R.string.comment_permission_allow);
        cancelText = context.getString(R.string.comment_permission_not_allow);
    }

    public void setActionCallback(@NotNull DialogActionCallback cb) {
    }

    public void setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    public void setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    public void setTipText(String text) {
        tipText = text;
        if (tipView != null) {
            tipView.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        // A listener that returns true consumes the back press; otherwise the default Dialog
        // handling runs, which cancels a cancelable dialog.
        if (listener != null && listener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_agreement);
        // The flag is written as soon as the dialog is created, before the user picks either
        // button.
        LegacySpUtil.putBoolean("PERMISSION_AGREEMENT_DIALOG_SHOW", true);

        tipView = findViewById(R.id.tvTip);
        tipView.setText(tipText);

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        confirmButton.setText(confirmText);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelClickListener);
        cancelButton.setText(cancelText);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // A value of 0.4 dims the content behind the dialog, and outside touches are ignored just
        // below.
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        Activity ac = ViewStyleUtils.getActivity(getContext());
        // The show is skipped when the hosting activity is finishing; if no activity can be
        // resolved, the dialog is shown normally.
        if (ac != null && ac.isFinishing()) {
            return;
        }
        super.show();
    }

    public void setOnDialogCommonListener(DialogCommonListener listener) {
        this.listener = listener;
    }

    public interface DialogCommonListener {
        void onConfirm();

        void onCancel();

        boolean onBackPressed();
    }

    public final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // dismiss runs before onConfirm, so the listener sees the dialog already closed; the
            // click is then reported to Sensors Data tracking.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public static boolean isAgreementShown() {
        try {
            // A missing key reads as false. If the read throws, true is returned, so a failure
            // counts as already shown.
            return LegacySpUtil.getBooleanOrDefault("PERMISSION_AGREEMENT_DIALOG_SHOW", false);
        } catch (Exception e) {
            return true;
        }
    }

    @Deprecated
    public static void checkPermissions(Context context, String[] permissions,
            PermissionResultCallback callback, PermissionDeniedCallback deniedCallback) {
        PermissionHelper helper = PermissionHelper.INSTANCE;
        // State 1 goes to callback, state 3 goes only to deniedCallback, and any other value goes
        // to callback. For example, with deniedCallback null, state 3 calls nothing.
        int result = helper.resolvePermissionState(context, permissions);
        if (result == 1) {
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }
        if (result == 3) {
            if (deniedCallback != null) {
                deniedCallback.onDenied();
            }
            return;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static void requestPermission(Context context, String permission,
            PermissionResultCallback callback) {
        // No denied callback is passed, so a state of 3 produces no callback at all.
        checkPermissions(context, new String[]{permission}, callback, null);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionResultCallback callback) {
        checkPermissions(context, permissions, callback, null);
    }

    public interface PermissionResultCallback {
        void onResult(int result);
    }

    public interface PermissionDeniedCallback {
        void onDenied();
    }
}
