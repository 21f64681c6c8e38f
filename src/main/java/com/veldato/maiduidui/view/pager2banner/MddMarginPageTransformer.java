/*
 * Page transformer that spaces ViewPager2 pages by shifting each one by the margin times its page
 * offset. The shift follows the pager's orientation and is mirrored for right-to-left horizontal
 * layouts. Each transformPage call first finds the owning ViewPager2 through the page's parent
 * chain.
 */
package com.veldato.maiduidui.view.pager2banner;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class MddMarginPageTransformer implements ViewPager2.PageTransformer {

    private final String TAG = MddMarginPageTransformer.class.getSimpleName();
    private final int mMarginPx;

    @SuppressWarnings("WeakerAccess")
    public MddMarginPageTransformer(@Px int marginPx) {
        mMarginPx = marginPx;
    }

    /**
     * 获取当前的ViewPager
     * @param view  @NonNull View
     * @return ViewPager2
     */
    private ViewPager2 requireViewPager(@NonNull View view) {
        // A page sits inside ViewPager2's internal RecyclerView, so the pager is expected two
        // levels up; any other arrangement throws.
        ViewParent parent = view.getParent();
        ViewParent parentParent = parent.getParent();

        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }

        throw new IllegalStateException(
                "Expected the page view to be managed by a ViewPager2 instance.");

    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        ViewPager2 viewPager = requireViewPager(view);

        // Example: with a 20px margin, the page at position -1 moves by -20px and the page at
        // position 0.5 moves by 10px.
        final float offset = mMarginPx * position;
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            //从右往左布局时反向偏移
            view.setTranslationX(isRtl(viewPager) ? -offset : offset);
        } else {
            view.setTranslationY(offset);
        }
    }

    /**
     * 是否从右往左布局
     * @param viewPager ViewPager2
     * @return boolean
     */
    public boolean isRtl(ViewPager2 viewPager) {
        return ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL;
    }

}
