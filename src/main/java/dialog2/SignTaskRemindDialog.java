/*
 * Shows a sign task reminder with a confirm button and a cancel icon, which report success and
 * failure to a SimpleCallback. Neither button dismisses the dialog, and both the back key and
 * outside touch are disabled, so whoever owns the callback has to close it. The window is four
 * fifths of the screen width and sits 25 dp above center.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.callback.SimpleCallback;
import app.common2.DensityUtils;
import app.common2.DeviceInfo;

public class SignTaskRemindDialog extends Dialog {

    /**
     * Kept so that onCreate can read the screen size and convert dp to pixels.
     */
    public Context context;
    public ImageView cancelButton;
    public TextView confirmButton;
    public SimpleCallback callback;

    public SignTaskRemindDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Can be set before or after show, because each click reads the field when it happens; with no
     * callback, a tap does nothing except tracking.
     */
    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_task_remind);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel maps to onFailure and confirm to onSuccess.
                if (callback != null) callback.onFailure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) callback.onSuccess();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer four fifths of screen size element 0: 1080 gives 864.
        params.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        params.y = -DensityUtils.dp2px(context, 25.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
