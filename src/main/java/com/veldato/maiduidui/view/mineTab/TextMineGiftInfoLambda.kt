package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TextMineGiftInfoLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Returns null when text_mine_gift_info is missing, and the search walks this layout on each
     * call.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.text_mine_gift_info)
}
