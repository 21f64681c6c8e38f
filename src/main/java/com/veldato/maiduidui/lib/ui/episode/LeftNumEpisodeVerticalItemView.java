/*
 * Extends EpisodeVerticalItemView with a number badge: a background ImageView and, drawn over it,
 * a centred horizontal row holding a hidden leading image and the main number image. initView
 * creates and attaches the three views, so it must run before updateNumBgColor or setNumSize can
 * have any effect, because both act only on a non-null, already attached numBg. updateNumBgColor
 * paints numBg with a rounded single-colour gradient, and setNumSize resizes it. The public fields
 * and setters share the same three references, and swapping one does not change which views sit in
 * the layout.
 */
package com.veldato.maiduidui.lib.ui.episode;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LeftNumEpisodeVerticalItemView extends EpisodeVerticalItemView {
    @Nullable
    public ImageView numBg;
    @Nullable
    public ImageView numImg;
    @Nullable
    public ImageView preNumImg;

    /**
     * The mask chooses which arguments fall back: bit value 2 replaces attributeSet with null and
     * bit value 4 replaces i with 0, so mask 6 always calls the main constructor with (context,
     * null, 0). The marker is never read.
     */
    public LeftNumEpisodeVerticalItemView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public LeftNumEpisodeVerticalItemView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void updateNumBgColor(int i) {
        int dpToPx = DisplayUtils.dpToPx(getContext(), 6.0f);
        int dpToPx2 = DisplayUtils.dpToPx(getContext(), 32.0f);
        // The eight radii are four x/y pairs in the order 6dp, 0, 32dp, 0, giving two rounded
        // corners of different size and two square ones; the same colour i is passed for both
        // gradient ends.
        GradientDrawable radiiGradientContext = DrawableUtils.radiiGradientContext(getContext(), i, i, new float[]{(float) dpToPx, (float) dpToPx, 0.0f, 0.0f, (float) dpToPx2, (float) dpToPx2, 0.0f, 0.0f}, GradientDrawable.Orientation.LEFT_RIGHT);
        ImageView imageView = this.numBg;
        // numBg is null before initView() or after setNumBg(null). The drawable is then built and
        // dropped.
        if (imageView != null) {
            imageView.setImageDrawable(radiiGradientContext);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Each call creates new views and adds them, and the fields then refer to the newest set.
        this.numBg = new AppCompatImageView(getContext());
        this.numImg = new AppCompatImageView(getContext());
        this.preNumImg = new AppCompatImageView(getContext());
        // numBg is added at 21dp square and before the number row, so the row is drawn on top of
        // it.
        addView(this.numBg, new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 21.0f), DisplayUtils.dpToPx(getContext(), 21.0f)));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // The row is 20dp square, one dp smaller than the background, and its -2dp left margin
        // shifts it left.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(linearLayout.getContext(), 20.0f), DisplayUtils.dpToPx(linearLayout.getContext(), 20.0f));
        layoutParams.leftMargin = DisplayUtils.dpToPx(linearLayout.getContext(), -2.0f);
        linearLayout.setLayoutParams(layoutParams);
        ImageView imageView = this.preNumImg;
        if (imageView != null) {
            // The leading image starts GONE, so it takes no space and only numImg is centred until
            // a caller shows it.
            imageView.setVisibility(View.GONE);
        }
        // Added before numImg, so when shown it sits to the left of the main number.
        linearLayout.addView(this.preNumImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(this.numImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(linearLayout);
    }

    /** Resizes the badge background the digits sit on. */
    @NotNull
    @Override
    public EpisodeVerticalItemView setNumSize(int width, int height) {
        // Without layout params, meaning numBg is null or was never attached, the call does
        // nothing; either way it returns this for chaining.
        if (this.numBg != null && this.numBg.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = this.numBg.getLayoutParams();
            lp.width = width;
            lp.height = height;
            this.numBg.setLayoutParams(lp);
        }
        return this;
    }

    @Nullable
    public final ImageView getNumBg() {
        return this.numBg;
    }

    @Nullable
    public final ImageView getNumImg() {
        return this.numImg;
    }

    @Nullable
    public final ImageView getPreNumImg() {
        return this.preNumImg;
    }

    /**
     * Only the field changes: the new view is not added and the old one stays in the layout, but
     * later updateNumBgColor and setNumSize act on the new reference.
     */
    public final void setNumBg(@Nullable ImageView imageView) {
        this.numBg = imageView;
    }

    public final void setNumImg(@Nullable ImageView imageView) {
        this.numImg = imageView;
    }

    public final void setPreNumImg(@Nullable ImageView imageView) {
        this.preNumImg = imageView;
    }
}
