/*
 * Centered guide dialog with two buttons that both close it. The open button also sets
 * isClickOpenButton, which the caller can read after dismissal to tell which button was used.
 * bindView applies grayscale when the app config asks for it, rounds the container corners and
 * paints the OK button with a gradient. Both taps pass through ClickThrottle keyed by the view id,
 * and the flag stays false until a tap on the open button is accepted.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.model.AppOptionConfig;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.GrayscaleHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildModelGuideDialog extends BaseCenterDialog {
    @Nullable
    private QMUILinearLayout container;
    @Nullable
    private TextView tvOpen;
    @Nullable
    private TextView tvOk;

    /**
     * Only ever set to true and never reset, so once the open button is accepted it stays true for
     * this instance.
     */
    private boolean isClickOpenButton;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_youth_guide;
    }

    @NotNull
    @Override
    public Drawable getWindowBg() {
        // Transparent window background, so the window adds no backdrop colour of its own behind
        // the layout.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void bindView(@Nullable View v) {
        // Any mode value above zero turns grayscale on; zero or below leaves the colours
        // unchanged.
        if (AppOptionConfig.Companion.getInstance().getUiGrayscaleMode() > 0) {
            GrayscaleHelper.setGrayscale(v);
        }

        // Each lookup is guarded, so a null root leaves all three views null and the later null
        // checks skip their setup.
        container = v != null ? v.findViewById(R.id.contanier) : null;
        tvOpen = v != null ? v.findViewById(R.id.tv_open_child_model) : null;
        tvOk = v != null ? v.findViewById(R.id.tv_ok) : null;

        if (container != null) {
            // The corner radius is given as 14 dp and converted to pixels for this context.
            container.setRadius(DisplayUtils.dpToPx(getContext(), 14.0F));
        }

        // The gradient runs from the first colour at bottom-left to the second at top-right.
        DrawableUtils.applyBackground(
                tvOk,
                DrawableUtils.orientedGradient(
                        Color.parseColor("#7DCEFF"),
                        Color.parseColor("#00A9FF"),
                        GradientDrawable.Orientation.BL_TR
                )
        );

        if (tvOpen != null) {
            tvOpen.setOnClickListener(view -> {
                // ignore repeated taps within 500 ms
                if (ClickThrottle.isActionAllowed(String.valueOf(view.getId()), 500L)) {
                    // The flag is set before dismissing, so anything that reacts to the dismissal
                    // already sees it as true.
                    isClickOpenButton = true;
                    dismissAllowingStateLoss();
                }
                // Tracking runs even when the throttle rejects the tap.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (tvOk != null) {
            tvOk.setOnClickListener(view -> {
                // Uses the same throttle window as the open button but leaves isClickOpenButton
                // untouched.
                if (ClickThrottle.isActionAllowed(String.valueOf(view.getId()), 500L)) {
                    dismissAllowingStateLoss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public final boolean isClickOpenButton() {
        return isClickOpenButton;
    }
}
