/*
 * A horizontal list of multi-episode resources for the detail page, built on
 * MultiEpisodeBaseTabResourceListView by overriding its adapter, layout manager, RecyclerView
 * setup and load-status-view hooks. Page style is kept in a field and pushed to both the adapter
 * and the load-status view. This works whether setPageStyle runs before or after the status view
 * exists. The click listener and selection provider have no storage here: they read and write the
 * adapter's own properties. New resource lists are handed straight to the adapter.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util5.DisplayUtils

import com.veldato.maiduidui.adapter.MultiEpisodeTabResourceAdapter
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeBaseTabResourceListView
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabLoadStatusView

/**
 * 详情页多集播放资源列表。
 *
 * 这层补齐详情页特有的页面风格、点击回调和选择态表现。
 */
class VodDetailMultiEpisodeBaseResourceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiEpisodeBaseTabResourceListView(context, attrs, defStyleAttr) {
    /**
     * Kept so createLoadStatusView can apply a style that was set before the status view existed.
     */
    private var pageStyle: VodPageStyleBean? = null
    /**
     * Null until createLoadStatusView runs; later setPageStyle calls use it to restyle that same
     * instance.
     */
    private var loadStatusView: VodMultiEpisodeTabLoadStatusView? = null

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return MultiEpisodeTabResourceAdapter(context, ArrayList())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        // The list keeps at least 102dp of height even when it has few or no items.
        recyclerView.minimumHeight =
            DisplayUtils.dpToPx(context, 102f)
        // 第一项补左侧留白，后续项保持紧凑排列。
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views being removed can report NO_POSITION (-1), which falls into the
                // zero-offset branch.
                val itemPosition = parent.getChildAdapterPosition(view)
                // Only the first item gets a 15dp left inset; every other item, and every other
                // side of every item, keeps an offset of 0.
                outRect.left =
                    if (itemPosition == 0) DisplayUtils.dpToPx(
                        context,
                        15f
                    ) else 0
            }
        })
    }

    override fun createLoadStatusView(): MultiEpisodeTabLoadStatusView {
        val loadStatusView = VodMultiEpisodeTabLoadStatusView(context)
        // Applies whatever style is already stored, because an earlier setPageStyle had no status
        // view to reach.
        loadStatusView.setPageStyle(pageStyle)
        this.loadStatusView = loadStatusView
        return loadStatusView
    }

    fun setPageStyle(pageStyle: VodPageStyleBean?) {
        this.pageStyle = pageStyle
        // Stores the style before forwarding it, so a status view created afterwards still picks
        // it up.
        resourceAdapter.configVodPageStyle(pageStyle)
        loadStatusView?.setPageStyle(pageStyle)
    }

    var onResourceItemClickListener: ((MultiEpisodeTabResourceModel) -> Unit)?
        get() = resourceAdapter.onItemClickListener
        set(listener) {
            resourceAdapter.onItemClickListener = listener
        }

    var selectionProvider: MultiEpisodeTabResourceAdapter.SelectionProvider?
        get() = resourceAdapter.selectionProvider
        set(provider) {
            resourceAdapter.selectionProvider = provider
        }

    /**
     * Forwards the list unchanged to the adapter's submitResources.
     */
    override fun submitResources2(resources: List<MultiEpisodeTabResourceModel>) {
        resourceAdapter.submitResources(resources)
    }

    /**
     * Recomputed on every access by casting getOrCreateAdapter's result; an adapter of any other
     * type would throw ClassCastException.
     */
    private val resourceAdapter: MultiEpisodeTabResourceAdapter
        get() = getOrCreateAdapter() as MultiEpisodeTabResourceAdapter
}
