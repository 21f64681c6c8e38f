/*
 * Shows a VIP expiry tip in a centered, dimmed dialog with translucent system bars and a single
 * confirm button. onCreate inflates the layout, binds tipsView and confirmButton, and attaches
 * defaultListener, which only dismisses. setExpireTips and setConfirmListener check for null
 * views. Calls made before the first show are silently dropped instead of crashing, so they must
 * be repeated after the dialog is shown.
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

public class VipExpireDialog extends Dialog {
    public TextView confirmButton;
    public TextView tipsView;

    public VipExpireDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setExpireTips(String expireTimeText) {
        if (this.tipsView != null) {
            // expireTimeText is concatenated as given into a fixed message that the newline splits
            // into two lines, so its formatting is up to the caller. A null value appears as the
            // text "null".
            this.tipsView.setText("你的VIP会员权益将于" + expireTimeText + "到期\n到期后不再自动扣费");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_subscribe_close);
        this.tipsView = findViewById(R.id.tips_view);
        this.confirmButton = findViewById(R.id.confirm_button);
        // defaultListener is a field initializer, so it is already assigned whenever onCreate
        // runs.
        this.confirmButton.setOnClickListener(this.defaultListener);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.4f;
        window.setAttributes(wl);
        // Taps outside the dialog do not close it; only the confirm button's listener or other
        // cancel paths do.
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VipExpireDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
