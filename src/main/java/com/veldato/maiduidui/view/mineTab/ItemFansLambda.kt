package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class ItemFansLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<View?>(0), ZeroArgFunction {

    /**
     * Typed as plain View, so the item_fans id may name any view class.
     */
    override fun invoke(): View? =
        this.layout.findViewById(ViewIds.item_fans)
}
