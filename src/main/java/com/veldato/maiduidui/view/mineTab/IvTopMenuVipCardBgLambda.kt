package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvTopMenuVipCardBgLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * The search covers only this layout and its descendants, not the whole window.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_top_menu_vip_card_bg)
}
