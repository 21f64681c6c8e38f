/*
 * Builds a vertical, centered stack from an inflated layout and gives its tips text a rounded
 * black background; every constructor runs initView.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;

import org.jetbrains.annotations.Nullable;

public final class InfoFlowCustomAdShakeTipsView extends LinearLayout {
    public InfoFlowCustomAdShakeTipsView(@Nullable Context context) {
        super(context);
        initView();
    }

    public final void initView() {

        // Inflated with attachToRoot true, so the inflated content is attached directly under this
        // LinearLayout, and the orientation and gravity set below arrange it.
        LayoutInflater.from(this.getContext()).inflate(R.layout.merge_info_flow_ad_shake_tips_view, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        TextView tvTips = (TextView) findViewById(R.id.tvTips);
        // The background is a solid black drawable with 18dp corners. findViewById expects the
        // inflated layout to contain tvTips.
        tvTips.setBackground(new DrawableUtils.DrawableBuilder(getContext())
                .setColors(Color.parseColor("#FF000000"))
                .setCornerRadiusDp(18f)
                .build());
    }

    public InfoFlowCustomAdShakeTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoFlowCustomAdShakeTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public InfoFlowCustomAdShakeTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

}
