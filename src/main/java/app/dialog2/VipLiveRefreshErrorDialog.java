/*
 * Shows a single-button error notice. dismiss is overridden so that every call to it, including
 * the default confirm handler, also notifies the HideListener once the window is gone. onCreate
 * wires the confirm button, makes the status and navigation bars translucent, centres the window,
 * dims the background to 40% and turns off cancel on outside touch.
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

public class VipLiveRefreshErrorDialog extends Dialog {

    public HideListener hideListener;
    public TextView confirmButton;

    public VipLiveRefreshErrorDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs before the listener, so the dialog is already closing when hide is
        // called. If no listener is set, it simply dismisses.
        super.dismiss();
        if (hideListener != null) {
            hideListener.hide();
        }
    }

    /**
     * The default confirm action goes through the overridden dismiss, so the HideListener fires.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_live_refresh_error);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(dismissClickListener);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This dims whatever is behind the dialog to 40%.
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Before onCreate, confirmButton is null and the call does nothing. After onCreate, it
        // replaces the default dismiss handler, so the dialog closes and HideListener fires only
        // if the new listener calls dismiss.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setHideListener(HideListener listener) {
        this.hideListener = listener;
    }

    /**
     * This is called from dismiss after the superclass has closed the window.
     */
    public interface HideListener {
        void hide();
    }
}
