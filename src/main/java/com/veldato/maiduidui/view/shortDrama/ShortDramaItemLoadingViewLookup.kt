/*
 * Finds the owner's loading view by id and, on every lookup, makes its frame animation child
 * visible before returning it, so each call has that side effect.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.View
import com.veldato.maiduidui.R

class ShortDramaItemLoadingViewLookup(private val owner: ShortDramaItemView) :
    () -> ShortDramaVodLoadingView {
    override fun invoke(): ShortDramaVodLoadingView =
        owner.findViewById<ShortDramaVodLoadingView>(R.id.short_drama_item_loading_view).apply {
            loadFrameAnimView.visibility = View.VISIBLE
        }
}
