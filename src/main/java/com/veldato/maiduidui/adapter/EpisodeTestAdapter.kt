/*
 * Binds episode entries into EpisodeVerticalItemView rows and picks the cover by deliveryStyle: 1
 * uses downImage in a portrait 99×149 dp frame, and any other value uses sideImage in a landscape
 * 146×82 dp frame. If a row's view is not an EpisodeVerticalItemView, nothing is bound.
 */
package com.veldato.maiduidui.adapter

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView
import com.veldato.maiduidui.view.VodItemView
import app.shape.dpToPx

/**
 * deliveryStyle can be reassigned, and only rows bound after that use the new style.
 */
class EpisodeTestAdapter(data: List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean>, var deliveryStyle: Int)
    : BaseAdapter<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean>(R.layout.layout_test_episode_item, data){
    override fun convert(
        helper: BaseHolder,
        item: VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean
    ) {
        val url: String = if (deliveryStyle == 1) {
            item.downImage
        } else {
            item.sideImage
        }
        val width: Int
        val height: Int
        if (deliveryStyle == 1) {
            // Each dp value becomes pixels, and toInt cuts off any fraction.
            width =
                99.dpToPx().toInt()
            height =
                149.dpToPx().toInt()
        } else {
            width =
                146.dpToPx().toInt()
            height =
                82.dpToPx().toInt()
        }
        (helper.itemView as? EpisodeVerticalItemView)
            ?.setCoverImageUrl(url)
            ?.setCoverTopRightImg(item.cornerImage)
            ?.setCoverSize(width, height)
            ?.setCoverBottomRightText(VodItemView.getTotalEpisodeStatus(item.totalNum, item.updateNum, item.topNewNum))
            ?.setTitle(item.name)
    }
}
