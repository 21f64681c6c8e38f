/*
 * Shows a centered dialog with a title, a name input, and OK and No buttons. onCreate inflates the
 * layout, sets the window to four fifths of the screen width and turns off cancelling by outside
 * taps. The No button dismisses by default; setNo replaces that behaviour, and setOK installs the
 * only OK handler. These setters and setTitleText touch views created in onCreate, so they must be
 * called after it has run.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.DeviceInfo;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

public class NameConfirmDialog extends Dialog {

    public NameConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public EditText nameInput;

    public TextView okButton, noButton, titleText;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_name_confirm);

        nameInput = findViewById(R.id.et_name);
        okButton = findViewById(R.id.tv_ok);
        noButton = findViewById(R.id.tv_no);
        titleText = findViewById(R.id.tv_title);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Index 0 is used as the width. The multiplication happens before the division, so a 1080
        // px screen gives 1080*4/5 = 864 px with no early truncation.
        params.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        setCanceledOnTouchOutside(false);
    }

    public void setTitleText(String text) {
        // A null title keeps the title from the layout.
        if (text != null) {
            titleText.setText(text);
        }
    }

    /**
     * Replaces the default dismiss handler, so the new listener must dismiss the dialog itself if
     * that is wanted.
     */
    public void setNo(View.OnClickListener listener) {
        noButton.setOnClickListener(listener);
    }

    public void setOK(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
