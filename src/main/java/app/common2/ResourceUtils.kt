package app.common2

import androidx.annotation.StringRes
import appcontext.AppContextHolder

/**
 * Resource Utils 获取资源
 */
object ResourceUtils {
    /**
     * Formats with the given args through the application context, so no Activity is needed.
     */
    @JvmStatic
    fun getString2(@StringRes resId: Int, vararg args: Any): String {
        val string = AppContextHolder.getInstance().appContext.getString(resId, *args)
        return string
    }
}
