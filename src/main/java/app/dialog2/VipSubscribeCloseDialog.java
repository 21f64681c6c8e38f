/*
 * Centered, dimmed notice with a text that states the date VIP benefits end and that no automatic
 * charge follows, plus a single confirm button that closes it by default. setExpireDate and
 * setOnConfirmClickListener act on views that exist only after onCreate, so calls made before the
 * dialog is created are dropped.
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

public class VipSubscribeCloseDialog extends Dialog {

    public TextView tipsView;
    public TextView confirmView;
    /**
     * Default confirm handler: it dismisses the dialog, then records the click.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The date string is inserted as given, and the message breaks onto a second line. Before
     * onCreate finds the tips view, the date is dropped.
     */
    public void setExpireDate(String expireDate) {
        if (tipsView != null) {
            tipsView.setText("你的VIP会员权益将于" + expireDate + "到期\n" +
                    "到期后不再自动扣费");
        }
    }

    public VipSubscribeCloseDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_subscribe_close);
        tipsView = findViewById(R.id.tips_view);
        confirmView = findViewById(R.id.confirm_button);
        confirmView.setOnClickListener(confirmClickListener);

        // Sets translucent status and navigation bars, centers the window and dims what is behind
        // it to 40 percent.
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default dismissing handler, so the dialog stays open unless the new listener
     * closes it; the call is ignored before onCreate.
     */
    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        if (confirmView != null) {
            confirmView.setOnClickListener(onConfirmClickListener);
        }
    }
}
