/*
 * Shows a video's episodes as a vertical cover-style list and can host an inner ad below the end
 * of the list. setEpisodeData refills the episode list, refreshes the adapter and then, on a
 * posted runnable, runs updateEndAdState. That method asks innerAdViewProvider whether this host
 * is attached and turns the end drag area, ad container and nested scrolling on or off together.
 * Once these are on, the drag layout's callback sends end-view visibility changes to
 * updateDragState, which refreshes or detaches the ad only while expanded is true. Item clicks
 * pass through onEpisodeItemClick to the inherited listener.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter
import com.veldato.maiduidui.adapter.VideoEpisodesCoverStyleAdapter
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost
import com.veldato.maiduidui.videoplayer.view.VodScrollEndDragLayout
import com.veldato.maiduidui.videoplayer.view.VodScrollEndMeasureLayout
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel

class VideoEpisodeListCoverSubView :
    VideoEpisodeListBaseSubView, BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener,
    IEpisodeListInnerAdViewHost {
    private var episodeRecyclerView: RecyclerView? = null
    /**
     * Handed to the adapter at construction and refilled in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private val episodes: ArrayList<VideoEpisode> = ArrayList<VideoEpisode>()
    private var episodeAdapter: VideoEpisodesCoverStyleAdapter? = null
    private val vodScrollEndDragLayout: VodScrollEndDragLayout by lazy { findViewById(R.id.vod_pop_list_end_drag_view)!! }
    private val vodScrollEndMeasureLayout: VodScrollEndMeasureLayout by lazy { findViewById(R.id.layout_select_episode_end_view)!! }
    private val endEpisodeInnerAdLayout: ViewGroup by lazy { findViewById(R.id.end_episode_inner_ad_layout)!! }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after the fields declared above it are initialized; moving this block above episodes
     * would give the adapter a list that is not yet set.
     */
    init {
        initViews()
    }

    override fun setAdVisible(visible: Boolean) {
        endEpisodeInnerAdLayout.visibility = if (visible) View.VISIBLE else View.GONE
        vodScrollEndMeasureLayout.wrapContentSize()
    }

    override fun refreshEpisodes() {
        super.refreshEpisodes()
        episodeAdapter?.notifyDataSetChanged()
    }

    /**
     * Scrolls to the first episode flagged isPlaying; if there is no match or the list is empty,
     * the position is left unchanged.
     */
    override fun scrollToPlayingEpisode() {
        val total = episodes.size
        var playingIndex = -1
        for (i in 0..<total) {
            if (episodes[i].isPlaying) {
                playingIndex = i
                break
            }
        }
        if (playingIndex >= 0) {
            episodeRecyclerView?.scrollToPosition(playingIndex)
        }
    }

    private fun initViews() {
        val contentView: View = LayoutInflater.from(getContext())
            .inflate(R.layout.video_detail_episode_all_sub_page, this)
        episodeRecyclerView =
            contentView.findViewById<RecyclerView?>(R.id.episode_sub_recyclerview)
        if (episodeRecyclerView != null) {
            episodeRecyclerView?.setLayoutManager(LinearLayoutManager(getContext()))
        }
        episodeRecyclerView?.setPadding(0, 0, 0, 0)
        episodeAdapter = VideoEpisodesCoverStyleAdapter(context, episodes)
        episodeAdapter?.setOnEpisodeItemClickListener(this)
        episodeRecyclerView?.setAdapter(episodeAdapter)
        vodScrollEndDragLayout.setDragCallBack(object : VodScrollEndDragLayout.DragCallback {
            override fun onEndViewVisibilityChanged(visible: Boolean) {
                updateDragState(visible)
            }
        })
    }

    /**
     * Does nothing unless the last updateEndAdState enabled the ad; the ad is refreshed when the
     * end view appears and detached when it hides.
     */
    private fun updateDragState(visible: Boolean) {
        if (!expanded) {
            return
        }
        val provider = innerAdViewProvider
        if (visible) {
            provider.refresh(this)
        } else {
            provider.detach(this)
        }
    }

    /**
     * expanded is cleared first so that, with no provider or an unattached host, drag callbacks
     * stay no-ops; drag, ad visibility and nested scrolling then switch on or off as one state.
     */
    private fun updateEndAdState() {
        expanded = false
        val provider = innerAdViewProvider
        if (provider == null) {
            return
        }
        if (!provider.isAttached(this)) {
            vodScrollEndDragLayout.setOpenDrag(false)
            endEpisodeInnerAdLayout.setVisibility(View.GONE)
            episodeRecyclerView?.setNestedScrollingEnabled(false)
            return
        }

        expanded = true
        vodScrollEndDragLayout.reset()
        vodScrollEndDragLayout.setOpenDrag(true)
        endEpisodeInnerAdLayout.setVisibility(View.VISIBLE)
        episodeRecyclerView?.setNestedScrollingEnabled(true)
        provider.attach(this)
        vodScrollEndDragLayout.wantToShowLog()
    }

    /**
     * The click time is stamped only when a listener exists; a null episode is still forwarded to
     * it.
     */
    override fun onEpisodeItemClick(episode: VideoEpisode?) {
        val listener = mItemClickListener
        if (listener != null) {
            if (episode != null) {
                episode.userClickTime = System.currentTimeMillis()
            }
            listener.onEpisodeItemClick(episode)
        }
    }

    override fun getHostWidth(): Int {
        return episodeRecyclerView?.measuredWidth ?: 0
    }

    /**
     * Returns the MATCH_PARENT flag (-1), not a pixel height; getHostWidth, by contrast, gives 0
     * before the list is measured.
     */
    override fun getHostHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getAdLayout(): ViewGroup {
        return endEpisodeInnerAdLayout
    }

    override fun getAdType(): IEpisodeListInnerAdViewHost.EpisodeListAdType {
        return IEpisodeListInnerAdViewHost.EpisodeListAdType.APP_DIALOG_LIST
    }

    override fun setEpisodeData(params: MutableList<VideoEpisode>?) {
        super.setEpisodeData(params)
        if (episodeAdapter != null) {
            val model: AppVideoPlayDataModel? = AppVideoPlayDataModel.getInstance(context)
            episodeAdapter?.setVodPageStyleBean(model?.getVodPageStyle())
        }
        episodes.clear()
        if (null != params) {
            episodes.addAll(params)
        }
        episodeAdapter?.notifyDataSetChanged()
        // Deferred through the view's message queue, so the ad state is decided after this call
        // and the adapter refresh have returned.
        post(Runnable { this.updateEndAdState() })
    }

    override fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool?) {
        super.setRecycledViewPool(pool)
        // Gives the inner list the same pool, so its view holders can be reused by other lists
        // that share that pool.
        episodeRecyclerView?.setRecycledViewPool(pool)
    }
}
