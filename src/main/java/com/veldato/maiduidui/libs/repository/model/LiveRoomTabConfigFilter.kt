/*
 * Turns a raw, possibly null list of live-room tab configs into at most maxCount display-ready
 * tabs. Each entry is trimmed and its jump type normalized, invalid entries are dropped, and the
 * rest are ordered by seq and deduplicated by uuid.
 */
package com.veldato.maiduidui.libs.repository.model

object LiveRoomTabConfigFilter {

    const val MAX_CONFIG_TAB_COUNT = 2

    fun filter(
        configTabs: List<LiveRoomTabConfigModel>?,
        maxCount: Int = MAX_CONFIG_TAB_COUNT
    ): List<LiveRoomTabConfigModel> {
        if (configTabs.isNullOrEmpty() || maxCount <= 0) {
            return emptyList()
        }

        // The original index breaks seq ties, so tabs with equal seq keep their input order.
        // distinctBy then keeps the first tab after sorting: two uuid 5 tabs with seq 3 and 1
        // leave only the seq 1 one.
        return configTabs.mapIndexed { index, tab ->
            IndexedValue(index, tab.normalized())
        }.filter { indexedTab ->
            isValid(indexedTab.value)
        }.sortedWith(
            compareBy<IndexedValue<LiveRoomTabConfigModel>> { it.value.seq }
                .thenBy { it.index }
        ).map { indexedTab ->
            indexedTab.value
        }.distinctBy { tab ->
            tab.uuid
        }.take(maxCount)
    }

    private fun isValid(tab: LiveRoomTabConfigModel): Boolean {
        if (tab.uuid <= 0L) {
            return false
        }
        // A null status counts as enabled; only an explicit value other than 1 rejects the tab.
        if (tab.status != null && tab.status != 1) {
            return false
        }
        if (tab.tabName.isNullOrBlank()) {
            return false
        }

        return when (tab.jumpType) {
            "video_collection" -> !tab.jumpContent.isNullOrBlank()
            "youzan",
            "h5" -> LiveRoomTabContentValidator.INSTANCE.isValidWebUrl(tab.jumpContent)
            else -> false
        }
    }

    private fun LiveRoomTabConfigModel.normalized(): LiveRoomTabConfigModel {
        return copy(
            tabName = tabName?.trim(),
            jumpType = LiveRoomTabJumpType.INSTANCE.normalize(jumpType),
            jumpContent = jumpContent?.trim()
        )
    }
}
