/*
 * Shows a message with a single OK button. Views are looked up in onCreate, so setMessage and
 * setOK only work once the dialog has been created. By default OK dismisses the dialog and records
 * the click. The window is four fifths of the screen width, and outside touches do not cancel it.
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

public class NoticeDialog extends Dialog {

    public TextView messageView;
    public TextView okButton;
    public Context context;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        messageView = findViewById(R.id.tv_msg);
        okButton = findViewById(R.id.tv_ok);
        // This default handler is replaced entirely by setOK, so a custom listener must call
        // dismiss itself if the dialog should close.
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
        // This uses the same sizing as the other dialogs: element 0 of the screen size times 4,
        // divided by 5, so 720 gives 576.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        // A null message leaves whatever text is already shown.
        if (message != null) {
            messageView.setText(message);
        }
    }

    public void setOK(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
