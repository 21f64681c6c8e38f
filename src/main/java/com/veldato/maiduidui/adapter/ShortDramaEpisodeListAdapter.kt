/*
 * Shows each row, a list of VideoEpisode, as a nested RecyclerView with its own
 * ShortDramaEpisodeAdapter. All rows share one view pool and one spacing decoration. Every inner
 * adapter reports clicks back to this adapter, which passes them on to onVideoPlayListListener.
 * dataViewModel is handed to each inner adapter at bind time, so it should be set before rows
 * bind. When a row attaches, the item whose uuid matches the view model's current episode is
 * redrawn.
 */
package com.veldato.maiduidui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.view.SpaceItemDecoration
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel

import app.common2.DensityUtils
import app.player3.PlayListItemListener

class ShortDramaEpisodeListAdapter(
    data: List<List<VideoEpisode>>?
) : BaseAdapter<List<VideoEpisode>>(data), PlayListItemListener {

    var dataViewModel: ShortDramaDataViewModel? = null
    var onVideoPlayListListener: PlayListItemListener? = null
    private var spaceItemDecoration: SpaceItemDecoration? = null
    private val pool =
        RecyclerView.RecycledViewPool().apply {
            // Lets up to 100 recycled holders of view type 0 wait in the pool that every row's
            // inner list shares.
            setMaxRecycledViews(0, 100)
        }

    override fun convert(helper: BaseHolder, list: List<VideoEpisode>?) {
        val data = list ?: return
        val episodeList = helper.getView<RecyclerView>(R.id.episode_list)
        episodeList.setRecycledViewPool(pool)
        // A new inner adapter is built on every bind, so the view model and listener are copied in
        // at that moment. A later change to dataViewModel reaches only rows bound afterwards.
        val episodeAdapter = ShortDramaEpisodeAdapter(data)
        episodeAdapter.dataViewModel = dataViewModel
        episodeAdapter.onVideoPlayListListener = this
        episodeList.adapter = episodeAdapter
        val mSpace = DensityUtils.dpToPx(
            episodeList.context,
            8f
        )
        // One decoration instance is made on the first bind, using the first row's context for the
        // dp conversion, and reused for all rows.
        if (spaceItemDecoration == null) {
            spaceItemDecoration = SpaceItemDecoration(mSpace, 6)
        }
        // Removing before adding keeps a single copy of the decoration when a recycled row is
        // rebound. Adding alone would stack the spacing on each bind.
        spaceItemDecoration?.let { spaceItemDecoration ->
            episodeList.removeItemDecoration(spaceItemDecoration)
            episodeList.addItemDecoration(spaceItemDecoration)
        }
    }

    public override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        val episodeList = holder.getView<RecyclerView>(R.id.episode_list)
        val adapter = episodeList?.adapter as? ShortDramaEpisodeAdapter?
        val data = adapter?.data ?: return
        // Refresh the item of the episode the view model currently points at; none when nothing matched
        val position = data.indexOfFirst {
            it?.uuid == dataViewModel?.getEpisodeUuid()
        }
        if (position >= 0) {
            episodeList?.adapter?.notifyItemChanged(position)
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.layout_short_drama_episode_list
    }

    override fun onPlayListItemClick(episode: VideoEpisode?) {
        onVideoPlayListListener?.onPlayListItemClick(episode)
    }
}
