/*
 * Binds each VideoEpisode into a padded row of the search dialog, showing a tag icon (set by
 * VideoPlayListAdapter), the numTitle and the cover image with a shaped placeholder. Row taps go
 * to one nullable listener set through setOnEpisodeItemClickListener; until one is set, taps are
 * only tracked.
 */
package com.veldato.maiduidui.adapter

import app.common2.DensityUtils
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter
import imageutil.ShapedPlaceholderDrawable

class SearchVideoEpisodesVerticalAdapter(data: List<VideoEpisode>?) :
	BaseAdapter<VideoEpisode>(R.layout.item_search_dialog_video_episodes, data) {

	private var onEpisodeItemClickListener: OnEpisodeItemClickListener? = null

	override fun convert(helper: BaseHolder, item: VideoEpisode) {
		val context = helper.itemView.context
		// Padding is reapplied on every bind: 14dp left and right, 0 top and 8dp bottom, which
		// leaves a gap below each row.
		helper.itemView.setPadding(
			DensityUtils.dp2px(context, 14f), 0,
			DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 8f)
		)

		VideoPlayListAdapter.setEpisodeTagIcon(helper.getView(R.id.iv_video_play_episode_subject_mark), item)
		helper.setText(
			R.id.tv_video_episode_subject_name, item.numTitle.orEmpty()
		)
		SvgaImageCache.getInstance().loadImageWithPlaceholder(
			helper.itemView.context,
			helper.getView(R.id.iv_video_play_episode_subject_image), item.coverImage,
			ShapedPlaceholderDrawable.Companion.create(
				helper.itemView.context
			)
		)
		helper.itemView.setOnClickListener {
			// layoutPosition is read when the tap happens, not when the row was bound, so it
			// follows any later moves of the row.
			onEpisodeItemClickListener?.onEpisodeItemClick(item, helper.layoutPosition, item.num)
			// Tracking runs after the callback, and runs even when no listener is set.
			SensorsDataAutoTrackHelper.trackViewOnClick(it)
		}
	}

	fun setOnEpisodeItemClickListener(onEpisodeItemClickListener: OnEpisodeItemClickListener?) {
		this.onEpisodeItemClickListener = onEpisodeItemClickListener
	}

	interface OnEpisodeItemClickListener {
		fun onEpisodeItemClick(episode: VideoEpisode?, index: Int, num: Int)
	}

}
