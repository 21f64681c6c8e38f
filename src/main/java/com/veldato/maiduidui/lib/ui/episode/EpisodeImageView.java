/*
 * Draws an episode cover made of a main image that can animate, optional top-left and top-right
 * badges, bottom-left and bottom-right text labels, and a mask layer, all held by one inflated
 * binding. The binding's root also takes four corner flags, passed straight through from
 * setToDrawLeftUp and its siblings. The badge URL setters and setBottomRightText treat null as
 * "hide", setting the view GONE, while a non-null value makes the view VISIBLE and fills it.
 * Resource setters always show their view. The mask is hidden by a null drawable in the same way.
 */
package com.veldato.maiduidui.lib.ui.episode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.lib.ui.databinding.LayoutEpisodeImageBinding;

import kotlin.jvm.JvmOverloads;

import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpisodeImageView extends FrameLayout {
    /**
     * Public and non-final; each method null-checks it and the target view, so calls made after it
     * is cleared are no-ops.
     */
    @Nullable
    public LayoutEpisodeImageBinding binding;

    @JvmOverloads
    public EpisodeImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout's views are inside this FrameLayout
        // before init is called.
        binding = LayoutEpisodeImageBinding.inflate(LayoutInflater.from(context), this, true);
        init();
    }

    @JvmOverloads
    public EpisodeImageView(@NotNull Context context) {
        this(context, null, 0);
    }
    @JvmOverloads
    public EpisodeImageView(@NotNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }
    public final void init(){
    }

    /**
     * Each corner flag is forwarded unchanged to the layout's root view; the four setters are
     * independent, so any combination of corners can be set.
     */
    public final void setToDrawRightUp(boolean b) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setToDrawRightUp(b);
        }
    }
    public final void setToDrawRightDown(boolean b) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setToDrawRightDown(b);
        }
    }
    public final void setToDrawLeftDown(boolean b) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setToDrawLeftDown(b);
        }
    }
    public final void setToDrawLeftUp(boolean b) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setToDrawLeftUp(b);
        }
    }

    /**
     * Style setters for the top-right badge; they change neither its visibility nor its image.
     */
    public final void setTopRightImgScaleType(@NotNull ImageView.ScaleType scaleType) {
        if(binding != null && binding.ivRightTop != null){
            binding.ivRightTop.setScaleType(scaleType);
        }
    }

    public final void setTopRightImgBackgroundColor(int color) {
        if (binding != null && binding.ivRightTop != null) {
            binding.ivRightTop.setBackgroundColor(color);
        }
    }

    /**
     * Sets the resource as ivImage's background rather than going through loadUrl, so this
     * overload and the URL one feed different layers of the same view.
     */
    public final void setCoverImage(int resId){
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.setBackgroundResource(resId);
        }
    }

    /**
     * For example, setTopLeftImg(null) sets ivLeftTop to GONE without clearing its old image,
     * while a non-null URL makes it VISIBLE and hands it to ImageLoaderHelper. An empty string
     * counts as non-null and is passed to the loader.
     */
    public final void setTopLeftImg(@Nullable String url) {
        if(binding != null){
            if (url != null) {
                binding.ivLeftTop.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().loadImage(getContext(), binding.ivLeftTop, url);
            } else if (binding.ivLeftTop != null) {
                binding.ivLeftTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike setTopRightImg(int), the top-left resource is set as a background, so it is stretched
     * to the view's bounds and not placed through a scale type.
     */
    public final void setTopLeftImg(int resId) {
        if (binding != null && binding.ivLeftTop != null) {
            binding.ivLeftTop.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.ivLeftTop != null){
            binding.ivLeftTop.setBackgroundResource(resId);
        }
    }

    /**
     * Start and stop only forward to ivImage; nothing here tracks whether an animation is running,
     * so repeated calls pass straight through.
     */
    public final void startCoverAnim() {
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.startGif();
        }
    }

    public final void stopCoverAnim() {
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.stopGif();
        }
    }

    /**
     * The URL, null included, goes straight to ivImage.loadUrl; this method does no checking of
     * its own.
     */
    public final void setCoverImage(@Nullable String url) {
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.loadUrl(url);
        }
    }

    public final void setTopRightImg(@Nullable String url) {
        if (binding != null){
            if(url != null){
                binding.ivRightTop.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().loadImage(getContext(), binding.ivRightTop, url);
            }else if(binding.ivRightTop != null){
                binding.ivRightTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the image content, so the scale type and background colour set earlier on this badge
     * still apply around it.
     */
    public final void setTopRightImg(int resId) {
        if (binding != null && binding.ivRightTop != null) {
            binding.ivRightTop.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.ivRightTop != null){
            binding.ivRightTop.setImageResource(resId);
        }
    }

    public final void setDefaultCoverImage(@Nullable Drawable drawable) {
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.setDefaultDrawable(drawable);
        }
    }

    /**
     * Registers the interceptor on ivImage only; this view keeps no copy of it, so replacing it
     * means calling this again.
     */
    public final void setOnShowListener(@NotNull ListGifImageView.ShowInterceptor listener) {
        if(binding != null && binding.ivImage != null){
            binding.ivImage.setOnShowListener(listener);
        }
    }

    /**
     * Loads through SvgaImageCache with the given width and height and a bitmap option, not
     * through ImageLoaderHelper. Unlike setTopRightImg, it leaves the badge's visibility
     * unchanged, so a hidden badge stays hidden.
     */
    public final void loadTopRightImageResource(@DrawableRes int resId, int width, int height) {
        if(binding != null && binding.ivRightTop != null){
            SvgaImageCache.getInstance().loadDrawableResizeView(getContext(), resId, binding.ivRightTop, width, height, true, ImageLoaderOption.Companion.asBitmap());
        }
    }

    public final void loadTopRightImageUrl(@Nullable String url, int width, int height) {
        if(binding != null && binding.ivRightTop != null){
            SvgaImageCache.getInstance().loadUrlResizeView(getContext(), url, binding.ivRightTop, width, height, true, ImageLoaderOption.Companion.asBitmap());
        }
    }

    /**
     * Only width and height are rewritten on the existing params, so margins and gravity are kept;
     * setLayoutParams then triggers a new layout. For example, setTopRightImageSize(48, 48) gives
     * a 48 by 48 px badge.
     */
    public final void setTopRightImageSize(int width, int height) {
        ViewGroup.LayoutParams lp = null;
        if (binding != null && binding.ivRightTop != null) {
            lp = binding.ivRightTop.getLayoutParams();
        }
        if (lp != null) {
            lp.width = width;
        }
        if (lp != null) {
            lp.height = height;
        }
        View view = binding != null ? binding.ivRightTop : null;
        if (view != null) {
            view.setLayoutParams(lp);
        }
    }

    public final void setBottomLeftText(@NotNull String string) {
        if (binding != null && binding.tvBottomLeft != null) {
            binding.tvBottomLeft.setVisibility(View.VISIBLE);
        }
        if(binding != null && binding.tvBottomLeft != null){
            binding.tvBottomLeft.setText(string);
        }
    }

    /**
     * Trace: setBottomRightText("Ep 3") shows the label with that text and sets shown, while
     * setBottomRightText(null) skips both guarded blocks, so shown stays false. An empty string
     * still counts as text and shows an empty label.
     */
    public final void setBottomRightText(@Nullable String string) {
        boolean shown = false;
        if (binding != null && string != null && binding.tvBottomRight != null) {
            binding.tvBottomRight.setVisibility(View.VISIBLE);
        }
        if(binding != null && string != null && binding.tvBottomRight != null){
            binding.tvBottomRight.setText(string);
            shown = true;
        }
        // no text (or no binding): hide the label
        if (!shown) {
            if (binding != null && binding.tvBottomRight != null) {
                binding.tvBottomRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null drawable is the only way to hide the mask; any other drawable shows it and replaces
     * its background.
     */
    public final void setMaskBackground(@Nullable Drawable drawable) {
        if(drawable == null){
            if (binding != null && binding.vMask != null) {
                binding.vMask.setVisibility(View.GONE);
            }
        }else{
            if (binding != null && binding.vMask != null) {
                binding.vMask.setVisibility(View.VISIBLE);
            }
            if(binding != null && binding.vMask != null){
                binding.vMask.setBackground(drawable);
            }
        }
    }

    /**
     * Changes only the mask's height and leaves its width to the layout; if the binding or mask is
     * missing, nothing changes.
     */
    public final void setMaskHeight(int height) {
        ViewGroup.LayoutParams lp = null;
        if(binding != null && binding.vMask != null){
            lp = binding.vMask.getLayoutParams();
        }
        if (lp != null) {
            lp.height = height;
        }
        if(binding != null && binding.vMask != null){
            binding.vMask.setLayoutParams(lp);
        }
    }
}
