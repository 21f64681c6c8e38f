package com.veldato.maiduidui.view.mineTab

import android.widget.LinearLayout
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class ToMyFollowLayoutLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<LinearLayout?>(0), ZeroArgFunction {

    /**
     * Cast to LinearLayout, so any other view class under this id fails the cast.
     */
    override fun invoke(): LinearLayout? =
        this.layout.findViewById(ViewIds.to_my_follow_layout)
}
