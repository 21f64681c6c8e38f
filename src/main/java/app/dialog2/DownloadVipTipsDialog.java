/*
 * Shows a fixed-layout tip with confirm and cancel buttons, sized to 4/5 of the screen width and
 * centred. Cancel dismisses by default, while confirm has no action until setOK is called. All
 * setters dereference views bound in onCreate, so call them after show.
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

import app.util5.DeviceInfo;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

@Deprecated
public class DownloadVipTipsDialog extends Dialog {
    public TextView confirmButton;
    public TextView cancelButton;
    public Context context;

    public DownloadVipTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_open_vip_tips);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(dismissListener);
        // 状态栏和导航栏透明
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Example: on a screen 1080 px wide, screenPixels[0]*4/5 gives 864 px; the integer
        // division rounds down.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int[] screenPixels = DeviceInfo.getScreenSize(context.getResources());
        layoutParams.width = screenPixels[0]*4/5; // 宽度设置为屏幕宽度4/5
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Taps outside do not close the dialog, so the user has to use one of its buttons.
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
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

    /**
     * Replaces dismissListener, so the new listener must dismiss the dialog itself if needed.
     */
    public void setNo(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOK(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
