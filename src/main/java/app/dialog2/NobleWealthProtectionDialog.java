/*
 * Centered modal dialog with one confirm image button that closes it; tapping outside does not
 * close it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * Noble wealth
 */
public class NobleWealthProtectionDialog extends Dialog {
    public ImageView confirmButton;


    // 确定关闭对话框的点击事件监听
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Closes the dialog, then records the click for analytics.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    public NobleWealthProtectionDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_wealth_protection);

        // The button is wired only here, so it responds once the dialog has been created by its
        // first show.
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(dismissListener);

        Window mWindow;
        mWindow = this.getWindow();
        // 同时设置 FLAG_TRANSLUCENT_STATUS 和 FLAG_TRANSLUCENT_NAVIGATION
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Together with the previous call, this lets the status and navigation bar areas show
        // through the window.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Dim strength for content behind the dialog, where 0 is none and 1 is fully dark.
        params.dimAmount = 0.4f;
        mWindow.setAttributes(params);
        // Outside taps are ignored; the confirm button is the in-dialog way to close it.
        setCanceledOnTouchOutside(false);
    }
}
