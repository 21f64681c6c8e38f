/*
 * Shows one message with a confirm button in a dialog that is centered horizontally and sized to
 * four fifths of a reported screen dimension. The views are only bound in onCreate, which runs
 * when the dialog is first shown. setMessage and setConfirmListener therefore work only after
 * that. By default the confirm button just dismisses the dialog.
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

public class NoticeDialog extends Dialog {
    public Context context;
    public TextView    confirmButton;
    public TextView messageText;


    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        messageText = findViewById(R.id.tv_msg);


        confirmButton = findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NoticeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Integer math: if the first element of getScreenSize is 1080, the width is 1080*4/5 =
        // 864. 1081 also gives 864 because the division truncates.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(false);
    }
    public void setMessage(String msg){
        // A null message leaves the text already in the view unchanged instead of clearing it.
        if (msg != null)messageText.setText(msg);
    }
    public void setConfirmListener(View.OnClickListener listener){
        // Replaces the dismiss-only listener, so a tap leaves the dialog open unless the new
        // listener calls dismiss itself.
        this.confirmButton.setOnClickListener(listener);
    }
}
