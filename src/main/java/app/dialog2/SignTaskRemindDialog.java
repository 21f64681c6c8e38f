/*
 * Shows a sign-in task reminder with a title, a message, a confirm button and a cancel icon. The
 * title and message may be set before or after creation: they are stored in fields and applied in
 * onCreate, or written straight to the bound views. Both buttons only forward to the
 * ActionListener and never dismiss the dialog themselves. Because back-key and outside-touch
 * cancelling are off, the listener must close the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.ActionListener;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * 文件描述：签到任务提醒弹窗
 */
public class SignTaskRemindDialog extends Dialog {
    public Context context;
    public TextView confirmButton;
    public ImageView cancelButton;
    public ActionListener listener;

    public TextView titleView;
    /**
     * Holds text set before onCreate so that onCreate can apply it once the views exist.
     */
    public String titleText;
    public String messageText;
    public TextView messageView;

    public SignTaskRemindDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Stores the text for onCreate and also updates the view if it is already bound.
     */
    public void setMessage(String message) {
        this.messageText = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setTitle(String title) {
        this.titleText = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_task_remind);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is only recorded and the dialog stays open.
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleView = findViewById(R.id.tvTitle);
        // Empty stored text leaves the layout's own default title in place; the message below
        // follows the same rule.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        messageView = findViewById(R.id.tvMessage);
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        // 状态栏和导航栏透明
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int[] screenPixels = DeviceInfo.getScreenSize(context.getResources());
        layoutParams.width = screenPixels[0]*4/5; // 宽度设置为屏幕宽度4/5
        // With centre gravity, a negative y shifts the dialog 25dp above the screen centre.
        layoutParams.y = -DisplayUtils.dpToPxCompat(context, 25f);//向上移动25dp
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // With the back key also disabled, the dialog closes only by code, typically from the
        // listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setOnDialogCommonListener(ActionListener listener) {
        this.listener = listener;
    }
}
