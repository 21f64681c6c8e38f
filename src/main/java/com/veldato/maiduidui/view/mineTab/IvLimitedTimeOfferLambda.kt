package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvLimitedTimeOfferLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Nothing is cached, so the view tree is searched again on each invoke.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_limited_time_offer)
}
