/*
 * Converts between dp, sp and pixels using the application's display metrics. dp uses density and
 * sp uses scaledDensity. Each result adds 0.5 and truncates to Int, which rounds to nearest for
 * non-negative inputs.
 */
package app.display

import android.content.Context
import android.util.DisplayMetrics

object DisplayUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28 px.
        return (dp * getDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * getDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Int {
        // Multiplying by 1.0F forces float division; for example, 100 px at density 3.0 gives
        // 33.33 + 0.5, which truncates to 33 dp.
        return (px * 1.0F / getDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int {
        return (px * 1.0F / getDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun pxToSp(context: Context, px: Float): Int {
        return (px * 1.0F / getScaledDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun pxToSp(context: Context, px: Int): Int {
        return (px * 1.0F / getScaledDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        return (sp * getScaledDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Int {
        return (sp * getScaledDensity(context) + 0.5F).toInt()
    }

    @JvmStatic
    fun getDensity(context: Context): Float {
        return getDisplayMetrics(context).density
    }

    @JvmStatic
    fun getScaledDensity(context: Context): Float {
        return getDisplayMetrics(context).scaledDensity
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        // Using the application context means any context passed in yields the same app-level
        // metrics.
        return context.applicationContext.resources.displayMetrics
    }
}
