/*
 * Collects three count TextViews from the bound MineUserInfoLayout into one non-null ArrayList via
 * findViewsByIds, on each call.
 */
package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class NumTextViewLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ArrayList<TextView>>(0), () -> ArrayList<TextView> {

    /**
     * Ids are passed in follow, fans, comment order; TvFansNumLambda and TvCommentNumLambda look
     * up the last two singly.
     */
    override fun invoke(): ArrayList<TextView> =
        this.layout.findViewsByIds(
            intArrayOf(
                ViewIds.my_follow_sum_view,
                ViewIds.tv_fans_num,
                ViewIds.tv_comment_num
            )
        )
}
