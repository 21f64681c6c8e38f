package com.veldato.maiduidui.view.mineTab

import android.widget.LinearLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TopNameLayoutCenterLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<LinearLayout?>(0), ZeroArgFunction {

    /**
     * The explicit type argument fixes the cast to LinearLayout, and the result is null when the
     * id is absent.
     */
    override fun invoke(): LinearLayout? =
        this.layout.findViewById<LinearLayout>(ViewIds.top_name_layout_center)
}
