package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class FansRedDotViewLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<View?>(0), ZeroArgFunction {

    /**
     * Null when fans_red_dot_view is missing, so callers must handle null.
     */
    override fun invoke(): View? =
        this.layout.findViewById(ViewIds.fans_red_dot_view)
}
