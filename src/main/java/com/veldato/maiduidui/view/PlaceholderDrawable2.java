/*
 * Creates image-loading placeholder drawables from a Context, with an optional fill color and
 * corner radius. Every public factory, static or on the Companion, ends in
 * Companion.createWithColorAndRadius. That method returns null when the context or its Resources
 * is null, swaps the color -1 for a resource color, clamps the radius to at least 0 and then
 * builds the drawable around a fixed loading icon. The dark, light and Dp variants only pick a
 * color or convert dp to px before delegating.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;


import kotlin.jvm.JvmStatic;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaceholderDrawable2 extends app.placeholder.PlaceholderDrawable2 {
    /**
     * A single shared instance holds the real factory logic; the static methods are one-line
     * forwards to it.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Builds the drawable around the given icon through the parent class; the factories always
     * pass the loading placeholder icon and then set shape, color and radius.
     */
    public PlaceholderDrawable2(@NotNull Resources resources, @DrawableRes int iconRes) {
        super(resources, iconRes);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createDefault(@Nullable Context context) {
        return Companion.createDefault(context);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createWithRadius(@Nullable Context context, float radius) {
        return Companion.createWithRadius(context, radius);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createWithColor(@Nullable Context context, @ColorInt int color) {
        return Companion.createWithColor(context, color);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createWithColorAndRadius(@Nullable Context context, @ColorInt int color, float radius) {
        return Companion.createWithColorAndRadius(context, color, radius);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createDark(@Nullable Context context, boolean dark) {
        return Companion.createDark(context, dark);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createDarkWithRadius(@Nullable Context context, boolean dark, float radius) {
        return Companion.createDarkWithRadius(context, dark, radius);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createWithRadiusDp(@Nullable Context context, float radiusDp) {
        return Companion.createWithRadiusDp(context, radiusDp);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createWithColorAndRadiusDp(@Nullable Context context, @ColorInt int color, float radiusDp) {
        return Companion.createWithColorAndRadiusDp(context, color, radiusDp);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createDarkWithRadiusDp(@Nullable Context context, boolean dark, float radiusDp) {
        return Companion.createDarkWithRadiusDp(context, dark, radiusDp);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createLight(@Nullable Context context, boolean light) {
        return Companion.createLight(context, light);
    }

    @JvmStatic
    @Nullable
    public static final PlaceholderDrawable2 createLightWithRadius(@Nullable Context context, boolean light, float radius) {
        return Companion.createLightWithRadius(context, light, radius);
    }

    public static final class Companion {
        public Companion() {

        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createWithColorAndRadius(@Nullable Context context, @ColorInt int color, float radius) {
            int c = color;
            float r = radius;
            // A null context or null Resources yields null rather than an exception, so every
            // caller must handle a null drawable.
            if (context == null) {
                return null;
            }
            Resources res = context.getResources();
            if (res == null) {
                return null;
            }
            // -1 means no color was given. It is replaced by the biz_loading_img_bg resource
            // color, which is how the default, radius-only and false dark/light variants get their
            // fill.
            if (c == -1) {
                c = ContextCompat.getColor(context, R.color.biz_loading_img_bg);
            }
            // Written as a negated >= so that NaN is caught too: -4f and NaN both become 0, while
            // 0 and 12.5f pass through unchanged.
            if (!(r >= 0.0f)) {
                r = 0.0f;
            }
            PlaceholderDrawable2 drawable = new PlaceholderDrawable2(res, R.drawable.ic_image_loading_place_holder);
            // Shape, then color, then radius are set on a new instance each time, so every call
            // returns an independent drawable.
            drawable.setShape(0);
            drawable.setColor(c);
            drawable.setCornerRadius(r);
            return drawable;
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createDarkWithRadius(@Nullable Context context, boolean dark, float radius) {
            // With dark true the fill is the fixed parsed color; with false it passes -1 and so
            // falls back to the resource color.
            return createWithColorAndRadius(context, dark ? Color.parseColor("#FF1D212A") : -1, radius);
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createWithRadiusDp(@Nullable Context context, float radiusDp) {
            // The radius is converted from dp to px first, and the color -1 selects the resource
            // default.
            return createWithColorAndRadius(context, -1, DisplayUtils.dpToPx(context, radiusDp));
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createWithColorAndRadiusDp(@Nullable Context context, @ColorInt int color, float radiusDp) {
            return createWithColorAndRadius(context, color, DisplayUtils.dpToPx(context, radiusDp));
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createDarkWithRadiusDp(@Nullable Context context, boolean dark, float radiusDp) {
            return createWithColorAndRadius(context, dark ? Color.parseColor("#FF1D212A") : -1, DisplayUtils.dpToPx(context, radiusDp));
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createLightWithRadius(@Nullable Context context, boolean light, float radius) {
            // Same pattern as the dark variant, with its own fixed color when light is true and
            // the resource color otherwise.
            return createWithColorAndRadius(context, light ? Color.parseColor("#ffe7ebef") : -1, radius);
        }

        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createDefault(@Nullable Context context) {
            // The variants without a radius pass 0, so their corners stay square.
            return createWithColorAndRadius(context, -1, 0.0F);
        }
        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createWithRadius(@Nullable Context context, float radius) {
            return createWithColorAndRadius(context, -1, radius);
        }
        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createWithColor(@Nullable Context context, @ColorInt int color) {
            return createWithColorAndRadius(context, color, 0.0F);
        }
        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createDark(@Nullable Context context, boolean dark) {
            // createDark and createLight go through their WithRadius versions with radius 0,
            // adding one call before the shared builder.
            return createDarkWithRadius(context, dark, 0.0F);
        }
        @JvmStatic
        @Nullable
        public PlaceholderDrawable2 createLight(@Nullable Context context, boolean light) {
            return createLightWithRadius(context, light, 0.0F);
        }
    }
}
