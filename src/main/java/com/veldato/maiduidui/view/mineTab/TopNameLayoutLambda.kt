package com.veldato.maiduidui.view.mineTab

import android.widget.LinearLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TopNameLayoutLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<LinearLayout?>(0), ZeroArgFunction {

    /**
     * Uses a separate id from top_name_layout_center, so the two lambdas resolve different views.
     */
    override fun invoke(): LinearLayout? =
        this.layout.findViewById<LinearLayout>(ViewIds.top_name_layout)
}
