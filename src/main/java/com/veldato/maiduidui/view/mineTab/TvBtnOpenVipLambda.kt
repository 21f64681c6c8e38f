package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvBtnOpenVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Distinct from btn_open_vip, which BtnOpenVipLambda returns as a plain View.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tv_btn_open_vip)
}
