/*
 * Shows a blind-box gift preview with a toggle that, when checked on confirm, hides the opening
 * prompt for the rest of the current day. bindGift fills the name and image, resets the toggle and
 * logs a "gift_open" event. Confirm closes the dialog, stores today's date if the toggle is
 * checked, logs the click with the toggle state, and calls the ConfirmListener 500 ms later. The
 * static shouldShowOpenAnim compares that stored date with today, so callers can decide whether to
 * show the dialog at all.
 */
package app.dialog2;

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
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;
import app.util5.DateUtils2;
import app.util5.LegacySpUtil;

public class BlindBoxOpenDialog extends Dialog {

    public LinearLayout toggleLayout;
    public ImageView giftImageView, confirmButton;
    public TextView giftNameView;
    public ToggleButton toggleButton;

    public RequestOptions requestOptions;

    /**
     * Set by bindGift and sent in both log events; it stays 0 if no gift has been bound.
     */
    public long giftUuid;

    public interface ConfirmListener {
        void onConfirm();
    }
    public ConfirmListener listener;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the dialog, so the dialog
     * must be built on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();

    public BlindBoxOpenDialog(@NonNull Context context) {
        super(context, R.style.BlindBoxGiftShowDialogStyle);
        requestOptions =
                new RequestOptions().centerCrop().placeholder(R.drawable.live_no_gift)
                        .error(R.drawable.live_no_gift).dontAnimate()
                        .fallback(R.drawable.live_no_gift);
    }

    /**
     * The toggle is read after dismiss; dismissing does not change its checked state, so the
     * stored date and the logged flag match what the user chose.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            if (toggleButton.isChecked()) {
                LegacySpUtil.putString("SHOW_BLIND_BOX_OPEN_ANIM_DAY", DateUtils2.formatTodayChinese());
            }
            // The listener is not called straight away; dismissRunnable calls it 500 ms after the
            // dialog closes.
            handler.postDelayed(dismissRunnable, 500);

            //日志上报
            LiveSessionManager liveSession = LiveSessionManager.getInstance();
            // Log content is "liveUuid,giftUuid,flag", where the flag is 1 if the toggle was
            // checked and 0 if not, for example "L1,42,1".
            String logContent = liveSession.getLiveUuid3() + "," + giftUuid + "," + (toggleButton.isChecked() ? 1 : 0);
            LogManager.logEvent(getContext(), "live_page", "gift_open_tips_click", logContent, LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null)
                listener.onConfirm();
        }
    };

    /**
     * Returns false only when the stored date string equals today's formatted date, so the
     * suppression ends once the formatted date changes.
     */
    public static boolean shouldShowOpenAnim() {
        return !LegacySpUtil.getStringOrDefault("SHOW_BLIND_BOX_OPEN_ANIM_DAY", "").equals(DateUtils2.formatTodayChinese());
    }

    /**
     * A null gift is ignored without logging. Each view is checked for null, so a call before
     * onCreate only stores the uuid and logs; the name and image are not filled in later.
     */
    public void bindGift(LiveGiftModel gift) {
        if (gift == null)
            return;
        giftUuid = gift.getUuid();
        if (giftNameView != null)
            giftNameView.setText(gift.getName());
        if (giftImageView != null)
            ImageLoaderHelper.getInstance().loadImageWithOption(giftImageView.getContext(), giftImageView, gift.getPreviewImage(), ImageLoaderOption.create().fitCenter().withPlaceholderRes(R.drawable.live_no_gift));

        // The toggle is reset on every bind, so a choice made for one gift does not carry over to
        // the next.
        if (toggleButton != null)
            toggleButton.setChecked(false);

        //日志上报
        LiveSessionManager liveSession = LiveSessionManager.getInstance();
        String logContent = liveSession.getLiveUuid3() + "," + giftUuid;
        LogManager.logEvent(getContext(), "live_page", "gift_open", logContent, LogFormatter.emptyLogRecord());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_box_gift_show);
        toggleLayout = findViewById(R.id.toggle_layout);
        toggleButton = findViewById(R.id.toggle_button);
        // Tapping anywhere on the toggle row flips the button, making the whole row a hit target.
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
        giftNameView = findViewById(R.id.gift_name_view);
        giftImageView = findViewById(R.id.gift_imageview);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER); // 屏幕正中间
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取dialog布局参数
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);

        // Touches outside do not close the dialog; only confirm triggers the delayed listener
        // call.
        setCanceledOnTouchOutside(false);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

}
