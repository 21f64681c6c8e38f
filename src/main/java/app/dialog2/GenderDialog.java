/*
 * Shows a three-option picker whose options all forward their clicks to one outside listener.
 * onCreate inflates the layout, registers the dialog itself as the click handler for each option,
 * and sizes the window to four fifths of the screen width; touching outside cancels it. onClick
 * passes the view to the listener from setListener and then records the click for analytics. The
 * dialog never dismisses itself, so closing it is the listener's job. setListener must be called
 * before any option is tapped, because onClick calls the listener without a null check.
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

public class GenderDialog extends Dialog implements View.OnClickListener {

    public TextView option0View;
    public TextView option1View;
    public TextView option2View;
    public View.OnClickListener clickListener;
    public Context context;

    public GenderDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender);
        option0View = (TextView) findViewById(R.id.tv_0);
        option0View.setOnClickListener(this);
        option1View = (TextView) findViewById(R.id.tv_1);
        option1View.setOnClickListener(this);
        option2View = (TextView) findViewById(R.id.tv_2);
        option2View.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Element 0 of getScreenSize is multiplied before dividing, so truncation happens once:
        // 1080 gives 1080 * 4 / 5 = 864.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The caller's listener runs first, and the analytics call follows it. The caller can tell
        // the options apart by the clicked view's id.
        clickListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
