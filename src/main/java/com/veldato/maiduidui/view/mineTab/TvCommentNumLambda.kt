package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class TvCommentNumLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<TextView?>(0), ZeroArgFunction {

    /**
     * Also the third entry of NumTextViewLambda's list, so both lookups reach one view.
     */
    override fun invoke(): TextView? =
        this.layout.findViewById(ViewIds.tv_comment_num)
}
