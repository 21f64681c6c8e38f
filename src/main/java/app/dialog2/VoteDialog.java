/*
 * Asks for a vote confirmation, showing an optional name line, a message, confirm and cancel
 * buttons, a close icon and an anonymity checkbox. onCreate finds the views. The close and cancel
 * buttons dismiss and record the click by default, while confirm has no handler until setOK. Most
 * setters dereference views that onCreate assigns, so they must follow creation. isAnonymous
 * instead returns false before the checkbox exists. The window uses full-screen layout flags, is
 * four fifths of the screen width, centred, and ignores outside touches.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.DeviceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

public class VoteDialog extends Dialog {

    public TextView fentaRaNameView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;
    public ImageView closeButton;
    public CheckBox anonymousCheckBox;
    public Context context;

    public VoteDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialogStyle);
        this.context = context;
    }

    /**
     * This dismiss-and-track handler is shared by the close and cancel buttons; setNo replaces it
     * only on cancel.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setMessageRes(int resourceId) {
        // The resource is resolved only when context is set; a null context leaves the message
        // unchanged.
        if (context == null) {
            return;
        }
        setMessage(context.getString(resourceId));
    }

    public void setMessage(String message) {
        // Null or empty text keeps the message already in the layout.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void setFentaRaName(String message) {
        // The name view is shown only for non-empty text. An empty name leaves its visibility as
        // the layout set it.
        if (!TextUtils.isEmpty(message)) {
            fentaRaNameView.setVisibility(View.VISIBLE);
            fentaRaNameView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vote_dialog);
        fentaRaNameView = findViewById(R.id.tv_top_vod_name);
        messageView = findViewById(R.id.message_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(clickListener);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(clickListener);
        anonymousCheckBox = findViewById(R.id.cb_anonymous);
        Window window = getWindow();
        if (window != null) {
            // The translucent flags are cleared, and stable full-screen layout flags are used
            // instead, so content can lay out behind the status and navigation bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Element 0 of the screen size is scaled to 4/5, so 1440 gives 1152.
            layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
    }

    public boolean isAnonymous() {
        // This returns false before onCreate or when the box is unchecked.
        return anonymousCheckBox != null && anonymousCheckBox.isChecked();
    }

    public void setAnonymous(boolean isAnonymous) {
        anonymousCheckBox.setChecked(isAnonymous);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setNo(View.OnClickListener listener) {
        // This replaces the default dismiss handler on cancel; the close icon still dismisses.
        cancelButton.setOnClickListener(listener);
    }

    public void setOK(View.OnClickListener listener) {
        // The confirm button does nothing until this listener is set.
        confirmButton.setOnClickListener(listener);
    }
}
