/*
 * Centered dialog with two tappable option rows that both send taps to this dialog, which forwards
 * each one to the single listener given to setListener. The listener can tell the rows apart by
 * the view it receives. The width is set to four fifths of the screen value used in onCreate.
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DeviceInfo;

public class PhotoDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Must be set before any tap, because onClick calls it without a null check.
     */
    public View.OnClickListener clickListener;
    public TextView tvFirst, tvSecond, tvThird;

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Forwards the tap first, then records the click for analytics.
        clickListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_photo);

        tvFirst = findViewById(R.id.tv_0);
        // Only tv_0 and tv_1 are bound, and both use this dialog as their listener.
        tvFirst.setOnClickListener(this);
        tvSecond = findViewById(R.id.tv_1);
        tvSecond.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is four fifths of the first value returned by getScreenSize; for example, 1080
        // gives 1080 * 4 / 5 = 864 pixels. Multiplying before dividing avoids losing the fraction
        // too early in integer math.
        params.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        window.setAttributes(params);
        // Centered horizontally; taps outside the dialog dismiss it.
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
    }
}
