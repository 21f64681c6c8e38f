/*
 * Resolves colour ints from resources or strings, falling back to the application context, the top
 * activity or white when an input is missing or invalid.
 */
package app.common

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import app.core.ActivityStack
import com.veldato.maiduidui.base.MddApplication

object ColorUtils2 {
    @ColorInt
    fun getResourceColor(context: Context?, @ColorRes id: Int): Int {
        var context = context
        if (context == null) {
            context = MddApplication.app
        }
        // With neither a given context nor the application, 0 is returned, which is a fully
        // transparent colour.
        if (context == null) {
            return 0
        }
        return ResourcesCompat.getColor(context.getResources(), id, context.getTheme())
    }

    @ColorInt
    fun parseColor(color: String): Int {
        try {
            return if (color.length > 0) {
                Color.parseColor(color)
            } else {
                Color.WHITE
            }
        } catch (e: IllegalArgumentException) {
            return Color.WHITE
        }
    }

    @ColorInt
    fun getColorOrDefault(color: String, @ColorRes defaultColorId: Int): Int {
        val result = parseColor(color)
        // White is also the failure value, so a string that really parses to white also falls back
        // to the resource colour.
        return if (result == Color.WHITE) getColorFromCurrentActivity(defaultColorId) else result
    }

    @Deprecated("为了适配暗黑模式，尽量使用当前页面的Activity")
    @ColorInt
    fun getColorFromCurrentActivity(@ColorRes id: Int): Int {
        return getResourceColor(
            ActivityStack.getInstance().getTopActivity(false),
            id
        )
    }
}
