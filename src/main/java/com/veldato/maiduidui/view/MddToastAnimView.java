/*
 * Shows a rounded, semi-transparent toast with an info text and an optional gradient action
 * button, fading in on show and fading out when hidden. lastShowTime marks each show:
 * hideIfExpired hides the toast after 5 s, and isExpired treats it as finished when gone or after
 * 5.8 s. Clicking the action forces the hide by zeroing lastShowTime, then passes the attached
 * ToastMessage to the AdResultListener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;

import ad.reward.AdResultListener;
import ad.shortvideo.pendant.ToastMessage;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class MddToastAnimView extends FrameLayout implements View.OnClickListener {

    /**
     * This grace period is added to DISPLAY_DURATION in isExpired, giving 5000 + 800 = 5800 ms.
     */
    public static final int HIDE_MARGIN = (int) (0.8 * 1000);
    public static final String TAG = MddToastAnimView.class.getSimpleName();

    public static final int SHORT_DURATION = (int) (1.5 * 1000);
    public static final int DISPLAY_DURATION = 5 * 1000;

    public View contentLayout;
    public TextView actionButton;
    public TextView infoText;

    public long lastShowTime = 0;

    public ToastMessage toastData;
    public AdResultListener listener;

    public MddToastAnimView(Context context) {
        super(context);
        initViews(context);
    }

    public MddToastAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MddToastAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public boolean isExpired() {
        if (getVisibility() == GONE) {
            return true;
        }
        // Math.abs keeps the gap positive if the clock moved backwards; a view never shown has
        // lastShowTime 0, so the gap is huge and it counts as expired.
        long margin = Math.abs(System.currentTimeMillis() - lastShowTime);
        return margin > DISPLAY_DURATION + HIDE_MARGIN;
    }

    public boolean hideIfExpired() {
        long margin = Math.abs(System.currentTimeMillis() - lastShowTime);
        // Returns true whenever 5000 ms have passed, even if the view was already hidden, so the
        // result means the toast is due to hide, not that a hide just happened.
        if (margin < DISPLAY_DURATION) {
            return false;
        }
        // 播放动画进行隐藏
        if (getVisibility() == VISIBLE) {
            // Visibility is switched first, then a 500 ms fade from full to zero alpha is started
            // on the view.
            setVisibility(GONE);
            //播放退出动画
            Animation alphaOut = new AlphaAnimation(1.f, 0.f);
            alphaOut.setDuration(500);
            startAnimation(alphaOut);
        }
        return true;
    }

    /**
     * Needs layout_mdd_toast to contain all three ids; the action button's clicks are routed to
     * this view's onClick.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mdd_toast, this);
        infoText = findViewById(R.id.text_mdd_toast_info);
        actionButton = findViewById(R.id.text_mdd_toast_action);
        contentLayout = findViewById(R.id.layout_mdd_toast_content);
        actionButton.setOnClickListener(this);
        // Both backgrounds use a 30 dp corner radius; the content is black at alpha 0xB3, about 70
        // percent opaque.
        DrawableUtils.applyBackground(contentLayout, DrawableUtils.roundedSolid(context, Color.parseColor("#B3000000"), DisplayUtils.dpToPx(context, 30.0F)));
        int colorStart = ResourcesCompat.getColor(context.getResources(), R.color.def_p1_g3_start, context.getTheme());
        int colorEnd = ResourcesCompat.getColor(context.getResources(), R.color.def_p1_g3_end, context.getTheme());
        DrawableUtils.applyBackground(actionButton, DrawableUtils.roundedGradientDp(context, colorStart, colorEnd,
                DisplayUtils.dpToPx(context, 30.0F), GradientDrawable.Orientation.LEFT_RIGHT));
    }

    public void show() {
        // Recording the time before showing starts the 5 s display window that hideIfExpired
        // checks.
        lastShowTime = System.currentTimeMillis();
        setVisibility(VISIBLE);
        Animation alphaIn = new AlphaAnimation(0.f, 1.f);
        alphaIn.setDuration(500);
        startAnimation(alphaIn);
    }

    public void setActionText(String action) {
        if (actionButton == null) {
            return;
        }
        // Null or empty text hides the button entirely instead of showing an empty button.
        if (TextUtils.isEmpty(action)) {
            actionButton.setVisibility(GONE);
        } else {
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(action);
        }
    }

    public void setShowText(CharSequence showText) {
        if (infoText != null) {
            infoText.setText(showText);
        }
    }

    public ToastMessage getData() {
        return toastData;
    }

    public void setData(ToastMessage data) {
        toastData = data;
    }

    public void setListener(AdResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Zeroing lastShowTime makes the elapsed time exceed DISPLAY_DURATION, so the following
        // hideIfExpired always hides a visible toast.
        lastShowTime = 0;
        hideIfExpired();
        if (listener != null) {
            // The listener receives whatever data was last set through setData, which may be null.
            listener.onResult(toastData);
        }
    }
}
