/*
 * A confirm dialog with a title and a message, sized to four fifths of the screen width and
 * centred horizontally. onCreate finds the four text views and makes "no" close the dialog.
 * setMessage, setTitle, setNo and setOK write to those views, so they must be called after
 * onCreate, which Dialog runs on the first show().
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

public class SimpleConfirmDialog extends Dialog {
    public TextView messageView, okView, noView, titleView;

    public Context context;

    public SimpleConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_confirm);
        messageView = (TextView) findViewById(R.id.tv_msg);
        okView = (TextView) findViewById(R.id.tv_ok);
        noView = (TextView) findViewById(R.id.tv_no);
        titleView = (TextView) findViewById(R.id.tv_title);
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        // For example, a 1080 px wide screen gives a 864 px wide dialog.
        lp.width = screenSize[0] * 4 / 5;
        window.setAttributes(lp);
        // Only horizontal centring is requested; the vertical position is left to the window's
        // default.
        window.setGravity(Gravity.CENTER_HORIZONTAL); // 居中显示
        // Touches outside do not close it; the "no" action or the back key close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null message leaves the current text unchanged.
     */
    public void setMessage(String message) {
        if (message != null) {
            messageView.setText(message);
        }
    }

    /**
     * This overloads Dialog.setTitle for String arguments and writes to the layout's own title
     * view; null is ignored.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    /**
     * Replaces the default dismiss-on-click, so the new listener must close the dialog itself if
     * that is wanted.
     */
    public void setNo(View.OnClickListener onClickListener) {
        noView.setOnClickListener(onClickListener);
    }

    /**
     * okView has no listener until this is called, so tapping it beforehand does nothing.
     */
    public void setOK(View.OnClickListener onClickListener) {
        okView.setOnClickListener(onClickListener);
    }

}
