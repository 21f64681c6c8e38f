/*
 * Builds a list of three title TextViews from the bound MineUserInfoLayout by passing their ids to
 * findViewsByIds each time.
 */
package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class NumTitleViewLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ArrayList<TextView>>(0), () -> ArrayList<TextView> {

    /**
     * Ids are passed in follow, fans, common order, parallel to the three count ids that
     * NumTextViewLambda passes.
     */
    override fun invoke(): ArrayList<TextView> =
        layout.findViewsByIds(
            intArrayOf(
                ViewIds.tv_follow_text,
                ViewIds.tv_fans_text,
                ViewIds.tv_common_text
            )
        )
}
