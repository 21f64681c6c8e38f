package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvTopMenuVipCardVipiconLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Null when this id is missing from the layout, and no exception is thrown.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_top_menu_vip_card_vipicon)
}
