package com.veldato.maiduidui.view.mineTab

import androidx.constraintlayout.widget.ConstraintLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class ClTopActivityBtnLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ConstraintLayout?>(0), ZeroArgFunction {

    /**
     * The result is cast to ConstraintLayout, so a different view class under this id fails that
     * cast.
     */
    override fun invoke(): ConstraintLayout? =
        this.layout.findViewById<ConstraintLayout>(ViewIds.cl_top_activity_btn)
}
