/*
 * Asks the user for a name in a centered dialog with a title, an edit field, and OK and cancel
 * buttons. onCreate inflates the layout, makes cancel dismiss by default and sizes the window to
 * four fifths of the screen width. The setters reach into views that onCreate fills, so they must
 * be called after the dialog is created.
 */
package dialog2;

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

import app.common2.DeviceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * 获取姓名弹框
 */
public class NameConfirmDialog extends Dialog {

    public TextView cancelButton, okButton, titleView;
    public EditText nameEdit;
    public Context context;

    public NameConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_name_confirm);
        nameEdit = findViewById(R.id.et_name);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_no);
        titleView = findViewById(R.id.tv_title);

        // Default behaviour only; setCancelClickListener replaces it, and a replacement has to
        // call dismiss() itself to keep closing the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Multiplying before dividing keeps the integer result exact: a first value of 1080 gives
        // 1080 * 4 / 5 = 864 px.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        // Taps outside the dialog no longer close it; the back key still cancels it, since the
        // dialog is left cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    /**
     * A null title leaves the layout's own text in place; an empty string is applied and blanks
     * the title.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }
}
