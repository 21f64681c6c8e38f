/*
 * Centered dialog with an optional title and message, confirm and cancel buttons and a close icon,
 * restyled by the surrounding skin page. onCreate inflates the layout, looks up the views and
 * attaches a shared listener that dismisses on close or cancel. The setters that check for a null
 * view do nothing before onCreate has run. When a skin page is found, the context must be an
 * AppCompatActivity, because it is cast to one as the lifecycle owner for skin observation.
 */
package app.dialog2;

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
 * Re-skins itself while the skin changes. The observer is registered in onCreate and again on
 * each show, and removed in dismiss.
 */
public class LimitShareScreenDialog extends Dialog {

    /**
     * Set in onCreate from the context; it stays null when the context has no skin page, which
     * turns off all re-skinning.
     */
    public SkinPage skinPage;
    /**
     * A single observer instance is kept so removeSkinChangeObserver unregisters the same object
     * that was added.
     */
    public final Observer skinObserver;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;
    public View closeView;
    public View dividerView;
    /**
     * Default handler for the close icon and the cancel button: it dismisses first, then records
     * the click with the analytics helper.
     */
    public View.OnClickListener clickListener;
    public Context context;

    /**
     * Ignores the skin value it receives and reapplies the current skin to the whole decor view;
     * it does nothing when there is no skin page or no window yet.
     */
    private void onSkinChanged(Integer i) {
        Window window = getWindow();
        if (skinPage != null && window != null) {
            skinPage.refreshSkin(window.getDecorView());
        }
    }

    public LimitShareScreenDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        skinObserver = (Observer<Integer>) i -> onSkinChanged(i);
        clickListener =
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
        this.context = context;
    }

    /**
     * Resolves a string resource and passes it to setMessageText, so an empty resource string
     * hides the message view.
     */
    public void setMessageRes(int message) {
        if (context == null) {
            return;
        }
        setMessageText(context.getString(message));
    }

    public void setMessageSpannable(SpannableString message) {
        if (messageView == null) {
            return;
        }
        // Null or empty text hides the message view with GONE, which also frees its space, so no
        // blank line is shown.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    /**
     * Unregisters the skin observer after dismissing, so a hidden dialog no longer refreshes its
     * views.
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
        super.onStart();
        if (skinPage != null) {
            // Removing before observing keeps one registration per show, because onCreate already
            // registered the observer before the first onStart.
            skinPage.removeSkinChangeObserver(skinObserver);
            skinPage.observeSkinChange((AppCompatActivity) context, skinObserver);
            // Refreshes at once so the dialog picks up a skin that changed while it was hidden.
            onSkinChanged(null);
        }
    }

    public void setMessageText(String message) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden confirm button takes no layout space.
     */
    public void setConfirmVisible(boolean show) {
        if (confirmView == null) {
            return;
        }
        if (show) {
            confirmView.setVisibility(View.VISIBLE);
        } else {
            confirmView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title hides the title view; any other title is shown and set.
     */
    public void setTitleText(String title) {
        if (titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Applies the same empty-text rule as setTitleText to the cancel button.
     */
    public void setCancelText(String text) {
        if (TextUtils.isEmpty(text)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(text);
        }
    }

    public void setCancelVisible(boolean show) {
        if (cancelView == null) {
            return;
        }
        if (show) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_limit_share_screen_dialog);
        titleView = findViewById(R.id.tv_top_vod_name);
        messageView = findViewById(R.id.message_view);
        confirmView = findViewById(R.id.confirm_button);
        cancelView = findViewById(R.id.cancel_button);
        closeView = findViewById(R.id.img_close);
        dividerView = findViewById(R.id.v_common_line);

        // Only close and cancel get the dismissing listener; confirm has no handler until setOK is
        // called.
        closeView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        // Translucent status and navigation flags let the window draw behind the system bars, and
        // the window is then centered.
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        skinPage = SkinPage.fromContext(context);
        if (skinPage != null) {
            skinPage.observeSkinChange((AppCompatActivity) context, skinObserver);
        }
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    /**
     * Replaces the default dismissing listener on the cancel button, so the dialog stays open
     * unless the new listener dismisses it.
     */
    public void setNo(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setOK(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }
}
