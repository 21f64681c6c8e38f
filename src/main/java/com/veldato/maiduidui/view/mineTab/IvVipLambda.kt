package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Null when iv_vip is absent, so callers must handle that case.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_vip)
}
