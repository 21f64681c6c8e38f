package app.dlna2

import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel

/**
 * 多剧集 tab（oriUrl 兜底）合并辅助函数
 *
 * 多剧集 tab 请求返回的 resourceModel.oriUrl 可能为空，
 * 通过多剧集列表用相同 uuid 的 oriUrl 对每个 tab 逐一兜底填充。
 */

/**
 * 处理多剧集tab的数据，通过多剧集接口获取tab数据后，
 * 将返回数据中有相同 uuid 且非空的 oriUrl 填充到 tab 中
 *
 * @param tabList           原始的剧集集合
 * @param tabResourceModels 接口返回的所有解析链接集合
 * @return 填充了 oriUrl 的 tab 列表
 */
fun mergeTabResources(
    tabList: List<MultiEpisodeTabResourceModel>,
    tabResourceModels: List<MultiEpisodeTabResourceModel>,
): List<MultiEpisodeTabResourceModel> = applyOriUrls(tabList, tabResourceModels)

private fun applyOriUrls(
    tabList: List<MultiEpisodeTabResourceModel>,
    allData: List<MultiEpisodeTabResourceModel>,
): List<MultiEpisodeTabResourceModel> {
    // Returns the same tabList instance when there is nothing to merge.
    if (allData.isEmpty()) return tabList

    val oriUrlMap = HashMap<String?, String?>(allData.size)
    for (resourceModel in allData) {
        // For duplicate uuids the later entry wins, even if its oriUrl is blank.
        oriUrlMap[resourceModel.uuid] = resourceModel.oriUrl
    }

    return tabList.map { tab ->
        val newOriUrl = oriUrlMap[tab.uuid]
        // A null or blank oriUrl keeps the tab unchanged; otherwise a copy is returned and the
        // input list is not modified.
        if (!newOriUrl.isNullOrBlank()) {
            tab.copy(oriUrl = newOriUrl)
        } else {
            tab
        }
    }
}
