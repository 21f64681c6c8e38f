/*
 * Returns a formatted string resource, resolved through the application context held by
 * AppRuntime, with args substituted into the format.
 */
package app.common2

import androidx.annotation.StringRes
import app.runtime.AppRuntime

/**
 * Resource Utils 获取资源
 */
object ResourceUtils {
    @JvmStatic
    fun getString2(@StringRes resId: Int, vararg args: Any): String {
        val string = AppRuntime.getInstance().context.getString(resId, *args)
        return string
    }
}
