/*
 * Turns the ad's hot-area ratios into pixel sizes and margins against the current size and
 * position of the fragment's ad view, then attaches a clickable mask there whose taps go through
 * HotAreaClickListener to clickAD. It needs the ad view laid out first, which is why the fragment
 * posts it to that view rather than running it directly.
 */
package com.cmic.promopush;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.cmic.promopush.bean.PromoContentBeanById;
import com.cmic.tyrz_android_common.utils.ConcurrentBundle;

/**
 * Adds a transparent clickable overlay over the configured hot area of the ad image.
 */
final class HotAreaRunnable implements Runnable {
    public HotAreaRunnable(PromoDialogFragment fragment, PromoContentBeanById content, String appId, String pushId,
            ConcurrentBundle bundle) {
        this.fragment = fragment;
        this.content = content;
        this.appId = appId;
        this.pushId = pushId;
        this.bundle = bundle;
    }

    final PromoDialogFragment fragment;
    final PromoContentBeanById content;
    final String appId;
    final String pushId;
    final ConcurrentBundle bundle;

    @Override
    public void run() {
        View mask = new View(fragment.getActivity());
        mask.setBackgroundColor(Color.TRANSPARENT);
        mask.setAlpha(1.0f);

        // The four values are fractions of the ad view's size; a null or non-numeric string makes
        // Float.parseFloat throw here, before any view is added.
        float hotAreaWidthRatio = Float.parseFloat(content.getHotAreaWidth());
        float hotAreaHeightRatio = Float.parseFloat(content.getHotAreaHeight());
        float hotAreaXRatio = Float.parseFloat(content.getHotAreaX());
        float hotAreaYRatio = Float.parseFloat(content.getHotAreaY());

        // The cast truncates: a width ratio of 0.5 on a 601px wide view gives 300px, not 300.5.
        int hotAreaWidthPx = (int) (hotAreaWidthRatio * fragment.mAdIv.getWidth());
        int hotAreaHeightPx = (int) (hotAreaHeightRatio * fragment.mAdIv.getHeight());
        int hotAreaXPx = (int) (hotAreaXRatio * fragment.mAdIv.getWidth());

        int hotAreaYPx = (int) (hotAreaYRatio * fragment.mAdIv.getHeight());

        // getTop and getLeft are relative to the ad view's parent, so they line up with these
        // margins only when that parent is the root RelativeLayout the mask is added to.
        int absoluteYPx = hotAreaYPx + fragment.mAdIv.getTop();

        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(hotAreaWidthPx, hotAreaHeightPx);
        llp.leftMargin = hotAreaXPx + fragment.mAdIv.getLeft();
        llp.topMargin = absoluteYPx;
        fragment.mDialogRootView.addView(mask, llp);

        // The listener keeps this runnable so it can read its fields when the mask is tapped.
        mask.setOnClickListener(new HotAreaClickListener(this));
    }
}
