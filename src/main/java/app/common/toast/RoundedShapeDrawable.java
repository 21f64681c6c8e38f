/*
 * Factory for placeholder drawables with a fill color and a corner radius. Every public create,
 * createDP and createPersonLightBg overload forwards to a Companion method, and each of those ends
 * in createInternal. createInternal returns null without a context or resources, swaps -1 for a
 * resource color, clamps negative radii to 0 and configures a new instance over the loading
 * placeholder image. The dp variants convert the radius with DisplayUtils.dpToPx first, and the
 * boolean variants pick a fixed color when true and -1 otherwise.
 */
package app.common.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.common.R;

import kotlin.jvm.JvmStatic;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.placeholder.PlaceholderDrawable2;

public final class RoundedShapeDrawable extends PlaceholderDrawable2 {
        /**
         * Shared stateless instance through which the static factories reach the creation logic.
         */
        @NotNull
        public static final Companion Companion = new Companion();

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context) {
            // Uses the default resource color and radius 0.
            return Companion.createDefaultInternal(context);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context, float radius) {
            // Radius is taken as given in pixels, and a negative value is clamped to 0.
            return Companion.createRadiusInternal(context, radius);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context, @ColorInt int primaryColor) {
            // Java chooses between this and the float overload by argument type: create(ctx, 8)
            // lands here as a color, while create(ctx, 8f) sets a radius. Passing -1 gets the
            // resource color.
            return Companion.createColorInternal(context, primaryColor);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context, @ColorInt int primaryColor, float radius) {
            // Full form: an explicit color, or -1 for the resource color, and a pixel radius.
            return Companion.createInternal(context, primaryColor, radius);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context, boolean isTransparent) {
            // true selects a fixed parsed color and false the resource color; radius is 0.
            return Companion.createTintedDefault(context, isTransparent);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable create(@Nullable Context context, boolean isTransparent, float radius) {
            return Companion.createTintedInternal(context, isTransparent, radius);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable createDP(@Nullable Context context, float radiusDp) {
            // The radius in dp is converted to pixels before createInternal, and the color is the
            // resource one.
            return Companion.createDpRadiusInternal(context, radiusDp);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable createDP(@Nullable Context context, @ColorInt int primaryColor, float radiusDp) {
            return Companion.createColorDpInternal(context, primaryColor, radiusDp);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable createDP(@Nullable Context context, boolean isTransparent, float radiusDp) {
            // Same color choice as create(Context, boolean), with the radius converted from dp.
            return Companion.createTintedDpInternal(context, isTransparent, radiusDp);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable createPersonLightBg(@Nullable Context context, boolean isLightBg) {
            // true selects a second fixed parsed color and false the resource color; radius is 0.
            return Companion.createLightDefault(context, isLightBg);
        }

        @JvmStatic
        @Nullable
        public static final RoundedShapeDrawable createPersonLightBg(@Nullable Context context, boolean isLightBg, float radius) {
            return Companion.createLightInternal(context, isLightBg, radius);
        }

        /**
         * res and placeholder go to PlaceholderDrawable2; the factories always pass the loading
         * placeholder image.
         */
        public RoundedShapeDrawable(@NotNull Resources res, @DrawableRes int placeholder) {
            super(res, placeholder);
        }

    public static final class Companion {

        public Companion() {
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createInternal(@Nullable Context context, @ColorInt final int primaryColor, final float radius) {
            Resources res;
            RoundedShapeDrawable roundedShapeDrawable;
            // A missing context or missing resources yields null, so every factory can return null
            // and callers must check.
            if (context == null) {
                return null;
            } else {
                res = context.getResources();
                if (res == null) {
                    return null;
                } else {
                    int finalBgColor;
                    // Any -1 argument, which is also the int value of opaque white, yields the
                    // resource color instead.
                    if (primaryColor != -1) {
                        finalBgColor = primaryColor;
                    } else {
                        finalBgColor = ContextCompat.getColor(context, R.color.biz_loading_img_bg);
                    }

                    float finalRadius;
                    // A negative radius becomes 0, so -4 gives square corners, while 12.5 stays
                    // 12.5.
                    if (radius >= 0.0F) {
                        finalRadius = radius;
                    } else {
                        finalRadius = 0.0F;
                    }

                    roundedShapeDrawable = new RoundedShapeDrawable(res, R.drawable.ic_image_loading_place_holder);
                    roundedShapeDrawable.setShape(0);
                    roundedShapeDrawable.setColor(finalBgColor);
                    roundedShapeDrawable.setCornerRadius(finalRadius);
                    return roundedShapeDrawable;
                }
            }
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createDefaultInternal(@Nullable Context context) {
            return createInternal(context, -1, 0.0F);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createRadiusInternal(@Nullable Context context, float radius) {
            return createInternal(context, -1, radius);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createColorInternal(@Nullable Context context, @ColorInt int primaryColor) {
            return createInternal(context, primaryColor, 0.0F);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createTintedDefault(@Nullable Context context, boolean isTransparent) {
            return createTintedInternal(context, isTransparent, 0.0F);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createTintedInternal(@Nullable Context context, boolean isTransparent, float radius) {
            // isTransparent chooses between a fixed parsed color and the -1 default sentinel.
            return createInternal(context, isTransparent ? Color.parseColor("#FF1D212A") : -1, radius);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createDpRadiusInternal(@Nullable Context context, float inRadius) {
            // Only the radius is converted; createInternal then treats the result as pixels and
            // applies its negative clamp.
            return createInternal(context, -1, DisplayUtils.dpToPx(context, inRadius));
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createColorDpInternal(@Nullable Context context, @ColorInt int primaryColor, float inRadius) {
            return createInternal(context, primaryColor, DisplayUtils.dpToPx(context, inRadius));
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createTintedDpInternal(@Nullable Context context, boolean isTransparent, float inRadius) {
            return createInternal(context, isTransparent ? Color.parseColor("#FF1D212A") : -1, DisplayUtils.dpToPx(context, inRadius));
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createLightDefault(@Nullable Context context, boolean isLightBg) {
            return createLightInternal(context, isLightBg, 0.0F);
        }

        @JvmStatic
        @Nullable
        public final RoundedShapeDrawable createLightInternal(@Nullable Context context, boolean isLightBg, float radius) {
            // isLightBg true gives a fixed parsed color, and false falls back to the resource
            // color through -1.
            return createInternal(context, isLightBg ? Color.parseColor("#ffe7ebef") : -1, radius);
        }

    }
}
