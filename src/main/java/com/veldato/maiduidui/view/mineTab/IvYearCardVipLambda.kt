package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvYearCardVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Cast to ImageView, so a different view class under this id fails that cast.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_year_card_vip)
}
