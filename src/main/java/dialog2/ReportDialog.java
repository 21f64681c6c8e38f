/*
 * Shows a report dialog with five reason options and a confirm button, sized to four fifths of the
 * screen width. Tapping a reason reports its tag string, "0" to "4", to the report listener,
 * passes the click to an optional item listener and dismisses the dialog. Skinning is attached in
 * show and detached in dismiss through a helper that gets the window's decor view from
 * getDialogRootView.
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
import androidx.annotation.Nullable;

import app.common2.DeviceInfo;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.MddDialogSkinCompat;

public class ReportDialog extends Dialog implements View.OnClickListener, MddDialogSkinCompat.DialogViewProvider {
    public TextView optionView0;
    public TextView optionView1;
    public TextView optionView2;
    public TextView optionView3;
    public TextView optionView4;
    public TextView okView;
    public Context context;
    public ReportListener listener;
    /**
     * Held only for callers, who set and read it through its accessors.
     */
    public int reasonType;

    public MddDialogSkinCompat skinCompat;

    public interface ReportListener {
        void onReasonSelected(String tag);
        void onConfirm();
    }

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (skinCompat != null) {
            skinCompat.detachSkin();
        }
    }

    /**
     * Returns null when the dialog has no window.
     */
    @Nullable
    @Override
    public View getDialogRootView() {
        Window window = getWindow();
        if (window != null) {
            return window.getDecorView();
        }
        return null;
    }

    /**
     * Shared by all five option views, whose tags are all strings, so the cast holds. The report
     * listener runs before the item listener, and both run before dismiss, so they see the choice
     * while the dialog is still showing.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (listener != null) {
            listener.onReasonSelected(tag);
        }

        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);

        optionView0 = (TextView) findViewById(R.id.tv_0);
        optionView0.setTag("0");
        optionView0.setOnClickListener(this);

        optionView1 = (TextView) findViewById(R.id.tv_1);
        optionView1.setTag("1");
        optionView1.setOnClickListener(this);

        optionView2 = (TextView) findViewById(R.id.tv_2);
        optionView2.setTag("2");
        optionView2.setOnClickListener(this);

        optionView3 = (TextView) findViewById(R.id.tv_3);
        optionView3.setTag("3");
        optionView3.setOnClickListener(this);

        optionView4 = (TextView) findViewById(R.id.tv_4);
        optionView4.setTag("4");
        optionView4.setOnClickListener(this);

        okView = (TextView) findViewById(R.id.tv_ok);
        // Default confirm behavior: close the dialog first, then call onConfirm.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A listener given through setOkClickListener before creation replaces this default, so
        // onConfirm is then called only if that listener calls it.
        if (okClickListener != null) {
            okView.setOnClickListener(okClickListener);
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        // The width is four fifths of the screen width using integer division; for example, 1080
        // gives 864.
        params.width = size[0] * 4 / 5;

        window.setAttributes(params);

        //设置该界面显示的位置
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(false);

        skinCompat = new MddDialogSkinCompat(this);
    }

    @Override
    public void show() {
        // Attaching after super.show matters because onCreate, which creates skinCompat, runs
        // during the first show; attaching before it would find skinCompat still null.
        super.show();

        if (skinCompat != null) {
            skinCompat.attachSkin(context);
        }
    }

    public View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    private View.OnClickListener okClickListener;

    /**
     * Stores the listener for onCreate and, if the view already exists, installs it at once.
     * Either way it replaces the default dismiss-and-onConfirm handler.
     */
    public void setOkClickListener(View.OnClickListener listener) {
        okClickListener = listener;
        if (okView != null) {
            okView.setOnClickListener(listener);
        }
    }
}
