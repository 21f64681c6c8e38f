/*
 * Builds the loading placeholder drawable on PlaceholderDrawable2 with the loading-placeholder
 * resource. It is a rectangle filled with the loading background color and has corners rounded by
 * a radius given in dp. create uses an 8 dp radius. createRounded returns null when the context or
 * its resources are missing, so callers must handle a null drawable.
 */
package app.display

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import app.common2.DensityUtils
import app.placeholder.PlaceholderDrawable2

class PlaceholderDrawable(resources: Resources, @DrawableRes placeholderRid: Int) :
    PlaceholderDrawable2(resources, placeholderRid) {
    companion object Factory {
        fun create(context: Context?): PlaceholderDrawable? {
            return createRounded(context, 8.0F)
        }

        fun createRounded(context: Context?, radius: Float): PlaceholderDrawable? {
            if (context == null) {
                return null
            }
            val resources = context.resources ?: return null
            val drawable =
                PlaceholderDrawable(resources, R.drawable.ic_image_loading_place_holder).apply {
                    setShape(GradientDrawable.RECTANGLE)
                    setColor(ContextCompat.getColor(context, R.color.biz_loading_img_bg))
                    // A zero or negative radius leaves the corners square.
                    if (radius > 0) {
                        // The radius is given in dp and converted to pixels here, because
                        // setCornerRadius expects pixels.
                        setCornerRadius(DensityUtils.dpToPx(context, radius).toFloat())
                    }
                }
            return drawable
        }
    }
}
