package com.veldato.maiduidui.view.mineTab

import com.veldato.maiduidui.R.id as ViewIds
import com.veldato.maiduidui.common.view.VipCircleImageView
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class AvatarViewLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<VipCircleImageView?>(0), ZeroArgFunction {

    /**
     * Repeats the search on every call and returns null when iv_avatar is not in this layout.
     */
    override fun invoke(): VipCircleImageView? =
        this.layout.findViewById(ViewIds.iv_avatar)
}
