/*
 * Tells the user that the live-room balance is too low to pay, with confirm and cancel buttons
 * whose text and handlers callers can set. Cancel dismisses by default. Confirm has no handler
 * until setConfirmClickListener is called.
 */
package dialog2;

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

/**
 * @apiNote 直播间余额不足支付提示弹窗
 */
public class LivePayNoBalanceDialog extends Dialog {

    /**
     * Holds the constructor's context; nothing else in this class reads it.
     */
    public Context context;
    public TextView confirmButton;
    public TextView cancelButton;

    public LivePayNoBalanceDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_pay_no_balance_tips);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        // The default cancel action, which is replaced if setCancelClickListener is called later.
        cancelButton.setOnClickListener(dismissClickListener);

        Window window = getWindow();
        // With no window, the flags, gravity and outside-touch setting are all skipped, and
        // outside-touch cancel keeps its default.
        if (window != null) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
        }
    }

    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The buttons exist only after onCreate, so these setters need the dialog shown first. A
     * listener set here replaces the dismiss handler, so it must call dismiss itself if the dialog
     * should close.
     */
    public void setCancelClickListener(View.OnClickListener clickListener) {
        cancelButton.setOnClickListener(clickListener);
    }

    public void setConfirmClickListener(View.OnClickListener clickListener) {
        confirmButton.setOnClickListener(clickListener);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
