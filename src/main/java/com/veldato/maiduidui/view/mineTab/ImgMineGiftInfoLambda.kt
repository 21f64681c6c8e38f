package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class ImgMineGiftInfoLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Not cached here, so each invoke walks the view tree again.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.img_mine_gift_info)
}
