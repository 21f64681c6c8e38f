package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class LayoutMineMenuLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<View?>(0), ZeroArgFunction {

    /**
     * Null when layout_mine_menu is absent, and nothing here caches the result.
     */
    override fun invoke(): View? =
        this.layout.findViewById(ViewIds.layout_mine_menu)
}
