/*
 * Shows a fixed, centred wealth-protection notice whose content comes entirely from its layout.
 * The only action is a confirm button that dismisses it and reports the click to Sensors Data. The
 * window uses a translucent status bar and navigation bar with a 0.4 dim, and outside touches do
 * not close it.
 */
package dialog2;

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

public class NobleWealthProtectionDialog extends Dialog {

    public ImageView confirmButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_noble_wealth_protection);
        confirmButton = findViewById(R.id.confirm_button);
        // Views exist only after setContentView, so the listener is attached right after the
        // lookup.
        confirmButton.setOnClickListener(confirmClickListener);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        // Outside touches are ignored, leaving the confirm button or the back key to close it.
        setCanceledOnTouchOutside(false);



    }

    public NobleWealthProtectionDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

    }


    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };



}
