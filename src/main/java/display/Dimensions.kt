package display

import android.content.Context

/**
 * Converts [dp] density-independent pixels to pixels on the screen of [context].
 */
fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
