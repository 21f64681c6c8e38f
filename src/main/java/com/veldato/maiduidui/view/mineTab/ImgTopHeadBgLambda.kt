package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class ImgTopHeadBgLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Returns null rather than throwing when img_top_head_bg is absent from this layout.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.img_top_head_bg)
}
