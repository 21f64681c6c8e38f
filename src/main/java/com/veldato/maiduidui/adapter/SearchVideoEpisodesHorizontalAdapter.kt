/*
 * Binds horizontal episode items. Each item shows an episode number title, a corner tag set by
 * VideoPlayListAdapter and a cover with a placeholder. A click is forwarded to an optional
 * listener registered by the caller.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter

import imageutil.ShapedPlaceholderDrawable

import app.util5.SvgaImageCache
class SearchVideoEpisodesHorizontalAdapter(val context: Context, data: List<VideoEpisode>?) : BaseAdapter<VideoEpisode>(R.layout.item_search_video_epiode_subject, data)  {

    /**
     * While this is null, clicks do nothing.
     */
    private var onEpisodeItemClickListener: EpisodeItemClickListener? = null

    fun setOnEpisodeItemClickListener(onEpisodeItemClickListener: EpisodeItemClickListener?) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener
    }

    interface EpisodeItemClickListener {
        fun onItemClick(model: VideoEpisode?, pos: Int, count: Int)
    }

    override fun convert(helper: BaseHolder, videoEpisode: VideoEpisode?) {
        val tvEpisodeNum = helper.getView<TextView>(R.id.tvName)
        val vedioConer = helper.getView<ImageView>(R.id.ivConner)
        VideoPlayListAdapter.setEpisodeTagIcon(vedioConer, videoEpisode)

        // With a null episode, the title is not set, so tvEpisodeNum keeps its previous text.
        videoEpisode?.let {
            tvEpisodeNum.text = it.getNumTitle() ?: ""
        }

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context,helper.getView<ImageView>(R.id.ivCover),videoEpisode?.coverImage,ShapedPlaceholderDrawable.create(context))

        // The position is read when the click happens, not at bind time, and the episode's getNum
        // value is passed as count; a null episode sends nothing.
        helper.itemView.setOnClickListener {
            videoEpisode?.let {
                onEpisodeItemClickListener?.onItemClick(
                    videoEpisode,
                    helper.layoutPosition,
                    it.getNum()
                )
            }
        }
    }
}
