/*
 * Fills a vertical RecyclerView with episodes through a cover-style adapter, with padding and side
 * margins zeroed. The adapter is built over the inherited episodes list, so setEpisodes and
 * refreshAdapter update that shared list or notify the adapter, and this view is registered as the
 * adapter's list listener.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayFullCoverStyleAdapter

class VideoPlayListCoverStyleView : VideoPlayListSubView {
    var adapter: VideoPlayFullCoverStyleAdapter? = null

    /**
     * A null context throws here, since each constructor asserts non-null before passing it to the
     * superclass.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setPadding(0, 0, 0, 0)
        resetMargins()

        // setEpisodes refills this same list in place rather than assigning a new one.
        adapter = VideoPlayFullCoverStyleAdapter(episodes).apply {
            setOnVideoPlayListListener(this@VideoPlayListCoverStyleView)
        }
        recyclerView?.adapter = adapter
    }

    override fun applyLayoutStyle() {
    }

    override fun setEpisodes(videoType: Int, list: List<VideoEpisode>?) {
        // A null list returns at once, keeping the old episodes and skipping the ad update; an
        // empty list clears the episodes.
        list?.apply {
            episodes.clear()
            episodes.addAll(list)
            adapter?.notifyDataSetChanged()
        } ?: return
        // Posted so updateAdState runs after this call returns, not during the adapter notification.
        post {
            updateAdState()
        }
    }

    /**
     * 重置左右margin，判空
     * */
    fun resetMargins() {
        val lp = recyclerView.layoutParams ?: return
        when (lp) {
            is RelativeLayout.LayoutParams -> {
                lp.leftMargin = 0
                lp.rightMargin = 0
            }
        }
    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }
}
