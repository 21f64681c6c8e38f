package util

import android.content.Context
import theme.ColorResolver

/** 当前 Context 的配置是否处于夜间模式。 */
fun Context.isOpenNightMode(): Boolean = ColorResolver.isNightMode(this)
