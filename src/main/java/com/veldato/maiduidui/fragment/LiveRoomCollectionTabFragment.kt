/*
 * Shows one collection of a live room as a vertical list inside a pull-to-refresh container, with
 * a state overlay that can offer a retry. The fragment arguments (room key, tab id, collection id)
 * form the CollectionKey passed to every load and refresh, and view model states are drawn only
 * when their key matches it. Loading needs two flags: the view must exist and the host must have
 * marked the page visible; a refresh asked for earlier waits in refreshWhenViewReady. Scrolling,
 * child attach and finished submissions report exposures to the listener once per uuid, and
 * scrolling down near the end asks for the next page.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collection.CollectionItem
import collection.CollectionKey
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.LiveRoomCollectionAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.refresh.MddRefreshHeader
import com.veldato.maiduidui.viewmodel.CollectionState
import com.veldato.maiduidui.viewmodel.LiveRoomCollectionViewModel
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import app.ui2.LiveRoomStateView

class LiveRoomCollectionTabFragment : BaseFragment(R.layout.fragment_live_room_collection_tab) {

    /**
     * Set through setListener. Exposures are delivered only while the page is visible and the view
     * exists.
     */
    interface CollectionItemListener {
        fun onItemExposed(item: CollectionItem, position: Int)
        fun onItemClicked(item: CollectionItem, position: Int)
    }

    /**
     * These exist only between onViewCreated and onDestroyView, which nulls them, so every use
     * goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var stateLayout: StateLayout? = null
    private var adapter: LiveRoomCollectionAdapter? = null

    // 相同 video_uuid 的卡片只推一次曝光。
    private val exposedVideoUuids = mutableSetOf<String>()

    /**
     * Read once, when viewModel is first accessed, so it must be set before the view is created or
     * before any public call reaches the view model.
     */
    internal var viewModelFactory: ViewModelProvider.Factory? = null

    private val viewModel: LiveRoomCollectionViewModel by lazy {
        // 未设置 factory 时使用默认的 NewInstanceFactory
        ViewModelProvider(this, viewModelFactory ?: ViewModelProvider.NewInstanceFactory())
            .get(LiveRoomCollectionViewModel::class.java)
    }

    /**
     * viewReady gates every view model request; refreshWhenViewReady holds a refresh until the
     * view is ready and the page is visible.
     */
    private var viewReady = false
    private var refreshWhenViewReady = false
    private var pageVisible = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val collectionAdapter = LiveRoomCollectionAdapter(::notifyCollectionItemClick)
        adapter = collectionAdapter

        val collectionList = view.findViewById<RecyclerView>(R.id.rvCollection)
        collectionList.layoutManager = LinearLayoutManager(requireContext())
        collectionList.adapter = collectionAdapter
        // The listeners are fields so that onDestroyView can remove the same instances.
        collectionList.addOnScrollListener(collectionScrollListener)
        collectionList.addOnChildAttachStateChangeListener(childAttachListener)
        recyclerView = collectionList

        val collectionRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Paging is driven by the scroll listener, not by the refresh layout's load-more.
        collectionRefreshLayout.setEnableLoadMore(false)
        collectionRefreshLayout.setEnableAutoLoadMore(false)
        collectionRefreshLayout.setOnRefreshListener { refreshForUserGesture() }
        // 子列表自己滚动后不要触发顶部下拉刷新。
        collectionRefreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canLoadMore(content: View): Boolean = false
            // canRefresh() is true only when the list cannot scroll further up. canLoadMore() is
            // always false.
            override fun canRefresh(content: View): Boolean = recyclerView?.canScrollVertically(-1) != true
        })
        refreshLayout = collectionRefreshLayout

        val refreshHeader = view.findViewById<MddRefreshHeader>(R.id.vRefreshHeader)
        refreshHeader.enableDarkTheme()
        refreshHeader.headerText.setTextColor(
            ContextCompat.getColor(view.context, R.color.biz_alpha_90_ffffff)
        )

        val collectionStateLayout = view.findViewById<StateLayout>(R.id.stateLayoutCollection)
        collectionStateLayout.setAdapter(LiveRoomStateView())
        collectionStateLayout.callBack = object : StateLayout.StateCallback() {
            override fun onRetry() {
                retryFromStateLayout()
            }
        }
        stateLayout = collectionStateLayout

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a
        // recreated view receives the latest state again when it observes.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)

        // Set only after the views and the observer are in place, so the load or refresh below can
        // render. A pending refresh takes priority over a plain load; if the page is hidden,
        // nothing is requested until setPageVisible(true).
        viewReady = true
        if (pageVisible) {
            if (refreshWhenViewReady) {
                refreshWhenViewReady = false
                viewModel.refresh(currentRequestKey())
            } else {
                ensureLoaded()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared first so any refresh or exposure call made during teardown returns early.
        viewReady = false
        recyclerView?.removeOnScrollListener(collectionScrollListener)
        recyclerView?.removeOnChildAttachStateChangeListener(childAttachListener)
        recyclerView?.adapter = null
        recyclerView = null
        refreshLayout = null
        stateLayout = null
        adapter = null
        super.onDestroyView()
    }

    /** 更新页面可见状态；可见时按需加载或刷新，并上报可见条目的曝光。 */
    fun setPageVisible(pageVisible: Boolean) {
        // If refreshForSelection ran while the view was missing, ensureLoaded returns early and
        // the flag stays set for onViewCreated to handle.
        this.pageVisible = pageVisible
        if (pageVisible) {
            if (refreshWhenViewReady && viewReady) {
                refreshWhenViewReady = false
                viewModel.refresh(currentRequestKey())
            } else {
                ensureLoaded()
            }
            reportVisibleCollectionItems()
        }
    }

    fun refreshForSelection() {
        // Set before the check and cleared only when the refresh is really issued, so a hidden
        // page refreshes on its next setPageVisible(true).
        refreshWhenViewReady = true
        if (viewReady && pageVisible) {
            refreshWhenViewReady = false
            viewModel.refresh(currentRequestKey())
        }
    }

    private var listener: CollectionItemListener? = null

    fun setListener(listener: CollectionItemListener?) {
        this.listener = listener
    }

    internal fun matchesRequestKey(roomKey: String, tabId: Long, collectionId: String): Boolean {
        // Without arguments this is false. Missing strings compare as empty, and a missing tab id
        // reads as 0.
        val arguments = arguments ?: return false
        return arguments.getString(ARG_ROOM_KEY).orEmpty() == roomKey &&
            arguments.getLong(ARG_TAB_ID) == tabId &&
            arguments.getString(ARG_COLLECTION_ID).orEmpty() == collectionId
    }

    private fun ensureLoaded() {
        // Returns early without a view; onViewCreated calls this again once the page is visible.
        if (!viewReady) return
        viewModel.load(currentRequestKey())
    }

    private fun refreshForUserGesture() {
        if (!viewReady) {
            // A gesture with no view still ends the refresh spinner so it does not keep spinning.
            refreshLayout?.finishRefresh()
            return
        }
        viewModel.refresh(currentRequestKey())
    }

    /**
     * Rebuilt from the arguments on every call; requireArguments throws if the fragment has none.
     */
    private fun currentRequestKey(): CollectionKey =
        CollectionKey(
            requireArguments().getString(ARG_ROOM_KEY).orEmpty(),
            requireArguments().getLong(ARG_TAB_ID),
            requireArguments().getString(ARG_COLLECTION_ID).orEmpty(),
        )

    private fun renderState(uiState: CollectionState) {
        // All states except IdleState are dropped when their key differs from this fragment's key.
        // LoadingState only changes the overlay and leaves the refresh spinner running; content,
        // empty and error states end it.
        when (uiState) {
            is CollectionState.IdleState -> {
                adapter?.submitCollection(emptyList(), null)
                stateLayout?.setState(0)
            }
            is CollectionState.LoadingState -> {
                if (uiState.keyValue == currentRequestKey()) {
                    stateLayout?.setState(1)
                }
            }
            is CollectionState.ContentState -> {
                if (uiState.keyValue != currentRequestKey()) return
                // Kept in a local so the callback compares against the adapter that received this
                // list.
                val currentAdapter = adapter
                currentAdapter?.submitCollection(uiState.itemsList, uiState.coverImage) {
                    // 只允许当前 adapter 触发曝光回调。
                    if (adapter === currentAdapter) {
                        reportVisibleCollectionItems()
                    }
                }
                stateLayout?.setState(0)
                refreshLayout?.finishRefresh()
            }
            is CollectionState.EmptyState -> {
                if (uiState.keyValue != currentRequestKey()) return
                adapter?.submitCollection(emptyList(), uiState.coverImage)
                stateLayout?.setState(4)
                refreshLayout?.finishRefresh()
            }
            is CollectionState.ErrorState -> {
                if (uiState.keyValue != currentRequestKey()) return
                adapter?.submitCollection(emptyList(), null)
                stateLayout?.setState(3)
                refreshLayout?.finishRefresh()
            }
        }
    }

    private fun retryFromStateLayout() {
        // No key is passed here; which request is retried is left to the view model.
        viewModel.retry()
    }

    private fun notifyCollectionItemClick(item: CollectionItem, position: Int) {
        listener?.onItemClicked(item, position)
    }

    private fun reportVisibleCollectionItems() {
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        reportVisibleCollectionItems(
            firstVisible = layoutManager.findFirstVisibleItemPosition(),
            lastVisible = layoutManager.findLastVisibleItemPosition(),
        )
    }

    /**
     * The range is inclusive: first 2 and last 5 visit positions 2, 3, 4 and 5. Positions with no
     * item or a blank uuid are skipped. Because add returns true only on first insertion,
     * scrolling back never reports an item twice, and the set lives on the fragment, so it
     * outlasts a view recreation.
     */
    internal fun reportVisibleCollectionItems(firstVisible: Int, lastVisible: Int) {
        if (!pageVisible || !viewReady) return
        val currentListener = listener ?: return
        val currentAdapter = adapter ?: return
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return
        if (firstVisible > lastVisible) return

        for (position in firstVisible..lastVisible) {
            val item = currentAdapter.itemAt(position) ?: continue
            if (item.uuid.isBlank()) continue
            if (exposedVideoUuids.add(item.uuid)) {
                currentListener.onItemExposed(item, position)
            }
        }
    }

    /**
     * With 20 items, lastVisible 15 requests a page (15 >= 20 - 5) and 14 does not. This runs on
     * every downward scroll event past that point, so loadNextPage can be called many times in a
     * row.
     */
    internal fun onCollectionScroll(lastVisible: Int, itemCount: Int) {
        if (itemCount <= 0) return
        if (lastVisible >= itemCount - LOAD_MORE_THRESHOLD) {
            viewModel.loadNextPage()
        }
    }

    private val collectionScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            reportVisibleCollectionItems()
            // Exposure is reported for any scroll, but paging only when the content moves down (dy
            // > 0).
            if (dy <= 0) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            onCollectionScroll(
                lastVisible = layoutManager.findLastVisibleItemPosition(),
                itemCount = recyclerView.adapter?.itemCount ?: 0,
            )
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Children are attached during layout too, so items shown without any scroll are still
            // reported.
            reportVisibleCollectionItems()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // detach 时无需处理。
        }
    }

    companion object {
        private const val ARG_ROOM_KEY = "live_room_collection_room_key"
        private const val ARG_TAB_ID = "live_room_collection_tab_id"
        private const val ARG_COLLECTION_ID = "live_room_collection_id"
        /**
         * How many items from the end of the list a downward scroll must reach before the next
         * page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 5

        fun newInstance(
            roomKey: String,
            tabId: Long,
            collectionId: String,
        ): LiveRoomCollectionTabFragment {
            // The request values are kept in arguments, so they are restored with the fragment
            // when the system recreates it.
            return LiveRoomCollectionTabFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ROOM_KEY, roomKey)
                    putLong(ARG_TAB_ID, tabId)
                    putString(ARG_COLLECTION_ID, collectionId)
                }
            }
        }
    }
}
