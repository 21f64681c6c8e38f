/*
 * Shows a centered modal with a message, a confirm button and a cancel button, using the
 * DialogStyle theme. The views exist only after onCreate inflates the layout, which Dialog runs on
 * the first show, so the message and listener setters depend on that order. By default cancel
 * dismisses the dialog; callers can replace that and must supply the confirm action themselves.
 */
package danmu.render;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;

public class VipTipsDialog extends Dialog {
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Default cancel action: close the dialog, then report the click to the Sensors analytics
     * helper.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            VipTipsDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public VipTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public void setMessage(String text) {
        // Before onCreate messageView is still null, so the text is dropped rather than stored for
        // later; null or empty text leaves the layout's text unchanged.
        if (this.messageView == null || TextUtils.isEmpty(text)) {
            return;
        }
        this.messageView.setText(text);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_danmu_vip_tips);
        this.messageView = (TextView) findViewById(R.id.message_view);
        this.confirmButton = (TextView) findViewById(R.id.confirm_button);
        TextView id = (TextView) findViewById(R.id.cancel_button);
        this.cancelButton = id;
        id.setOnClickListener(this.cancelClickListener);
        Window window = getWindow();
        // Translucent status bar and navigation bar
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Centered
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default dismissing listener, so the dialog then closes only if the new listener
     * dismisses it; the button is null until onCreate has run.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        this.cancelButton.setOnClickListener(onClickListener);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmButton.setOnClickListener(onClickListener);
    }
}
