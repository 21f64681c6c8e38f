package com.veldato.maiduidui.view.mineTab

import android.widget.LinearLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class LlVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<LinearLayout?>(0), ZeroArgFunction {

    /**
     * Cast to LinearLayout, so a view of another class under ll_vip fails that cast.
     */
    override fun invoke(): LinearLayout? =
        this.layout.findViewById(ViewIds.ll_vip)
}
