package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvFansNumLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Also the second entry of NumTextViewLambda's list, resolved independently here.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tv_fans_num)
}
