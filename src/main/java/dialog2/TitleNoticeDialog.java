/*
 * Shows a title and a message with one confirm button. onCreate inflates the layout, wires a
 * dismiss-only confirm button and widens the window to four fifths of a reported screen dimension.
 * It also centers the window horizontally and turns off cancelling by outside taps. setMessage,
 * setTitleText and setConfirmListener use views assigned in onCreate, so they must be called after
 * the dialog is first shown.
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

public class TitleNoticeDialog extends Dialog {
    public Context context;
    public TextView    confirmButton;
    public TextView messageView;
    public TextView titleView;


    public TitleNoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_notice);

        messageView = findViewById(R.id.tv_msg);


        confirmButton = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TitleNoticeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For a first element of 720 the width is 720*4/5 = 576. The multiply runs before the
        // divide, so truncation loses less than one pixel.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(false);
    }
    public void setMessage(String msg){
        // Null leaves the existing message text untouched.
        if (msg != null)messageView.setText(msg);
    }
    public void setConfirmListener(View.OnClickListener listener){
        // Swaps out the dismiss listener; the new listener must call dismiss itself if the dialog
        // should close.
        this.confirmButton.setOnClickListener(listener);
    }
    public void setTitleText(String title){
        // A null title keeps whatever text the view already has rather than clearing it.
        if (title != null){
            titleView.setText(title);
        }
    }
}
