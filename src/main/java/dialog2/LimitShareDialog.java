/*
 * Builds a centered alert with an optional video name, a message, and confirm and cancel buttons;
 * touching outside does not close it. Views are bound in onCreate. The setters that null-check
 * their view therefore drop values set before creation, while setCancelText, setCancelListener,
 * setConfirmListener and setConfirmText need onCreate to have run. A skin observer is registered
 * with the page's skin source in onCreate, registered again on each onStart and removed on
 * dismiss. Each skin change re-skins the window's decor view. The close icon and the cancel button
 * share a listener that only dismisses.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

/**
 * 禁止录屏分享弹框
 */
public class LimitShareDialog extends Dialog {

    public TextView vodNameView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    public View closeView;
    public View commonLine;

    public Context context;

    /**
     * Resolved from the context in onCreate. When the context yields no skin page this stays null,
     * and no skin handling happens at all.
     */
    public SkinPage skinPage;
    /**
     * The Integer state sent by the skin source is ignored; every change re-skins the whole
     * window.
     */
    public final Observer skinObserver = (Observer<Integer>) integer -> applySkin(integer);

    public LimitShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Accepts null, which onStart passes, because the state is never read. Nothing changes unless
     * both a skin page and a window exist.
     */
    private void applySkin(Integer state) {
        Window window = getWindow();
        if (skinPage != null && window != null) {
            skinPage.refreshSkin(window.getDecorView());
        }
    }

    /**
     * Resolves the string resource through the stored context and routes it through setMessage, so
     * an empty resource string hides the message view.
     */
    public void setMessageRes(int msgId) {
        if (context == null) {
            return;
        }
        setMessage(context.getString(msgId));
    }

    /**
     * Follows the same show-or-hide rule as setMessage but keeps the spans: null or empty text
     * hides the view, and anything else shows it with the styled text.
     */
    public void setMessageSpanned(SpannableString msg) {
        if (messageView == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
    }

    /**
     * The observer is removed after the window is dismissed, so a skin change can no longer reach
     * a closed dialog. onStart adds it back if the dialog is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (skinPage != null) {
            skinPage.removeSkinChangeObserver(skinObserver);
        }
    }

    @Override
    protected void onStart() {
        // The observer is removed before it is observed again, so repeated starts, including the
        // first one right after onCreate registered it, do not stack registrations of the same
        // observer. The context must be an AppCompatActivity here or the cast fails. applySkin
        // then skins the window once without waiting for a change.
        super.onStart();
        if (skinPage != null) {
            skinPage.removeSkinChangeObserver(skinObserver);
            skinPage.observeSkinChange((AppCompatActivity) context, skinObserver);
            applySkin(null);
        }
    }

    public void setMessage(String msg) {
        if (messageView == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
    }

    public void setConfirmVisible(boolean visible) {
        View confirmButton = this.confirmButton;
        if (confirmButton == null) {
            return;
        }

        if (visible) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void setVodName(String name) {
        if (vodNameView == null) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            vodNameView.setVisibility(View.GONE);
        } else {
            vodNameView.setVisibility(View.VISIBLE);
            vodNameView.setText(name);
        }
    }

    /**
     * Unlike the other setters this one has no null check, so it must be called after onCreate. An
     * empty string hides the cancel button; any other string shows the button with that text.
     */
    public void setCancelText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(msg);
        }
    }

    public void setCancelVisible(boolean visible) {
        View cancelButton = this.cancelButton;
        if (cancelButton == null) {
            return;
        }

        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_limit_share_screen_dialog);

        vodNameView = (TextView) findViewById(R.id.tv_top_vod_name);
        messageView = (TextView) findViewById(R.id.message_view);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);

        closeView = findViewById(R.id.img_close);
        commonLine = findViewById(R.id.v_common_line);

        closeView.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        Window window = getWindow();
        // 透明状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        // The cast below requires the dialog's context to be an AppCompatActivity whenever a skin
        // page is found.
        skinPage = SkinPage.fromContext(context);
        if (skinPage != null) {
            skinPage.observeSkinChange((AppCompatActivity) context, skinObserver);
        }
    }

    /**
     * Replaces the default dismiss listener set in onCreate, so the cancel button then closes the
     * dialog only if the new listener does so. Must be called after onCreate.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * The confirm button has no click listener until this is called. Like setConfirmText, it needs
     * onCreate to have bound the button.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Shared by the close icon and, unless it is replaced, the cancel button. The dismiss it calls
     * also removes the skin observer.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setConfirmText(String str) {
        confirmButton.setText(str);
    }
}
