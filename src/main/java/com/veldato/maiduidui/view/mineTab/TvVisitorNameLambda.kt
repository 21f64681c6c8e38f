package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvVisitorNameLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Distinct from tv_name, which TvNameLambda resolves, so the two lookups reach separate views.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tvVisitorName)
}
