/*
 * Connects a tab bar and a paged resource list inside a VideoEpisodeListView to the playing
 * VideoPlayActivity. Tab data from VodDetailTabViewModel drives renderMultiEpisodeData, which
 * builds the tabs, restores the activity's selected tab and decides whether the resource list or
 * the host's own content is visible. Tab and resource clicks go to the activity's
 * multiEpisodeTabController, and later LiveData updates refill or redraw the list. Observers and
 * resource-view wiring are set up only once per delegate, on the first render that has tabs.
 */
package com.veldato.maiduidui.view.vod

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callback2.PlayerControlListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.adapter.MultiEpisodeTabResourceRowAdapter
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.videoplayer.bean.MultiEpisodeTabItem
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeBaseTabResourceListView
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabViewGroup
import com.veldato.maiduidui.view.VideoEpisodeListView
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel

/**
 * Drives the multi-episode tab bar and the resource list shown inside a [VideoEpisodeListView].
 */
class VideoEpisodeMultiTabDelegate(
    private val host: VideoEpisodeListView
) {
    /**
     * The first access installs the tab click listener, so every path that reads the tab view gets
     * click handling.
     */
    private val multiTabView = lazy {
        host.findViewById<VodMultiEpisodeTabViewGroup>(R.id.multi_episode_tab_view).apply {
            onTabItemClickListener = MultiEpisodeTabViewGroup.OnTabItemClickListener { item, pos -> onTabClicked(item, pos) }
        }
    }

    private val resourceView = lazy {
        host.findViewById<VideoPopupMultiBaseTabResourceListView>(R.id.multi_episode_resource_recyclerview)
    }

    /**
     * Guards setupResourceView so the listeners and the provider are attached only once.
     */
    private var resourceViewInitialized = false

    /**
     * Guards observeViewModel so repeated renders do not add duplicate LiveData observers.
     */
    private var observersRegistered = false

    /**
     * True only when a tab is selected and it is not the main-episode tab. With no selection this
     * is false.
     */
    val isSubTabSelected: Boolean
        get() {
            val item = multiTabView.value.getSelectedItem()
            return item != null && !item.isMainEpisode
        }

    /**
     * Observers are tied to the activity's lifecycle. A change in tab data rebuilds the whole tab
     * bar. A change in resources or load state refills the list. A change in the played resource
     * only redraws the list, so the selection highlight moves.
     */
    fun observeViewModel(activity: VideoPlayActivity) {
        if (observersRegistered) return
        observersRegistered = true
        val vm = ViewModelProvider(activity).get(VodDetailTabViewModel::class.java)
        vm.multiEpisodeTabsData.observe(activity) { renderMultiEpisodeData() }
        vm.multiEpisodeResourceData.observe(activity) { updateResources() }
        vm.multiEpisodeResourceLoadStateData.observe(activity) { updateResources() }
        vm.multiEpisodePlayResourceData.observe(activity) { refreshResourceView() }
    }

    /**
     * Clicking the resource that is already playing does nothing. Otherwise the controller plays
     * it for the current tab. The adapter redraw then moves the highlight, and the host refreshes
     * its other views.
     */
    private fun onResourceClicked(resource: MultiEpisodeTabResourceModel?) {
        val activity = host.context as? VideoPlayActivity ?: return
        val model = activity.vodData
        if (model.isSelectedResource(resource)) return
        val controller = activity.videoPlayController.multiEpisodeTabController
        controller.playResource(1, model.multiTabId, resource)
        resourceView.value.notifyAdapterChanged()
        host.refreshSubViews()
    }

    /**
     * The selection and list visibility change before the controller is told. If the host is not
     * in a VideoPlayActivity, the click is ignored and the selection stays as it was.
     */
    private fun onTabClicked(item: MultiEpisodeTabItem, position: Int) {
        val activity = host.context as? VideoPlayActivity
        val controller = activity?.videoPlayController?.multiEpisodeTabController ?: return

        multiTabView.value.setSelectedPosition(position)
        refreshResourceVisibility()

        // The main-episode tab, and any tab with id 0, clear the tab selection. Every other tab is
        // selected by its id.
        if (item.isMainEpisode || item.tabId == 0L) {
            controller.clearSelectedTab(true)
        } else {
            controller.selectTab(true, item.tabId)
        }
    }

    /**
     * With no activity, no vod data or an empty tab list, both views are hidden and the list is
     * cleared.
     */
    fun renderMultiEpisodeData() {
        val activity = host.context as? VideoPlayActivity
        val vodData = activity?.vodData
        val tabs = vodData?.multiEpisodeTabs.orEmpty()
        if (activity == null || vodData == null || tabs.isEmpty()) {
            hideEpisodeViews()
            return
        }

        observeViewModel(activity)
        setupResourceView()
        multiTabView.value.pageStyle = AppVideoPlayDataModel.getInstance(activity)?.getVodPageStyle()
        val items = MultiEpisodeTabViewGroup.createTabItems(activity, tabs)
        multiTabView.value.setTabs(items)
        val selectedTabId = vodData.multiTabId
        // Tab id 0 leaves the selection as setTabs set it.
        if (selectedTabId != 0L) {
            val selectedIndex = items.indexOfFirst { !it.isMainEpisode && it.tabId == selectedTabId }
            // indexOfFirst gives -1 when no sub tab matches. Any index that is not above 0 leaves
            // the bar as setTabs set it and calls clearSelectedTab(false) instead.
            if (selectedIndex > 0) {
                multiTabView.value.setSelectedPosition(selectedIndex)
            } else {
                activity.videoPlayController.multiEpisodeTabController.clearSelectedTab(false)
            }
        }
        multiTabView.value.visibility = View.VISIBLE
        // Runs last, so the list and the host content follow the selection that was just restored.
        refreshResourceVisibility()
    }

    /**
     * Forwards the resources of the shown page, with its page number and page count, to the
     * controller.
     */
    private fun showResourceList(resources: List<MultiEpisodeTabResourceModel>, currentPage: Int, pageCount: Int) {
        val activity = host.context as? VideoPlayActivity
        val controller = activity?.videoPlayController?.multiEpisodeTabController
        controller?.reportResourceList(1, resources, currentPage, pageCount)
    }

    /**
     * A resource with a null uuid never counts as selected. Otherwise it matches when its uuid
     * equals the uuid the vod data holds for the current tab.
     */
    private fun isSelectedResource(resource: MultiEpisodeTabResourceModel?): Boolean {
        val activity = host.context as? VideoPlayActivity
        val vodData = activity?.vodData
        return resource?.uuid != null && vodData?.getShortVodUuid(vodData.multiTabId) == resource.uuid
    }

    private fun updateResources() {
        // A hidden list is not refilled. refreshResourceVisibility loads the resources when the
        // list is shown again.
        if (resourceView.value.visibility != View.VISIBLE) return
        val activity = host.context as? VideoPlayActivity
        val vodData = activity?.vodData
        val resources = vodData?.multiTabResources
        resourceView.value.setResources(resources)
    }

    private fun refreshResourceVisibility() {
        val selectedItem = multiTabView.value.getSelectedItem()
        // No selection, or the main-episode tab, shows the host's normal content. A sub tab hides
        // that content and shows the list in its place.
        if (selectedItem == null || selectedItem.isMainEpisode) {
            resourceView.value.visibility = View.GONE
            host.showContent()
            return
        }
        host.hideContent()
        resourceView.value.apply {
            visibility = View.VISIBLE
            val activity = host.context as? VideoPlayActivity
            val resources = activity?.vodData?.multiTabResources
            setResources(resources)
        }
    }

    private fun hideEpisodeViews() {
        multiTabView.value.visibility = View.GONE
        resourceView.value.visibility = View.GONE
        // The resources are also cleared, so showing the list again starts from what
        // refreshResourceVisibility loads.
        resourceView.value.clearResources()
    }

    private fun setupResourceView() {
        if (resourceViewInitialized) return
        resourceViewInitialized = true
        resourceView.value.apply {
            onResourceItemClickListener = { resource -> onResourceClicked(resource) }
            onResourceShowListener = MultiEpisodeBaseTabResourceListView.OnResourceShowListener { resources, currentPage, pageCount ->
                showResourceList(resources, currentPage, pageCount)
            }
            selectionProvider = MultiEpisodeTabResourceRowAdapter.SelectionProvider { resource ->
                isSelectedResource(resource)
            }
            val model = AppVideoPlayDataModel.getInstance(this@VideoEpisodeMultiTabDelegate.host.context)
            pageStyle = model?.getVodPageStyle()
            // getMode reports the controller's resource load state, or 0 when there is no activity
            // or controller. onDestroy selects the current tab again with the flag false.
            resourceProvider = object : PlayerControlListener {
                override fun getMode(): Int {
                    val activity = host.context as? VideoPlayActivity
                    return activity?.videoPlayController?.multiEpisodeTabController?.getResourceLoadState() ?: 0
                }

                override fun onDestroy() {
                    val activity = host.context as? VideoPlayActivity ?: return
                    val vodData = activity.vodData ?: return
                    activity.videoPlayController?.multiEpisodeTabController?.selectTab(false, vodData.multiTabId)
                }
            }
        }
    }


    private fun refreshResourceView() {
        resourceView.value.notifyAdapterChanged()
    }

}
