/*
 * Shows the gift that a blind box produced, with a "not again today" toggle and a confirm button.
 * bindGift fills the views and logs a view event. Confirm closes the dialog and may store today's
 * date in preferences. It then logs the click with the toggle state and calls the confirm listener
 * half a second later. shouldShowOpenAnim reads that same stored date, so a checked toggle makes
 * it return false for the rest of that day.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.LiveGiftModel;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;
import app.util5.DateUtils2;
import app.common2.PreferenceUtils;

import com.veldato.maiduidui.log.LogFormatter;

public class BlindBoxGiftShowDialog extends Dialog {

    public LinearLayout toggleLayout;
    public ToggleButton toggleButton;
    public ImageView giftImageView;
    public TextView giftNameView;
    public ImageView confirmButton;
    /**
     * Copied from the bound gift so that the confirm click can log it.
     */
    public long giftUuid;
    public BlindBoxConfirmListener confirmListener;

    public RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.live_no_gift)
            .error(R.drawable.live_no_gift)
            .dontAnimate()
            .fallback(R.drawable.live_no_gift);
    /**
     * Bound to the looper of the thread that builds the dialog; the delayed confirm callback runs
     * there.
     */
    public Handler handler = new Handler();

    public BlindBoxGiftShowDialog(@NonNull Context context) {
        super(context, R.style.BlindBoxGiftShowDialogStyle);
    }

    /**
     * Returns true unless the stored value equals today's compact date, so it is true before any
     * date is stored and again from the next day on.
     */
    public static boolean shouldShowOpenAnim() {
        String showTodayDate = PreferenceUtils.getString("SHOW_BLIND_BOX_OPEN_ANIM_DAY", "");
        return !showTodayDate.equals(DateUtils2.getTodayCompact());
    }

    public void bindGift(LiveGiftModel gift) {
        // A null gift leaves the views and giftUuid unchanged and logs nothing.
        if (gift == null) return;

        giftUuid = gift.getUuid();
        // The views are null until onCreate runs, so binding before show only records giftUuid and
        // logs; the name and image stay unset.
        if (giftNameView != null) {
            giftNameView.setText(gift.getName());
        }
        if (giftImageView != null) {
            ImageLoader.getInstance().loadUrl(giftImageView.getContext(), giftImageView, gift.getPreviewImage(),
                    ImageLoaderOption.obtain().enableCenterCrop().withPlaceholderId(R.drawable.live_no_gift));
        }
        // Unchecks the toggle so each bound gift starts with the reminder still on.
        if (toggleButton != null) {
            toggleButton.setChecked(false);
        }
        // The payload is the live id and the gift uuid joined by a comma; live id L and uuid 42
        // give "L,42".
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(LiveSessionManager.getInstance().getLiveUuid3()).append(",");
        logBuilder.append(giftUuid);
        LogManager.addDefaultActionLog(getContext(), "live_page", "gift_open",
                logBuilder.toString(), LogFormatter.emptyLogRecord());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_box_gift_show);

        toggleLayout = (LinearLayout) findViewById(R.id.toggle_layout);
        toggleButton = (ToggleButton) findViewById(R.id.toggle_button);
        // A tap anywhere on the row flips the toggle, checked to unchecked and back, so the small
        // button itself need not be hit.
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (toggleButton.isChecked()) {
                    toggleButton.setChecked(false);
                } else {
                    toggleButton.setChecked(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        giftNameView = (TextView) findViewById(R.id.gift_name_view);
        giftImageView = (ImageView) findViewById(R.id.gift_imageview);
        confirmButton = (ImageView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        // set dim amount
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dismisses first; the confirm listener runs 500 ms later through dismissRunnable, not
            // inside this click.
            dismiss();
            if (toggleButton.isChecked()) {
                // Stores today's date only when the toggle is checked; when it is unchecked, any
                // earlier stored date is kept.
                PreferenceUtils.putString("SHOW_BLIND_BOX_OPEN_ANIM_DAY", DateUtils2.getTodayCompact());
            }
            handler.postDelayed(dismissRunnable, 500L);

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(LiveSessionManager.getInstance().getLiveUuid3()).append(",");
            logBuilder.append(giftUuid).append(",");
            // The third field is 1 if the toggle was checked and 0 if not, giving "L,42,1".
            logBuilder.append(toggleButton.isChecked() ? 1 : 0);
            LogManager.addDefaultActionLog(getContext(), "live_page", "gift_open_tips_click",
                    logBuilder.toString(), LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Runs on the handler's thread after the delay and does nothing if no listener was set.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    };

    public void setConfirmListener(BlindBoxConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface BlindBoxConfirmListener {
        void onConfirm();
    }
}
