package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class FollowSumViewLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Uses the same id as the first entry of NumTextViewLambda's list, so both reach one view.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.my_follow_sum_view)
}
