/*
 * An image view that remembers a drawable resource id, read from the lazySrc attribute, and loads
 * it only when the view is made visible through setVisibility. setImageResource also stores any id
 * it is given, so the latest resource is the one reapplied on the next show.
 */
package com.veldato.maiduidui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

public final class HomeTopMenuLazyLoadImage extends AppCompatImageView {
    private int defLazySrcId;

    private void initAttrs(AttributeSet attrs) {
        Context context = this.getContext();
        int[] styleableAttrs = R.styleable.HomeTopMenuLazyLoadImage;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs, 0, 0);
        // Yields 0 when the attribute is absent, including the single-argument constructor's case
        // where attrs is null.
        this.defLazySrcId = typedArray.getResourceId(R.styleable.HomeTopMenuLazyLoadImage_lazySrc, 0);
        typedArray.recycle();
    }

    public HomeTopMenuLazyLoadImage(@NotNull Context context) {
        super(context);
        this.initAttrs(null);
    }

    public HomeTopMenuLazyLoadImage(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }

    public HomeTopMenuLazyLoadImage(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    public final int getDefLazySrcId() {
        return this.defLazySrcId;
    }

    public final void setDefLazySrcId(int defLazySrcId) {
        this.defLazySrcId = defLazySrcId;
    }

    /**
     * Overridden so that any directly set resource also becomes the lazy id, and a later VISIBLE
     * reloads that resource rather than the attribute's value.
     */
    @Override
    public void setImageResource(int resId) {
        this.defLazySrcId = resId;
        super.setImageResource(resId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each VISIBLE call reloads the resource, even when the view is already showing; it goes
        // through the override above, which stores the same id back.
        if (visibility == View.VISIBLE) {
            this.setImageResource(this.defLazySrcId);
        }
    }
}
