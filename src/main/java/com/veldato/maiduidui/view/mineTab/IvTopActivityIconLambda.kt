package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvTopActivityIconLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Searches only within the layout's subtree and returns null if the id is not found there.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_top_activity_icon)
}
