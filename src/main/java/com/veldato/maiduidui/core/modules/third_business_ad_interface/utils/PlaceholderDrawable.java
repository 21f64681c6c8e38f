/*
 * Builds a rectangular loading placeholder drawable for ad images. PlaceholderDrawable2 receives
 * the resources and a loading icon id. The companion's defaultHolder then sets a rectangle shape
 * and the loading background color, plus a dp-based corner radius when the corner is positive.
 * Callers get null instead of a drawable when the context or its resources are missing.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.placeholder.PlaceholderDrawable2;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一个简单的占位 Drawable 实现
 */
public final class PlaceholderDrawable extends PlaceholderDrawable2 {

    public static final @NotNull Companion Companion = new Companion();

    public PlaceholderDrawable(@NotNull Resources resources, @DrawableRes int srcDrawableId) {
        super(resources, srcDrawableId);
    }

    public static final class Companion {

        @Nullable
        public final PlaceholderDrawable defaultHolder(@Nullable Context context, float corner) {
            if (context == null) {
                return null;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return null;
            }
            PlaceholderDrawable drawable = new PlaceholderDrawable(resources, R.drawable.ic_image_loading_place_holder);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(ContextCompat.getColor(context, R.color.biz_loading_img_bg));
            // The corner is given in dp. A value of zero or less leaves the radius unset.
            if (corner > 0) {
                drawable.setCornerRadius(DisplayUtils.dpToPx(context, corner));
            }
            return drawable;

        }

        @Nullable
        public final PlaceholderDrawable defaultHolder(@Nullable Context context) {
            // Uses a default corner of 8 dp, so this overload always sets a corner radius.
            return defaultHolder(context, 8);
        }

        private Companion() {}

    }

}
