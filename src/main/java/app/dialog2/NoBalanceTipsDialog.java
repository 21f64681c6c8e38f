/*
 * Shows a centred tips dialog with a confirm and a cancel button inflated in onCreate. Cancel
 * dismisses the dialog by default; setNo and setOK replace the buttons' click handlers, and the
 * text setters change their labels. Every setter dereferences a button field that onCreate
 * assigns, so it must run after the dialog has been created.
 */
package app.dialog2;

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
import com.veldato.maiduidui.R;

public class NoBalanceTipsDialog extends Dialog {

    public Context context;

    public TextView confirmButton;
    public TextView cancelButton;

    public NoBalanceTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_pay_no_balance_tips);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        // Default cancel behaviour; setNo overwrites this listener, after which cancel dismisses
        // only if the new listener does.
        cancelButton.setOnClickListener(dismissListener);

        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setGravity(Gravity.CENTER);

            // Touching outside leaves the dialog open; this call sits inside the window null
            // check, so it is skipped when no window exists.
            setCanceledOnTouchOutside(false);
        }
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setNo(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * The confirm button has no listener of its own until this is called.
     */
    public void setOK(View.OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }
}
