/*
 * A shorter network tip with all corners rounded: with no network or on mobile data it writes a
 * message and becomes visible, while on Wi-Fi it writes the Wi-Fi text but then hides itself at
 * once. No size estimate is made and a tap does nothing.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import playback.NetworkUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.veldato.maiduidui.videoplayer.R;

import org.jetbrains.annotations.Nullable;

public final class VodSimpleNetTipsView extends VodLeftItemTipsBaseView {
    public VodSimpleNetTipsView(@Nullable Context context) {
        super(context);
    }

    public VodSimpleNetTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodSimpleNetTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTipsType() {
        return 99;
    }

    @Override
    public void performAction() {}

    // All four corners rounded.
    @Override
    public void setRoundedBackground() {
        // Runs from the base initView during construction, so every instance of this class gets
        // this background in place of the base one.
        int radius = DisplayUtils.dpToPx(getContext(), 20.0F);
        DrawableUtils.applyBackground(this, DrawableUtils.strokedSolidRadii(
                getContext(),
                Color.parseColor("#80000000"),
                Color.parseColor("#80000000"),
                0f,
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));
    }

    @Override
    public void hide(boolean isAction) {
        if (isAction) {
            fadeOut();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void show(boolean isAction) {

        // The text is chosen before any fade, unlike the other network tip, so the Wi-Fi path can
        // leave without fading in at all.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            TextView titleText = getTextTitleTipsView();
            if (titleText != null) {
                titleText.setText(R.string.mdd_network_error_simple_toast);
            }
        } else if (NetworkUtils.isWifiConnected(getContext())) {
            TextView titleText = getTextTitleTipsView();
            if (titleText != null) {
                titleText.setText("已切换至WiFi状态");
            }
            View action = getTextTipsActionButton();
            if (action != null) {
                action.setVisibility(View.GONE);
            }
            // On Wi-Fi the tip is hidden straight after its text is set, and the return skips the
            // fade-in and the visibility code below.
            setVisibility(View.GONE);
            return;
        } else {
            TextView titleText = getTextTitleTipsView();
            if (titleText != null) {
                titleText.setText(R.string.mdd_network_mobile_change_toast);
            }
        }

        // Reached only on the no-network and mobile-data paths, the two that end visible.
        if (isAction) {
            fadeIn();
        }
        View action = getTextTipsActionButton();
        if (action != null) {
            action.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }
}
