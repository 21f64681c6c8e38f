package com.veldato.maiduidui.view.pager2banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Scales (and optionally fades) side pages of a ViewPager2: the current page (position 0) keeps
 * scale 1 and alpha 1, a page one step away or further gets minScale and minAlpha, and pages in
 * between are interpolated.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private final float minScale;
    private final float minAlpha;

    public ScaleInTransformer(float minScale) {
        this(minScale, 1f);
    }

    public ScaleInTransformer(float minScale, float minAlpha) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float fraction = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * fraction;
        page.setPivotY(page.getHeight() / 2f);
        // A page left of the current one scales towards its right edge, a page right of it towards
        // its left edge, so the gap to the current page stays the same.
        page.setPivotX(position < 0 ? page.getWidth() : position > 0 ? 0f : page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - minAlpha) * fraction);
    }
}
