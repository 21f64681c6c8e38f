package com.veldato.maiduidui.view.mineTab

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvMineSvgaLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<SVGAImageView?>(0), ZeroArgFunction {

    /**
     * The id is siv_mine_gift, which differs from this class name, and the result is cast to
     * SVGAImageView.
     */
    override fun invoke(): SVGAImageView? =
        this.layout.findViewById(ViewIds.siv_mine_gift)
}
