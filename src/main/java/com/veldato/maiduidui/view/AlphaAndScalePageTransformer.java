/*
 * Scales and fades ViewPager pages by their distance from the centre, anchoring each page at its
 * edge nearest the centre page.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    public final float SCALE_MAX = 0.6F;
    public final float ALPHA_MAX = 0.5F;
    private final String TAG = AlphaAndScalePageTransformer.class.getSimpleName();

    @Override
    public void transformPage(View page, float position) {
        // 0.39999998F is 1 - SCALE_MAX in float, so scale drops by 0.4 and alpha by 0.5 per page
        // of offset. At position -0.5 that gives scale 0.8 and alpha 0.75.
        float leftScale = 1.0F - Math.abs(0.39999998F * position);
        float leftAlpha = 1.0F - Math.abs(0.5F * position);
        String.format("transformPage : %s - %s - %s", position, leftScale, leftAlpha);
        // Pages left of centre pivot on their right edge, and all others on their left edge, both
        // at mid-height.
        if (position < 0.0F) {
            page.setPivotX((float)page.getWidth());
            page.setPivotY((float)(page.getHeight() / 2));
        } else {
            page.setPivotX(0.0F);
            page.setPivotY((float)(page.getHeight() / 2));
        }

        page.setScaleX(leftScale);
        page.setScaleY(leftScale);
        page.setAlpha(Math.abs(leftAlpha));
    }
}
