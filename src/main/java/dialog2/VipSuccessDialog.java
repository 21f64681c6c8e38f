/*
 * Shows a centered, dimmed subscription-success dialog. The default confirm handler calls
 * SuccessListener.onConfirm, then dismisses. Every dismiss() call, from the button or elsewhere,
 * then calls SuccessListener.hide. A confirm tap with the default handler therefore gives
 * onConfirm followed by hide.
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
 * 会员订阅成功弹窗
 */
public class VipSuccessDialog extends Dialog {
    public TextView confirmButton;
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


    };
    public SuccessListener listener;

    public VipSuccessDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }


    public void setConfirmListener(View.OnClickListener listener) {
        // Replaces the stored handler, so a call before onCreate also takes effect, because
        // onCreate attaches whatever is stored. The replacement drops the onConfirm call, and hide
        // runs only if the new handler calls dismiss().
        confirmClickListener = listener;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.hide();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_subscribe_success);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        // Outside taps do not dismiss; the confirm button or the back key closes the dialog.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Both callbacks are skipped while no listener is set.
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void onConfirm();

        void hide();
    }
}
