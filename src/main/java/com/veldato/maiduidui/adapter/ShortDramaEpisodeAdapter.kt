/*
 * Binds VideoEpisode rows for a short-drama episode list. The row whose uuid equals
 * dataViewModel.getEpisodeUuid() is marked selected and shows a playing SVGA animation; the row
 * also shows its lock state, a trailer flag and its number title. At bind time the animation asset
 * name is stored in a view tag, so onViewAttachedToWindow can reload it when the row reattaches.
 * Every row shares one click listener, which reads the episode back from a row tag and passes it
 * to onVideoPlayListListener. Both dataViewModel and onVideoPlayListListener are set from outside.
 */
package com.veldato.maiduidui.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util5.SvgaImageCache
import app.player3.PlayListItemListener
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel

class ShortDramaEpisodeAdapter(data: List<VideoEpisode>?) : BaseAdapter<VideoEpisode>(data) {

	var dataViewModel: ShortDramaDataViewModel? = null

	var onVideoPlayListListener: PlayListItemListener? = null

	/**
	 * There is one listener for all rows, and it reads the episode from tag_object rather than
	 * capturing it. A rebind therefore only needs to replace the tag.
	 */
	private val onClickListener = View.OnClickListener { v ->
		val obj = v.getTag(R.id.tag_object)

		// A row without a VideoEpisode tag is tracked but never forwarded.
		if (obj !is VideoEpisode) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
			return@OnClickListener
		}

		// The episode already playing is not reopened
		if (dataViewModel?.getEpisodeUuid() == obj.uuid) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
			return@OnClickListener
		}
		onVideoPlayListListener?.onPlayListItemClick(obj)
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}

	override fun convert(helper: BaseHolder, episode: VideoEpisode?) {
		// For a null item the method returns early, so no view is touched.
		if (episode == null) return

		val imageView = helper.getView(R.id.play_status_view) as SVGAImageView
		val lockImageView: View = helper.getView(R.id.episode_lock_status)

		val episodeFlagView = helper.getView(R.id.episode_flag_view) as ImageView

		val episodeNumTextView = helper.getView(R.id.episode_num) as TextView
		episodeNumTextView.text = episode.getWrapperNumTitle(7)

		// A row with a numTitle gets 14sp text; a row without one gets 16sp.
		if (!TextUtils.isEmpty(episode.numTitle)) {
			episodeNumTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
		} else {
			episodeNumTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
		}

		// The lock is hidden when isVipSaction is 0 or isFreeLimit is 1. For example, isVipSaction
		// 2 with isFreeLimit 0 shows the lock.
		lockImageView.visibility =
			if ((episode.isVipSaction == 0 || episode.isFreeLimit == 1)) View.GONE else View.VISIBLE

		// For isVipSaction 1, selection follows the user's VIP state. For 2, it follows isUnlock.
		// Any other value leaves the isSelected state from an earlier bind.
		if (episode.isVipSaction == 1) {
			lockImageView.isSelected = UserSession.isVodVip()
		} else if (episode.isVipSaction == 2) {
			lockImageView.isSelected = (episode.isUnlock == 1)
		}

		if (dataViewModel?.getEpisodeUuid() == episode.uuid) {
			helper.itemView.isSelected = true

			imageView.visibility = View.VISIBLE
			// The tag lets onViewAttachedToWindow restart this animation after the row is detached
			// and reattached.
			imageView.setTag(R.id.tag_data_1, PLAYING_SVGA)
			SvgaImageCache.getInstance().loadSvgaNoCallback(imageView.context, imageView, PLAYING_SVGA, true)
		} else {
			helper.itemView.isSelected = false

			imageView.D(true)
			imageView.setImageResource(0)
			imageView.visibility = View.GONE

			// Clearing the tag stops onViewAttachedToWindow from reloading the animation on a row
			// that is not playing.
			imageView.setTag(R.id.tag_data_1, null)
		}

		// Only videoType 0 shows the trailer icon.
		if (episode.videoType == 0) {
			episodeFlagView.visibility = View.VISIBLE
			episodeFlagView.setImageResource(R.drawable.ic_trailer)
		} else {
			episodeFlagView.visibility = View.GONE
		}

		helper.itemView.setTag(R.id.tag_object, episode)
		helper.itemView.setOnClickListener(onClickListener)
	}

	override fun onViewAttachedToWindow(holder: BaseHolder) {
		super.onViewAttachedToWindow(holder)
		val imageView = holder.getView(R.id.play_status_view) as SVGAImageView?
		if (imageView?.getTag(R.id.tag_data_1) != null) {
			val url = imageView.getTag(R.id.tag_data_1).toString()
			SvgaImageCache.getInstance().loadSvgaNoCallback(imageView.context, imageView, url, true)
		}
	}

	override fun onViewDetachedFromWindow(holder: BaseHolder) {
		super.onViewDetachedFromWindow(holder)
		// The cast is nullable, so a holder without this view is skipped.
		val imageView = holder.getView(R.id.play_status_view) as SVGAImageView?
		imageView?.D(false)
	}

	override fun getLayoutRes(viewType: Int): Int {
		return R.layout.layout_short_drama_episode_item
	}

	companion object {

		private const val PLAYING_SVGA = "vod_play_anim.svga"
	}
}
