/*
 * Shows a centred error notice with a confirm button. By default the button just dismisses, but a
 * caller may replace its listener. dismiss is overridden to tell an optional OnHideListener after
 * the dialog goes away, so callers learn of every close that passes through dismiss.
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

public class VipLiveRefreshErrorDialog extends Dialog {

    public TextView confirmButton;

    public VipLiveRefreshErrorDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vip_live_refresh_error);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);

    }

    /**
     * Default confirm action, attached in onCreate.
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
     * Only takes effect after onCreate has bound the button; before that the call is dropped. The
     * new listener replaces the default one, so it must dismiss the dialog itself if that is
     * wanted.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public OnHideListener hideListener;

    @Override
    public void dismiss() {
        super.dismiss();
        if (hideListener != null) {
            hideListener.hide();
        }
    }

    public void setHideListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    /**
     * Callback run once for each dismiss call, with no arguments.
     */
    public interface OnHideListener {
        void hide();
    }
}
