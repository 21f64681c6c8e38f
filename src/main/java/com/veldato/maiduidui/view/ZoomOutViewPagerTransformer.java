/*
 * Scales ViewPager pages by their offset from the centre, from 0.8 up to full size. It also shifts
 * them by amounts derived from the width and height the scaling removes.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutViewPagerTransformer implements ViewPager.PageTransformer {

    private final float MIN_SCALE = 0.8f;
    private final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();
            // Scale is linear, from 0.8 at position ±1 to 1 at 0. Position 0.5 gives 0.9.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // For a 1000 by 1600 page at scale 0.9, horzMargin is 50 and vertMargin is 80. A page
            // left of centre moves by 10 in X and -15 in Y, and a page right of centre moves by
            // -10 and -15.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
                page.setTranslationY((horzMargin - vertMargin) / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
                page.setTranslationY((horzMargin - vertMargin) / 2);
            }
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
