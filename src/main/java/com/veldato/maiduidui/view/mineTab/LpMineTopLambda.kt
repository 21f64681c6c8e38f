package com.veldato.maiduidui.view.mineTab

import android.widget.LinearLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class LpMineTopLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<LinearLayout?>(0), ZeroArgFunction {

    /**
     * The lp prefix aside, the result is read as a LinearLayout and fails the cast otherwise.
     */
    override fun invoke(): LinearLayout? =
        this.layout.findViewById(ViewIds.lp_mine_top)
}
