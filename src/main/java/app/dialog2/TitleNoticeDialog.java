/*
 * Shows a title, a message and one OK button. onCreate looks up the three text views, so
 * setMessage, setTitleText and setOK must follow creation. The default OK handler dismisses the
 * dialog and records the click. The window takes four fifths of the screen width, stays
 * horizontally centred and is not cancelled by outside touches.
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

public class TitleNoticeDialog extends Dialog {

    public TextView titleView;
    public TextView messageView;
    public TextView okButton;
    public Context context;

    public TitleNoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_notice);
        messageView = findViewById(R.id.tv_msg);
        okButton = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        // setOK replaces this listener outright, so after setOK the dialog closes only if the new
        // listener dismisses it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Element 0 of the screen size is scaled to 4/5 with integer arithmetic, so 1080 becomes
        // 864 and 1079 becomes 863.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        if (message != null) {
            messageView.setText(message);
        }
    }

    /**
     * A null title keeps the title text from the layout.
     */
    public void setTitleText(String message) {
        if (message != null) {
            titleView.setText(message);
        }
    }

    /**
     * This replaces the default dismiss-and-track handler rather than adding to it.
     */
    public void setOK(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
