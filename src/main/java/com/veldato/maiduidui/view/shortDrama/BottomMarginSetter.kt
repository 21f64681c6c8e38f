/*
 * Callback that sets the held margin params' bottom margin to the passed height plus 14dp
 * converted to pixels through the owner's context.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.ViewGroup
import app.util5.DisplayUtils

class BottomMarginSetter(
    private val params: ViewGroup.MarginLayoutParams,
    private val owner: ShortDramaItemView
) : (Int) -> Unit {
    override fun invoke(h: Int) {
        // 在传入高度之上再留出 14 的间距
        params.bottomMargin = h + DisplayUtils.dpToPx(owner.context, 14f)
    }
}
