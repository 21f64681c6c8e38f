package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class LayoutMineGiftLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<View?>(0), ZeroArgFunction {

    /**
     * Returned as plain View, so any container class may carry this id.
     */
    override fun invoke(): View? =
        this.layout.findViewById(ViewIds.layout_mine_gift)
}
