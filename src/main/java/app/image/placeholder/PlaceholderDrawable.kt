/*
 * Builds rectangular loading-placeholder drawables over the image loading placeholder resource.
 * Every factory ends in create, which sets the fill color and corner radius. The variants differ
 * only in how they pick those two values: -1 for the default resource color or a fixed VIP or day
 * color, and a radius in px or in dp converted to px first. With no context, each factory returns
 * null.
 */
package app.image.placeholder

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.common.R
import app.common2.DensityUtils
import app.placeholder.PlaceholderDrawable2

class PlaceholderDrawable(resources: Resources, @DrawableRes placeholderRid: Int) :
    PlaceholderDrawable2(resources, placeholderRid) {

    /**
     * Because every factory calls create, the null-context rule and the clamping of negative radii
     * hold for all of them.
     */
    companion object Factory {
        /**
         * 创建一个默认的
         * 颜色使用 R.color.biz_loading_img_bg，无圆角
         */
        @JvmStatic
        fun createDefault(context: Context?): PlaceholderDrawable? {
            return create(context, -1, 0f)
        }

        /**
         * 创建一个PlaceholderDrawable
         * 如果 radius 为负数 则不使用圆角
         * @param radius 单位 px 如果需要使用 dp 使用 [createWithRadiusDp]
         */
        @JvmStatic
        fun createWithRadius(context: Context?, radius: Float): PlaceholderDrawable? {
            return create(context, -1, radius)
        }

        /**
         * 创建一个PlaceholderDrawable
         * 无圆角
         */
        @JvmStatic
        fun createWithColor(context: Context?, @ColorInt color: Int): PlaceholderDrawable? {
            return create(context, color, 0f)
        }

        /**
         * 最终创建PlaceholderDrawable的函数
         * 如果 color为-1，则使用 R.color.biz_loading_img_bg
         * 如果 radius 为负数 则不使用圆角
         * @param radius 单位 px 如果需要使用 dp 使用 [createWithColorDp]
         */
        @JvmStatic
        fun create(context: Context?, @ColorInt color: Int, radius: Float): PlaceholderDrawable? {
            // A null context gives a null drawable rather than an exception, so callers must
            // handle null.
            if (context == null) {
                return null
            }
            val resources = context.resources ?: return null
            // -1 selects the default color, read from R.color.biz_loading_img_bg through this
            // context.
            val newColor = if (color == -1) ContextCompat.getColor(context, R.color.biz_loading_img_bg) else color
            // Negative radii clamp to zero, so -4f becomes 0f and the corners stay square. Zero
            // and positive values pass through unchanged.
            val newRadius = if (radius >= 0) radius else 0f
            // Each call builds a new drawable over the same placeholder resource, then sets its
            // shape, color and radius in turn.
            val placeholder = PlaceholderDrawable(resources, R.drawable.ic_image_loading_place_holder)
            placeholder.shape = GradientDrawable.RECTANGLE
            placeholder.setColor(newColor)
            placeholder.setCornerRadius(newRadius)
            return placeholder
        }

        /**
         * vip 时， 颜色使用 #FF1D212A
         * 无圆角
         */
        @JvmStatic
        fun createVipDefault(context: Context?, isVip: Boolean): PlaceholderDrawable? {
            return createVip(context, isVip, 0f)
        }

        /**
         * vip 时， 颜色使用 #FF1D212A
         * 如果 radius 为负数 则不使用圆角
         * @param radius 单位 px 如果需要使用 dp 使用 [createVipDp]
         */
        @JvmStatic
        fun createVip(context: Context?, isVip: Boolean, radius: Float): PlaceholderDrawable? {
            // When isVip is false, -1 makes this give the default color, the same result as
            // createWithRadius.
            return create(context, if (isVip) Color.parseColor("#FF1D212A") else -1, radius)
        }

        /**
         * @param radiusDp 单位 dp
         */
        @JvmStatic
        fun createWithRadiusDp(context: Context?, radiusDp: Float): PlaceholderDrawable? {
            // DensityUtils converts the dp radius to px before create runs, and create still
            // clamps a negative result to zero.
            return create(context, -1, DensityUtils.toPxFloat(context, radiusDp))
        }

        /**
         * @param radiusDp 单位 dp
         */
        @JvmStatic
        fun createWithColorDp(context: Context?, @ColorInt color: Int, radiusDp: Float): PlaceholderDrawable? {
            return create(context, color, DensityUtils.toPxFloat(context, radiusDp))
        }

        /**
         * @param radiusDp 单位 dp
         */
        @JvmStatic
        fun createVipDp(context: Context?, isVip: Boolean, radiusDp: Float): PlaceholderDrawable? {
            return create(context, if (isVip) Color.parseColor("#FF1D212A") else -1, DensityUtils.toPxFloat(context, radiusDp))
        }

        /**
         * Square-cornered form of createDay.
         */
        @JvmStatic
        fun createDayDefault(context: Context?, isDay: Boolean): PlaceholderDrawable? {
            return createDay(context, isDay, 0f)
        }

        @JvmStatic
        fun createDay(context: Context?, isDay: Boolean, radius: Float): PlaceholderDrawable? {
            // isDay picks the fixed day color; otherwise -1 falls back to the default color.
            return create(context, if (isDay) Color.parseColor("#ffe7ebef") else -1, radius)
        }
    }
}
