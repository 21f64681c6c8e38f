/*
 * Rounded translucent badge that shows a playback-speed tip and moves itself within a
 * RelativeLayout parent according to an orientation code. initView inflates the layout and paints
 * the background, setSpeedText changes the text, and updateLayoutPosition moves the badge.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.veldato.maiduidui.videoplayer.R;

/**
 * 快速倍数显示布局
 *
 */
public class VideoFastRateOverlay extends FrameLayout {

    public TextView speedTipsText;

    public VideoFastRateOverlay(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoFastRateOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoFastRateOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSpeedText(String text) {
        speedTipsText.setText(text);
    }

    public final void initView(Context context) {
        View pView = LayoutInflater.from(context)
                .inflate(R.layout.video_overlay_fast_rate, this);
        speedTipsText = pView.findViewById(R.id.text_speed_tips);
        // The background is #80000000 with a 50 dp corner radius; inflate with a non-null root
        // returns that root, so it lands on this view itself.
        DrawableUtils.applyBackground(pView
                , DrawableUtils.roundedSolid(context, Color.parseColor("#80000000")
                        , DisplayUtils.dpToPx(context, 50)));
    }

    /**
     * 更新布局位置
     */
    public void updateLayoutPosition(int orientation) {
        ViewGroup.LayoutParams pLayoutParams = getLayoutParams();
        // Without layout parameters, or with a parent that is not a RelativeLayout, the position
        // is left untouched.
        if (pLayoutParams == null) {
            return;
        }

        if (pLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams pLp = (RelativeLayout.LayoutParams) pLayoutParams;
            // Both groups drop centering and pin the badge top-center; codes 1 and 2 use a 48 dp
            // top margin, 0 and 3 use 40 dp, and other codes keep the existing rules.
            switch (orientation) {
                case 1:
                case 2:
                    pLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    pLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    pLp.topMargin = DisplayUtils.dpToPx(getContext(), 48);
                    break;
                case 0:
                case 3:
                    pLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    pLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    pLp.topMargin = DisplayUtils.dpToPx(getContext(), 40);
                    break;
            }

            // Assigning the parameters back makes the new rules and margin take effect at the next
            // layout.
            setLayoutParams(pLp);
        }
    }
}
