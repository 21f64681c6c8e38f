/*
 * Applies a refreshed tab-config list to one selected web tab. It accepts only a successful result
 * whose key, tab id and generation still match the controller. It then stores the list and rebinds
 * the matching page's URL into the H5 or Youzan fragment.
 */
package com.veldato.maiduidui.controller.live

import api.Resource
import com.veldato.maiduidui.fragment.LiveRoomH5TabFragment
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.Status
import kotlinx.coroutines.flow.FlowCollector

class SelectedWebConfigCollector(
    private val controller: LiveRoomContentTabController,
    private val key: String,
    private val tabId: String,
    private val generation: Long
) : FlowCollector<Resource<List<LiveRoomTabConfigModel>>> {
    override suspend fun emit(value: Resource<List<LiveRoomTabConfigModel>>) = collect(value)

    suspend fun collect(value: Resource<List<LiveRoomTabConfigModel>>) {
        // Drop failed or stale results.
        if (
            value.status != Status.SUCCESS ||
            controller.tabRepository != key ||
            controller.currentTabId != tabId ||
            generation != controller.webConfigGeneration
        ) {
            return
        }

        controller.tabBarView = value.data
        // Rechecked after storing the list, so that binding happens only while the key and current
        // tab still match.
        if (controller.tabRepository != key || controller.currentTabId != tabId) return

        when (val item = controller.pages.firstOrNull { controller.tabIdOf(it) == tabId }) {
            is LiveTabContent.OrdinaryH5 -> {
                (controller.h5Fragments.get(tabId) as LiveRoomH5TabFragment?)
                    ?.bindConfigUrl(item.url)
            }
            is LiveTabContent.Youzan -> {
                // Youzan is rebound only while this tab is also the selected one; a missing
                // fragment is skipped.
                controller.youzanFragment
                    ?.takeIf { controller.selectedTabId == tabId }
                    ?.bindTab(tabId, item.url)
            }
            else -> Unit
        }
    }
}
