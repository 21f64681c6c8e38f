/*
 * Builds horizontal cover cards for video content as EpisodeVerticalItemView instances created in
 * code, then sets each card's width and margins by its position at bind time. The margin sizes are
 * computed in onCreateItemView, so binding depends on at least one view having been created first,
 * which the recycler always does before binding.
 */
package com.veldato.maiduidui.adapter

import android.view.View
import android.view.ViewGroup
import app.util5.DisplayUtils
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView
import com.veldato.maiduidui.libs.repository.model.VideoContentModel

class VodMixtureModuleCoverListAdapter(data: List<VideoContentModel>) :
    BaseAdapter<VideoContentModel>(-1, data) {

    private var valueDp7 : Int = 0
    private var valueDp14 : Int = 0

    /**
     * Fixes each card's width at 104dp and spaces the cards: the first gets a 14dp left edge,
     * inner cards get 7dp gaps, and the last gets a 7dp gap plus a 14dp right edge. With three
     * items the left/right margins are 14/0, 7/0 and 7/14. A single item takes the first branch,
     * so it gets no right margin.
     */
    private fun refreshItemLayout(holder: BaseHolder, item: VideoContentModel) {
        val pos = holder.bindingAdapterPosition
        val params = holder.itemView.layoutParams as (ViewGroup.MarginLayoutParams)
        params.width = DisplayUtils.dpToPxCompat(holder.itemView.context, 104f)
        if (pos == 0) {
            params.leftMargin = valueDp14
            params.rightMargin = 0
        } else if (pos == data.size - 1) {
            params.leftMargin = valueDp7
            params.rightMargin = valueDp14
        } else {
            params.leftMargin = valueDp7
            params.rightMargin = 0
        }
    }

    private fun renderItem(holder: BaseHolder, item: VideoContentModel) {

        val view = holder.itemView

        if (view !is EpisodeVerticalItemView) {
            return
        }
    }

    override fun onCreateItemView(parent: ViewGroup?, viewType: Int): View? {
        if(parent==null)
            return null
         // These are cached in fields for refreshItemLayout and recomputed each time a view is
         // created.
         valueDp7 = DisplayUtils.dpToPxCompat(parent.context, 7f)
         valueDp14 = DisplayUtils.dpToPxCompat(parent.context, 14f)

        val margin = DisplayUtils.toRpx(parent.context, 8f)
        // This width is replaced on every bind by the 104dp width set in refreshItemLayout.
        val width = DisplayUtils.toRpx(parent.context, 104f)

        val mEpisodeVerticalItemView = EpisodeVerticalItemView(parent.context, null, 0)
        mEpisodeVerticalItemView.layoutParams = ViewGroup.MarginLayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        mEpisodeVerticalItemView
            .setCoverDimensionRatio("h,104:156")
            .setTopRightImageSize(DisplayUtils.toRpx(mEpisodeVerticalItemView.context, 30f),DisplayUtils.toRpx(mEpisodeVerticalItemView.context, 16f))
            .setTitlePadding(margin,0,margin,0)
            .setSubIconMarginAndSubTitlePadding(margin,0,margin,0)
            .setCoverMaskHeight(DisplayUtils.toRpx(mEpisodeVerticalItemView.context, 40f))

        return mEpisodeVerticalItemView
    }

    override fun convert(helper: BaseHolder, item: VideoContentModel) {
        refreshItemLayout(helper, item)
        renderItem(helper, item)
    }
}
