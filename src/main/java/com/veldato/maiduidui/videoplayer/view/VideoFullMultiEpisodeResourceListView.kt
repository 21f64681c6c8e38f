/*
 * Shows multi-episode tab resources in a RecyclerView whose adapter is a
 * VideoPlayMultiEpisodeResourceAdapter. Data, click listener and selection provider all pass
 * through getResourceAdapter to that one adapter.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayMultiEpisodeResourceAdapter

class VideoFullMultiEpisodeResourceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiEpisodeBaseTabResourceListView(context, attrs, defStyleAttr) {

    /**
     * The adapter starts with an empty list; rows arrive through submitResources2.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return VideoPlayMultiEpisodeResourceAdapter(
            context,
            arrayListOf()
        )
    }

    /**
     * Replaces the whole list in the adapter with the given resources; an empty list leaves no
     * rows.
     */
    override fun submitResources2(resources: List<MultiEpisodeTabResourceModel>) {
        getResourceAdapter().submitResources(resources)
    }



    fun setOnResourceItemClickListener(listener: VideoPlayMultiEpisodeResourceAdapter.OnResourceItemClickListener?) {
        getResourceAdapter().setOnResourceItemClickListener(listener)
    }

    fun setSelectionProvider(provider: VideoPlayMultiEpisodeResourceAdapter.SelectionProvider?) {
        getResourceAdapter().setSelectionProvider(provider)
    }

    /**
     * Every forwarding method depends on this cast, which throws ClassCastException if
     * getOrCreateAdapter returns any other adapter type.
     */
    fun getResourceAdapter(): VideoPlayMultiEpisodeResourceAdapter {
        return getOrCreateAdapter() as VideoPlayMultiEpisodeResourceAdapter

    }
}
