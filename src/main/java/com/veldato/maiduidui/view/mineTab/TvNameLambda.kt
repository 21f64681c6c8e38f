package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvNameLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Null when tv_name is absent from this layout's subtree.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tv_name)
}
