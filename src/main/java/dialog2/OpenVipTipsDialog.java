/*
 * Shows a centered prompt with a confirm and a cancel button, drawn over translucent status and
 * navigation bars and four fifths of the screen wide. Cancel dismisses by default through the
 * shared dismissListener. Callers then swap the listeners or button texts, which works only once
 * onCreate has bound the two buttons.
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

import app.common2.DeviceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * 下载 -- 开通vip弹框
 */

@Deprecated
public class OpenVipTipsDialog extends Dialog {

    /**
     * Both null until onCreate looks them up.
     */
    public TextView confirmButton, cancelButton;
    public Context context;


    public OpenVipTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_open_vip_tips);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        // dismissListener is a field initializer, so it is already set at construction and is
        // non-null here.
        cancelButton.setOnClickListener(dismissListener);
        Window window = getWindow();
        // Each setFlags call uses the flag as its own mask, so the two translucent flags are added
        // one at a time without clearing other window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Integer math: a first value of 720 from getScreenSize gives 720 * 4 / 5 = 576 px.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4/5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
    }

    /**
     * Public, so callers can reuse it to dismiss on other views, such as the confirm button.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Replaces the default dismissing listener; the new one must call dismiss() itself if the
     * dialog should close.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Both text setters need the buttons from onCreate.
     */
    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
