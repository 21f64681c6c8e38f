package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvVipStatusLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Returns null when tv_vip_status is absent, and each invoke repeats the search.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tv_vip_status)
}
