/*
 * Builds image-loading placeholders on top of PlaceholderDrawable2, with a fixed loading icon, a
 * rectangle shape, a fill color and a corner radius. Every companion factory funnels into
 * createWithColorAndRadius, which returns null when the context or its resources are missing. The
 * variants differ only in how they pick the color (white, a VIP color or a day color) and in
 * whether the radius is given in pixels or converted from dp through DensityUtils.
 */
package imageutil

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.common2.DensityUtils
import com.veldato.maiduidui.R
import app.placeholder.PlaceholderDrawable2

/** 图片加载占位图 */
class ShapedPlaceholderDrawable
/**
 * The drawable resource id is passed straight to the superclass.
 */
constructor(resources: Resources, @DrawableRes placeholderRid: Int) :
        PlaceholderDrawable2(resources, placeholderRid) {

    companion object {
        @JvmStatic
        fun create(context: Context?): ShapedPlaceholderDrawable? =
                createWithColorAndRadius(context, Color.WHITE, 0f)

        @JvmStatic
        fun createWithRadius(context: Context?, radiusPx: Float): ShapedPlaceholderDrawable? =
                createWithColorAndRadius(context, Color.WHITE, radiusPx)

        @JvmStatic
        fun createWithColor(context: Context?, @ColorInt backgroundColor: Int) =
                createWithColorAndRadius(context, backgroundColor, 0f)

        @JvmStatic
        fun createWithColorAndRadius(context: Context?, @ColorInt backgroundColor: Int, radiusPx: Float): ShapedPlaceholderDrawable? {
            if (context == null) return null
            val resources = context.resources ?: return null
            // White acts as a sentinel here: passing Color.WHITE yields the biz_loading_img_bg
            // resource color instead. The default, non-VIP and non-day factories all take this
            // branch.
            val shape = if (backgroundColor == Color.WHITE) {
                ContextCompat.getColor(context, R.color.biz_loading_img_bg)
            } else {
                backgroundColor
            }
            // Negative radii clamp to zero; for example, -4f becomes 0f, while 6f passes through
            // unchanged.
            val radius = if (radiusPx >= 0) radiusPx else 0f

            // Shape, color and radius are set inside apply, so the caller receives an already
            // configured instance.
            return ShapedPlaceholderDrawable(resources, R.drawable.ic_image_loading_place_holder).apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(shape)
                setCornerRadius(radius)
            }
        }

        @JvmStatic
        fun createVip(context: Context?, isVipStyle: Boolean) =
                createVipWithRadius(context, isVipStyle, 0f)

        /**
         * When isVipStyle is false, white is passed, so the resource color from the sentinel
         * branch is used instead.
         */
        @JvmStatic
        fun createVipWithRadius(context: Context?, isVipStyle: Boolean, radiusPx: Float) =
                createWithColorAndRadius(context, if (isVipStyle) Color.parseColor("#FF1D212A") else Color.WHITE, radiusPx)

        /**
         * The dp value is converted to pixels before the null-context check inside
         * createWithColorAndRadius runs.
         */
        @JvmStatic
        fun createWithDp(context: Context?, radiusDp: Float) =
                createWithColorAndRadius(context, Color.WHITE, DensityUtils.toPxFloat(context, radiusDp))

        @JvmStatic
        fun createWithColorDp(context: Context?, @ColorInt backgroundColor: Int, radiusDp: Float) =
                createWithColorAndRadius(context, backgroundColor, DensityUtils.toPxFloat(context, radiusDp))

        @JvmStatic
        fun createVipWithDp(context: Context?, isVipStyle: Boolean, radiusDp: Float) =
                createWithColorAndRadius(
                        context,
                        if (isVipStyle) Color.parseColor("#FF1D212A") else Color.WHITE,
                        DensityUtils.toPxFloat(context, radiusDp)
                )

        @JvmStatic
        fun createDay(context: Context?, isDayStyle: Boolean) =
            createDayWithRadius(context, isDayStyle, 0f)

        /**
         * Mirrors the VIP variant. A day style gets its own fixed color, and any other style falls
         * back through the white sentinel to the resource color.
         */
        @JvmStatic
        fun createDayWithRadius(context: Context?, isDayStyle: Boolean, radiusPx: Float): ShapedPlaceholderDrawable? =
            createWithColorAndRadius(context, if (isDayStyle) Color.parseColor("#ffe7ebef") else Color.WHITE, radiusPx)
    }
}
