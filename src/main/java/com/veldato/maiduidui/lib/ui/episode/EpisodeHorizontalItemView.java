/*
 * Builds a horizontal episode card from an inflated layout with title, subtitle and description
 * text rows, a small image, and a cover view that carries its own badges, labels and animation.
 * Each setter makes its target view visible, fills it and returns this, so callers can chain calls
 * such as setTitle(a).setSubTitle(b).setCoverImage(url) in any order. Cover setters only forward
 * to the cover view's own methods, so badge, label and animation behaviour is decided there. As an
 * AnimStateListener, the card starts and stops the cover animation when it is told to from
 * outside.
 */
package com.veldato.maiduidui.lib.ui.episode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.lib.ui.databinding.LayoutEpisodeHorizontalItemBinding;

import kotlin.jvm.JvmOverloads;

import animation.AnimStateListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpisodeHorizontalItemView extends FrameLayout implements AnimStateListener {
    /**
     * Public and non-final, so it can be replaced or cleared from outside; every method
     * null-checks it and quietly does nothing when it is missing.
     */
    @Nullable
    public LayoutEpisodeHorizontalItemBinding binding;
    @JvmOverloads
    public EpisodeHorizontalItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout and the binding keeps references to them.
        binding = LayoutEpisodeHorizontalItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
    @JvmOverloads
    public EpisodeHorizontalItemView(@NotNull Context context) {
        // Both shorter constructors delegate here with default style 0, so inflation happens in
        // one place.
        this(context, null, 0);
    }
    @JvmOverloads
    public EpisodeHorizontalItemView(@NotNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }
    /**
     * Forces the title visible whatever its current state, then sets the text; repeated calls only
     * replace the text.
     */
    @NotNull
    public final EpisodeHorizontalItemView setTitle(@NotNull String string){
        if(binding != null && binding.tvTitle != null){
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.tvTitle != null){
            binding.tvTitle.setText(string);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setSubTitle(@NotNull String string){
        if(binding != null && binding.tvSubTitle != null){
            binding.tvSubTitle.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.tvSubTitle != null){
            binding.tvSubTitle.setText(string);
        }
        // When a subtitle is present, the title is capped to one line; setTitle does not undo
        // this, so the cap stays after later title changes.
        if(binding != null && binding.tvTitle != null){
            binding.tvTitle.setMaxLines(1);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setDesc(@NotNull String string){
        if(binding != null && binding.tvDesc != null){
            binding.tvDesc.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.tvDesc != null){
            binding.tvDesc.setText(string);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setSmallImage(@NotNull String strImg){
        if (binding != null && binding.ivSmall != null) {
            binding.ivSmall.setVisibility(View.VISIBLE);
        }
        // Hands the URL to the shared ImageLoaderHelper, which loads it into ivSmall using this
        // view's context.
        if (binding != null) {
            ImageLoaderHelper.getInstance().loadImage(getContext(), binding.ivSmall, strImg);
        }
        return this;
    }

    /**
     * Sets the drawable resource directly on ivSmall, without going through the image loader that
     * setSmallImage uses.
     */
    @NotNull
    public final EpisodeHorizontalItemView setSmallImageResource(int resid){
        if(binding != null && binding.ivSmall != null){
            binding.ivSmall.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.ivSmall != null){
            binding.ivSmall.setImageResource(resid);
        }
        return this;
    }

    /**
     * Sizes are in pixels. The existing layout params are changed and then set back, because
     * setLayoutParams is what makes the view request a new layout. For setCoverSize(300, 200) the
     * cover becomes 300 by 200 px, and constants such as MATCH_PARENT pass through unchanged.
     */
    @NotNull
    public final EpisodeHorizontalItemView setCoverSize(int width, int height){
        View ivCover = binding != null ? binding.ivCover : null;
        ViewGroup.LayoutParams lp = ivCover != null ? ivCover.getLayoutParams() : null;
        if (lp != null) {
            lp.width = width;
        }
        if (lp != null) {
            lp.height = height;
        }
        View view = binding != null ? binding.ivCover : null;
        if (view != null) {
            view.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * Forwards the badge URL, null included, to the cover view, which decides how to show or hide
     * the badge.
     */
    @NotNull
    public final EpisodeHorizontalItemView setTopRightImage(@Nullable String url){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setTopRightImg(url);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setTopRightImageResource(int resid){
        if(binding != null && binding.ivCover != null){
            binding.ivCover.setTopRightImg(resid);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setTopLeftImage(@Nullable String url){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setTopLeftImg(url);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setTopLeftImageResource(int resid){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setTopLeftImg(resid);
        }
        return this;
    }

    /**
     * Returns nothing, unlike the other cover calls, so it cannot be chained; onResumeAnim relies
     * on it.
     */
    public final void resumeCoverAnim(){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.startCoverAnim();
        }
    }

    @NotNull
    public final EpisodeHorizontalItemView pauseCoverAnim(){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.stopCoverAnim();
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setDefaultCoverImage(@Nullable Drawable drawable){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setDefaultCoverImage(drawable);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setCoverImage(@Nullable String url){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setCoverImage(url);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setCoverImageResource(int resid){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setCoverImage(resid);
        }
        return this;
    }

    @NotNull
    public final EpisodeHorizontalItemView setBottomRightText(@Nullable String string){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setBottomRightText(string);
        }
        return this;
    }

    /**
     * Requires a non-null string, while setBottomRightText accepts null and leaves its meaning to
     * the cover view.
     */
    @NotNull
    public final EpisodeHorizontalItemView setBottomLeftText(@NotNull String string){
        if (binding != null && binding.ivCover != null) {
            binding.ivCover.setBottomLeftText(string);
        }
        return this;
    }

    /**
     * The listener callbacks map directly onto resumeCoverAnim and pauseCoverAnim, so whatever
     * drives animation state can start and stop the cover without knowing this card's layout.
     */
    @Override
    public void onResumeAnim() {
        resumeCoverAnim();
    }

    @Override
    public void onPauseAnim() {
        pauseCoverAnim();
    }
}
