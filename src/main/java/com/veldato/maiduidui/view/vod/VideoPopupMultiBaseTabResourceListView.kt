/*
 * Resource list used in the video popup. It adds a MultiEpisodeTabResourceRowAdapter and a
 * VodMultiEpisodeTabLoadStatusView to the base list view. The click, selection and style settings
 * are kept in the adapter, not in this view, and the base class's submitResources2 hook sends
 * resources to the adapter.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.adapter.MultiEpisodeTabResourceRowAdapter
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeBaseTabResourceListView
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabLoadStatusView
import kotlin.jvm.JvmOverloads

class VideoPopupMultiBaseTabResourceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiEpisodeBaseTabResourceListView(context, attrs, defStyleAttr) {

    private var loadStatusView: VodMultiEpisodeTabLoadStatusView? = null

    /**
     * The cast holds because createAdapter always makes this adapter type.
     */
    private val rowAdapter: MultiEpisodeTabResourceRowAdapter
        get() = getOrCreateAdapter() as MultiEpisodeTabResourceRowAdapter

    /**
     * Reading or writing this goes straight to the adapter, so the view stores no copy of its own.
     */
    var onResourceItemClickListener: ((MultiEpisodeTabResourceModel?) -> Unit)?
        get() = rowAdapter.onItemClickListener
        set(value) {
            rowAdapter.onItemClickListener = value
        }

    var selectionProvider: MultiEpisodeTabResourceRowAdapter.SelectionProvider?
        get() = rowAdapter.selectionProvider
        set(value) {
            rowAdapter.selectionProvider = value
        }

    /**
     * Each set restyles the adapter and, once it exists, the load status view.
     */
    var pageStyle: VodPageStyleBean? = null
        set(value) {
            field = value
            rowAdapter.configVodPageStyle(value)
            loadStatusView?.pageStyle = value
        }

    /**
     * Applies the current pageStyle at creation, so a style set before the status view exists
     * still reaches it.
     */
    override fun createLoadStatusView(): MultiEpisodeTabLoadStatusView {
        val view = VodMultiEpisodeTabLoadStatusView(context)
        view.pageStyle = pageStyle
        loadStatusView = view
        return view
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return MultiEpisodeTabResourceRowAdapter(context, ArrayList())
    }

    /**
     * Hands each new batch of resources to the row adapter.
     */
    override fun submitResources2(resources: List<MultiEpisodeTabResourceModel>) {
        rowAdapter.submitResources(resources)
    }
}
