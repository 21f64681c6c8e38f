/*
 * Asks the user to confirm a vote in a full-screen-styled dialog four fifths of the screen wide,
 * with a title, a message, an anonymous checkbox, confirm and cancel buttons, and a close icon.
 * onCreate binds the views, makes close and cancel dismiss the dialog and lays the window out
 * behind the system bars. Most setters write straight to views filled in onCreate, so they must be
 * called after the dialog is created; only isAnonymousChecked tolerates an uncreated dialog.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common2.DeviceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * 投票提示弹框
 */

public class VoteDialog extends Dialog {

    public TextView cancelButton;
    public TextView confirmButton;
    public Context context;
    public TextView titleView;
    public TextView messageView;
    public CheckBox anonymousCheckBox;
    public ImageView closeButton;


    public VoteDialog(@NonNull Context context) {
        super(context, com.veldato.maiduidui.R.style.FullScreenDialogStyle);
        this.context = context;
    }


    /**
     * Returns without changes if context is null; otherwise it resolves the string resource and
     * goes through setMessage, so an empty resource string is also ignored.
     */
    public void setMessageRes(int messageId) {
        if (context == null) {
            return;
        }
        String massage = context.getString(messageId);
        setMessage(massage);
    }

    /**
     * Null or empty messages leave the current text in place.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * The title view is made visible only when a non-empty title arrives; an empty title leaves
     * its visibility as the layout set it.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.veldato.maiduidui.R.layout.layout_vote_dialog);
        titleView = findViewById(com.veldato.maiduidui.R.id.tv_top_vod_name);
        messageView = findViewById(com.veldato.maiduidui.R.id.message_view);
        closeButton = findViewById(R.id.close_button);
        // dismissListener is initialized at construction, so it is already non-null when onCreate
        // runs.
        closeButton.setOnClickListener(dismissListener);
        confirmButton = findViewById(com.veldato.maiduidui.R.id.confirm_button);
        cancelButton = findViewById(com.veldato.maiduidui.R.id.cancel_button);
        cancelButton.setOnClickListener(dismissListener);
        anonymousCheckBox = findViewById(com.veldato.maiduidui.R.id.cb_anonymous);
        Window window = getWindow();
        if (window != null) {
            // Both translucent flags are cleared in one call, and the system UI flags then let the
            // content extend under the status and navigation bars while keeping stable insets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer math: a first value of 1080 gives 864 px.
            layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }

        // Outside taps do not close the dialog; only the close or cancel buttons, or the back key,
        // do.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns false before onCreate, when the checkbox is still null.
     */
    public boolean isAnonymousChecked() {
        return anonymousCheckBox != null && anonymousCheckBox.isChecked();
    }

    /**
     * Needs the checkbox from onCreate; calling it earlier throws a NullPointerException.
     */
    public void setAnonymousChecked(boolean checked) {
        anonymousCheckBox.setChecked(checked);
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Replaces the default dismissing listener on cancel; the close icon keeps dismissListener.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Both text setters write directly to the buttons, so they need onCreate to have run.
     */
    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
