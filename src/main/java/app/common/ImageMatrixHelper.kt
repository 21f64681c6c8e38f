/*
 * Builds a Matrix that scales a drawable to cover its ImageView, centered horizontally with the
 * bottom edges aligned; null comes back when the view or drawable is missing or the view is not
 * yet measured.
 */
package app.common

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlin.ranges.coerceAtLeast

/**
 * 图片矩阵助手工具类
 */
object ImageMatrixHelper {
    
    /**
     * 计算图片裁剪矩阵
     * 
     * @param imageView 目标ImageView
     * @param drawable 图片资源
     * @return 裁剪矩阵，如果无法计算则返回null
     */
    fun computeCropMatrix(imageView: ImageView?, drawable: Drawable?): Matrix? {
        if (imageView == null) {
            return null
        }
        if (drawable == null) {
            return null
        }

        val vWidth = imageView.measuredWidth
        val vHeight = imageView.measuredHeight
        if (vWidth <= 0 || vHeight <= 0) {
            return null
        }

        val dWidth = drawable.intrinsicWidth
        val dHeight = drawable.intrinsicHeight

        val scaleX = vWidth / dWidth.toFloat()
        val scaleY = vHeight / dHeight.toFloat()
        // The larger factor makes both sides cover the view: a 100x200 view and a 50x50 drawable
        // give scale 4, a 200x200 image, dx -50 and dy 0.
        val scale = scaleX.coerceAtLeast(scaleY)

        val sHeight = scale * dHeight
        val sWidth = scale * dWidth
        val dx = -1 * (sWidth - vWidth) / 2
        val dy = -1 * (sHeight - vHeight)

        return Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
    }
}
