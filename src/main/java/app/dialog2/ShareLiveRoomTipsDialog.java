/*
 * Shows a centred share tips dialog with confirm and cancel buttons, where cancel dismisses by
 * default. When created from an Activity, the window size depends on LiveConfig.liveStateFlag:
 * either a fixed width with wrapped height, or a size derived from the display height. Both paths
 * dim the background to 0.4 and keep the dialog open on outside touches.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.shortvideo.pendant.LiveConfig;
import app.util5.DisplayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

public class ShareLiveRoomTipsDialog extends Dialog {

    public Context context;

    public TextView confirmButton;
    public TextView cancelButton;

    public ShareLiveRoomTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Before onCreate the button is still null, so the text is dropped rather than stored for
     * later.
     */
    public void setConfirmText(String confirmText) {
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_liveroom_tips);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        cancelButton.setOnClickListener(dismissListener);

        Window window = getWindow();
        if (window != null) {
            // Only an Activity context gives access to its display for sizing; other contexts keep
            // the layout's default size.
            if (context instanceof Activity) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                );
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                setCanceledOnTouchOutside(false);

                Activity activityContext = (Activity) context;
                Display display = activityContext.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                if (!LiveConfig.liveStateFlag) {
                    lp.width = DisplayUtils.dpToPxCompat(getContext(), 269.0F);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Integer division happens before each multiplication: a 1920 px tall display
                    // gives width 1920 / 3 * 2 = 1280 and height 1920 / 5 * 4.5 = 384 * 4.5 =
                    // 1728.
                    lp.width = display.getHeight() / 3 * 2;
                    lp.height = (int) (display.getHeight() / 5 * 4.5);
                }
                getWindow().setAttributes(lp);
                getWindow().setGravity(Gravity.CENTER);

            } else {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setGravity(Gravity.CENTER);

                setCanceledOnTouchOutside(false);
            }

            // Applied after either branch, so both paths end with the same dim level.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.4f;
            window.setAttributes(params);
        }
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * cancelButton is assigned only in onCreate, so this must be called after the dialog has been
     * created.
     */
    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /**
     * Replaces the default dismiss listener; before onCreate the call does nothing, and onCreate
     * later installs the dismiss listener anyway.
     */
    public void setNo(View.OnClickListener onClickListener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Before onCreate this is a no-op, so the listener must be set after the dialog is created.
     */
    public void setOK(View.OnClickListener onClickListener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(onClickListener);
        }
    }
}
