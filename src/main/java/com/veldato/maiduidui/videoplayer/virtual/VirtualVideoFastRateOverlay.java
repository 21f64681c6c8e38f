/*
 * Video fast-rate overlay that adjusts the inherited layout position. For positions 0 and 3, when
 * the overlay sits in a RelativeLayout, it drops parent centering and instead centers
 * horizontally, pinned to the top with a top margin of half the screen width. Other positions keep
 * the superclass layout.
 */
package com.veldato.maiduidui.videoplayer.virtual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.videoplayer.view.VideoFastRateOverlay;

public class VirtualVideoFastRateOverlay extends VideoFastRateOverlay {
    public VirtualVideoFastRateOverlay(@NonNull Context context) {
        super(context);
    }

    public VirtualVideoFastRateOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VirtualVideoFastRateOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void updateLayoutPosition(int i) {
        super.updateLayoutPosition(i);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams != null && (layoutParams instanceof RelativeLayout.LayoutParams)) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            // Example: on a 1080-pixel-wide screen the top margin becomes 540.
            if (i == 0 || i == 3) {
                layoutParams2.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.topMargin = DisplayUtils.getScreenWidth(getContext()) / 2;
            }
            // Reapplies the parameters so the rule changes take effect. Layout params that are not
            // RelativeLayout ones are left untouched.
            setLayoutParams(layoutParams2);
        }
    }
}
