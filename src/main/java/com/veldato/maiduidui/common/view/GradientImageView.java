/*
 * Cross-fades between up to two ImageView children, each the window width by 260dp; it needs an
 * Activity context because getContext() is cast to one. Each crossFade call uses the parity of dex
 * to pick which child is the incoming image. It loads the source into that child and sets its
 * alpha to alpha, while the other child gets 1 - alpha; the first call adds one child and the
 * second adds another. Loading goes through ImageLoaderHelper, and a view tag records the last
 * source key so repeated calls for the same source skip the reload. setScale enlarges the visible
 * children around the pivot saved by the last crossFade call.
 */
package com.veldato.maiduidui.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import app.util5.DisplayUtils;

/**
 * 可渐变的imageview代替view
 */
public class GradientImageView extends RelativeLayout {
    public final String logTag = "GradientImageView";
    /**
     * Pivot for setScale's matrix, set by each crossFade call: x is half the child's measured
     * width at that moment, rounded, and y is always 0, so scaling grows from the top edge.
     */
    public float pivotX;
    public float pivotY;

    /**
     * One Matrix shared by every child in setScale.
     */
    public final Matrix imageMatrix = new Matrix();

    public GradientImageView(@NonNull Context context) {
        super(context);
    }

    public GradientImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Meant to be called repeatedly with alpha moving from 0 to 1 for the same dex; an even dex
     * makes child 0 incoming and child 1 outgoing, an odd dex the reverse.
     */
    public void crossFadeResource(@DrawableRes int res, float alpha, int dex) {
        if (getChildCount() > 0) {
            // With a single child, a second ImageView is created here and inserted below at the
            // index that dex selects.
            ImageView imageView = getChildCount() > 1 ? (ImageView) getChildAt(dex % 2 == 0 ? 0 : 1) : createImageView();

            // Example with one child A: dex 2 inserts the new view at index 0 and pushes A to
            // index 1, so A becomes the outgoing view; dex 3 appends at index 1 and A stays at 0.
            if (getChildCount() == 1) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                addView(imageView, dex % 2 == 0 ? 0 : 1, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            }
            // Because of the tag check in loadResource, repeating the call with the same res for
            // the same child does not reload; only the alpha values change.
            loadResource(imageView, res);

            //显示当前imageView
            imageView.setAlpha(alpha);

            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);

            //隐藏上一个imageView
            ImageView imageViewHisrory = (ImageView) getChildAt(dex % 2 == 0 ? 1 : 0);
            // This branch leaves at least two children, so the index opposite the incoming one
            // always holds a view.
            imageViewHisrory.setAlpha(1 - alpha);
        } else {
            // On the first call the alpha argument is not applied, so the single child keeps its
            // current alpha, 1 for a new view.
            ImageView imageView = createImageView();
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            addView(imageView, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            loadResource(imageView, res);
            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);
        }
    }

    /**
     * Same flow as crossFadeResource, but the tag key comes from the drawable's hashCode, so a
     * Drawable with a different hash reloads.
     */
    public void crossFadeDrawable(Drawable drawable, float alpha, int dex) {
        if (getChildCount() > 0) {
            ImageView imageView = getChildCount() > 1 ? (ImageView) getChildAt(dex % 2 == 0 ? 0 : 1) : createImageView();

            if (getChildCount() == 1) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                addView(imageView, dex % 2 == 0 ? 0 : 1, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            }
            loadDrawable(imageView, drawable);

            //显示当前imageView
            imageView.setAlpha(alpha);

            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);

            //隐藏上一个imageView
            ImageView imageViewHisrory = (ImageView) getChildAt(dex % 2 == 0 ? 1 : 0);
            imageViewHisrory.setAlpha(1 - alpha);
        } else {
            ImageView imageView = createImageView();
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            addView(imageView, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            loadDrawable(imageView, drawable);
            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);
        }
    }

    /**
     * A null or empty url returns before any child is touched.
     */
    public void crossFadeUrl(String url, float alpha, int dex) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (getChildCount() > 0) {
            ImageView imageView = getChildCount() > 1 ? (ImageView) getChildAt(dex % 2 == 0 ? 0 : 1) : createImageView();

            if (getChildCount() == 1) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                addView(imageView, dex % 2 == 0 ? 0 : 1, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            }
            // The auto size passes 0 × 0, so no thumbnail dimensions are requested, unlike the
            // first-child branch, which asks for the window width × 260dp.
            loadUrlAutoSize(imageView, url);

            //显示当前imageView
            imageView.setAlpha(alpha);

            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);

            //隐藏上一个imageView
            ImageView imageViewHisrory = (ImageView) getChildAt(dex % 2 == 0 ? 1 : 0);
            imageViewHisrory.setAlpha(1 - alpha);
        } else {
            ImageView imageView = createImageView();
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            addView(imageView, new LayoutParams(DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260)));
            loadUrl(imageView, url, DisplayUtils.getWindowWidth((Activity) getContext()), DisplayUtils.dpToPxCompat(getContext(), 260));
            pivotX = Math.round(imageView.getMeasuredWidth() / 2f);
            pivotY = Math.round(0f);
        }
    }

    /**
     * MATRIX makes the drawn image follow the matrix that setScale applies.
     */
    public ImageView createImageView() {
        ImageView img = new AppCompatImageView(getContext());
        img.setScaleType(ImageView.ScaleType.MATRIX);
        return img;
    }

    public void setScale(float scale) {
        // Maps the input to a factor of 1 + scale / 2. Example: 0.4 gives 1.2, so on a 1080px-wide
        // window the child becomes 1296px wide and 1.2 × 260dp tall; 0 leaves the size unchanged.
        scale = (scale / 2) + 1;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // Fully hidden children are neither resized nor rescaled.
            if (imageView.getAlpha() == 0) {
                continue;
            }

            // New layout params are built from the window width each call, so sizes do not
            // compound across calls.
            imageView.setLayoutParams(new LayoutParams((int) (DisplayUtils.getWindowWidth((Activity) getContext()) * scale), (int) (DisplayUtils.dpToPxCompat(getContext(), 260) * scale)));

            imageMatrix.setScale(scale, scale, pivotX, pivotY);
            imageView.setImageMatrix(imageMatrix);
        }
    }

    @Nullable
    public final String getCurrentTag(@Nullable ImageView img) {
        // Returns the stored source key, or null when the view is null or its tag is missing or
        // not a String.
        if (img == null) {
            return null;
        } else if (img.getTag(R.id.tag_data_3) == null) {
            return null;
        } else if (img.getTag(R.id.tag_data_3) instanceof String) {
            return (String) img.getTag(R.id.tag_data_3);
        } else {
            return null;
        }
    }

    @NonNull
    public final String buildResourceKey(@DrawableRes int resourceId) {
        // Example: resource id 17 gives "t_res_17"; the distinct prefixes keep resource, drawable
        // and url keys from matching each other.
        return String.format("t_res_%s", resourceId);
    }

    @Nullable
    public final String buildDrawableKey(@Nullable Drawable drawable) {
        // A null drawable yields a null key, which isTagEqual never matches, so loadDrawable
        // always passes a null drawable on to the loader.
        return drawable == null ? null : String.format("t_draw_%s", drawable.hashCode());
    }

    @NonNull
    public final String buildUrlKey(@NonNull String url) {
        return String.format("t_url_%s", url);
    }

    public final void tagView(@Nullable ImageView img, @Nullable String tag) {
        if (img == null) {
            return;
        }

        img.setTag(R.id.tag_data_3, tag);
    }

    public final boolean isTagEqual(@Nullable ImageView imageView, @Nullable String tag) {
        // A null tag never counts as equal, so a load with a null key always goes ahead.
        return imageView != null && tag != null && TextUtils.equals(getCurrentTag(imageView), tag);
    }

    public final void loadResource(ImageView imageView, @DrawableRes int resId) {
        if (isTagEqual(imageView, buildResourceKey(resId))) {
            return;
        }

        tagView(imageView, buildResourceKey(resId));
        ImageLoaderHelper.getInstance().loadResourceIdToView(getContext(), imageView, resId, ImageLoaderOption.create());
    }

    public final void loadDrawable(ImageView imageView, Drawable drawable) {
        if (isTagEqual(imageView, buildDrawableKey(drawable))) {
            return;
        }

        tagView(imageView, buildDrawableKey(drawable));
        ImageLoaderHelper.getInstance().loadDrawableToView(
                getContext(),
                imageView,
                drawable,
                ImageLoaderOption.create().fitCenter()
        );
    }

    public final void loadUrl(ImageView imageView, String url, int width, int height) {
        if (isTagEqual(imageView, buildUrlKey(url))) {
            return;
        }

        tagView(imageView, buildUrlKey(url));

        ImageLoaderOption option = ImageLoaderOption.create();

        // Thumbnail dimensions apply only when both are positive; the 0 × 0 from loadUrlAutoSize
        // leaves the option unchanged.
        if (width > 0 && height > 0) {
            option = option.thumbnailDimensions(width, height);
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(
                getContext(),
                imageView,
                url,
                option
        );
    }

    public final void loadUrlAutoSize(ImageView imageView, String url) {
        loadUrl(imageView, url, 0, 0);
    }

}
