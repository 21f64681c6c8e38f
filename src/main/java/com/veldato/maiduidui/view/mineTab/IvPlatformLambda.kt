package com.veldato.maiduidui.view.mineTab

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvPlatformLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<SVGAImageView?>(0), ZeroArgFunction {

    /**
     * iv_platform is read as an SVGAImageView, so the view under that id must be of that class.
     */
    override fun invoke(): SVGAImageView? =
        this.layout.findViewById(ViewIds.iv_platform)
}
