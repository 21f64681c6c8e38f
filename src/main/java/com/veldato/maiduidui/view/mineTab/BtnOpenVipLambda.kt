package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class BtnOpenVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<View?>(0), ZeroArgFunction {

    /**
     * Typed only as View, so callers get no button-specific API without a cast.
     */
    override fun invoke(): View? =
        this.layout.findViewById<View>(ViewIds.btn_open_vip)
}
